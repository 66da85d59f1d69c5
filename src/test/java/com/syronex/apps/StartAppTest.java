/*
 * Launches the app the way its launcher does and saves screenshots on the way. The test resolves
 * the launcher intent, builds SplashActivity with it and checks the app name text and the consent
 * dialog. It then taps 同意, follows the started intent to LoginActivity, and captures the screen
 * after each step. No token is saved, so the consent dialog appears and agreeing leads to login.
 */
package com.syronex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.syronex.apps.UI.Login.LoginActivity;
import com.syronex.apps.UI.Splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as its launcher does (the README's start command): screenshots on the way. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherShowsSplashWithConsentThenLogin() throws Exception {
        Jobs.server();
        // The package manager resolves the manifest's launcher entry, so the splash gets the same
        // intent a real start would give it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syronex.apps");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TextView tv_name = splash.findViewById(R.id.tv_name);
        assertEquals("Syronex V1.0", tv_name.getText().toString());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(Jobs.texts(consent.getWindow().getDecorView()).contains("同意"));
        screenshot("splash");

        Jobs.click(consent.getWindow().getDecorView(), "同意");
        Intent next = Jobs.nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        screenshot("login");
    }

    private static void screenshot(String name) throws Exception {
        // Runs the pending main looper work so the capture shows the current screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Bitmap bitmap = InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        // The path is relative to the working directory of the test run. mkdirs creates
        // target/screenshots if it is missing.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints the absolute path so the image can be found after the run.
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
