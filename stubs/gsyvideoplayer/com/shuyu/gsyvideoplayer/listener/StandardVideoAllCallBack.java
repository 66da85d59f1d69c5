// Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry serves.
// Written from this app's callers only: the callbacks SampleListener overrides.
package com.shuyu.gsyvideoplayer.listener;

/** Player events; objects[0] is the title given to setUp. */
public interface StandardVideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
