package com.syronex.apps.UI.View;

import android.content.Context;

/** Question dialog with a cancel and a confirm button. */
public class MyCancelDialog extends BaseDialog<MyCancelDialog> {

    public MyCancelDialog(Context context) {
        super(context);
    }
}
