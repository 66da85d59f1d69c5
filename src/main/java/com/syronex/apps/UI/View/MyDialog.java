package com.syronex.apps.UI.View;

import android.content.Context;

/** Message dialog; the callers give it a confirm button, sometimes a cancel button too. */
public class MyDialog extends BaseDialog<MyDialog> {

    public MyDialog(Context context) {
        super(context);
    }
}
