/*
 * Loads a page into a Tencent WebView by POSTing a height parameter to a URL taken from the
 * fragment's arguments, showing a text view while each page loads. Arguments are read in onCreate,
 * before onCreateView builds the view. Every later link is loaded by the fragment's own client,
 * which keeps the JavaScript bridge named "android" only on pages whose host and scheme match that
 * URL.
 */
package com.talrovia.patient.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.AndroidInterface;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class SleepFragMent extends Fragment {
    private View view;
    private WebView webView;
    private TextView show;
    private String height;
    private String patientid;
    private String urls;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments: without setArguments this is null and the next line throws. Missing
        // keys leave the matching fields null.
        Bundle bundle = getArguments();
        height = bundle.getString("height");
        patientid = bundle.getString("patientid");
        urls = bundle.getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sleep, null);
        initView();

        return view;
    }

    private void initView() {
        show = (TextView) view.findViewById(R.id.sleep_show);
        webView = view.findViewById(R.id.sleep_web);
        webView.setWebViewClient(new webclient());
        getUserStd();


    }


    private class webclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if (isSameOrigin(s)) {
                webView.addJavascriptInterface(new AndroidInterface(webView.getContext()), "android");
            } else {
                webView.removeJavascriptInterface("android");
            }
            webView.loadUrl(s);

            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            show.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            show.setVisibility(View.GONE);
        }
    }

    private boolean isSameOrigin(String url) {
        if (url == null || urls == null) {
            return false;
        }
        Uri base = Uri.parse(urls);
        Uri target = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    private void getUserStd() {


        //获取android Websetting类对象
        WebSettings webSettings = webView.getSettings();
        //设置要与Android交互必须使用setJavaScriptEnabled和addJavascriptInterface两个方法
        //设置WebView支持JAVA交互
        webSettings.setJavaScriptEnabled(true);
        // Added before the first load, because postUrl does not pass through
        // shouldOverrideUrlLoading.
        webView.addJavascriptInterface(new AndroidInterface(webView.getContext()), "android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        Map urlParams = new HashMap();
        urlParams.put("height", height);

        // The body is "params=" followed by WebViewUtils.getRankMap of the height map, encoded
        // with the platform default charset.
        webView.postUrl(urls, ("params=" + WebViewUtils.getRankMap(urlParams)).getBytes());

    }
}
