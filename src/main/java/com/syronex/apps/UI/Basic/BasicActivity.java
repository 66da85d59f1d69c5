/*
 * Shared helpers for every screen's activity. Subclasses usually call setBarHeight right after
 * setContentView. That call makes the window draw behind a transparent status bar and sizes the
 * v_bar view to fill the gap. setBlackTextStatusBar then chooses the icon colour. Both change only
 * their own system UI bits, so either order keeps the other's setting. Toasts and the loading
 * dialog can be used from background callbacks.
 */
package com.syronex.apps.UI.Basic;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syronex.apps.R;

/**
 * Base of every screen: toasts, a loading dialog and the status-bar placeholder (id v_bar) that
 * takes the status bar's place once the window draws behind it.
 */
public abstract class BasicActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created on the first showLoading and reused afterwards, so repeated calls show the same
     * dialog.
     */
    private Dialog loadingDialog;

    @Override
    public abstract void onClick(View v);

    public void showToast(final String msg) {
        // runOnUiThread runs the toast at once on the main thread and posts it from any other
        // thread, so network callbacks can call this directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }

    public void setBlackTextStatusBar(boolean black) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is changed. true sets it, which gives dark icons; false
        // clears it, and the layout flags are kept.
        decor.setSystemUiVisibility(black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setBarHeight() {
        // Delegates directly to setSystemBarHeight.
        setSystemBarHeight();
    }

    /**
     * Lets the layout draw behind a transparent status bar and sizes v_bar to cover it.
     */
    public void setSystemBarHeight() {
        View v_bar = findViewById(R.id.v_bar);
        // Screens whose layout has no v_bar return here, with the window left unchanged.
        if (v_bar == null)
            return;
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // OR-ing keeps existing bits, such as the light-status-bar flag, while adding the two
        // layout flags that extend content under the status bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Looks up the platform's own status_bar_height dimension; if it is not found, id is 0 and
        // the placeholder gets height 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        v_bar.getLayoutParams().height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        v_bar.setVisibility(View.VISIBLE);
        // The layout params were changed in place, so a new layout pass is needed for the new
        // height to take effect.
        v_bar.requestLayout();
    }

    public void setSystemBarColor(Drawable drawable) {
        View v_bar = findViewById(R.id.v_bar);
        if (v_bar != null)
            v_bar.setBackground(drawable);
    }

    public void setNoSystemBar() {
        View v_bar = findViewById(R.id.v_bar);
        if (v_bar != null)
            v_bar.setVisibility(View.GONE);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.layout_loading);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog cannot be cancelled, so the back key does not close it; every showLoading
            // needs a matching dismissLoading.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing if showLoading has never been called.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
