/*
 * Loads the "url" extra into a WebView with JavaScript on, and puts each finished page's title in
 * the bar. Because a WebViewClient is set, followed links load in this WebView instead of being
 * handed to another app. The system back key first steps back through the page history, while the
 * back icon finishes the activity at once.
 */
package com.syronex.apps.UI.Splash;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;

/**
 * Shows the page of the "url" extra. Links open inside; Back walks the page history first.
 */
public class WebViewActivity extends BasicActivity {

    private WebView web_view;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps navigation inside this view; onPageFinished runs after
        // every load, so the title follows each new page.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                tv_title.setText(view.getTitle());
            }
        });
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Only when the history is empty does the default back handling close the activity.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // Unlike the system back key, this icon skips the page history.
            finish();
        }
    }
}
