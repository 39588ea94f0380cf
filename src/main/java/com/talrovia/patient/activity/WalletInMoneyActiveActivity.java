/*
 * Shows the wallet top-up promotion agreement page. initView sets the title and hands the bound
 * WebView, the rule page address and an empty parameter map to WebViewUtils to load.
 */
package com.talrovia.patient.activity;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class WalletInMoneyActiveActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_wallet_in_money_active;
    }

    @Override
    protected void initView() {
        setMyTitle("充值活动协议");
        HashMap<String, String> params = new HashMap<>();
        String url = "https://www.app-server.example:8080/patient/Wallet/walletRule";
        // The empty map means no extra parameters go with the page request.
        WebViewUtils.getWebViewPage(webView, url, params);
    }

    @Override
    protected void initHttpData() {

    }
}
