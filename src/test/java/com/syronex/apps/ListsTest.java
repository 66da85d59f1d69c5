/*
 * Robolectric tests for the list screens, which are filled from StubServer, and for the screens
 * their rows open. Most tests use tab to build MainActivity, click a tab and take that tab's
 * fragment view. They then call rows to wait for the adapter and lay out every row, and read rows
 * through row, text and names. tab stores the activity in main, and later steps read the intent it
 * started from there. row works only after rows has laid the list out, because an unbound position
 * has no view holder.
 */
package com.syronex.apps;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syronex.apps.UI.Main.Home.PaiDanActivity;
import com.syronex.apps.UI.Main.MainActivity;
import com.syronex.apps.UI.Main.Publication.PaiDanInfoActivity;
import com.syronex.apps.UI.Main.RegProgramme.QitaActivity;
import com.syronex.apps.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The video, jobs and products tabs, the job list/detail and product detail screens. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Compared as a set against the shown names, so the row order is not checked. It must hold the
     * name that tapJob looks up.
     */
    static final List<String> JOBS = Arrays.asList("周末赚钱-超市理货员", "奶茶店店员", "快递分拣员", "家教老师", "展会礼仪");

    /**
     * Set by tab. It stays null in tests that build their screen directly, and those pass their
     * own activity to tapJob.
     */
    Activity main;

    /**
     * StubServer starts before the activity so the tab's first fetch is answered. index is the
     * fragment's position in the fragment manager, not the tab id: cl_reservation gives 1,
     * cl_qrcode 2 and cl_shopping 3.
     */
    View tab(int tabId, int index) {
        Jobs.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that setup posted before the tab click, so the click finds the tab views
        // ready.
        shadowOf(getMainLooper()).idle();
        main.findViewById(tabId).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment f = ((MainActivity) main).getSupportFragmentManager().getFragments().get(index);
        // Fails if the click did not switch to the fragment at index, which catches a mismatched
        // tabId and index pair.
        assertTrue(f.isVisible());
        return f.getView();
    }

    /** Waits for n rows, lays the list out tall enough to hold them all, returns it. */
    static RecyclerView rows(View root, int n) throws Exception {
        RecyclerView rv = root.findViewById(R.id.rv_content);
        Jobs.await(() -> {
            // Each poll moves the main looper's clock forward 100 ms, so delayed posts run as well
            // as ready ones. Across Jobs.await's up to 200 polls that is about 20 s of looper
            // time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // SmartRefreshLayout animates
            // Needs an exact count, so the wait times out if the list grows past n as well as when
            // it stays short.
            return rv.getAdapter().getItemCount() == n;
        });
        // A 40000 px tall measure makes the RecyclerView bind every row, so
        // findViewHolderForAdapterPosition is non-null for each position. With 34 product rows,
        // all are bound at once.
        root.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(40000, EXACTLY));
        root.layout(0, 0, 1080, 40000);
        return rv;
    }

    static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(row(rv, i), R.id.tv_name));
        return out;
    }

    /** Taps the row showing the 赚钱 job; the detail opened shows it with 赚钱 read as 兼职. */
    static void tapJob(Activity from, RecyclerView rv) throws Exception {
        // If the name is missing, indexOf gives -1 and row fails with no view holder.
        row(rv, names(rv).indexOf("周末赚钱-超市理货员")).performClick();
        Intent info = Jobs.nextStarted(from);
        assertEquals(PaiDanInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("周末兼职-超市理货员", info.getStringExtra("name"));
        // The detail screen is built from the captured intent, so it reads exactly the extras the
        // row put there.
        Activity a = Robolectric.buildActivity(PaiDanInfoActivity.class, info).setup().get();
        // containsAll ignores order and any other texts on the screen.
        assertTrue(Jobs.texts(a.getWindow().getDecorView()).containsAll(Arrays.asList(
                "周末兼职-超市理货员", "150元/天", "北京市朝阳区建国路88号", "连锁超市，工作轻松", "王经理")));
    }

    @Test
    public void videoTabRowsPlayAndGoFullscreen() throws Exception {
        RecyclerView rv = rows(tab(R.id.cl_reservation, 1), 3);
        View r = row(rv, 0);
        assertEquals(Arrays.asList("山顶日出", "1200", "86"),
                Arrays.asList(text(r, R.id.tv_name), text(r, R.id.tv_souchang), text(r, R.id.tv_re_du)));
        StandardGSYVideoPlayer player = r.findViewById(R.id.video_item_player);
        StandardGSYVideoPlayer other = row(rv, 1).findViewById(R.id.video_item_player);
        // Only the tapped row's player should start. The second row's player is checked to stay
        // stopped.
        r.findViewById(R.id.ll_video).performClick();
        assertTrue(player.isPlaying());
        assertFalse(other.isPlaying());
        player.getFullscreenButton().performClick();
        // Lets the posted fullscreen work run before checking the full window player and the
        // activity's requested orientation.
        shadowOf(getMainLooper()).idle();
        assertNotNull(player.getFullWindowPlayer());
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
    }

    @Test
    public void jobsTabListsJobsBannerAndRowOpenScreens() throws Exception {
        View root = tab(R.id.cl_qrcode, 2);
        RecyclerView rv = rows(root, JOBS.size());
        assertEquals(new HashSet<>(JOBS), new HashSet<>(names(rv)));
        tapJob(main, rv);
        // The banner image opens PaiDanActivity with a title extra. The next test opens that
        // screen directly with the same title.
        root.findViewById(R.id.iv_pic).performClick();
        Intent next = Jobs.nextStarted(main);
        assertEquals(PaiDanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("宅家兼职", next.getStringExtra("title"));
    }

    @Test
    public void paiDanShowsTitleAndJobsAndOpensDetail() throws Exception {
        Jobs.server();
        Activity a = Robolectric.buildActivity(PaiDanActivity.class,
                new Intent().putExtra("title", "宅家兼职")).setup().get();
        assertEquals("宅家兼职", text(a.getWindow().getDecorView(), R.id.tv_title));
        // The content view is measured as the root here, because this screen is an activity rather
        // than a tab fragment.
        RecyclerView rv = rows(a.findViewById(android.R.id.content), JOBS.size());
        assertEquals(new HashSet<>(JOBS), new HashSet<>(names(rv)));
        tapJob(a, rv);
    }

    @Test
    public void productsLoadMorePagesRefreshAndTapOpensDetail() throws Exception {
        View root = tab(R.id.cl_shopping, 3);
        RecyclerView rv = rows(root, 4);
        assertEquals(Arrays.asList("青菜", "苹果", "鸡蛋", "大米"), names(rv));
        SmartRefreshLayout srl = root.findViewById(R.id.refreshLayout);
        List<String> want = new ArrayList<>(names(rv));
        // The expected list is the first 4 rows plus three appended pages of 10. Names wrap after
        // 商品20: n = 21 gives (20 % 20) + 1 = 1, so 商品01. The refresh adds rows after the existing
        // ones instead of replacing them.
        for (int n = 1; n <= 30; n++) want.add(String.format("商品%02d", (n - 1) % 20 + 1));
        srl.autoLoadMore();
        rows(root, 14);
        // Moves looper time 3 s on, so the delayed work from the previous load ends before the
        // next trigger.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        srl.autoLoadMore();
        rows(root, 24);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        srl.autoRefresh();
        rv = rows(root, 34);
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast());
        assertEquals(want, names(rv));

        // Position 14 minus the 4 first rows is index 10 of the first loaded page, which is 商品11.
        // That is why the image extra and the detail name both end in 11.
        row(rv, 14).performClick();
        Intent next = Jobs.nextStarted(main);
        assertEquals(QitaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://mock-api.com/img/p11.png", next.getStringExtra("img"));
        Activity q = Robolectric.buildActivity(QitaActivity.class, next).setup().get();
        View v = q.getWindow().getDecorView();
        assertEquals(Arrays.asList("商品11", "¥43.00"), Arrays.asList(text(v, R.id.tv_name), text(v, R.id.tv_money)));
    }

    @Test
    public void repliesAfterLeavingMainDoNotCrash() throws Exception {
        Jobs.server();
        // Copy-on-write list, because the handler is called from whatever background thread
        // throws.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on the reply threads would otherwise go to the default handler unseen. They
        // are collected here, and the old handler is put back in finally so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            synchronized (StubServer.class) { // the server answers only after the tabs have left
                Robolectric.buildActivity(MainActivity.class).setup().destroy();
            }
            // Real-time wait so that replies held back until after destroy arrive and reach the
            // destroyed tabs.
            Thread.sleep(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        // Compared with an empty list, so a failure prints each collected exception.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
