/*
 * Shows a list of video entries as RecyclerView rows, each holding a SampleCoverVideo player and
 * three text views. setDatas swaps in a new list and rebinds every row. onBindViewHolder points
 * the row's recycled player at its entry, sets the cover, tag and position, and installs playback
 * callbacks. The rows share one OrientationUtilsMy field: onPrepared replaces it with a fresh
 * instance, the fullscreen button and onQuitFullscreen use it, and onAutoComplete releases it. A
 * tap on a row goes to the OnItemClickListener given to the constructor, with the position
 * captured at bind time.
 */
package com.syronex.apps.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syronex.apps.NetWork.respond.VideoData;
import com.syronex.apps.R;
import com.syronex.apps.UI.View.SampleCoverVideo;
import com.syronex.apps.UI.View.SampleListener;
import com.syronex.apps.utils.OrientationUtilsMy;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder>{
    /**
     * Starts as an empty list, so getItemCount returns 0 before any setDatas call.
     */
    ArrayList<VideoData.InfoBean> datas = new ArrayList<>();
    /**
     * Must be an Activity, because onPrepared casts it; another Context type would throw
     * ClassCastException on the first prepare.
     */
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Shared by every row. onPrepared disables and drops the old instance before making a new one,
     * so at most one orientation listener stays active at a time.
     */
    private OrientationUtilsMy orientationUtils;


    public VideoAdapter(Context context,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then rebinds all rows. Passing null
     * would make getItemCount throw.
     */
    public void setDatas(ArrayList<VideoData.InfoBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, but the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each field is read again by index from datas, so all values come from the same entry at
        // this position.
        String  video_url= datas.get(position).getVideo_url();
        final SampleCoverVideo gsyVideoPlayer = holder.video_item_player;
        // Holders are recycled, so the player has to be set up again on every bind; otherwise it
        // would keep the previous row's URL.
        gsyVideoPlayer.setUp(video_url,
                false, null, "");
        holder.tv_title.setText(datas.get(position).getTitle());
        holder.tv_souchang.setText(datas.get(position).getLikes());
        holder.tv_re_du.setText(datas.get(position).getShare());
        gsyVideoPlayer.setThumbPlay(true);
        gsyVideoPlayer.loadCoverImage(datas.get(position).getVideo_img(),R.mipmap.ic_app_logo);
        gsyVideoPlayer.getTitleTextView().setTextSize(16);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Replaces the player's own fullscreen handling with resolveFullBtn, which rotates first
        // when an orientation helper exists.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        gsyVideoPlayer.setRotateViewAuto(true);
        // The tag and the play position set below are what the player records for this row.
        gsyVideoPlayer.setPlayTag(datas.get(position).getTags());
        gsyVideoPlayer.setShowFullAnimation(false);
        gsyVideoPlayer.setNeedLockFull(true);
        // 每个页面要记录对应的播放位置
        gsyVideoPlayer.setPlayPosition(holder.getLayoutPosition());


        gsyVideoPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // Runs for whichever row has just prepared, so preparing row B disposes the helper
                // that row A created.
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.releaseListener();
                    orientationUtils = null;
                }
                orientationUtils = new OrientationUtilsMy((Activity) context, gsyVideoPlayer);
                orientationUtils.setEnable(true);
                orientationUtils.setRotateWithSystem(false);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Does nothing when no helper exists, for example if fullscreen was left before
                // any prepare.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // The mute flag is set on the shared manager instance, not on this row's player
                // alone.
                GSYVideoManager.instance().setNeedMute(false);//全屏播放调为非静音
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Once playback completes, the helper is released, so rotation no longer follows
                // the device until the next prepare.
                super.onAutoComplete(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.releaseListener();
                    orientationUtils = null;
                }
            }
        });

        holder.ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when this row was bound, along with the tapped view.
                onItemClickListener.onClick(position,v);

            }
        });
    }


    /**
     * Rotates through the shared helper when one exists, then opens the window fullscreen view.
     * Before any prepare, only the fullscreen step runs.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {

        //直接横屏
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }

        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);

    }

    @Override
    public int getItemCount() {

        return datas.size();
    }

    /**
     * Looks up each view once per inflated row, so binding only reads the fields. tv_title is the
     * view whose id is tv_name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SampleCoverVideo video_item_player;
        ConstraintLayout ll_video;
        TextView tv_re_du, tv_title, tv_souchang;

        public ViewHolder(@NonNull View view) {
            super(view);
            video_item_player = view.findViewById(R.id.video_item_player);
            tv_title = view.findViewById(R.id.tv_name);
            tv_souchang = view.findViewById(R.id.tv_souchang);
            tv_re_du = view.findViewById(R.id.tv_re_du);
            ll_video = view.findViewById(R.id.ll_video);

        }
    }

    public interface OnItemClickListener {
        public void onClick(int position, View view);
    }
}
