package com.syronex.apps.UI.Main.Shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syronex.apps.Adapter.HuWaiAdapter;
import com.syronex.apps.NetWork.respond.JianZhiData;
import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicFragment;
import com.syronex.apps.UI.Main.Home.PaiDanActivity;
import com.syronex.apps.UI.Main.Publication.PaiDanInfoActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShoppingFragment extends BasicFragment {

    private ImageView iv_pic;

    private RecyclerView rv_huwai;
    private HuWaiAdapter adapter;
    private ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopping, null);

        iv_pic = view.findViewById(R.id.iv_pic);
        iv_pic.setOnClickListener(this);
        Glide.with(this).load("https://cdn.doumistatic.com/212,01e3c988ddce1d90.png").into(iv_pic);

        rv_huwai = view.findViewById(R.id.rv_content);

        initAdapter();

        getHuWaiInfo();

        return view;
    }
    private void getHuWaiInfo() {

        new OkHttpClient().newCall(new Request.Builder()
                .get()
                .url("http://jobs.example/api/dog/list/1/0")
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type type = new TypeToken<JianZhiData>() {}.getType();
                JianZhiData respond;
                try {
                    respond = new Gson().fromJson(json, type);
                } catch (JsonSyntaxException e) {
                    onFailure(call, new IOException(e));
                    return;
                }
                if (respond == null || respond.getDjList() == null) {
                    onFailure(call, new IOException("no jobs in the reply"));
                    return;
                }
                datas.addAll(respond.getDjList());

                Collections.shuffle(datas);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(datas);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        rv_huwai.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HuWaiAdapter(getActivity(), new HuWaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(getActivity(), PaiDanInfoActivity.class)
                        .putExtra("name",datas.get(position).getJobname().replaceAll("赚钱","兼职"))
                        .putExtra("money",datas.get(position).getMoney())
                        .putExtra("address",datas.get(position).getFullAddress())
                        .putExtra("text",datas.get(position).getCompanyDesc())
                        .putExtra("nike_name",datas.get(position).getTitleDesc())
                );
            }
        });
        rv_huwai.setAdapter(adapter);
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_pic){
            startActivity(new Intent(getActivity(),PaiDanActivity.class).putExtra("title","宅家兼职"));
        }

    }
}
