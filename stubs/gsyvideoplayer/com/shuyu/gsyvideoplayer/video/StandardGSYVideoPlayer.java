// Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry serves.
// Written from this app's callers only (SampleCoverVideo, SampleListener, OrientationUtilsMy,
// VideoAdapter). It plays nothing: it shows the cover, title and buttons, and calls the callback
// as a player would.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

/**
 * A player view built in code: a thumb (cover) area, a title bar with a back button, a centred
 * start button and a fullscreen button. Fullscreen lays a second player over the activity's
 * content; its back and fullscreen buttons leave fullscreen again.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumbLayout;
    private final TextView titleTextView;
    private final ImageView backButton, fullscreenButton, startButton;
    private StandardVideoAllCallBack callBack;
    private String url, title;
    private boolean thumbPlay, playing;
    private StandardGSYVideoPlayer fullPlayer;
    private boolean hidStatusBar;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbLayout = new FrameLayout(context);
        thumbLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thumbPlay) {
                    startPlayLogic();
                }
            }
        });
        addView(thumbLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayLogic();
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** Stores the source and shows the title; nothing is cached or loaded. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        playing = false;
        startButton.setVisibility(VISIBLE);
        return true;
    }

    /** Puts a view (the cover) into the thumb area. */
    public void setThumbImageView(View view) {
        thumbLayout.removeAllViews();
        thumbLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** When true, a tap on the thumb starts playback. */
    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    // Nothing plays, so rotation, tags, animation, locking and list position have nothing to act on.
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setPlayTag(String playTag) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setPlayPosition(int playPosition) {
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** "Starts" playback: hides the start button and reports onPrepared(url, title). */
    public void startPlayLogic() {
        playing = true;
        startButton.setVisibility(GONE);
        callBack.onPrepared(url, title);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Lays a full-size player with the same source over the activity's content and reports
     * onEnterFullscreen. statusBar hides the status bar meanwhile; actionBar is not used (the
     * app's screens have no action bar).
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        fullPlayer = new StandardGSYVideoPlayer(context);
        fullPlayer.setUp(url, false, null, title);
        fullPlayer.setStandardVideoAllCallBack(callBack);
        fullPlayer.playing = playing;
        fullPlayer.startButton.setVisibility(startButton.getVisibility());
        OnClickListener back = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackFullscreen();
            }
        };
        fullPlayer.getBackButton().setOnClickListener(back);
        fullPlayer.getFullscreenButton().setOnClickListener(back);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(fullPlayer,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        callBack.onEnterFullscreen(url, title);
        return fullPlayer;
    }

    /** The player shown while in fullscreen, or null. */
    public StandardGSYVideoPlayer getFullWindowPlayer() {
        return fullPlayer;
    }

    /** Leaves fullscreen: removes the full-size player and reports onQuitFullscreen. */
    public void onBackFullscreen() {
        if (fullPlayer == null) {
            return;
        }
        ((ViewGroup) fullPlayer.getParent()).removeView(fullPlayer);
        if (hidStatusBar) {
            ((Activity) fullPlayer.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullPlayer = null;
        callBack.onQuitFullscreen(url, title);
    }
}
