/*
 * Shows one web page: onCreate binds the WebView, sets the title bar from the "title" extra and
 * loads the "url" extra with JavaScript enabled.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 网页：标题和地址取自 "title" 与 "url" 两个 extra
 */
public class WebActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView mWebView;

    @Override
    int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTitle.setText(getIntent().getStringExtra("title"));
        // Without this, pages that build their content with scripts would not render it.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开，不交给外部浏览器
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
