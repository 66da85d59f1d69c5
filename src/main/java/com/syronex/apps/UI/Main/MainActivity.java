/*
 * Hosts the five bottom tabs of the main screen. onCreate wires the five tab containers to
 * onClick, publishes this instance in the static mainActivity handle, adds all fragments once in
 * initFragment and then asks for runtime permissions. Every tab change goes through
 * switchFragment. It resets all tab icons and labels, highlights the chosen one, adjusts the
 * system bar, and swaps the visibility of the already-added fragments instead of replacing them.
 * The back key sends the app to the home screen rather than finishing this activity.
 */
package com.syronex.apps.UI.Main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;
import com.syronex.apps.UI.Basic.BasicFragment;
import com.syronex.apps.UI.Main.Home.HomeFragment;
import com.syronex.apps.UI.Main.Member.MemberFragment;
import com.syronex.apps.UI.Main.Publication.PublicationFragment;
import com.syronex.apps.UI.Main.RegProgramme.RegProgrammeFragment;
import com.syronex.apps.UI.Main.Shopping.ShoppingFragment;
import com.syronex.apps.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BasicActivity {
    /**
     * Static handle that fragments such as HomeFragment use to call switchFragment. It is set in
     * onCreate, holds the most recently created instance and is cleared when that one is destroyed.
     */
    public static MainActivity mainActivity;

    private List<BasicFragment> fragmentBeanList;
    /**
     * The fragment now visible. switchFragment compares the target against it to skip redundant
     * transactions, and updates it after each swap.
     */
    private BasicFragment currentFragment = null;
    /**
     * Tab ids passed to switchFragment, carried in the FRAGMENT_TYPE extra and sent from other
     * screens. switchFragment uses the value directly as a position in fragmentBeanList.
     */
    public static final int HOME_FRAGMENT = 0;
    public static final int PUBLICATION_FRAGMENT = 1;
    public static final int QR_CODE_FRAGMENT = 2;
    public static final int SHOPPING_FRAGMENT = 3;
    public static final int MEMBER_FRAGMENT = 4;
    /**
     * Intent extra key read in initFragment to choose the starting tab; it defaults to 0, the home
     * tab.
     */
    public static final String FRAGMENT_TYPE = "fragment";

    ConstraintLayout cl_home;
    ConstraintLayout cl_reservation;
    ConstraintLayout cl_qrcode;
    ConstraintLayout cl_shopping;
    ConstraintLayout cl_member;

    ImageView iv_home;
    ImageView iv_reservation;
    ImageView iv_qrcode;
    ImageView iv_shopping;
    ImageView iv_member;

    TextView tv_home;
    TextView tv_reservation;
    TextView tv_reg_programme;
    TextView tv_shopping;
    TextView tv_member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cl_home = findViewById(R.id.cl_home);
        cl_home.setOnClickListener(this);
        cl_reservation = findViewById(R.id.cl_reservation);
        cl_reservation.setOnClickListener(this);
        cl_qrcode = findViewById(R.id.cl_qrcode);
        cl_qrcode.setOnClickListener(this);
        cl_shopping = findViewById(R.id.cl_shopping);
        cl_shopping.setOnClickListener(this);
        cl_member = findViewById(R.id.cl_member);
        cl_member.setOnClickListener(this);

        iv_home = findViewById(R.id.iv_home);
        tv_home = findViewById(R.id.tv_home);
        iv_reservation = findViewById(R.id.iv_reservation);
        tv_reservation = findViewById(R.id.tv_reservation);
        iv_shopping = findViewById(R.id.iv_shopping);
        tv_shopping = findViewById(R.id.tv_shopping);
        // The tab image with id iv_reg_programme is kept in the field iv_qrcode and its label in
        // tv_reg_programme; both are styled for QR_CODE_FRAGMENT.
        iv_qrcode = findViewById(R.id.iv_reg_programme);
        tv_reg_programme = findViewById(R.id.tv_reg_programme);
        iv_member = findViewById(R.id.iv_member);
        tv_member = findViewById(R.id.tv_member);

        setBlackTextStatusBar(false);
        mainActivity = this;

        initFragment();
        checkPermission();
    }


    /**
     * All five fragments are added at start and all but the first are hidden. List positions are 0
     * HomeFragment, 1 PublicationFragment, 2 ShoppingFragment, 3 RegProgrammeFragment and 4
     * MemberFragment.
     */
    protected void initFragment() {
        fragmentBeanList = new ArrayList<>();

        fragmentBeanList.add(new HomeFragment());
        fragmentBeanList.add(new PublicationFragment());
        fragmentBeanList.add(new ShoppingFragment());
        fragmentBeanList.add(new RegProgrammeFragment());
        fragmentBeanList.add(new MemberFragment());

        //默认加载这个Fragment
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_frame, fragmentBeanList.get(0));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(1));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(2));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(3));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(4));

        transaction.hide(fragmentBeanList.get(1));
        transaction.hide(fragmentBeanList.get(2));
        transaction.hide(fragmentBeanList.get(3));
        transaction.hide(fragmentBeanList.get(4));

        // commit is asynchronous, but the FragmentManager runs transactions in commit order, so
        // the hide/show that switchFragment commits next runs after these adds.
        transaction.commit();

        // currentFragment is set first, so a starting tab of 0 returns early in switchFragment.
        // Any other tab hides the home fragment and shows the requested one; an extra of 1, for
        // example, shows PublicationFragment.
        currentFragment = fragmentBeanList.get(0);
        switchFragment(getIntent().getIntExtra(FRAGMENT_TYPE, 0));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mainActivity == this) {
            mainActivity = null;
        }

    }

    public void switchFragment(int index) {
        // An index outside 0 to 4 makes List.get throw IndexOutOfBoundsException before any UI
        // change.
        BasicFragment targetFragment = fragmentBeanList.get(index);
        // initStatus puts every tab back to its grey icon and size-10 label, so each case below
        // only highlights its own tab with the accent colour and size 11.
        initStatus();
        switch (index) {
            case HOME_FRAGMENT:
                iv_home.setImageDrawable(getDrawable(R.drawable.ic_re_mai));
                tv_home.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_home.setTextSize(11);
                //当Fragment未被创建时，新建一个对应的Fragment
                if (targetFragment == null) {
                    targetFragment = new HomeFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(false);
                break;
            case PUBLICATION_FRAGMENT:
                //档Fragment未被创建时，新建一个对应的Fragment
                setBlackTextStatusBar(false);
                iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_re_mai));
                tv_reservation.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reservation.setTextSize(11);
                if (targetFragment == null) {
                    targetFragment = new PublicationFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                break;
            case QR_CODE_FRAGMENT:
                iv_qrcode.setImageDrawable(getDrawable(R.drawable.ic_fenlei));
                tv_reg_programme.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reg_programme.setTextSize(11);
                if (targetFragment == null) {
                    targetFragment = new RegProgrammeFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(false);
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                break;
            case SHOPPING_FRAGMENT:
                tv_shopping.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_shooping));
                tv_shopping.setTextSize(11);
                if (targetFragment == null) {
                    targetFragment = new ShoppingFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(false);
                break;
            case MEMBER_FRAGMENT:
                tv_member.setTextSize(11);
                iv_member.setImageDrawable(getDrawable(R.drawable.ic_my_mumber));
                tv_member.setTextColor(getResources().getColor(R.color.colorAccent));
                if (targetFragment == null) {
                    targetFragment = new MemberFragment();
                }
                // The member tab is the only one that calls setNoSystemBar and asks for dark
                // status-bar text; the other four call setSystemBarHeight and use light text.
                setNoSystemBar();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(true);
                break;

        }

        // currentFragment is null only before its first assignment, and then the target is
        // recorded without a transaction. Choosing the visible tab again returns before reShow,
        // though the tab styles above have already been reapplied.
        if (currentFragment != null) {
            if (!currentFragment.equals(targetFragment)) {
                // Hiding and showing keeps every fragment's view and state alive, which is why
                // reShow is called to let the newly shown fragment refresh itself.
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(targetFragment).commit();
                targetFragment.reShow();
            } else {
                return;
            }
        }
        currentFragment = targetFragment;
    }


    private void initStatus() {
        iv_home.setImageDrawable(getDrawable(R.mipmap.home_gray));
        iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_re_mai_bf));
        iv_qrcode.setImageDrawable(getDrawable(R.drawable.ic_fenlei_bf));
        iv_member.setImageDrawable(getDrawable(R.drawable.ic_my_mumber_bf));
        iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_shooping_bf));

        tv_home.setTextColor(getResources().getColor(R.color.color_d2));
        tv_shopping.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reg_programme.setTextColor(getResources().getColor(R.color.color_d2));
        tv_member.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reservation.setTextColor(getResources().getColor(R.color.color_d2));

        tv_home.setTextSize(10);
        tv_shopping.setTextSize(10);
        tv_reg_programme.setTextSize(10);
        tv_member.setTextSize(10);
        tv_reservation.setTextSize(10);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_home:
                switchFragment(HOME_FRAGMENT);
                break;
            case R.id.cl_reservation:
                switchFragment(PUBLICATION_FRAGMENT);
                break;
            case R.id.cl_qrcode:
                switchFragment(QR_CODE_FRAGMENT);
                break;
            case R.id.cl_shopping:
                switchFragment(SHOPPING_FRAGMENT);
                break;
            case R.id.cl_member:
                switchFragment(MEMBER_FRAGMENT);
                break;
            default:
                break;
        }
    }

    int lastIndex = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//判断当用户点击的是后退按钮的时候

            // Back opens the launcher home screen and consumes the event, so this activity stays
            // in its task instead of finishing. PreferencesUtil.imgs runs first on every back
            // press.
            PreferencesUtil.imgs(this);
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void checkPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // If the package lookup fails, targetSdkVersion stays 0 and no permissions are requested.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runtime requests apply only when the device runs Android 6.0 or later and the app
        // targets it. Older combinations hold their permissions from install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) { // android 6.0以上动态获取权限
            if (checkPermissionAllGranted(perms)) {
            } else {
                // Request code 1 is the one matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, perms, 1);
            }
        }
    }

    /**
     * Returns false at the first permission not granted, so all four must be granted for true; an
     * empty array yields true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // If the request is interrupted and grantResults is empty, the loop never runs and
            // isAllGranted stays true.
            boolean isAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // 如果所有的权限都授予了, 则执行操作
                Log.e("err", "权限都授权了");

            }
        }
        // A result with request code 111 shows a toast and switches to the publication tab.
        // checkPermission asks with code 1, not 111.
        if (requestCode == 111) {
            showToast("1111111");
            switchFragment(PUBLICATION_FRAGMENT);
        }
    }
}
