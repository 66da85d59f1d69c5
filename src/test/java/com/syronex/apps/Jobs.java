package com.syronex.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syronex.apps.stubs.StubServer;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: the stand-in server, waiting for async results, finding views by text. */
final class Jobs {

    static void server() {
        StubServer.start();
    }

    /** Runs the main looper until check holds (OkHttp and LeanCloud answer from other threads). */
    static void await(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!check.getAsBoolean()) throw new AssertionError("timed out");
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).peekNextStartedActivity()) != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    static View find(View root, String text) {
        List<View> hit = new ArrayList<>();
        collect(root, new ArrayList<>(), new Object[]{text, hit});
        return hit.isEmpty() ? null : hit.get(0);
    }

    static void click(View root, String text) {
        find(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static void collect(View v, List<String> out, Object[] search) {
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            out.add(t);
            if (search != null && t.equals(search[0])) ((List<View>) search[1]).add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, search);
        }
    }
}
