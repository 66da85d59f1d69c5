/*
 * Shows a two-column staggered grid of goods. The "name" extra is both the screen title and the
 * search keyword. onCreate builds the list and adapter, then getData fetches the first page over
 * HTTP. The reply is parsed with Gson on the OkHttp callback thread and handed to the main thread,
 * which fills hData and pushes it into the adapter. Pull-to-refresh repeats the first-page fetch,
 * load-more only shows a toast, and tapping an item opens InfosZiXUnActivity with that item's
 * fields.
 */
package com.syronex.apps.UI.Main.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.syronex.apps.Adapter.ContextAdapter;
import com.syronex.apps.NetWork.respond.ContextData;
import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;
import com.syronex.apps.UI.Main.RegProgramme.InfosZiXUnActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeInfoActivity extends BasicActivity {

    private RecyclerView rv_item;
    private ContextAdapter topAdapter;
    private SmartRefreshLayout srf_content;
    /**
     * Backing list for the grid. It is changed only inside getData's runOnUiThread block, and item
     * clicks read it by adapter position.
     */
    private ArrayList<ContextData.InfoBean> hData = new ArrayList<>();

    private String name;
    private int index = 1;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_info);

        name = getIntent().getStringExtra("name");


        findViewById(R.id.iv_back).setOnClickListener(this);
        srf_content = findViewById(R.id.refreshLayout);
        rv_item = findViewById(R.id.rv_item);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(name);

        setBarHeight();
        setBlackTextStatusBar(false);

        // topAdapter has to exist before any reply arrives, because the reply handler calls
        // topAdapter.setDatas.
        initAdapter();
        getData(1, name);
    }
    private void initAdapter() {
        srf_content.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1, name);
                // The spinner closes after a fixed 1000 ms whether or not the request has
                // finished, so its end does not mean the data has arrived.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more never requests a later page. It only tells the user there is nothing
                // more and closes the footer after 1000 ms.
                showToast("没有更多了");
                refreshLayout.finishLoadMore(1000);
            }
        });

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_item.setLayoutManager(layoutManager);

        topAdapter = new ContextAdapter(HomeInfoActivity.this, new ContextAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The click position indexes hData directly, so it relies on the adapter showing
                // hData in the same order. The picture list travels under the "date" key, which
                // the receiving screen must read by that name.
                ArrayList<String> pics = hData.get( position).getPics();
                startActivity(new Intent(HomeInfoActivity.this, InfosZiXUnActivity.class)
                        .putExtra("name", hData.get(position).getTitle())
                        .putExtra("number", hData.get(position).getSn())
                        .putExtra("text", hData.get(position).getBrief())
                        .putExtra("money", hData.get(position).getCost())
                        .putStringArrayListExtra("date", pics));
            }
        });
        rv_item.setAdapter(topAdapter);

    }

    private void getData(final int index, String search) {
        // A new OkHttpClient is built for every call, so requests share no connection pool or
        // cache.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .get()
                .url("https://shop.example/App/getLGoods?token=YOUR_API_TOKEN&p="+index+"&r=20&k="+Uri.encode(String.valueOf(search))+"&type=search&order_field=audit_time&order_type=desc&price_start=0&price_end=1000000000")
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on an OkHttp worker thread, and string() reads the whole body and
                // closes it.
                String body = response.body().string();
                Type listType = new TypeToken<ContextData>() {
                }.getType();
                final ContextData data;
                try {
                    data = new Gson().fromJson(body, listType);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON and a reply without an info list both go through onFailure,
                    // so every failed fetch ends in the same toast path.
                    onFailure(call, new IOException(e));
                    return;
                }
                if (data == null || data.getInfo() == null) {
                    onFailure(call, new IOException("no goods in the reply"));
                    return;
                }
                // hData and the adapter are touched only on the main thread, because RecyclerView
                // adapters must be updated there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // the first page replaces what was loaded before
                        if (index == 1) {
                            hData.clear();
                        }
                        // For a later page the items are appended. For page 1 the list was just
                        // cleared, so a refresh after 15 shown items leaves only the items of the
                        // new reply.
                        hData.addAll(data.getInfo());
                        topAdapter.setDatas(hData);
                    }
                });
            }
        });
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
