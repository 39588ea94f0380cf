/*
 * Shows the report introduction in an AgentWebX5 web view placed inside the container layout.
 * initView builds the web view with a progress indicator, strict security and a callback that
 * copies each page title into the screen title. It exposes an AndroidInterface object to page
 * scripts as "android", then posts a parameter string to the report page. The lifecycle overrides
 * forward pause, resume, destroy and file-chooser results to the web view, so initView must have
 * run before any of them.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.ChromeClientCallbackManager;
import com.just.agentwebX5.DefaultWebClient;
import com.talrovia.patient.R;
import com.talrovia.patient.utils.AndroidInterface;
import com.talrovia.patient.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class EvaluateReportIntroActivity extends BaseActivity {
    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    private AgentWebX5 mAgentWebX5;
    /**
     * Runs when a page reports its title, so the title bar follows the loaded page.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = (view, title) -> {
        setMyTitle(title);
    };

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_evaluate_new;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        // The -1 values are MATCH_PARENT for both width and height, so the web view fills the
        // container.
        mAgentWebX5 = AgentWebX5.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setIndicatorColor(R.color.colorAccent)
                .setReceivedTitleCallback(mCallback)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownScheme() //拦截找不到相关页面的Scheme
                .setSecutityType(AgentWebX5.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go("");
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(this));
        WebView webView = mAgentWebX5.getWebCreator().get();
        // The body is "params=" followed by whatever getRankMap returns for an empty map, turned
        // into bytes with the platform default charset.
        String dataStr = "params=" + WebViewUtils.getRankMap(new HashMap<>());
        byte[] post = dataStr.getBytes();
        webView.postUrl("https://www.sleepcare.example:8080/patient/EvaCount/evaReport", post);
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
        mAgentWebX5.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWebX5.getWebLifeCycle().onDestroy();

    }


}
