/*
 * Loads an H5 page into a WebView and reloads it when a payment succeeds. initView reads the
 * extras and finds the WebView, and initHttpData loads the url. paySuccessed calls initHttpData
 * again when it receives the matching event.
 */
package com.talrovia.patient.MVP.activity;

import android.view.KeyEvent;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

/**
 * Shows the wallet top-up page (or another H5 page) from the "url" extra under the "title" extra.
 * The page pays through the "android" JS bridge; after a payment it is loaded again so it shows
 * the new balance.
 */
public class RechargeWebViewActivity extends BaseActivity {
    private WebView rechargeWebView;
    private String url;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_recharge_web_view;
    }

    @Override
    protected void initView() {
        setMyTitle(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        rechargeWebView = findViewById(R.id.recharge_webview);
    }

    @Override
    protected void initHttpData() {
        // The url is loaded with an empty extra map.
        WebViewUtils.getWebViewPage(rechargeWebView, url, new HashMap());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page's own history; only on its first page does it fall through to
        // the activity's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && rechargeWebView.canGoBack()) {
            rechargeWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void paySuccessed(EventBusModel eventBusModel) {
        // Events with any other code are ignored.
        if ("on_payment_successed".equals(eventBusModel.getCode())) {
            initHttpData();
        }
    }
}
