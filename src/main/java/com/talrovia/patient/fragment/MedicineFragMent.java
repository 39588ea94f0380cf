/*
 * Shows a web page whose request carries the "height" and "brandid" values from the fragment
 * arguments. onCreate reads the arguments and onCreateView inflates the layout. initView then
 * wires the WebView and a loading label before getUserStd configures settings, exposes a
 * JavaScript bridge and posts the form body. The inner client shows the label when each page
 * starts loading and hides it when that page finishes.
 */
package com.talrovia.patient.fragment;

import android.graphics.Bitmap;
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

public class MedicineFragMent extends Fragment  {
    private static final String TAG = "MedicineFragMent";
    private String height;
    private String brandid;
    private WebView webView;
    private View view;
    private TextView show;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The creator must set an arguments Bundle with "height" and "brandid". Without one,
        // getArguments() returns null and this line throws.
        height = arguments.getString("height");
        brandid = arguments.getString("brandid");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so params from the container are not applied.
        // The root is kept in the field so initView can look up its children.
        view = inflater.inflate(R.layout.fragment_sleep, null);
        initView();
        return view;
    }

    private void initView() {
        webView = (WebView) view.findViewById(R.id.sleep_web);
        show = view.findViewById(R.id.sleep_show);
        // The client is installed before getUserStd posts the URL, so the first page load already
        // drives the loading label.
        webView.setWebViewClient(new MedicineFragMent.webclient());
        getUserStd();
    }


    private void getUserStd() {
        WebSettings webSettings = webView.getSettings();
        //访问网页前设置
        webSettings.setJavaScriptEnabled(true);// 是否允许执行Java script 脚本
        // Exposes AndroidInterface to page scripts as the object named "android". Scripts can only
        // reach it because JavaScript is enabled on the line above.
        webView.addJavascriptInterface(new AndroidInterface(webView.getContext()), "android");

        webSettings.setDomStorageEnabled(true);// 是否存储本地数据
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式
        //设置app缓存
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        Map<String, String> map = new HashMap<>();
        map.put("height", height);
        map.put("brandid", brandid);
        // WebViewUtils.getRankMap serializes the map, which is then sent as the single form field
        // "params", giving a body of the form params=<serialized map>.
        String param = WebViewUtils.getRankMap(map);
        String data = "params=" + param;
        webView.postUrl("https://www.service.example:8080/patient/MedicineCount/medCharts", data.getBytes());

    }

    private class webclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every followed link loads in this same WebView, and returning true reports the URL
            // as handled, so navigation stays inside the fragment.
            view.loadUrl(url);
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
}
