/*
 * Builds a centred dialog from dialog_my.xml that is four fifths of the screen wide, with a title,
 * a message and optional negative and positive buttons. builder() must run first because it
 * creates the Dialog and finds the text views that every setter uses. The setters return T so a
 * chain keeps the subclass type, and show() comes last. bindButton is static so BottomDialog can
 * reuse it: each bound button becomes visible, and a tap dismisses the dialog before calling its
 * listener.
 */
package com.syronex.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syronex.apps.R;

/**
 * Centred dialog of dialog_my.xml: title, message and up to two buttons, each shown once set.
 * T is the subclass, so the chained setters keep its type.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> {

    /**
     * Subclasses use it too, for example ProtDialog to start an activity from a link.
     */
    protected final Context context;
    /**
     * Null until builder() runs; all setters, show and dismiss read it.
     */
    protected Dialog dialog;
    /**
     * Protected so subclasses such as ProtDialog can set their own message text.
     */
    protected TextView tv_msg;
    private TextView tv_title;

    public BaseDialog(Context context) {
        this.context = context;
    }

    /**
     * The cast holds only while each subclass passes its own type as T, as MyDialog extends
     * BaseDialog<MyDialog> does.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * Call once before any setter. On a screen 1080 pixels wide the window is 1080 * 4 / 5 = 864
     * pixels wide, with its height fitting the content.
     */
    public T builder() {
        dialog = new Dialog(context);
        // Window features must be requested before setContentView, and FEATURE_NO_TITLE removes
        // the platform title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_my);
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_title = dialog.findViewById(R.id.tv_title);
        tv_msg = dialog.findViewById(R.id.tv_msg);
        return self();
    }

    public T setTitle(String title) {
        tv_title.setText(title);
        return self();
    }

    public T setMsg(String msg) {
        tv_msg.setText(msg);
        return self();
    }

    public T setMsg(String msg, int colorRes) {
        // This call is virtual, so a subclass that overrides setMsg(String), such as ProtDialog,
        // keeps its behaviour when a colour is given.
        setMsg(msg);
        tv_msg.setTextColor(ContextCompat.getColor(context, colorRes));
        return self();
    }

    public T setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        // The button stays as the layout defines it until this is called; binding it makes it
        // visible.
        setButton(dialog.findViewById(R.id.tv_neg), text, colorRes, listener);
        return self();
    }

    public T setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        setButton(dialog.findViewById(R.id.tv_pos), text, colorRes, listener);
        return self();
    }

    private void setButton(TextView button, String text, int colorRes, View.OnClickListener listener) {
        button.setTextColor(ContextCompat.getColor(context, colorRes));
        bindButton(dialog, button, text, listener);
    }

    /** Shows the button; a tap dismisses the dialog, then calls the listener if there is one. */
    static void bindButton(final Dialog dialog, TextView button, String text, final View.OnClickListener listener) {
        // Text and visibility are set on each call, and a later call replaces the earlier click
        // listener.
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog or screen does not leave this one showing. A null listener just
                // closes the dialog.
                dialog.dismiss();
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }

    public T setCancelable(boolean cancelable) {
        // false stops the back key from closing the dialog.
        dialog.setCancelable(cancelable);
        return self();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
