/*
 * Read-only job detail screen. Each label is filled once in onCreate from a string extra; the keys
 * match those PaiDanActivity puts.
 */
package com.syronex.apps.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;

/**
 * Job detail from the extras name, money, address, text and nike_name.
 */
public class PaiDanInfoActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_dan_info);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("兼职详情");
        // A missing extra returns null, and its TextView then shows empty text.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_money)).setText(intent.getStringExtra("money"));
        ((TextView) findViewById(R.id.tv_address)).setText(intent.getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_nike_name)).setText(intent.getStringExtra("nike_name"));
        ((TextView) findViewById(R.id.tv_text)).setText(intent.getStringExtra("text"));
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is wired to this handler, and it closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
