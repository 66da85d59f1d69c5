/*
 * Robolectric tests for SplashActivity's routing, LoginActivity, WebViewActivity and
 * InitDataService. Before each test the server starts and splash is set to the one splash record
 * in StubServer.data(). Tests write its "switch" field and launch SplashActivity, which routes by
 * that value: "0" to MainActivity, "1" to WebViewActivity, "2" to the update flow and "3" to a
 * browser intent. restore writes the saved value back after each test, so an edit made through
 * this reference does not reach the next test. launch saves a token first, which makes the splash
 * skip the consent dialog.
 */
package com.syronex.apps;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syronex.apps.UI.Login.LoginActivity;
import com.syronex.apps.UI.Main.MainActivity;
import com.syronex.apps.UI.Splash.SplashActivity;
import com.syronex.apps.UI.Splash.WebViewActivity;
import com.syronex.apps.stubs.StubServer;
import com.syronex.apps.utils.Constants;
import com.syronex.apps.utils.InitDataService;
import com.syronex.apps.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Splash consent and token, splash switch routing, login, web page, data folder. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The splash record under leancloud/splash, keyed by its object id.
     */
    private JsonObject splash;
    /**
     * The record's own switch value, kept for restore.
     */
    private String saved;

    @Before
    public void setUp() {
        Jobs.server();
        splash = StubServer.data().getAsJsonObject("leancloud").getAsJsonObject("splash")
                .getAsJsonObject("61371e4c7a46306945d0f823");
        saved = splash.get("switch").getAsString();
    }

    @After
    public void restore() {
        splash.addProperty("switch", saved);
    }

    private Activity launch(String aSwitch) {
        // Written before the activity is built, because the splash reads the record while
        // starting.
        splash.addProperty("switch", aSwitch);
        PreferencesUtil.saveUserToken(app, "t1");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private String url1() {
        return splash.get("url1").getAsString();
    }

    @Test
    public void declineConsentFinishesSplash() {
        // No token is saved here, so the consent dialog is shown. 不同意 finishes the splash without
        // starting anything.
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Jobs.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void savedTokenStartsInitServiceSkipsConsentOpensMain() throws Exception {
        Activity a = launch("0");
        // With a token saved, no consent dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(InitDataService.class.getName(),
                shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), Jobs.nextStarted(a).getComponent().getClassName());

        File dir = new File(Constants.MAIN_PATH);
        File[] old = dir.listFiles();
        // listFiles gives null when the folder is missing. Only its direct files are deleted, so
        // the delete below needs the folder to have no subfolders.
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        assertTrue(!dir.exists() || dir.delete());
        // Start flags 0 and start id 1. The check after it passes only if the service itself made
        // the folder that was just removed.
        Robolectric.buildService(InitDataService.class).create().startCommand(0, 1);
        assertTrue(new File(Constants.MAIN_PATH).isDirectory());
    }

    @Test
    public void switchOneOpensWebViewThreeOpensBrowser() throws Exception {
        // The same url1 value is sent two ways: as the "url" extra to WebViewActivity for "1", and
        // as intent data on ACTION_VIEW for "3".
        Intent next = Jobs.nextStarted(launch("1"));
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url1(), next.getStringExtra("url"));

        next = Jobs.nextStarted(launch("3"));
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(url1(), next.getDataString());
    }

    @Test
    public void switchTwoUpdatesWithPermissionElseRequestsIt() throws Exception {
        // Without the storage permission, "2" asks for it and shows no update dialog.
        Activity a = launch("2");
        Jobs.await(() -> shadowOf(a).getLastRequestedPermission() != null);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // A second splash built after the grant takes the update path and shows the progress
        // dialog.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        Jobs.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(Jobs.texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith("正在更新")));
        // Waits until a text is a plain percent such as "37%", showing the progress timer has
        // ticked.
        Jobs.await(() -> Jobs.texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("\\d+%")));

        c.destroy(); // the percent timer ends with the screen
        shadowOf(getMainLooper()).idle();
        // Real-time wait. The looper is then checked to be idle, so no timer tick is still posting
        // work after destroy.
        Thread.sleep(1500);
        assertTrue(shadowOf(getMainLooper()).isIdle());
    }

    @Test
    public void failedSwitchQueryStillOpensMain() throws Exception {
        JsonObject objects = StubServer.data().getAsJsonObject("leancloud").getAsJsonObject("splash");
        // Removing the record makes the switch query fail. The splash must still open
        // MainActivity.
        objects.remove("61371e4c7a46306945d0f823");
        try {
            PreferencesUtil.saveUserToken(app, "t1");
            Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), Jobs.nextStarted(a).getComponent().getClassName());
        } finally {
            // The same object is put back under its id, so the shared data is whole again for
            // later tests.
            objects.add("61371e4c7a46306945d0f823", splash);
        }
    }

    @Test
    public void loginSavesTokenAndUserThenOpensMain() throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ed_phone)).setText("13800000000");
        ((EditText) a.findViewById(R.id.ed_password)).setText("pw");
        a.findViewById(R.id.tv_login).performClick();
        // Checked right after the click, before waiting for MainActivity, so the token and the
        // phone as user info are saved synchronously.
        assertFalse(PreferencesUtil.getUserToken(a).isEmpty());
        assertEquals("13800000000", PreferencesUtil.getUserInfo(a));
        assertEquals(MainActivity.class.getName(), Jobs.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void loginEmptyFieldShowsToast() throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.tv_login).performClick();
        // The empty phone is reported first. The empty password is reported only once a phone is
        // typed.
        Jobs.await(() -> "请输入手机号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.ed_phone)).setText("138");
        a.findViewById(R.id.tv_login).performClick();
        Jobs.await(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void webViewLoadsUrlAndBackFinishes() {
        Activity a = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("url", "http://mock-api.com/page")).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        // The "url" extra is the last URL the WebView loaded.
        assertEquals("http://mock-api.com/page", shadowOf(web).getLastLoadedUrl());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
