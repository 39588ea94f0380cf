/*
 * Sets the title and prepares the WebView in initView, then loads the url extra in initHttpData.
 * webView is assigned only in initView, so initView must run before initHttpData. A back press
 * steps through the page history before it closes the screen.
 */
package com.talrovia.patient.activity.videodoctor;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;

/**
 * Shows a video-doctor page (the medical-record archive) from the "url" extra under the "title"
 * extra.
 */
public class ViewDetailActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_view_detail;
    }

    @Override
    protected void initView() {
        setMyTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.view_detail_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser. That is what builds the history that canGoBack walks.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initHttpData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
