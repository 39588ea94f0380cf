/*
 * Loads a fixed CBT-I description page into the bound WebView and copies each title the page
 * reports into the activity's title bar.
 */
package com.talrovia.patient.activity;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class WhatIsCbtActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView() {
        String url = "https://www.sleepclinic.example:8080/patient/TrainVideoHtml/cbtiDescription";
        // Passes an empty map, so no extra parameters go with the request.
        WebViewUtils.getWebViewPage(mWebView, url, new HashMap<>());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // Called as the page reports its title, which keeps the screen title in step with
                // the loaded page.
                setMyTitle(s);
            }
        });
    }

    @Override
    protected void initHttpData() {

    }
}
