/*
 * Opens an analysis report page in a WebView by POSTing the evaluation id and time taken from the
 * intent. initView reads both extras under the public key constants before calling getUserStd.
 * getUserStd configures the WebView, packs the two values through WebViewUtils.getRankMap into a
 * "params=" form body and posts it. initHttpData does nothing, so all loading happens in initView.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.WebViewUtils;

import java.util.HashMap;
import java.util.Map;

public class SleepChartWebViewActivity extends BaseActivity {
    private String evaid;
    private String evatime;
    /**
     * Callers that start this activity should use these constants as the extra keys.
     */
    public static final String WEBVIEW_EVA_ID = "webview_evaid";
    public static final String WEBVIEW_EVA_TIME = "webview_evatime";
    @Override
    protected void initView() {
        WebView wv = findViewById(R.id.ac_web);
        Intent i = getIntent();
        setMyTitle("分析报告");
        evaid=i.getStringExtra(WEBVIEW_EVA_ID);
        evatime=i.getStringExtra(WEBVIEW_EVA_TIME);
        getUserStd(wv);

    }

    @Override
    protected void initHttpData() {

    }

    private void getUserStd(WebView wv){
        wv.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings=wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes each load come from the network instead of a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setAppCacheEnabled(true);  //设置是否启用缓存
        webSettings.setDatabaseEnabled(true);
        wv.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Refuse pages whose certificate fails validation
                handler.cancel();
            }
        });


        // A missing extra leaves a null value in the map; how it is encoded is up to getRankMap.
        Map map = new HashMap<>();
        map.put("evaid", evaid);
        map.put("evatime", evatime);
        String mapString = WebViewUtils.getRankMap(map);
        String postContent = "params=" + mapString;
        String url="https://api.example:8080/patient/EvaCount/evaDetail";
        // postUrl sends these bytes as the POST body; getBytes uses the platform default charset,
        // which is UTF-8 on Android.
        wv.postUrl(url, postContent.getBytes());
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_chart_web_view;
    }
}
