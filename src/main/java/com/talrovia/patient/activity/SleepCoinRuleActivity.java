/*
 * Shows a rules page inside a WebView and picks the page from the "fromWhere" extra. The value
 * "MissionActivity" sets the task-description title and URL. Any other value falls back to the
 * bean-rules title and URL. Both branches load through WebViewUtils with an empty parameter map.
 */
package com.talrovia.patient.activity;

import butterknife.BindView;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * 晚安豆详情
 */
public class SleepCoinRuleActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    private String fromWhere;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_coin_rule;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        fromWhere = getIntent().getStringExtra("fromWhere");
        // Left empty, so neither page request carries extra parameters.
        HashMap<String, String> params = new HashMap<>();
        // The comparison goes through CommentUtil.isEquals rather than calling equals on the extra
        // directly.
        if (CommentUtil.isEquals(fromWhere, "MissionActivity")) {
            // 任务说明的
            setMyTitle("赢福利说明");
            String getSleepBeanRule = "https://api.sleepapp.example:8080/patient/Index/taskDescHtml";
            WebViewUtils.getWebViewPage(webView, getSleepBeanRule, params);
        } else {
            setMyTitle("晚安豆规则");
            String getSleepBeanRule = "https://api.sleepapp.example:8080/patient/Smb/smbRule";
            WebViewUtils.getWebViewPage(webView, getSleepBeanRule, params);
        }
    }
}
