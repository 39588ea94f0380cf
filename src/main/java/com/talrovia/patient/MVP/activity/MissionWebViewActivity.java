/*
 * Shows a reward page in the X5 WebView and keeps its own list of visited URLs, so that the
 * title-bar back button and the hardware back key step through pages in this screen's own order.
 * initView styles the title bar, marks a push message read when the screen was opened from a
 * notification, and installs the back handler. onResume resets the history to the base url, loads
 * it, and installs the JavaScript bridge and the chrome client. EventBus payment and login events
 * refresh the page and clear canBack.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.ChallengeInfosActivity;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.AndroidInterface;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.SafeUtils;
import com.talrovia.patient.utils.WebViewUtils;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MissionWebViewActivity extends BaseActivity {
    private static final String TAG = "MissionWebViewActivity";
    @BindView(R.id.mission_webview)
    WebView missionWebview;

    /**
     * Once an EventBus refresh clears this flag, every back press finishes the activity instead of
     * walking loadHistoryUrls.
     */
    private boolean canBack = true;
    private String url;
    /**
     * Index 0 holds url after onResume; back navigation reads the last entry, so the list must not
     * be empty when back is pressed.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();//保存webView历史url

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_mission_web_view;
    }

    @Override
    protected void initView() {
        setStatueBarColor("#ffffff");
        setMyTitle("任务奖励");
        // This is the base page; history entries equal to it are re-requested with a POST that
        // carries signed params rather than with a plain load.
        url = "https://api.sleepapp.example:8080/patient/Index/taskRewardH5";

        getMyTitleBarView().setBackgroundColor(Color.parseColor("#ffffff"));
        getMyTitleBarView().setTitleColor(Color.parseColor("#333333"));
        getMyTitleBarView().setLeftImage(R.drawable.black_left_back);
        getMyTitleBarView().getBottomLine().setVisibility(View.GONE);

        if (missionWebview.getX5WebViewExtension() != null) {
            missionWebview.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }

        //处理从推送打开的链接，将对应消息标记为已读-------------------------------------------------------------------------------------
        Intent intent = getIntent();
        // Only an intent with ispush set to 1 carries pushjson; the stored message with the same
        // key is flagged as read rather than removed, and nothing changes if no row matches.
        if (intent.getIntExtra("ispush", 0) == 1) {
            String json = intent.getStringExtra("pushjson");

            ActiveMessage pushMessage = JSONObject.parseObject(json, ActiveMessage.class);
            ActiveMessageDao messageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage deleteMessage = messageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(pushMessage.getMessagekey())).unique();
            if (deleteMessage != null) {
                deleteMessage.setReaded("1");
                messageDao.update(deleteMessage);
            }
        }
        //处理从推送打开的链接-------------------------------------------------------------------------------------------------


        getMyTitleBarView().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with history [url, A, B] and canGoBack true, B is popped and A is
                // loaded; the next press pops A and re-posts url; the press after that finds url
                // on top and finishes.
                if (missionWebview.canGoBack() && canBack) {
                    if (loadHistoryUrls.get(loadHistoryUrls.size() - 1).equals(url)) {
                        finish();
                    } else {
                        loadHistoryUrls.remove(loadHistoryUrls.size() - 1);
                        if (loadHistoryUrls.get(loadHistoryUrls.size() - 1).equals(url)) {
                            HashMap map = new HashMap<>();
                            missionWebview.postUrl(url, ("params=" + WebViewUtils.getRankMap(map)).getBytes());
                        } else {
                            missionWebview.loadUrl(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
                        }
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Receives the URLs that WebViewUtils reports while pages load and appends each one, building
     * the stack that back navigation pops.
     */
    ChallengeInfosActivity.WebViewReloadListener webViewReloadListener = new ChallengeInfosActivity.WebViewReloadListener() {
        @Override
        public void onReloadUrl(String url) {
            loadHistoryUrls.add(url);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes every return to the screen restart from the base page with a
        // one-entry history.
        loadHistoryUrls.clear();
        loadHistoryUrls.add(url);
        HashMap map = new HashMap<>();

        WebViewUtils.getBackWebViewPage(missionWebview,url,map,webViewReloadListener);

        // 设置setWebChromeClient对象
        missionWebview.addJavascriptInterface(new AndroidInterface(this), "android");
        // A new chrome client is installed on each resume; its title callback copies the page
        // title into the title bar, and its null check covers a view that has already been
        // unbound.
        WebViewChromeClient webChromeClient = new WebViewChromeClient(this);
        webChromeClient.setOnTitleChangeListener(new ActivityInfoActivity.onTitleChangeListener() {
            @Override
            public void onTitleChange() {
                if (missionWebview != null)
                    setMyTitle(missionWebview.getTitle());
            }
        });
        missionWebview.setWebChromeClient(webChromeClient);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title-bar back handler: on ACTION_DOWN the back key is consumed whether it
        // navigates or finishes, and all other keys go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (missionWebview.canGoBack() && canBack) {
                if (loadHistoryUrls.get(loadHistoryUrls.size() - 1).equals(url)) {
                    finish();
                } else {
                    loadHistoryUrls.remove(loadHistoryUrls.size() - 1);
                    if (loadHistoryUrls.get(loadHistoryUrls.size() - 1).equals(url)) {
                        HashMap map = new HashMap<>();
                        missionWebview.postUrl(url, ("params=" + WebViewUtils.getRankMap(map)).getBytes());
                    } else {
                        missionWebview.loadUrl(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
                    }
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void paySuccessed(EventBusModel eventBusModel) {
        // A payment reloads the current page, while login and finish_buy_activity re-post the base
        // url so that the page receives fresh user params.
        if (eventBusModel.getCode().equals("on_payment_successed")) {
            canBack = false;
            missionWebview.reload();
        }
        //登录成功刷新H5页面
        if (eventBusModel.getCode().equals("web_vip_login_success")) {
            canBack = false;
            Map<String, Object> map = new HashMap<>();
            missionWebview.postUrl(url, ("params=" + getRankMap(map)).getBytes());
        }

        if (eventBusModel.getCode().equals("finish_buy_activity")) {
            canBack = false;
            Map<String, Object> map = new HashMap<>();
            missionWebview.postUrl(url, ("params=" + getRankMap(map)).getBytes());
        }

    }


    /**
     * When user data exists, adds userid, utoken, islogin and a timestamp in seconds (12345678 ms
     * gives "12345"), then returns the string from SafeUtils.rerankMap; with no user, the caller's
     * map passes through unchanged. Back navigation uses WebViewUtils.getRankMap instead of this
     * method.
     */
    public static String getRankMap(Map map) {

        UserData userData = App.getUserData();
        if (userData != null) {
            map.put("userid", userData.getUserid());
            map.put("utoken", userData.getUtoken());
            map.put("islogin", userData.getIslogin());
            map.put("timestamp", System.currentTimeMillis() / 1000 + "");
        }
        return SafeUtils.rerankMap(map, true);

    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Logs load progress, turns page alerts into app actions, and forwards title changes to the
     * listener set in onResume.
     */
    private class WebViewChromeClient extends WebChromeClient {
        private Context context;
        private ActivityInfoActivity.onTitleChangeListener onTitleChangeListener;

        public WebViewChromeClient(Context context) {
            this.context = context;
        }

        public void setOnTitleChangeListener(ActivityInfoActivity.onTitleChangeListener onTitleChangeListener) {
            this.onTitleChangeListener = onTitleChangeListener;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("test", newProgress + "");
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String alertUrl, String message, JsResult result) {
            // The alert text acts as a command: "buyactive" is ignored, "needlogin" starts the app
            // login, and any other text is shown in a native dialog.
            if (message.equals("buyactive")) {
                // 购买活动的提示不做处理
            } else if (message.equals("needlogin")) {//H5跳转登录
                LoginUtil.login(context, "22", false);
            } else {
                new AlertDialog(MissionWebViewActivity.this, 0).builder().setMsg(message).setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initHttpData();
                    }
                }).show();
            }
            // The alert is confirmed at once in every branch, so the page's script continues
            // without waiting for the native dialog; returning true stops the WebView from showing
            // its own dialog.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (onTitleChangeListener != null) {
                onTitleChangeListener.onTitleChange();
            }
        }
    }
}
