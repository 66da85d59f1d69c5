/*
 * Shows one goods' detail using only the extras of the starting Intent, so whoever starts it must
 * put them all in. The name, number, text and money extras go into text views, with "编号：" before
 * the number and "¥" before the money. Each url in the "date" string list becomes a full-width
 * ImageView that Glide fills. The back icon routes through onClick and finishes the activity.
 */
package com.syronex.apps.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;

/**
 * Goods detail from the extras name, number (sn), text (brief), money (cost) and date (the picture
 * urls, each shown below the text).
 */
public class InfosZiXUnActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos_zi_xun);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("商品详情");
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_sn)).setText("编号：" + intent.getStringExtra("number"));
        ((TextView) findViewById(R.id.tv_brief)).setText(intent.getStringExtra("text"));
        ((TextView) findViewById(R.id.tv_cost)).setText("¥" + intent.getStringExtra("money"));
        LinearLayout ll_pics = findViewById(R.id.ll_pics);
        // One ImageView per url, added in list order below the text. The "date" extra must hold a
        // string list here, because the loop iterates it directly.
        for (String url : intent.getStringArrayListExtra("date")) {
            ImageView imageView = new ImageView(this);
            // With adjustViewBounds and a WRAP_CONTENT height, each picture fills the width and
            // its height follows the image's aspect ratio.
            imageView.setAdjustViewBounds(true);
            ll_pics.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The placeholder stays visible until Glide finishes loading the url; the request is
            // tied to this activity's lifecycle.
            Glide.with(this).load(url).placeholder(R.drawable.ic_placeholder).into(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
