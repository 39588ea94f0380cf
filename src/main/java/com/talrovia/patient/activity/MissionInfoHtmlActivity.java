/*
 * Opens the gift-claim web page for one reward stage. initView reads the "num" extra set by
 * MissionInfoActivity, configures the WebView and passes num as a parameter to
 * WebViewUtils.getWebViewPage. initHttpData is empty, so nothing else is loaded.
 */
package com.talrovia.patient.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class MissionInfoHtmlActivity extends BaseActivity {

    @BindView(R.id.mission_info_html_webvew)
    WebView missionHtmlWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_mission_info_html;
    }

    @Override
    protected void initView() {
        setMyTitle("领取礼包");
        // getStringExtra returns null when the extra is absent or was stored as something other
        // than a String.
        String num = getIntent().getStringExtra("num");
        //获取WebSettings
        WebSettings webSettings = missionHtmlWebview.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        //页面加载函数
        Map<String, String> map = new HashMap<>();
        map.put("num", num);
        // The settings above are applied before this call, so the page loads with JavaScript, DOM
        // storage and the no-cache mode already in effect.
        WebViewUtils.getWebViewPage(missionHtmlWebview, "https://api.service.example:8080/patient/Index/taskStageHtml", map);
    }

    /**
     * Left empty because the page load happens in initView.
     */
    @Override
    protected void initHttpData() {

    }


}
