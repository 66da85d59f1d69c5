// Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry serves.
// Written from this app's callers only; it plays nothing.
package com.shuyu.gsyvideoplayer;

/** The shared player manager: holds the mute setting the players would use. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}
