/*
 * Hosts a VIP purchase web page in an AgentWebX5 view placed inside the container layout. initView
 * accepts an intent URL only if its scheme, host and port match DEFAULT_URL. It then builds the
 * web view, exposes AndroidInterface to page scripts as "android", and loads the page with a POST
 * carrying a "params" body. Activity pause, resume, result and destroy calls are forwarded to the
 * web view. An EventBus handler broadcasts "updata_all_fr" and either reloads or re-posts the page
 * after payment or login events.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.ChromeClientCallbackManager;
import com.just.agentwebX5.DefaultWebClient;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.AndroidInterface;
import com.talrovia.patient.utils.WebViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class BuyVipActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout mLinearLayout;

    private static final String DEFAULT_URL = "https://www.patient-app.example:8080/patient/vip/webBuyVip";

    private AgentWebX5 mAgentWebX5;
    private String url;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_evaluate_new;
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        // An empty or missing extra falls back to DEFAULT_URL, and so does a URL from another
        // origin. For example, the same host written without a port gives port -1, which does not
        // match and so falls back.
        if(TextUtils.isEmpty(url) || !isAppServerUrl(url)){
            url = DEFAULT_URL;
        }
        mAgentWebX5 = AgentWebX5.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setIndicatorColor(R.color.colorAccent)
                .setReceivedTitleCallback(mCallback)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往何种浏览器
                .interceptUnkownScheme()
                .setSecutityType(AgentWebX5.SecurityType.strict) //严格模式
                .createAgentWeb()
                .ready()
                .go("");
        // Page scripts can call AndroidInterface methods through the "android" object.
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(this));
        // The page itself is loaded here by a POST whose body is "params=" followed by the result
        // of getRankMap for an empty map, encoded with the platform default charset.
        mAgentWebX5.getWebCreator().get().postUrl(url,("params=" + WebViewUtils.getRankMap(new HashMap<>())).getBytes());
    }

    /**
     * Each page title the web view reports becomes the screen title.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = (view, title) -> setMyTitle(title);

    private static boolean isAppServerUrl(String candidate) {
        Uri target = Uri.parse(candidate);
        Uri base = Uri.parse(DEFAULT_URL);
        // The scheme and host are compared without regard to case. Port numbers must match
        // exactly, with -1 standing for a port left unwritten.
        return base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    @Override
    protected void initHttpData() {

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
        // Passes activity results on to the web view so that a file chooser opened by the page
        // receives the chosen file.
        mAgentWebX5.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWebX5.getWebLifeCycle().onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void paySuccessed(EventBusModel busModel){
        // After a successful payment, other screens are told to refresh and the current page is
        // reloaded.
        if(busModel.getCode().equals("on_payment_successed")){
            EventBus.getDefault().post(new EventBusModel("updata_all_fr",""));
            mAgentWebX5.getLoader().reload();
        }
        // After a login from the web page or on "finish_buy_activity", the original url is posted
        // again with a freshly built params body instead of being reloaded.
        if(busModel.getCode().equals("web_vip_login_success")){
            Map<String, String> map = new HashMap<>();
            EventBus.getDefault().post(new EventBusModel("updata_all_fr",""));
            mAgentWebX5.getWebCreator().get().postUrl(url,("params=" + WebViewUtils.getRankMap(map)).getBytes());
        }
        if(busModel.getCode().equals("finish_buy_activity")){
            Map<String, String> map = new HashMap<>();
            EventBus.getDefault().post(new EventBusModel("updata_all_fr",""));
            mAgentWebX5.getWebCreator().get().postUrl(url,("params=" + WebViewUtils.getRankMap(map)).getBytes());
        }
    }
}
