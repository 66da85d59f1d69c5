/*
 * Settings screen that sends each row tap to another activity, a confirmation dialog or a toast.
 * onCreate binds the title and cache-size label, computes the cache size once, and registers the
 * activity as click listener for eight rows, and onClick dispatches on the tapped view's id. The
 * cache-size label is shared by onCreate and the clear-cache dialog, which both refresh it through
 * TotalCacheSize. Logging out clears stored login state, opens the login screen and finishes this
 * activity.
 */
package com.syronex.apps.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;
import com.syronex.apps.UI.Login.LoginActivity;
import com.syronex.apps.UI.Main.Home.FanKuiActivity;
import com.syronex.apps.UI.View.MyCancelDialog;
import com.syronex.apps.UI.View.MyDialog;
import com.syronex.apps.utils.DataCleanManager;
import com.syronex.apps.utils.PreferencesUtil;
import com.syronex.apps.utils.SyatemUtils;

public class SeetingActivity extends BasicActivity {

    private TextView tv_title;
    private TextView tv_cache_size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeting);
        setSystemBarHeight();
        setSystemBarColor(getDrawable(R.drawable.bg_star_end));

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResourcesString(R.string.about_us));

        tv_cache_size = findViewById(R.id.tv_cache_size);
        // This call must come after tv_cache_size is assigned, because TotalCacheSize writes into
        // that view.
        TotalCacheSize();

        setBlackTextStatusBar(false);
        findViewById(R.id.ll_fankui).setOnClickListener(this);
        findViewById(R.id.ll_cache_size).setOnClickListener(this);
        findViewById(R.id.ll_update).setOnClickListener(this);
        findViewById(R.id.ll_guanyu).setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        findViewById(R.id.ll_account_setting).setOnClickListener(this);
        findViewById(R.id.ll_zx).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_account_setting:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.ll_cache_size:
                // The cache is cleared only in the positive-button listener. Afterwards the size
                // is computed again so the label shows what is left after clearing.
                new MyCancelDialog(this)
                        .builder()
                        .setTitle("提示")
                        .setMsg("是否清楚缓存")
                        .setNegativeButton(getString(R.string.cancel), R.color.black,null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DataCleanManager.clearAllCache(SeetingActivity.this);
                                        TotalCacheSize();
                                    }
                                }).show();
                break;
            case R.id.ll_fankui:
                startActivity(new Intent(this, FanKuiActivity.class));
                break;
            case R.id.ll_guanyu:
                // Builds the toast text from the app name, the literal 版本: and the version name
                // that SyatemUtils reads.
                showToast(getResourcesString(R.string.app_name) + "版本:" + SyatemUtils.getAppVersionName(this));
                break;
            case R.id.ll_logout:
                new MyCancelDialog(SeetingActivity.this).builder()
                        .setTitle(getString(R.string.logout))
                        .setMsg(getString(R.string.logout_msg))
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        // The order matters here: stored login state is cleared
                                        // before LoginActivity starts, and finish removes this
                                        // screen so that Back from the login screen does not
                                        // return to settings.
                                        PreferencesUtil.logout(SeetingActivity.this);
                                        startActivity(new Intent(SeetingActivity.this, LoginActivity.class));
                                        SeetingActivity.this.finish();
                                    }
                                }).show();
                break;
            case R.id.ll_privacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.ll_update:
                // The message is fixed, and this branch performs no version check.
                showToast("已经是最新版本了");
                break;
            case R.id.ll_zx:
                // Shows a loading indicator briefly, then tells the user this account cannot be deleted
                showLoading();
                // A Handler built with no arguments binds to the looper of the current thread,
                // here the UI thread, so the runnable may touch views. The loading indicator stays
                // up for the 1500 ms delay before the dialog replaces it.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        new MyDialog(SeetingActivity.this)
                                .builder()
                                .setTitle("提示")
                                .setMsg("此账号为测试账号，您无权限注销")
                                .setPositiveButton(getString(R.string.confirm), R.color.white, null)
                                .show();
                    }
                }, 1500);

                break;
        }
    }

    /**
     * Fills the cache label from DataCleanManager. Any exception is printed and the label keeps
     * its previous text, so a failed size lookup never breaks onCreate or the clear-cache dialog.
     */
    private void TotalCacheSize() {
        try {
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
