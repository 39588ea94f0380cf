/*
 * Shows a web page full screen, opened with a slide-up animation and closed with a slide-down one.
 * Callers start it through one of two static launchers, which put either a "fromWhere" or a "url"
 * extra in the intent. initView reads both extras and chooses what to load. When the caller tag is
 * "ConversationActivity", a fixed page is loaded through WebViewUtils. Otherwise the given url is
 * loaded after JavaScript, DOM storage and related settings are turned on.
 */
package com.talrovia.patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class TrainHtmlActivity extends BaseActivity {


    @BindView(R.id.train_html_webview)
    WebView trainHtmlWebview;
    @BindView(R.id.train_html_close)
    ImageView trainHtmlClose;
    /**
     * Caller tag read from the intent in initView; only the value "ConversationActivity" changes
     * what is loaded.
     */
    private String fromWhere ;

    /**
     * The second argument is stored under the "fromWhere" key, not "url", so it acts as a caller
     * tag. A tag other than "ConversationActivity" leaves initView with no url extra to load.
     */
    public static void startFromWhere(Activity actvity, String url) {
        Intent intent = new Intent(actvity, TrainHtmlActivity.class);
        intent.putExtra("fromWhere", url);
        actvity.startActivity(intent);
        actvity.overridePendingTransition(R.anim.ac_up,R.anim.ac_no_two);
    }

    /**
     * Sets only the "url" extra, which initView loads in its settings branch.
     */
    public static void startUrl(Activity actvity, String url) {
        Intent intent = new Intent(actvity, TrainHtmlActivity.class);
        intent.putExtra("url", url);
        actvity.startActivity(intent);
        actvity.overridePendingTransition(R.anim.ac_up,R.anim.ac_no_two);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_train_html;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        hideTitleBar();

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        fromWhere = intent.getStringExtra("fromWhere");

        System.out.println("--url:" + url);

        // Fixed page with an empty parameter map; the settings block below is skipped in this
        // branch.
        if(CommentUtil.isEquals(fromWhere,"ConversationActivity")){
            WebViewUtils.getWebViewPage(trainHtmlWebview, "https://www.app.example:8080/patient/Imgtext/problem",new HashMap<>());
        }else{
            WebSettings webSettings = trainHtmlWebview.getSettings();
            // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);
            // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache, while app
            // cache and database storage stay enabled.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDatabaseEnabled(true);
            trainHtmlWebview.loadUrl(url);

        }

    }

    @Override
    protected void initHttpData() {

    }


    @OnClick(R.id.train_html_close)
    public void onViewClicked() {
        // Closes through BaseActivity's removeActivity, then uses the slide-down exit that matches
        // the slide-up used by both launchers.
        removeActivity(this);
        overridePendingTransition(R.anim.ac_no_two,R.anim.ac_down);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base key handling runs first and its result is returned unchanged; the back key only
        // adds the slide-down exit animation.
        boolean b = super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            overridePendingTransition(R.anim.ac_no_two,R.anim.ac_down);
        }

        return b;
    }
}
