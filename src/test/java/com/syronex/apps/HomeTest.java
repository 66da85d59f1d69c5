/*
 * Robolectric tests that drive MainActivity's five tabs, the home page tiles, the coupon list, the
 * goods list with load-more and refresh, and the goods detail screen. Each test begins with
 * Jobs.server(). Some tests change the JSON held by StubServer.data() in place and undo it in
 * finally blocks, so later tests see the original goods. The main looper is idled, for a set time
 * where delayed work is involved, before anything is asserted.
 */
package com.syronex.apps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syronex.apps.UI.Main.Home.*;
import com.syronex.apps.UI.Main.MainActivity;
import com.syronex.apps.UI.Main.Member.MemberFragment;
import com.syronex.apps.UI.Main.Publication.PublicationFragment;
import com.syronex.apps.UI.Main.RegProgramme.InfosZiXUnActivity;
import com.syronex.apps.UI.Main.RegProgramme.RegProgrammeFragment;
import com.syronex.apps.UI.Main.Shopping.ShoppingFragment;
import com.syronex.apps.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the same Jobs.server() setup.
        Jobs.server();
    }

    private static MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the pending main-looper work lets the fragment transactions posted during setup
        // finish before any assertion.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static void assertShown(MainActivity a, int shown) {
        List<Fragment> f = a.getSupportFragmentManager().getFragments();
        // Exactly one of the first five fragments may be visible. For shown = 1, fragment 1 is not
        // hidden and fragments 0, 2, 3 and 4 are.
        for (int j = 0; j < 5; j++) assertEquals("fragment " + j, j != shown, f.get(j).isHidden());
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void tabsSwitchFragmentsBackGoesHomeAndPermissions() throws Exception {
        MainActivity a = main();
        // Launching MainActivity is expected to request a permission with request code 1.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        List<Class<?>> types = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments().subList(0, 5)) types.add(f.getClass());
        assertEquals(Arrays.asList(HomeFragment.class, PublicationFragment.class, ShoppingFragment.class,
                RegProgrammeFragment.class, MemberFragment.class), types);
        int[] tabs = {R.id.cl_home, R.id.cl_reservation, R.id.cl_qrcode, R.id.cl_shopping, R.id.cl_member};
        int[] labels = {R.id.tv_home, R.id.tv_reservation, R.id.tv_reg_programme, R.id.tv_shopping, R.id.tv_member};
        // Tabs are clicked from 4 down to 0. After each click only that tab's fragment shows, its
        // label has colorAccent, and the other four labels have color_d2.
        for (int i = 4; i >= 0; i--) {
            a.findViewById(tabs[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertShown(a, i);
            for (int k = 0; k < 5; k++) {
                int colour = a.getColor(k == i ? R.color.colorAccent : R.color.color_d2);
                assertEquals("tab " + i + " label " + k, colour, ((TextView) a.findViewById(labels[k])).getCurrentTextColor());
            }
        }

        // The back key is consumed and starts the home screen with ACTION_MAIN and CATEGORY_HOME,
        // while the activity keeps running.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = Jobs.nextStarted(a);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(a.isFinishing());

        // A permission result with code 111 and empty arrays is expected to show the toast
        // "1111111" and switch to fragment 1.
        a.onRequestPermissionsResult(111, new String[0], new int[0]);
        shadowOf(getMainLooper()).idle();
        assertEquals("1111111", getTextOfLatestToast());
        assertShown(a, 1);
    }

    @Test
    public void homeTabOpensCouponsContentAndCategories() throws Exception {
        MainActivity a = main();
        android.view.View home = a.getSupportFragmentManager().getFragments().get(0).getView();
        // The first picture opens the coupon screen.
        home.findViewById(R.id.iv_pic_1).performClick();
        assertEquals(YouHuiActivity.class.getName(), Jobs.nextStarted(a).getComponent().getClassName());

        // Each of the five tiles opens HomeInfoActivity with the matching category name in the
        // "name" extra, checked in array order.
        int[] tiles = {R.id.iv_pic_2, R.id.view_1, R.id.view_2, R.id.view_3, R.id.view_4};
        String[] names = {"运动包", "冲锋衣裤", "软壳衣裤", "抓绒衣裤", "健身服"};
        for (int i = 0; i < 5; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent next = Jobs.nextStarted(a);
            assertEquals(HomeInfoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(names[i], next.getStringExtra("name"));
        }

        // The content card switches to the second tab in place rather than starting an activity.
        home.findViewById(R.id.cl_content).performClick();
        shadowOf(getMainLooper()).idle();
        assertShown(a, 1);
    }

    @Test
    public void couponsListFourAndTapSaysNotYet() {
        Activity a = Robolectric.buildActivity(YouHuiActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_content);
        shadowOf(getMainLooper()).idle();
        // The list is expected to hold four coupons, and one row shows "¥40".
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(Jobs.texts(rv).contains("¥40"));
        // Tapping the third coupon is expected to give a "not yet" toast instead of opening
        // anything.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("还未到领取时间", getTextOfLatestToast());
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
        return out;
    }

    private static RecyclerView goods(Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.rv_item);
        // The goods arrive asynchronously, so this waits until the adapter has rows before the
        // list is returned.
        Jobs.await(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    @Test
    public void goodsSearchLoadMoreAndRefresh() throws Exception {
        Activity a = Robolectric.buildActivity(HomeInfoActivity.class, new Intent().putExtra("name", "运动包")).setup().get();
        assertEquals("运动包", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = goods(a);
        // Two staggered columns are expected.
        assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("轻便运动包 20L", "城市运动包 斜挎款"), titles(rv));

        SmartRefreshLayout srl = a.findViewById(R.id.refreshLayout);
        // After idling 3000 ms of looper time, a load-more with no further goods is expected to
        // show "没有更多了".
        srl.autoLoadMore();
        idle(3000);
        assertEquals("没有更多了", getTextOfLatestToast());

        // A copy of the first goods entry with a new title is added to the stub data, so that a
        // refresh returns three goods.
        JsonArray all = StubServer.data().getAsJsonArray("goods");
        JsonObject extra = all.get(0).getAsJsonObject().deepCopy();
        extra.addProperty("title", "新款运动包");
        all.add(extra);
        try {
            srl.autoRefresh();
            idle(3000);
            // This waits until the refreshed count differs from 2, then idles again so the list
            // has laid out the new rows before the titles are read.
            Jobs.await(() -> rv.getAdapter().getItemCount() != 2);
            idle(3000);
            assertEquals(Arrays.asList("轻便运动包 20L", "城市运动包 斜挎款", "新款运动包"), titles(rv));
        } finally {
            // Removing the added entry restores the two goods the other tests expect.
            all.remove(extra);
        }
    }

    @Test
    public void goodsReplyThatDoesNotParseShowsFailure() throws Exception {
        JsonObject first = StubServer.data().getAsJsonArray("goods").get(0).getAsJsonObject();
        // Replacing the "pics" array with a plain string makes the reply fail to parse. A toast
        // starting with "java.io.IOException" and an empty list are expected.
        JsonElement pics = first.remove("pics");
        first.addProperty("pics", "none");
        try {
            Activity a = Robolectric.buildActivity(HomeInfoActivity.class, new Intent().putExtra("name", "运动包")).setup().get();
            Jobs.await(() -> String.valueOf(getTextOfLatestToast()).startsWith("java.io.IOException"));
            assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_item)).getAdapter().getItemCount());
        } finally {
            // Putting the original array back restores the shared data even if an assertion
            // failed.
            first.add("pics", pics);
        }
    }

    @Test
    public void goodsTapOpensDetailWithItsExtras() throws Exception {
        Activity a = Robolectric.buildActivity(HomeInfoActivity.class, new Intent().putExtra("name", "运动包")).setup().get();
        // Tapping the first goods row starts InfosZiXUnActivity with that row's data as extras,
        // "number" among them.
        goods(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Jobs.nextStarted(a);
        assertEquals(InfosZiXUnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN1001", next.getStringExtra("number"));
        // The detail screen is built from the same Intent, as the app would start it.
        Activity d = Robolectric.buildActivity(InfosZiXUnActivity.class, next).setup().get();
        List<String> shown = Jobs.texts(d.getWindow().getDecorView());
        // These texts match InfosZiXUnActivity's formatting: the name as is, "编号：" before the
        // number, the text, and "¥" before the money.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "轻便运动包 20L", "编号：SN1001", "防泼水面料，双肩背负", "¥89.00")));
        ViewGroup pics = d.findViewById(R.id.ll_pics);
        // The first goods entry has two picture urls, so two ImageViews are expected in ll_pics.
        assertEquals(2, pics.getChildCount());
        for (int i = 0; i < 2; i++) assertTrue(pics.getChildAt(i) instanceof ImageView);
    }
}
