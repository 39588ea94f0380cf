/*
 * Shows a web-based evaluation page inside an AgentWebX5 view placed in the container layout.
 * initView reads the intent extras, may add a skip button, and marks a pushed message as read in
 * the local database. It then builds the web view and exposes AndroidInterface to page scripts.
 * initHttpData posts evaids to the server and loads the URL from a successful reply.
 * evaluateStatus is set by EventBus events, and while it is "start", both the title-bar back
 * button and the hardware back key ask for confirmation before the activity closes. Lifecycle and
 * activity-result callbacks are passed on to AgentWebX5.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.ChromeClientCallbackManager;
import com.just.agentwebX5.DefaultWebClient;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.AndroidInterface;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.tencent.smtt.sdk.WebView;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class EvaluateNewActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    /**
     * Created in initView. onPause, onResume, onActivityResult, onDestroy and the success callback
     * all dereference it, so initView must run first.
     */
    private AgentWebX5 mAgentWebX5;
    /**
     * Null until the first matching event. Only "start" makes a back action show the confirmation
     * dialog, and null or "end" lets it finish at once.
     */
    private String evaluateStatus;
    /**
     * Read from the intent and sent as the request parameter. It is null if the extra is missing.
     */
    private String evaids;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_evaluate_new;
    }

    @Override
    protected void initView() {
        evaids = getIntent().getStringExtra("evaids");
        String isFromLogin = getIntent().getStringExtra("isFromLogin");
        // The skip button appears only when the extra is exactly "Y". It opens MainActivity and
        // finishes this screen, so the evaluation does not remain on the back stack.
        if ("Y".equals(isFromLogin)) {
            getMyTitleBarView().setRightText("跳过", Color.parseColor("#333333"), 12, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(MainActivity.class);
                    finish();
                }
            });
        }
        // The extra defaults to 0 when absent, so only an explicit 1 triggers the read-marking
        // below.
        boolean ispush = getIntent().getIntExtra("ispush", 0) == 1;
        if (ispush) {
            String pushjson = getIntent().getStringExtra("pushjson");
            ActiveMessage message = JSONObject.parseObject(pushjson, ActiveMessage.class);
            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            // Looks up the stored message by its key. unique() gives null when nothing matches,
            // and then nothing is written.
            ActiveMessage unique = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(message.getMessagekey())).unique();
            if (null != unique) {
                // "1" is the stored read flag, and the updated row is written back through the
                // same DAO.
                unique.setReaded("1");
                activeMessageDao.update(unique);
            }
        }
        // The parent params are MATCH_PARENT in both directions (-1). The view opens with no page,
        // and the real address is loaded later in initHttpData's success callback.
        mAgentWebX5 = AgentWebX5.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWebX5的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColor(R.color.colorAccent)// 设置进度条颜色
                .setReceivedTitleCallback(mCallback) //设置 Web 页面的 title 回调
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用 AlertDialog ， ASK ， DISALLOW
                .interceptUnkownScheme() //拦截找不到相关页面的scheme
                .setSecutityType(AgentWebX5.SecurityType.strict)
                .createAgentWeb()//创建AgentWebX5
                .ready()
                .go("");


        // Page scripts reach AndroidInterface through the global name "android".
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(this));

        getMyTitleBarView().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the same rule as onKeyDown, so the title-bar back button and the hardware
                // back key behave alike.
                if ("start".equals(evaluateStatus)) {
                    new AlertDialog(EvaluateNewActivity.this, 0).builder().setMsg("评估未完成，确定要离开吗？")
                            .setNegativeButton("离开", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            }).setPositiveButton("继续评估", new View.OnClickListener() {
                        // The empty handler keeps the user on the evaluation page.
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, Object> params = new HashMap<>();
        params.put("evaids", evaids);
        // Sends evaids as the only parameter. The reply's message field carries the page address.
        httpUtils.request("https://www.patient-app.example:8080/patient/Evaluation/initeva", params, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String message) {
                Log.e("json", "json:" + json);
                // Only code "200" loads a page. The failure and finish callbacks are empty, so on
                // any other result the web view stays blank.
                if (code.equals("200")) {
                    // The message string is treated as the URL to open.
                    mAgentWebX5.getLoader().loadUrl(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * A field initializer, so it already exists when initView passes it to the builder. It copies
     * each page title into the activity's title bar.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            setMyTitle(title);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacts only to the press, not the release, of the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if ("start".equals(evaluateStatus)) {
                new AlertDialog(EvaluateNewActivity.this, 0).builder().setMsg("评估未完成，确定要离开吗？")
                        .setNegativeButton("离开", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }).setPositiveButton("继续评估", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
                // Returning true consumes the key, so the activity stays until the user chooses in
                // the dialog.
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // Keeps the web view paused and resumed in step with the activity.
        mAgentWebX5.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWebX5.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to AgentWebX5 so a file chooser opened by the page receives the picked
        // file.
        mAgentWebX5.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWebX5.getWebLifeCycle().onDestroy();
    }

    /**
     * Runs on the main thread, the same thread as the back handlers that read evaluateStatus.
     * Codes other than the two below leave the status unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventBus(EventBusModel event) {
        String code = event.getCode();
        if ("evaluate_start".equals(code)) {
            evaluateStatus = "start";
        } else if ("evaluate_end".equals(code)) {
            evaluateStatus = "end";
        }
    }
}
