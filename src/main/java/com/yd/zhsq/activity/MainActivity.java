/*
 * Shows the web page of the chosen role in a full-screen WebView; the int extra "index" picks one
 * of the five URLs in PAGES and defaults to 0.
 */
package com.yd.zhsq.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yd.zhsq.InterFace;

/**
 * 主页: 打开所选角色的网页
 */
public class MainActivity extends BaseActivity {
    /**
     * The array position is the role index carried in the intent.
     */
    private static final String[] PAGES = {InterFace.H5_GZRY, InterFace.H5_WY, InterFace.H5_YZ, InterFace.H5_SC,
            InterFace.H5_JMT};

    WebView webView;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        webView = new WebView(this);
        setContentView(webView);
    }

    @Override
    protected void init() {
        // Script-driven pages and their DOM storage need these switched on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(PAGES[getIntent().getIntExtra("index", 0)]);
    }
}
