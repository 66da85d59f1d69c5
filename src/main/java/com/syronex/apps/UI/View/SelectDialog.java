/*
 * A title-less dialog that shows the given view on a white background, pinned to the bottom edge
 * at full screen width.
 */
package com.syronex.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** Shows the given view full width at the bottom of the screen. */
public class SelectDialog extends Dialog {

    public SelectDialog(Context context, View view) {
        super(context);
        // This must run before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // The width is set after content is added, so the window fills the screen's width rather
        // than the theme's default dialog width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
