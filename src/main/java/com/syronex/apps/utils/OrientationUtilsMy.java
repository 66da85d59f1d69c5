package com.syronex.apps.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Rotates the activity for a video: by click (resolveByClick, backToProtVideo) and, while enabled,
 * with the device. After a click the device is followed again once it is held the clicked way.
 */
public class OrientationUtilsMy {
    private Activity activity;
    private OrientationEventListener orientationEventListener;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean click, rotateWithSystem = true;

    public OrientationUtilsMy(Activity activity, StandardGSYVideoPlayer gsyVideoPlayer) {
        this.activity = activity;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                boolean autoRotateOn = Settings.System.getInt(activity.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
                if (rotation == ORIENTATION_UNKNOWN || (rotateWithSystem && !autoRotateOn)) {
                    return;
                }
                int target;
                if (rotation >= 340 || rotation <= 20) {
                    target = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (rotation >= 260 && rotation <= 280) {
                    target = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (rotation >= 80 && rotation <= 100) {
                    target = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    return;
                }
                if (click) {
                    // Wait until the device is held the way the click turned the screen.
                    click = (target == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) == isLand();
                    return;
                }
                if (target != screenType) {
                    setScreenType(target);
                }
            }
        };
    }

    private boolean isLand() {
        return screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    private void setScreenType(int type) {
        screenType = type;
        activity.setRequestedOrientation(type);
    }

    /** Switches between landscape and portrait. */
    public void resolveByClick() {
        click = true;
        setScreenType(isLand() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back to portrait. */
    public void backToProtVideo() {
        click = true;
        setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setEnable(boolean enable) {
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public void releaseListener() {
        orientationEventListener.disable();
    }

    /** true: follow the device only when the system auto-rotate setting is on. */
    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }
}
