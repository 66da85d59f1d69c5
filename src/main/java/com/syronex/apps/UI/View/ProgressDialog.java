/*
 * Adds a progress bar to the common dialog layout. builder() makes pb_progress visible, and
 * setProgrss moves it, so builder() must come first.
 */
package com.syronex.apps.UI.View;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.syronex.apps.R;

/** Dialog with a horizontal progress bar (0 to 100) under its message. */
public class ProgressDialog extends BaseDialog<ProgressDialog> {

    private ProgressBar pb_progress;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public ProgressDialog builder() {
        // The base builder creates the dialog that the progress bar lookup needs.
        super.builder();
        pb_progress = dialog.findViewById(R.id.pb_progress);
        pb_progress.setVisibility(View.VISIBLE);
        return this;
    }

    public ProgressDialog setProgrss(int progress) {
        // ProgressBar clamps the value to its range, so with a maximum of 100 a value of 150 shows
        // as full.
        pb_progress.setProgress(progress);
        return this;
    }
}
