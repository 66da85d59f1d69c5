/*
 * A do-nothing player callback. Callers subclass it and override only the events they need,
 * instead of implementing every method of StandardVideoAllCallBack.
 */
package com.syronex.apps.UI.View;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Empty player callback; callers override the events they need.
 */
public class SampleListener implements StandardVideoAllCallBack {
    /**
     * Each callback shown here is empty on purpose, for subclasses to override.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }
}
