/*
 * Shows a challenge's detail page in a Tencent X5 WebView and keeps its own stack of visited URLs,
 * so going back to the detail page can send the challenge id again. initView reads the id, marks a
 * matching pushed message as read, resets the stack to the detail URL and loads that page through
 * WebViewUtils.getBackWebViewPage. That helper's reload listener pushes each further URL onto the
 * stack. The title-bar back button and the hardware back key both walk this stack, and going back
 * from the detail page closes the activity. Certain event-bus codes and JavaScript alerts reset
 * the stack and reload the detail page with a new chrome client.
 */
package com.talrovia.patient.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.R;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.WebViewUtils;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChallengeInfosActivity extends BaseActivity {


    @BindView(R.id.activity_challenge_web)
    WebView activityChallengeWeb;
    private String id;
    /**
     * Navigation stack whose top entry is the page currently shown. Each reset leaves only the
     * detail URL at index 0, and the reload listener appends the pages opened from it.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_challenge_infos;
    }

    @Override
    protected void initView() {
        setMyTitle("");
        // Mirrors onKeyDown. If the WebView can go back and the top entry is not the detail URL,
        // the handler pops that entry and reopens the new top; otherwise it removes the activity.
        // Example: the stack [detail, A, B] pops B and loads A with loadUrl, while [detail, A]
        // pops A and sends the detail request again.
        getMyTitleBarView().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityChallengeWeb.canGoBack()) {
                    String webViewUrl = loadHistoryUrls.get(loadHistoryUrls.size() - 1);
                    if (!webViewUrl.equals("https://www.app.example:8080/patient/Discovery/challengeInfo")) {
                        //删除回退前的webview页面URL
                        loadHistoryUrls.remove(loadHistoryUrls.size() - 1);
                        String url = loadHistoryUrls.get(loadHistoryUrls.size() - 1);
                        //如果回退后的页面是挑战详情页，需带参数重新提交
                        if (url.equals("https://www.app.example:8080/patient/Discovery/challengeInfo")) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("challengeid", id);
                            // The detail page is requested by POST with the body "params=" plus
                            // WebViewUtils.getRankMap of the id map. A plain loadUrl would carry
                            // no challenge id.
                            activityChallengeWeb.postUrl(url, ("params=" + WebViewUtils.getRankMap(map)).getBytes());
                        } else {
                            activityChallengeWeb.loadUrl(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
                        }
                    } else {
                        removeActivity(ChallengeInfosActivity.this);
                    }
                } else {
                    removeActivity(ChallengeInfosActivity.this);
                }
            }
        });

        Intent intent = getIntent();
        id = intent.getStringExtra("challengeid");

        // When opened from a push (ispush 1), the pushed JSON gives a message key. The stored
        // ActiveMessage with that key, if one exists, has its readed flag set to "1".
        int isPush = intent.getIntExtra("ispush", 0);
        if (isPush == 1) {
            String pushjson = intent.getStringExtra("pushjson");
            ActiveMessage activeMessage = JSONObject.parseObject(pushjson, ActiveMessage.class);
            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage unique = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activeMessage.getMessagekey())).unique();
            if (unique != null) {
                unique.setReaded("1");
                activeMessageDao.update(unique);
            }
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("challengeid", id);
        // Clearing the stack first leaves the detail URL as its only entry, so back from this page
        // closes the activity.
        loadHistoryUrls.clear();
        loadHistoryUrls.add("https://www.app.example:8080/patient/Discovery/challengeInfo");
        WebViewUtils.getBackWebViewPage(activityChallengeWeb, "https://www.app.example:8080/patient/Discovery/challengeInfo", map, webViewReloadListener);
        WebViewChromeClient webViewChromeClient = new WebViewChromeClient(this, id);
        // Copies the page title into the title bar whenever a new title arrives. The null check
        // skips the update once unbind has cleared the bound WebView field.
        webViewChromeClient.setOnTitleChangeListener(new onTitleChangeListener() {
            @Override
            public void onTitleChange() {
                if (activityChallengeWeb != null) {
                    setMyTitle(activityChallengeWeb.getTitle());
                }
            }
        });
        activityChallengeWeb.setWebChromeClient(webViewChromeClient);
    }

    @Override
    protected void initHttpData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Consumes the back key only when it pops an entry off the stack. When the WebView cannot go
     * back, or the top entry is the detail URL, the key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (activityChallengeWeb.canGoBack())) {
            String webViewUrl = loadHistoryUrls.get(loadHistoryUrls.size() - 1);
            if (!webViewUrl.equals("https://www.app.example:8080/patient/Discovery/challengeInfo")) {
                //删除回退前的webview页面URL
                loadHistoryUrls.remove(loadHistoryUrls.size() - 1);
                String url = loadHistoryUrls.get(loadHistoryUrls.size() - 1);
                //如果回退后的页面是挑战详情页，需带参数重新提交
                if (url.equals("https://www.app.example:8080/patient/Discovery/challengeInfo")) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("challengeid", id);
                    activityChallengeWeb.postUrl(url, ("params=" + WebViewUtils.getRankMap(map)).getBytes());
                } else {
                    activityChallengeWeb.loadUrl(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
                }
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Both "finish_login_challenge" and "finish_buy_activity" reset the stack and reload the
     * detail page with the challenge id, then install a new chrome client. Other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void closeActivity(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        if ("finish_login_challenge".equals(code)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("challengeid", id);
            loadHistoryUrls.clear();
            loadHistoryUrls.add("https://www.app.example:8080/patient/Discovery/challengeInfo");
            WebViewUtils.getBackWebViewPage(activityChallengeWeb, "https://www.app.example:8080/patient/Discovery/challengeInfo", map, webViewReloadListener);
            activityChallengeWeb.setWebChromeClient(new WebViewChromeClient(this, id));
        }else if ("finish_buy_activity".equals(code)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("challengeid", id);
            loadHistoryUrls.clear();
            loadHistoryUrls.add("https://www.app.example:8080/patient/Discovery/challengeInfo");
            WebViewUtils.getBackWebViewPage(activityChallengeWeb, "https://www.app.example:8080/patient/Discovery/challengeInfo", map, webViewReloadListener);
            activityChallengeWeb.setWebChromeClient(new WebViewChromeClient(this, id));
        }
    }

    public interface WebViewReloadListener {
        void onReloadUrl(String url);
    }

    /**
     * Passed to getBackWebViewPage on every load of the detail page. Each URL it reports is pushed
     * onto loadHistoryUrls, including repeats.
     */
    WebViewReloadListener webViewReloadListener = new WebViewReloadListener() {
        @Override
        public void onReloadUrl(String url) {
            loadHistoryUrls.add(url);//保存webview每列表跳下一级页面时的URL
        }
    };

    /**
     * Chrome client bound to one challenge id. It forwards title changes to the listener and turns
     * page alerts into either a login flow or a native dialog.
     */
    private class WebViewChromeClient extends WebChromeClient {

        private Context context;
        private String id;
        private onTitleChangeListener onTitleChangeListener;

        public void setOnTitleChangeListener(ChallengeInfosActivity.onTitleChangeListener onTitleChangeListener) {
            this.onTitleChangeListener = onTitleChangeListener;
        }

        public WebViewChromeClient(Context activity, String id) {
            this.context = activity;
            this.id = id;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("test", "" + newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (onTitleChangeListener != null) {
                onTitleChangeListener.onTitleChange();

            }
        }

        /**
         * An alert whose message is exactly "needlogin" calls LoginUtil.login with "17" and false
         * instead of showing a dialog. Any other message appears in a dialog whose OK button
         * resets the stack and reloads the detail page. result.confirm() runs at once in both
         * cases so the page's script is not left waiting, and returning true suppresses the
         * WebView's own alert.
         */
        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            if (message.equals("needlogin")) {
                LoginUtil.login(context, "17", false);
            } else {
                new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("challengeid", id);
                                loadHistoryUrls.clear();
                                loadHistoryUrls.add("https://www.app.example:8080/patient/Discovery/challengeInfo");
                                WebViewUtils.getBackWebViewPage(webView, "https://www.app.example:8080/patient/Discovery/challengeInfo", map, webViewReloadListener);
                                webView.setWebChromeClient(new WebViewChromeClient(context, id));
                            }
                        }).show();
            }
            result.confirm();
            return true;
        }
    }

    /**
     * Fired from onReceivedTitle; initView uses it to keep the title bar in step with the loaded
     * page.
     */
    public interface onTitleChangeListener {
        void onTitleChange();
    }
}
