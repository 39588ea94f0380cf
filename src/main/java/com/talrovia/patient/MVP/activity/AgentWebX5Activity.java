/*
 * Shows a web page in an embedded AgentWebX5 view. The start helper puts the address in the "url"
 * extra, and initView builds the web view inside the container layout and loads that address.
 * initView also sets the screen title from each page title and exposes an AndroidInterface to page
 * scripts under the name "android". The activity's pause, resume, destroy, result and key events
 * are forwarded to mAgentWebX5, so initView must have set it before any of these arrive.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.ChromeClientCallbackManager;
import com.just.agentwebX5.DefaultWebClient;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.utils.AndroidInterface;

public class AgentWebX5Activity extends BaseActivity {

    private AgentWebX5 mAgentWebX5;
    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    /**
     * Called by the web view whenever a loaded page reports its title, so the title bar follows
     * the current page.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = (view, title) -> {
        setMyTitle(title);//这里是对标题的设置
    };

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        // Both -1 values are MATCH_PARENT, so the web view fills the container in both directions.
        mAgentWebX5 = AgentWebX5.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColor(R.color.colorAccent)
                .setReceivedTitleCallback(mCallback) //设置 Web 页面的 title 回调
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownScheme()// 拦截找不到相关页面的Scheme
                .setSecutityType(AgentWebX5.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(url);
        //JsBridge
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(this));
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AgentWebX5Activity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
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
        // Every result is offered to AgentWebX5 for file uploads before the base class handles it.
        mAgentWebX5.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWebX5.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If AgentWebX5 consumes the key event, true is returned and the base activity never sees
        // it.
        if (mAgentWebX5.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_evaluate_new;
    }
}
