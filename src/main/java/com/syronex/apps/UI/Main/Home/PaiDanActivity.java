/*
 * Screen that lists jobs fetched from the job service. onCreate sets up the bar and title, builds
 * the adapter, then starts one asynchronous GET. The OkHttp callback runs off the main thread,
 * where it parses the reply with Gson and appends the jobs to datas. It then posts setDatas to the
 * main thread. After that, the adapter and this activity share datas, and a row tap reads the
 * tapped job from it to fill the extras for PaiDanInfoActivity.
 */
package com.syronex.apps.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syronex.apps.Adapter.HuWaiAdapter;
import com.syronex.apps.NetWork.respond.JianZhiData;
import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;
import com.syronex.apps.UI.Main.Publication.PaiDanInfoActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Job list titled by the "title" extra; the same list as the jobs tab. A tap opens the job detail.
 */
public class PaiDanActivity extends BasicActivity {

    private RecyclerView rv_content;
    private HuWaiAdapter adapter;
    /**
     * After the first setDatas, this same list object backs the adapter, so its positions match
     * the rows on screen.
     */
    private ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_dan);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        rv_content = findViewById(R.id.rv_content);
        // The adapter must exist before the request starts, because the callback's posted setDatas
        // uses it.
        initAdapter();
        getHuWaiInfo();
    }

    private void getHuWaiInfo() {
        // A new client is created for each request. enqueue returns at once and runs the callback
        // on an OkHttp worker thread.
        new OkHttpClient().newCall(new Request.Builder()
                .get()
                .url("http://jobs.example/api/dog/list/1/0")
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception text is shown as a toast; showToast moves it onto the main thread.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the whole reply is read here into a string.
                String json = response.body().string();
                Type type = new TypeToken<JianZhiData>() {}.getType();
                JianZhiData respond;
                try {
                    respond = new Gson().fromJson(json, type);
                } catch (JsonSyntaxException e) {
                    // Parse errors are wrapped in an IOException and sent to onFailure, so bad
                    // JSON ends in the same toast as a network error.
                    onFailure(call, new IOException(e));
                    return;
                }
                // Gson returns null for an empty body, and djList is null when the key is absent;
                // both cases are reported instead of being added.
                if (respond == null || respond.getDjList() == null) {
                    onFailure(call, new IOException("no jobs in the reply"));
                    return;
                }
                // Appends to the list, which is empty at this point because getHuWaiInfo runs once
                // per onCreate.
                datas.addAll(respond.getDjList());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, as RecyclerView requires for adapter updates.
                        adapter.setDatas(datas);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HuWaiAdapter(this, new HuWaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // replaceAll treats "赚钱" as a regex and replaces every match; for example, "周末赚钱"
                // becomes "周末兼职". The extra keys must match the ones PaiDanInfoActivity reads.
                startActivity(new Intent(PaiDanActivity.this, PaiDanInfoActivity.class)
                        .putExtra("name", datas.get(position).getJobname().replaceAll("赚钱", "兼职"))
                        .putExtra("money", datas.get(position).getMoney())
                        .putExtra("address", datas.get(position).getFullAddress())
                        .putExtra("text", datas.get(position).getCompanyDesc())
                        .putExtra("nike_name", datas.get(position).getTitleDesc())
                );
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view registered with this listener.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
