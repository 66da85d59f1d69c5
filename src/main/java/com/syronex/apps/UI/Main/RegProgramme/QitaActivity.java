/*
 * Shows a product from three Intent extras: one picture loaded by Glide from "img", the name, and
 * the price written as "¥" plus "money". The back icon finishes the activity through onClick.
 */
package com.syronex.apps.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;

/**
 * Product detail from the extras img, name and money.
 */
public class QitaActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qita);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("商品详情");
        Intent intent = getIntent();
        // The placeholder drawable shows until the "img" url has loaded into iv_img.
        Glide.with(this).load(intent.getStringExtra("img")).placeholder(R.drawable.ic_placeholder)
                .into((ImageView) findViewById(R.id.iv_img));
        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_money)).setText("¥" + intent.getStringExtra("money"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
