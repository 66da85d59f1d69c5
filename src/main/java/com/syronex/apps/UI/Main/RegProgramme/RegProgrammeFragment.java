package com.syronex.apps.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.syronex.apps.Adapter.ShangChengAdapter;
import com.syronex.apps.NetWork.respond.ShangChengData;
import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicFragment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RegProgrammeFragment extends BasicFragment {

    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;

    private ShangChengAdapter adapter;
    private ArrayList<ShangChengData.ResultDTO.DataDTO>  data = new ArrayList<>();

    private int index = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reg_programme,  null);

        rv_content = view.findViewById(R.id.rv_content);
        srf_content = view.findViewById(R.id.refreshLayout);

        initAdapter();

        getDataS();

        return view;
    }

    private void getDataS() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://mock-api.com/5n9xLQgo.mock/shiwu")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type type = new TypeToken<ShangChengData>() {}.getType();
                final ShangChengData respond;
                try {
                    respond = new Gson().fromJson(json, type);
                } catch (JsonSyntaxException e) {
                    onFailure(call, new IOException(e));
                    return;
                }
                if (respond == null || respond.getResult() == null || respond.getResult().getData() == null) {
                    onFailure(call, new IOException("no products in the reply"));
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.addAll(respond.getResult().getData());
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    private void getData(int index) {
        OkHttpClient client = new OkHttpClient();

        FormBody body = new FormBody.Builder()
                .add("type", "0")
                .add("condition", "1")
                .add("pageNum", index + "")
                .add("pageSize", "10")
                .build();

        Request request = new Request.Builder()
                .post(body)
                .url("http://app.shopmall-api.example:8083/services/shopmall/api/public/commodity/findAllByTime2")
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type type = new TypeToken<ShangChengData>() {}.getType();
                final ShangChengData respond;
                try {
                    respond = new Gson().fromJson(json, type);
                } catch (JsonSyntaxException e) {
                    onFailure(call, new IOException(e));
                    return;
                }
                if (respond == null || respond.getResult() == null || respond.getResult().getData() == null) {
                    onFailure(call, new IOException("no products in the reply"));
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.addAll(respond.getResult().getData());
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    private void initAdapter() {

        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));

        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                index++;
                getData(index);

                refreshLayout.finishLoadMore(1000);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showToast("已刷新");
                getData(1);

                refreshLayout.finishRefresh(1000);
            }
        });

        rv_content.setLayoutManager(new GridLayoutManager(getActivity(),2));
        adapter = new ShangChengAdapter(getActivity(), new ShangChengAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(getActivity(), QitaActivity.class)
                .putExtra("img",data.get(position).getImage())
                .putExtra("name",data.get(position).getName())
                .putExtra("money",data.get(position).getMarketPrice()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View view) {

    }
}
