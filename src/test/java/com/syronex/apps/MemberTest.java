/*
 * Robolectric tests for the member tab and the screens it leads to: the identity form, photo
 * upload, settings, feedback and the agreement pages. The short helpers wrap Robolectric. tap
 * clicks a view and then runs the main looper, next waits for and takes the next started activity,
 * and dlg gives the view of the most recently shown dialog, so each call must come right after the
 * dialog it means. The tests share state through PreferencesUtil. The saved token and user show on
 * the member tab and are cleared by logout, and the index value "ok" is written by the upload
 * screen and read by the member tab as verified.
 */
package com.syronex.apps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syronex.apps.UI.Login.LoginActivity;
import com.syronex.apps.UI.Main.Home.*;
import com.syronex.apps.UI.Main.MainActivity;
import com.syronex.apps.UI.Main.Member.*;
import com.syronex.apps.UI.Splash.SplashActivity;
import com.syronex.apps.utils.ChoosePictureUtils;
import com.syronex.apps.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * Application context used for PreferencesUtil and the cache directory.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static View dlg() { return getLatestDialog().getWindow().getDecorView(); }
    /**
     * Consumes the started intent, so two calls in a row look at two different starts.
     */
    private static String next(Activity a) throws Exception { return Jobs.nextStarted(a).getComponent().getClassName(); }
    private static <T extends Activity> T start(Class<T> c) { return Robolectric.buildActivity(c).setup().get(); }
    private static void idle(long ms) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms)); }
    /**
     * idle(0) runs the ready tasks without moving the clock, which is enough for click handlers
     * that post work.
     */
    private static void tap(Activity a, int id) { a.findViewById(id).performClick(); idle(0); }
    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    @Test
    public void memberTabShowsUserAndStateAndOpensRows() throws Exception {
        Jobs.server();
        // Saved before MainActivity is built, so the member tab shows "138" as the user.
        PreferencesUtil.saveUserToken(ctx, "t");
        PreferencesUtil.saveUserInfo(ctx, "138");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        idle(0);
        tap(main, R.id.cl_member);
        assertEquals("138", text(main, R.id.tv_user));
        assertEquals("未认证", text(main, R.id.tv_state));
        PreferencesUtil.saveIndex(ctx, "ok");
        // The state reads "未认证" until the index is saved. It changes to "已认证" only after pause and
        // resume, so the tab reads the index again on resume.
        c.pause().resume();
        idle(0);
        assertEquals("已认证", text(main, R.id.tv_state));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tap(main, R.id.ll_shenfen);
        assertEquals(ShenFenActivity.class.getName(), next(main));
        tap(main, R.id.ll_seeting);
        assertEquals(SeetingActivity.class.getName(), next(main));
    }

    @Test
    public void shenFenFormAndWheel() throws Exception {
        ShenFenActivity a = start(ShenFenActivity.class);
        tap(a, R.id.tv_down);
        assertEquals("请将资料填写完整", getTextOfLatestToast());
        type(a, R.id.ed_name, "张三");
        type(a, R.id.ed_phone, "138");
        // Name and phone are filled but no type has been picked in the wheel dialog, so submitting
        // still starts nothing.
        tap(a, R.id.tv_down);
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(a, R.id.ll_name);
        // Confirming without scrolling takes the wheel's first entry, 个人兼职.
        Jobs.click(dlg(), "确定");
        assertEquals("个人兼职", text(a, R.id.tv_name));
        tap(a, R.id.ll_name);
        RecyclerView rv = getLatestDialog().findViewById(R.id.rv_state);
        idle(100);
        assertEquals(4, rv.getAdapter().getItemCount());
        // Scrolls the 4 entry wheel to position 2. Idling 2000 ms lets the smooth scroll settle
        // before confirming, and the result is 招聘兼职.
        rv.smoothScrollToPosition(2);
        idle(2000);
        Jobs.click(dlg(), "确定");
        assertEquals("招聘兼职", text(a, R.id.tv_name));
        tap(a, R.id.tv_down);
        assertEquals(UpdateActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void updatePhotosAndSubmit() throws Exception {
        UpdateActivity a = start(UpdateActivity.class);
        tap(a, R.id.tv_login);
        assertEquals("请将资料填写完整", getTextOfLatestToast());
        tap(a, R.id.iv_pic_1);
        assertTrue(Jobs.texts(dlg()).containsAll(List.of("拍照上传", "从相册选择", "取消")));
        Jobs.click(dlg(), "从相册选择");
        // Picking from the gallery starts ACTION_PICK as a for-result request.
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        tap(a, R.id.iv_pic_1);
        Jobs.click(dlg(), "拍照上传");
        Intent cam = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        // The camera result comes back RESULT_OK with null data. The activity answers by starting
        // a CROP intent.
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent's output Uri gives the file path. An 8x8 PNG is written there so the
        // activity has an image to load when the crop result arrives.
        File out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ImageView pic = a.findViewById(R.id.iv_pic_1);
        // The drawable from before the crop is kept, so the wait below passes only when a new one
        // is set. Jobs.await is used because the load may finish off the main thread.
        Object before = pic.getDrawable();
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        Jobs.await(() -> pic.getDrawable() != null && pic.getDrawable() != before);
        type(a, R.id.ed_phone, "138");
        tap(a, R.id.tv_login);
        assertTrue(Jobs.texts(dlg()).contains("已提交，请等待工作人员审核"));
        Jobs.click(dlg(), "确定");
        // The confirm stores index "ok", the value the member tab shows as "已认证".
        assertEquals("ok", PreferencesUtil.getIndex(ctx));
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsRows() throws Exception {
        File f = new File(ctx.getCacheDir(), "c.bin");
        // 2048 zero bytes in the cache directory show as "2.0KB". After clearing, the size shows
        // "0.0B".
        try (FileOutputStream o = new FileOutputStream(f)) { o.write(new byte[2048]); }
        SeetingActivity a = start(SeetingActivity.class);
        assertEquals("2.0KB", text(a, R.id.tv_cache_size));
        tap(a, R.id.ll_cache_size);
        Jobs.click(dlg(), "确定");
        assertFalse(f.exists());
        assertEquals("0.0B", text(a, R.id.tv_cache_size));
        tap(a, R.id.ll_update);
        assertEquals("已经是最新版本了", getTextOfLatestToast());
        tap(a, R.id.ll_guanyu);
        assertTrue(getTextOfLatestToast().startsWith("Syronex版本:"));
        tap(a, R.id.ll_zx);
        Dialog loading = getLatestDialog();
        // The loading dialog is still showing at 1400 ms and gone by 1500 ms, so it closes in that
        // window before the message dialog appears.
        idle(1400);
        assertTrue(loading.isShowing());
        idle(100);
        assertFalse(loading.isShowing());
        assertTrue(Jobs.texts(dlg()).contains("此账号为测试账号，您无权限注销"));
        Jobs.click(dlg(), "确定");
        tap(a, R.id.ll_account_setting);
        assertEquals(UserAgreementActivity.class.getName(), next(a));
        tap(a, R.id.ll_privacy);
        assertEquals(PrivacyActivity.class.getName(), next(a));
        tap(a, R.id.ll_fankui);
        assertEquals(FanKuiActivity.class.getName(), next(a));
        // A token and user are stored first, so the logout can be seen to reset both to empty
        // strings rather than null.
        PreferencesUtil.saveUserToken(ctx, "t");
        PreferencesUtil.saveUserInfo(ctx, "138");
        tap(a, R.id.ll_logout);
        Jobs.click(dlg(), "确定");
        assertEquals("", PreferencesUtil.getUserToken(ctx));
        assertEquals("", PreferencesUtil.getUserInfo(ctx));
        assertEquals(LoginActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedback() {
        FanKuiActivity a = start(FanKuiActivity.class);
        tap(a, R.id.tv_tijiao);
        assertEquals("请填写资料", getTextOfLatestToast());
        type(a, R.id.editText, "好");
        tap(a, R.id.tv_tijiao);
        assertTrue(Jobs.texts(dlg()).contains("已提交,"));
        // The screen stays open while the confirmation dialog shows and finishes only on its
        // confirm.
        assertFalse(a.isFinishing());
        Jobs.click(dlg(), "确定");
        assertTrue(a.isFinishing());
    }

    @Test
    public void agreementScreensAndConsentLink() throws Exception {
        // Both screens are checked for the same title and text start.
        for (Class<? extends Activity> c : List.of(PrivacyActivity.class, UserAgreementActivity.class)) {
            Activity a = start(c);
            assertEquals("用户协议", text(a, R.id.tv_title));
            assertTrue(text(a, R.id.tv_user_agreement).startsWith("本协议"));
            tap(a, R.id.iv_back);
            assertTrue(a.isFinishing());
        }
        // The server starts before SplashActivity, since the splash screen queries on start.
        Jobs.server();
        SplashActivity s = start(SplashActivity.class);
        TextView msg = getLatestDialog().findViewById(R.id.tv_msg);
        Spanned sp = (Spanned) msg.getText();
        assertTrue(sp.toString().endsWith("请认真阅读《用户协议》"));
        // The first clickable span in the consent message is triggered directly. The test expects
        // it to open PrivacyActivity.
        sp.getSpans(0, sp.length(), ClickableSpan.class)[0].onClick(msg);
        assertEquals(PrivacyActivity.class.getName(), next(s));
    }
}
