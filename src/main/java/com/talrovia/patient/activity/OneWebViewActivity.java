/*
 * Shows one web page in a Tencent X5 WebView, with its URL and title taken from the intent extras.
 * When the screen is opened from a push (ispush 1), it first marks the matching stored
 * ActiveMessage as read in the local greenDAO database. It then sets the web settings and loads
 * the page; initHttpData fetches nothing.
 */
package com.talrovia.patient.activity;

import android.content.Intent;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.R;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class OneWebViewActivity extends BaseActivity {
    @BindView(R.id.one_webvew)
    WebView oneWebvew;

    @Override protected int getContentLayoutRes() {
        return R.layout.activity_one_webview;
    }

    @Override protected void initView() {
        //设置webview控制
        Intent intent = getIntent();
        String messageUrl = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        // ispush defaults to 0, so an ordinary open skips the database step.
        int ispush = getIntent().getIntExtra("ispush", 0);
        if (ispush == 1){
            String activeMessageJosn = getIntent().getStringExtra("pushjson");
            // pushjson must hold an ActiveMessage as JSON, because its messagekey is the lookup
            // key for the stored row.
            ActiveMessage pushActivity = JSONObject.parseObject(activeMessageJosn, ActiveMessage.class);

            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage activeMessage = activeMessageDao.queryBuilder().
                    where(ActiveMessageDao.Properties.Messagekey.eq(pushActivity.getMessagekey())).unique();

            // unique() gives null when no stored row has that key; in that case nothing is marked
            // read.
            if (activeMessage!=null){
                activeMessage.setReaded("1");
                activeMessageDao.update(activeMessage);
            }
        }

        setStatueBarColor("#FFFFFF");
        setMyTitle(title);
        WebSettings webSettings  = oneWebvew.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are on for the page's scripts, and the three file flags stop
        // the page from reading local files through file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Page loads skip the HTTP cache, while the app cache and database storage stay available
        // to the page itself.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        oneWebvew.loadUrl(messageUrl);
    }

    @Override protected void initHttpData() {

    }

}
