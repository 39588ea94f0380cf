/*
 * Shows one of three web pages with a matching title, chosen by the "comefrom" intent extra.
 * "DoctorInfoActivity" gets a fixed consultation agreement page, and "Main4Fragment_vip" gets a
 * title and url supplied by the caller. Any other value gets the user agreement page. Each page is
 * loaded through WebViewUtils with an empty parameter map.
 */
package com.talrovia.patient.activity;

import android.content.Intent;

import butterknife.BindView;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class UserAgreeActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;

    String comeFrom;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_user_agree;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        comeFrom = intent.getStringExtra("comefrom");

        if(CommentUtil.isEquals(comeFrom,"DoctorInfoActivity")){
            setMyTitle("线上咨询服务协议");
            WebViewUtils.getWebViewPage(webView, "https://www.app.example:8080/patient/Advicemain/adviceDoc",new HashMap<>());
        }else if(CommentUtil.isEquals(comeFrom, "Main4Fragment_vip")) {
            // In this branch the caller must supply both vip_title and vip_url; nothing else in
            // this class sets them.
            String vip_title = intent.getStringExtra("vip_title");
            setMyTitle(vip_title);

            String vip_url = intent.getStringExtra("vip_url");
            WebViewUtils.getWebViewPage(webView, vip_url,new HashMap<>());

        }else {
            setMyTitle("用户协议");
            WebViewUtils.getWebViewPage(webView,"https://www.app.example:8080/patient/Login/agreedoc",new HashMap<>());
        }

    }

    /**
     * Nothing to fetch here; all content comes from the page loaded in initView.
     */
    @Override
    protected void initHttpData() {

    }
}
