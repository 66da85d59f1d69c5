/*
 * A GSY standard player that uses its own centre-cropped ImageView as the thumb view. Glide can
 * fill it with a cover picture before playback starts.
 */
package com.syronex.apps.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player with a cover picture in its thumb area.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The player keeps showing this view in its thumb area, so later Glide loads into
        // mCoverImage change the visible cover.
        setThumbImageView(mCoverImage);
    }

    public void loadCoverImage(String url, int res) {
        // res serves as both placeholder and error image, so the cover is never blank while
        // loading or after a failed load.
        Glide.with(getContext()).load(url).placeholder(res).error(res).into(mCoverImage);
    }
}
