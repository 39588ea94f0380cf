/*
 * Sets up a Tencent X5 WebView and loads a page by POSTing a "params=" body. The body is built
 * from the caller's map plus the current user's credentials, serialized by SafeUtils.rerankMap.
 * Both loaders enable JavaScript with an AndroidInterface bridge named "android" and keep
 * navigation inside the view. tel: links instead go to the system dialer, and loads are cancelled
 * on SSL errors. getBackWebViewPage also reports each intercepted URL to a listener and logs page
 * start and finish.
 */
package com.talrovia.patient.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.talrovia.patient.App.App;
import com.talrovia.patient.activity.ChallengeInfosActivity;
import com.talrovia.patient.model.UserData;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

public class WebViewUtils {
    /**
     * paramMap must be non-null and mutable, because getRankMap adds the user fields to it.
     */
    public static void getWebViewPage(WebView webView, final String webUrl, Map paramMap) {
        // This plain client is replaced by WebViewChromeClient a few lines later, so only the
        // latter stays active.
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 允许使用js
        // Page scripts reach AndroidInterface, built with the WebView's own context, through
        // window.android.
        webView.addJavascriptInterface(new AndroidInterface(webView.getContext()), "android");
        // 设置可以访问文件
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setWebChromeClient(new WebViewChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts that load, so the page is not shown.
                handler.cancel();
            }
        });
        // getBytes uses the platform default charset for the POST body.
        String paramete = "params=" + getRankMap(paramMap);
        webView.postUrl(webUrl, paramete.getBytes());
    }

    /**
     * Logs load progress under the tag "test". Title updates are only passed to the base class.
     */
    private static class WebViewChromeClient extends WebChromeClient {
        public WebViewChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) { // 载入进度改变而触发
            Log.i("test", newProgress + "");
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) { // 收到网页标题时触发
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * When a user is logged in it adds userid, utoken, islogin and a timestamp in whole seconds,
     * overwriting caller entries with the same keys. Example: 12345678 ms becomes "12345". Without
     * a user, the map goes to rerankMap unchanged.
     */
    public static String getRankMap(Map paramMap) {
        UserData userData = App.getUserData();
        if (userData != null) {
            paramMap.put("userid", userData.getUserid());
            paramMap.put("utoken", userData.getUtoken());
            paramMap.put("islogin", userData.getIslogin());
            paramMap.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        }
        return SafeUtils.rerankMap(paramMap, true);
    }


    /**
     * Same setup as getWebViewPage, except the bridge is built with the application context, no
     * app-cache size is set and page events are logged. reloadListener must be non-null.
     */
    public static void getBackWebViewPage(WebView webView, final String webUrl, Map paramMap, ChallengeInfosActivity.WebViewReloadListener reloadListener) {
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 允许使用js
        webView.addJavascriptInterface(new AndroidInterface(App.getInstance()), "android");
        // 设置可以访问文件
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setWebChromeClient(new WebViewChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                // Runs after every intercepted URL, tel: links included, after the view has
                // started loading it.
                reloadListener.onReloadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.i("TTT","onReceivedSslError");
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                System.out.println("--finish:"+s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                System.out.println("--start:"+s);
            }
        });
        String paramete = "params=" + getRankMap(paramMap);
        webView.postUrl(webUrl, paramete.getBytes());
    }


}
