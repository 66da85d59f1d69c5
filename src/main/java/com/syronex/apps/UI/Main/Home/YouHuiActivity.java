/*
 * Shows a fixed list of coupons in a News3Adapter; tapping any coupon only shows a toast saying it
 * cannot be claimed yet. getData builds one map row per entry of the parallel money and moneyMax
 * arrays, adding the same date strings to each. onCreate calls initAdapter before getData because
 * getData hands the rows to the adapter field, which must exist by then.
 */
package com.syronex.apps.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syronex.apps.Adapter.News3Adapter;
import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class YouHuiActivity extends BasicActivity {

    private RecyclerView rv_content;
    private ArrayList<HashMap<String, String>> data = new ArrayList<>();
    /**
     * Parallel to moneyMax: entry i of each forms one coupon. getData loops over money.length, so
     * moneyMax must be at least as long.
     */
    private String[] money = {"40", "80", "130", "200"};
    private String[] moneyMax = {"20", "399", "599", "899"};
    private News3Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_hui);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("领取优惠卷");
        rv_content = findViewById(R.id.rv_content);
        initAdapter();
        getData();
    }

    private void getData() {
        for (int i = 0; i < money.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("money", money[i]);
            map.put("moneyMax", moneyMax[i]);
            // The "date" and "time" values are identical for every row.
            map.put("date", "2021,05.01-2021.05.05");
            map.put("time", "2021,04.29-2021.04.30");
            data.add(map);
        }
        // Rows are appended to the same data list, so calling getData again would add duplicates.
        adapter.setDatas(data);
    }

    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new News3Adapter(this, new News3Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The message is the same for every position; no coupon is ever claimed here.
                showToast("还未到领取时间");
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
