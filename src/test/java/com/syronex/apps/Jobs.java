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

    /** Every TextView text under root, in layout order. */
    static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        List<String> out = new ArrayList<>();
        for (TextView v : views) out.add(v.getText().toString());
        return out;
    }

    /** The first TextView under root showing exactly text, or null. */
    static TextView find(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        for (TextView v : views) if (v.getText().toString().equals(text)) return v;
        return null;
    }

    static void click(View root, String text) {
        find(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
