/*
 * Holds a SelectDialog that slides the dialog_bottom layout up from the bottom edge, and binds its
 * three buttons through BaseDialog.bindButton. builder() must run before any setter or show(),
 * because they use the dialog it creates. A tapped button closes the dialog and then calls its
 * listener.
 */
package com.syronex.apps.UI.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syronex.apps.R;

/** Up to three full-width buttons at the bottom of the screen, each shown once set. */
public class BottomDialog {

    private final Context context;
    private SelectDialog dialog;

    public BottomDialog(Context context) {
        this.context = context;
    }

    public BottomDialog builder() {
        // Inflating with a null parent gives a free-standing view, which SelectDialog then sizes
        // to the full width.
        dialog = new SelectDialog(context, LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null));
        return this;
    }

    public BottomDialog setOneButton(String text, View.OnClickListener listener) {
        // findViewById on the Dialog searches the inflated layout, so tv_one must exist in
        // dialog_bottom.
        BaseDialog.bindButton(dialog, dialog.findViewById(R.id.tv_one), text, listener);
        return this;
    }

    public BottomDialog setTwoButton(String text, View.OnClickListener listener) {
        BaseDialog.bindButton(dialog, dialog.findViewById(R.id.tv_two), text, listener);
        return this;
    }

    public BottomDialog setThreeButton(String text, View.OnClickListener listener) {
        BaseDialog.bindButton(dialog, dialog.findViewById(R.id.tv_three), text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
