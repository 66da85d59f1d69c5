/*
 * Video tab. initView inflates the layout, builds the adapter and starts one asynchronous GET for
 * the video list. The OkHttp callback parses the reply into VideoData off the main thread, appends
 * the entries to datas and posts setDatas through BasicFragment.runOnUiThread. That post is
 * dropped if the fragment has left its activity. Tapping a row finds the player inside that row
 * and starts it.
 */
package com.syronex.apps.UI.Main.Publication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syronex.apps.Adapter.VideoAdapter;
import com.syronex.apps.NetWork.respond.VideoData;
import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicFragment;
import com.syronex.apps.UI.View.SampleCoverVideo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Video tab: the video list; a row tap starts that row's player.
 */
public class PublicationFragment extends BasicFragment {

    private RecyclerView rv_content;
    private VideoAdapter videoAdapter;
    private ArrayList<VideoData.InfoBean> datas = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; onCreateView returns this view as the fragment's root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication, null);

        rv_content = view.findViewById(R.id.rv_content);

        // The adapter is created before the request is sent, because the response callback uses
        // it.
        initAdapter();

        getVideoInfo();

        return view;
    }

    private void getVideoInfo() {

        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the main
        // thread.
        new OkHttpClient().newCall(new Request.Builder()
                .get()
                .url("http://mock-api.com/5n9xLQgo.mock/video")
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // BasicFragment.showToast posts to the main thread and does nothing if the
                // fragment is detached.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type type = new TypeToken<VideoData>() {}.getType();
                VideoData respond;
                try {
                    respond = new Gson().fromJson(json, type);
                } catch (JsonSyntaxException e) {
                    // JSON errors are turned into an IOException and sent to the failure path, so
                    // they show the same toast as network errors.
                    onFailure(call, new IOException(e));
                    return;
                }
                // Gson gives null for an empty body, and info is null when the key is missing;
                // both cases end in the failure toast.
                if (respond == null || respond.getInfo() == null) {
                    onFailure(call, new IOException("no videos in the reply"));
                    return;
                }
                datas.addAll(respond.getInfo());

                // Posts to the main thread through the activity; if the fragment has no activity,
                // the update is skipped.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoAdapter.setDatas(datas);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoAdapter = new VideoAdapter(getActivity(), new VideoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // view is the tapped row, so this lookup finds only the player inside that row.
                SampleCoverVideo video_item_player = view.findViewById(R.id.video_item_player);
                video_item_player.startPlayLogic();
            }
        });
        rv_content.setAdapter(videoAdapter);
    }

    /**
     * Returning to this tab neither reloads nor refreshes the list.
     */
    @Override
    public void reShow() {

    }

    /**
     * No view registers this fragment as its click listener, so this method is never reached from
     * the layout.
     */
    @Override
    public void onClick(View view) {

    }
}
