/*
 * Shows an event's detail page in a WebView and wires it to a presenter, payment, login, sharing
 * and push-message bookkeeping. initData reads the intent extras, marks a tapped push message as
 * read and adds the share button. initView sets up back handling and hands off to the presenter.
 * The presenter is built with this activity as its ActivityInfoView, and the view methods
 * (upLoadWebView, freshWebView, refreshWebView, setShareModel, askPermission) load the page,
 * install the web clients and prepare sharing. The page talks back through JavaScript alerts
 * handled in WebViewChromeClient, and EventBus messages can refresh the page, close it or toggle
 * the back button.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.DiscoverShareDataModel;
import com.talrovia.patient.MVP.presenter.ActivityInfoPresenter;
import com.talrovia.patient.MVP.presenter.ActivityInfoPresenterImpl;
import com.talrovia.patient.MVP.view.ActivityInfoView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.ShareUtils;
import com.talrovia.patient.utils.WebViewUtils;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

public class ActivityInfoActivity extends BaseActivity implements ActivityInfoView {

    @BindView(R.id.activity_info_webview)
    WebView activityInfoWebview;
    @BindView(R.id.activity_info_click)
    TextView activityInfoClick;
    /**
     * Only the value "0" makes upLoadWebView also fetch page data through the presenter.
     */
    private String key;
    /**
     * Event id, sent to the page as the activeid parameter and passed to sharing and payment.
     */
    private String id;
    private String title;
    /**
     * Stored by freshWebView so that refreshWebView can build a new chrome client with the same
     * price.
     */
    private String price;
    /**
     * Starts as an empty model in initData so askNeeds has an object to read, and is replaced when
     * setShareModel is called.
     */
    private DiscoverShareDataModel sharedModel;
    /**
     * Created at field initialisation with this activity as its view, so presenter callbacks land
     * in the methods below.
     */
    private ActivityInfoPresenter activityInfoPresenter = new ActivityInfoPresenterImpl(this);
    /**
     * When it equals "loading_advert", leaving the page opens MainActivity instead of just
     * finishing.
     */
    private String from;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_activity_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every EventBusModel reaches both subscribers in this class, and each one acts only on its
     * own codes; here "finish_buy_activity" asks the presenter to reload the page.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showAutoSignBus(EventBusModel busModel) {
        if (busModel.getCode().equals("finish_buy_activity")) {
            activityInfoPresenter.refreshWeb();
        }
    }

    @Override
    protected void initView() {

        // The title bar back button first steps back through the WebView history and leaves the
        // page only when there is none.
        getMyTitleBarView().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityInfoWebview.canGoBack()) {
                    activityInfoWebview.goBack();
                } else {
                    if (!TextUtils.isEmpty(from) && from.equals("loading_advert")) {
                        Intent intent = new Intent(ActivityInfoActivity.this, MainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Runs after the back listener is installed, so the presenter works on a fully set-up
        // title bar.
        activityInfoPresenter.initView();
        activityInfoPresenter.uploadWeb();
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        key = intent.getStringExtra("key");
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        from = intent.getStringExtra("from");
        setMyTitle(title);
        // Defaults to 0 when absent; only 1 marks an entry from a tapped push notification.
        int ispush = intent.getIntExtra("ispush", 0);

        // The share button hands the event id to the presenter, which can then go through
        // askPermission and askNeeds.
        getMyTitleBarView().setRightImg(R.drawable.activity_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityInfoPresenter.share(id, ActivityInfoActivity.this);
            }
        });
        if (ispush == 1) {//推送消息点击进入
            String pushjson = intent.getStringExtra("pushjson");
            // Parses the push payload, finds the stored message with the same message key and
            // marks it read with "1"; if no stored row matches, nothing is written.
            ActiveMessage activeMessage = JSONObject.parseObject(pushjson, ActiveMessage.class);
            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage activeMessage1 = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activeMessage.getMessagekey())).unique();
            if (activeMessage1 != null) {
                activeMessage1.setReaded("1");
                activeMessageDao.update(activeMessage1);
            }
        }
        sharedModel = new DiscoverShareDataModel();
    }

    @Override
    public void upLoadWebView() {
        // Loads the event page with activeid as its only request parameter, for example
        // activeid=42.
        Map<String, String> activeidMap = new HashMap<>();
        activeidMap.put("activeid", id);
        WebViewUtils.getWebViewPage(activityInfoWebview, "https://www.service.example:8080/patient/Discovery/activeShow", activeidMap);
        if (key.equals("0")) {
            activityInfoPresenter.getWebViewData(id, this);
        }


    }

    @Override
    public void askPermission() {
        // Hands the storage permission check to the dispatcher, which calls askNeeds, askShow,
        // askDenied or askAgain.
        ActivityInfoActivityPermissionsDispatcher.askNeedsWithPermissionCheck(ActivityInfoActivity.this);
    }

    @Override
    public void freshWebView(String price) {
        this.price = price;
        WebViewChromeClient webViewChromeClient = new WebViewChromeClient(this, id, price, title);
        webViewChromeClient.setOnTitleChangeListener(new onTitleChangeListener() {
            @Override
            public void onTitleChange() {
                // The binding clears this field on unbind, so a title arriving after that is
                // ignored.
                if (activityInfoWebview != null) {
                    setMyTitle(activityInfoWebview.getTitle());
                }
            }
        });
        activityInfoWebview.setWebChromeClient(webViewChromeClient);
        activityInfoWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Payment-scheme links are handed to an external app through ACTION_VIEW and never
                // loaded in the WebView.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("tel:")) {
                    // Phone links open the dialer in a new task.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Every other link stays in this WebView and is requested with a Referer
                    // header.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://www.referer.example");
                    view.loadUrl(url, extraHeaders);
                }
                // Returning true for every URL means the WebView never navigates on its own; each
                // load goes through the branches above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load, so the page is not shown.
                sslErrorHandler.cancel();
            }


        });


    }


    @Override
    public void refreshWebView() {
        Map<String, String> activeidMap = new HashMap<>();
        activeidMap.put("activeid", id);
        WebViewUtils.getWebViewPage(activityInfoWebview, "https://www.service.example:8080/patient/Discovery/activeShow", activeidMap);
        WebViewChromeClient webViewChromeClient = new WebViewChromeClient(this, id, price, title);
        webViewChromeClient.setOnTitleChangeListener(new onTitleChangeListener() {
            @Override
            public void onTitleChange() {
                if (activityInfoWebview != null) {
                    setMyTitle(activityInfoWebview.getTitle());
                }
            }
        });
        activityInfoWebview.setWebChromeClient(webViewChromeClient);
    }

    @Override
    public void setShareModel(DiscoverShareDataModel shareModel) {
        sharedModel = shareModel;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the dispatcher, which routes it to askNeeds, askAgain
        // or askDenied.
        ActivityInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Package-private so the dispatcher can call it once storage permission is granted. It shares
     * the title, link, subtitle and image held in sharedModel, and a successful share is reported
     * to the presenter with the event id.
     */
    void askNeeds() {
        ShareUtils.getInstance(this).share(ActivityInfoActivity.this, sharedModel.title,
                sharedModel.shareweburl, sharedModel.subtitle,
                sharedModel.shareimg, new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        activityInfoPresenter.shareOk(id,ActivityInfoActivity.this);
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override

                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
    }


    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the key-down of Back: web history first, then the loading_advert route to
        // MainActivity; any other case falls back to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activityInfoWebview.canGoBack()) {
                activityInfoWebview.goBack();
                return true;
            } else {
                if (!TextUtils.isEmpty(from) && from.equals("loading_advert")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it can complete shares that returned from
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rationale dialog before the system prompt: the positive button continues the permission
     * request, the negative one cancels it and leads to askDenied.
     */
    void askShow(final PermissionRequest request) {
        AlertDialog dialog = new AlertDialog(this, 1).builder()
                .setMsg("使用分享功能需要读取路径权限，下一步将继续请求权限");
        dialog.setPositiveButton("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request.proceed();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Called when the permission is refused but can still be asked again later.
     */
    void askDenied() {
        showToast("失败");
    }

    /**
     * Called when the system will no longer show the prompt, so the user is sent to the app's
     * permission settings.
     */
    void askAgain() {
        CommentUtil.openSettingPermission(this);
    }

    /**
     * Page-driven events: a successful booking closes this activity, and the other two codes
     * disable or re-enable the title bar back button.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void yuyueSuccess(EventBusModel busModel) {
        if (busModel.getCode().equals("h5yuyueSuccess")) {
            removeActivity(this);
        } else if (busModel.getCode().equals("h5DisabledBack")) {
            getMyTitleBarView().enabledBack(false);
        } else if (busModel.getCode().equals("h5EnableBack")) {
            getMyTitleBarView().enabledBack(true);
        }
    }

    /**
     * Lets the chrome client report a new page title without knowing about the title bar.
     */
    public interface onTitleChangeListener {
        void onTitleChange();
    }

    /**
     * 用来处理alert弹窗的控制类
     */
    private class WebViewChromeClient extends WebChromeClient {

        /**
         * Values captured when the client is built; a refresh builds a new client so the payment
         * alert uses current values.
         */
        private Context context;
        private String id;
        private String price;
        private String name;
        private onTitleChangeListener onTitleChangeListener;

        public WebViewChromeClient(Context context, String id, String price, String name) {
            this.context = context;
            this.id = id;
            this.price = price;
            this.name = name;
        }

        public void setOnTitleChangeListener(onTitleChangeListener onTitleChangeListener) {
            this.onTitleChangeListener = onTitleChangeListener;
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // Logs load progress from 0 to 100 under the tag "test".
            Log.i("test", i + "");
            super.onProgressChanged(webView, i);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // "buyactive" opens PaymentActivity. Its PaymentData carries the price and a JSON
            // string of activename and activeid; for example, name "Yoga" and id "42" give an
            // object with activename "Yoga" and activeid "42".
            if (message.equals("buyactive")) {
                Intent intent = new Intent(context, PaymentActivity.class);
                Map<String, String> paymentParMap = new HashMap<>();
                paymentParMap.put("activename", name);
                paymentParMap.put("activeid", id);
                intent.putExtra("paymentData", new PaymentData("buyactivity", price, "0", "ACTIVE", "ACTIVE", "0", JSONObject.toJSONString(paymentParMap)));
                context.startActivity(intent);
            } else if (message.equals("needlogin")) {//用户未登录
                // "needlogin" means the user is not logged in and starts the login flow.
                LoginUtil.login(context, "15",false);
            } else {
                // Any other message is shown as text in the app's own dialog.
                new AlertDialog(ActivityInfoActivity.this, 0).builder().setMsg(message).setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initHttpData();
                    }
                }).show();
            }
            // Confirming ends the page's alert call, and returning true stops the WebView from
            // showing its own alert dialog.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Null when no listener was set; freshWebView and refreshWebView both set one, which
            // then copies the page title to the title bar.
            if (onTitleChangeListener != null) {
                onTitleChangeListener.onTitleChange();
            }
        }
    }

}
