/*
 * Hosts a WebView that loads a page named by the launching intent. It adds session, user, locale
 * and channel query parameters to the page URL, and for one content status it hands shopping links
 * to an installed app instead. init sets things up in a fixed order: intent extras are read into
 * fields, the layout is bound, a service is bound, and then setWebView builds the final URL and
 * loads it. Page progress flows through the WebViewClient callbacks, which share the loadErr,
 * loadOver and mHasRetryed flags with a 20-second timeout runnable. Those callbacks post to the
 * handler, which switches between the page and the failure panel. Page scripts call back through
 * Js2Android, and file uploads from the page are answered from the gallery or the camera through
 * onActivityResult.
 */
package com.talrovia.patient.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.reportActivity.FriendReportActivity;
import com.talrovia.patient.bean.User;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.manager.CentralManager;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.CommonDialog;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.ImageUtil;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.NetUtils;
import com.talrovia.patient.utils.NetWorkConnectService;
import com.talrovia.patient.utils.ReWebViewClient;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.StatisticsLog;
import com.talrovia.patient.utils.StringUtil;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.utils.reportUtils.SPUtils;
import com.talrovia.patient.view.LoadingDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * WebViewActivity:展示web页的activity
 */
public class WebViewActivity extends com.talrovia.patient.activity.reportActivity.BaseActivity
        implements ReWebViewClient.OpenFileChooserCallBack {

    /**
     * Request code for camera capture. Gallery picks are started with request code 0, and both
     * land in the same case of onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1; //拍摄照片
    private static final int REQUEST_CODE_PICK_IMAGE = 1010; //从相册中选取图片
    /**
     * Handler message codes: LOAD_ERROR and NO_NET_WORK show the failure panel, and NET_CONNECT
     * hides it and loads mUrl again.
     */
    private static final int LOAD_ERROR = 1002;
    private static final int NO_NET_WORK = 999;
    private static final int NET_CONNECT = 1000;
    /**
     * Delay in milliseconds used when the WebViewClient callbacks post LOAD_ERROR.
     */
    private static final int POST_DELAY_TIME = 200;
    private TextView tv_title_webview;
    private ImageView iv_left_webview;
    private WebView webView;
    /**
     * Pending upload callback from the page's file input. It is set by openFileChooserCallBack and
     * completed either with the picked file's Uri or with null when the choice dialog is
     * cancelled.
     */
    private ValueCallback<Uri> mUploadMsg;
    private RelativeLayout mWebFialed;
    /**
     * Final URL of the last load. Every setWebView call rebuilds it from mBaseUrl, so the host
     * prefix and the device parameter are added only once per build.
     */
    private String mUrl;
    /**
     * Relative URL plus every query parameter added in initData, kept so that each retry starts
     * again from the same base.
     */
    private String mBaseUrl;
    /**
     * Intent that started the picker or the camera. It is kept because ImageUtil.retrievePath
     * needs it together with the result data to find the chosen file.
     */
    private Intent mSourceIntent;
    private static final int MSG_DISMISS_DIALOG = 0X1003;

    private LoadingDialog mLoadingDialog;
    private Js2Android js;
    /**
     * The raw EXTRA_URL with no added parameters or host. It is used when contentStatus routes the
     * link to an external app.
     */
    private String mThirdAppUrl;
    public static final String EXTRA_URL = "extra_url";
    /** 展示工具条 */
    public static final String EXTRA_SHOW_HEAD = "extra_show";
    /** 是否需要加上地址头，默认需要 */
    public static final String EXTRA_NEED_HOST = "extra_need_host";
    /**
     * Intent extra keys read in initData. EXTRA_DESCRIBE_URL is a boolean that makes setWebView
     * use the raw EXTRA_URL without the host prefix.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_CATEGORY = "extra_category";
    public static final String EXTRA_PARAMS = "extra_params";
    public static final String EXTRA_DESCRIBE_URL = "extra_describe_url";
    public static final String EXTRA_DEVICE = "extra_device";
    /**
     * Handler codes for opening the friend report (a User in obj, a type in arg1) and for showing
     * the loading dialog.
     */
    private static final int MSG_WHAT_TO_FRIEND_REOPRT = 0x3039;
    private static final int MSG_WHAT_SHOW_LOADING = 0x303a;

    /**
     * Values of the EXTRA_CONTENTSTATUS extra. Only MSG_STATE_H5 changes behaviour here, by
     * sending the link to openPlat.
     */
    public static final int MSG_STATE_TXT = 2;              // 纯文本
    public static final int MSG_STATE_HTTP = 3;             // http页面
    public static final int MSG_STATE_H5 = 4;               // h5页面
    public static final int MSG_STATE_APP = 5;              //第三方APP
    public static final int MSG_STATE_HEAD_H5 = 6;          // h5headPic带标题页面
    public static final int MSG_STATE_NONE = 1;
    /**
     * Default for int extras, meaning the extra was not supplied.
     */
    public static final int MSG_STATUS_DEFAILT = -1;

    public static final String EXTRA_LINK_TYPE = "extra_link_type";
    public static final String EXTRA_URL_OUTSIDE = "extra_outside_url";
    public static final String EXTRA_TUTORIAL_ID = "extra_tutorial_id";
    public static final String EXTRA_ARTICLE_ID = "extra_article_id";
    public static final String EXTRA_CONTENTSTATUS = "extra_contentStatus";
    public static final String NET_CONNECTED = "NETWORKCONNECTED";
   /** 回调展示网络不可用状态 */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            Log.e(TAG, "handleMessage===============" + " msg.what = " + msg.what);

            // Runs on the thread that created the activity, so every view change requested by the
            // WebView callbacks or the timeout happens here. Each case only switches between the
            // page, the title bar and the failure panel, or shows or hides the loading dialog.
            switch (msg.what) {

                case MSG_DISMISS_DIALOG:
                    hideLoading();
                    break;

                case NO_NET_WORK:

                    webui_title_bar.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    mWebFialed.setVisibility(View.VISIBLE);
                    break;

                case NET_CONNECT:

                    mWebFialed.setVisibility(View.GONE);
                    // When no header was requested, the title bar that the error state made
                    // visible is hidden again and its text is cleared.
                    if (!mShowHead) {
                        webui_title_bar.setVisibility(View.GONE);
                        tv_title_webview.setText("");
                        tv_title_webview.setVisibility(View.GONE);
                        tv_title_webview.setTextColor(getResources().getColor(R.color.COLOR_3));
                    }
                    webView.setVisibility(View.VISIBLE);
                    webView.reload();
                    webView.goBack();
                    webView.loadUrl(mUrl);
                    break;
                case LOAD_ERROR:

                    // LOAD_ERROR is usually posted with a delay, so it can arrive after the
                    // activity has finished. The alive check skips the view updates in that case.
                    if (ActivityUtil.isActivityAlive(WebViewActivity.this)) {

                        webui_title_bar.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        mWebFialed.setVisibility(View.VISIBLE);
                        tv_title_webview.setText(mTitle);
                        tv_title_webview.setVisibility(View.VISIBLE);
                        tv_title_webview.setTextColor(getResources().getColor(R.color.COLOR_3));
                    }

                    break;

                case MSG_WHAT_TO_FRIEND_REOPRT:

                    hideLoading();
                    int type = msg.arg1;
                    User user = (User) msg.obj;
                    // An arg1 of 0 opens the friend report screen with the User carried in obj.
                    if (0 == type) {
                        Bundle b = new Bundle();
                        b.putSerializable("extra_user", user);//向详情传递用户信息
                        startActivityWithBundle(FriendReportActivity.class, b);
                    } else {
                        Bundle b = new Bundle();
                        b.putSerializable("extra_user", user);//向详情传递用户信息
                    }
                    break;

                case MSG_WHAT_SHOW_LOADING:

                    showLoading(R.string.waiting);
                    break;

            }
        }
    };

    /**
     * Per-load status flags. onPageStarted clears both, onPageFinished sets loadOver, and a second
     * main-frame error sets loadErr. The timeout runnable reads both.
     */
    private boolean loadErr = false;
    private boolean loadOver = false;
    /**
     * Allows one automatic reload through setWebView after the first main-frame error. The retry
     * button resets it.
     */
    private boolean mHasRetryed = false;
    private LinearLayout webui_title_bar;

    private String mTitle;
    private String category;
    private String extraParams;
    private String device;
    private boolean discribeBoolean;

    /**
     * Runs LOADING_TIME_OUT after a page starts. If the page has not finished or has failed by
     * then, the failure panel is shown; for example, a page still loading after 20 seconds ends in
     * LOAD_ERROR.
     */
    private Runnable mHideLoadingDialogRunnable = new Runnable() {
        @Override
        public void run() {
            hideLoading();
            if (loadErr || !loadOver) {
                handler.sendEmptyMessageDelayed(LOAD_ERROR, 0);
            }

        }
    };

    /** 加载时长 */
    private static final int LOADING_TIME_OUT = 20 * 1000;
    /**
     * True only when EXTRA_SHOW_HEAD was set. Otherwise the title bar is hidden whenever the page
     * is visible.
     */
    private boolean mShowHead = false;
    private boolean mNeedHost;
    private int linkType;
    private String tutorialId;
    private String articleId;
    private int contentStatus;
    private CentralManager mCentralManager;
    private Music music;
    /**
     * Time this screen started, both as formatted text and in milliseconds. The statistics methods
     * use it to report viewing duration.
     */
    private String tempStartTime;
    private long tempCurrentMillis;
    private NetWorkConnectServiceConnection conn;
    private boolean hasShowedSSlDialog;

    /**
     * Binds the views and the back and retry buttons. It reads mShowHead and mTitle, so initData
     * must run first. The error panel's text is fixed to the network failure message and its next
     * button is hidden.
     */
    private void initView() {

        tv_title_webview = (TextView) findViewById(R.id.tv_title);
        iv_left_webview = (ImageView) findViewById(R.id.iv_left_webview);
        webView = (WebView) findViewById(R.id.webView);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webui_title_bar = (LinearLayout) findViewById(R.id.webui_title_bar);
        mWebFialed = (RelativeLayout) findViewById(R.id.web_no_net);

        TextView tv_des = (TextView) findViewById(R.id.syn_data_tv_error);
        tv_des.setText(getString(R.string.net_failed_try_layter));
        findViewById(R.id.syn_data_next).setVisibility(View.GONE);
        //返回按钮
        iv_left_webview.setOnClickListener(this);
        //有标题时显示
        if (!mShowHead) {
            webui_title_bar.setVisibility(View.GONE);
        }
        //隐藏上一页按钮
        findViewById(R.id.syn_data_next).setVisibility(View.GONE);
        findViewById(R.id.syn_data_bt_retry).setOnClickListener(this);

        if (!TextUtils.isEmpty(mTitle)) {

            tv_title_webview.setText(mTitle);
        }
    }


    /**
     * Reads one X.509 certificate from a raw resource and returns null if parsing fails. The
     * finally block closes the stream in every case.
     */
    public static Certificate getCertificateForRawResource(int resourceId, Context c) {

        InputStream caInput = c.getResources().openRawResource(resourceId);
        CertificateFactory cf;
        Certificate ca = null;

        try {
            cf = CertificateFactory.getInstance("X.509");
            ca = cf.generateCertificate(caInput);
        } catch (CertificateException e) {
            e.printStackTrace();
        } finally {
            try {
                caInput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ca;
    }

    public static Certificate convertSSLCertificateToCertificate(SslCertificate sc) {
        Certificate ca = null;
        // SslCertificate exposes its encoded certificate only through its saved-state Bundle, so
        // the bytes are read from there and parsed again. Missing bytes or a parse failure give
        // null.
        Bundle bundle = SslCertificate.saveState(sc);
        byte[] bytes = bundle.getByteArray("x509-certificate");
        if (bytes != null) {
            try {
                CertificateFactory certFactory = null;
                certFactory = CertificateFactory.getInstance("X.509");
                Certificate cert = certFactory.generateCertificate(new ByteArrayInputStream(bytes));
                ca = cert;
            } catch (CertificateException e) {
                e.printStackTrace();
                return null;
            }
        }
        return ca;
    }

    /** 网络回调监听 */
    private WebViewClient webViewClient = new WebViewClient() {

        // Completes a load: it dismisses the dialog and sets loadOver so the timeout runnable
        // stays quiet. If an error was recorded during this load, the failure panel is still shown
        // after POST_DELAY_TIME.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
            loadOver = true;
            if (loadErr) {
                LogUtil.eThrowable(TAG, "loadError=======333333333333333");
                handler.sendEmptyMessageDelayed(LOAD_ERROR, POST_DELAY_TIME);
            }
            LogUtil.log("onPageFinished:" + url + "loadErr:" + loadErr);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new navigation resets the state. The previous timeout is removed before a new
            // one is posted, so only one timeout is pending at a time.
            showLoading(getString(R.string.waiting));
            loadErr = false;
            loadOver = false;
            handler.removeCallbacks(mHideLoadingDialogRunnable);
            handler.postDelayed(mHideLoadingDialogRunnable, LOADING_TIME_OUT);
            LogUtil.log("onPageStarted:" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This older callback acts only below API 23. From API 23 on, the request-based
            // overload below handles errors, and its super call forwards main-frame errors here,
            // so the guard stops one error from being handled twice.
            if (Build.VERSION.SDK_INT < 23) {
                // The first failure triggers one full rebuild and reload. A second failure shows
                // the failure panel and sets loadErr, so onPageFinished and the timeout also
                // report the error.
                if (!mHasRetryed) {
                    mHasRetryed = true;
                    setWebView();
                } else {
                    handler.sendEmptyMessageDelayed(LOAD_ERROR, POST_DELAY_TIME);
                    loadErr = true;
                }
                LogUtil.log("onReceivedError code:" + errorCode + ",url:" + failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures count. A missing image or script on the page does not
            // switch to the failure panel.
            if (request.isForMainFrame()) {
                if (!mHasRetryed) {
                    mHasRetryed = true;
                    setWebView();
                } else {
                    handler.sendEmptyMessageDelayed(LOAD_ERROR, POST_DELAY_TIME);
                    loadErr = true;
                }
                LogUtil.log("onReceivedError code:" + error.getErrorCode() + ",url:" + request.getUrl());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        //链接跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself. The two payment
            // schemes are handed to an external app, http and https links (including shopping
            // links) load in place, and any other scheme is swallowed with no action.
            LogUtil.logTemp("shouldOverrideUrlLoading=============="+url);
            if (url.startsWith("alipays://")) {// 如果是跳转支付宝拦截跳转
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {// 未安装支付宝提示
                    Toast.makeText(WebViewActivity.this, "请安装支付宝客户端", Toast.LENGTH_LONG).show();// 提示异常
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            if (url.startsWith("weixin://wap/pay?")) { // 如果是微信拦截微信跳转
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url); // url为微信传过来的url
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            if (url.contains("taobao") || url.contains("tmall")) {
                return false;
            }

            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            return true;
        }
    };



    private WebChromeClient chromeClient = new WebChromeClient() {


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
        }

    };

    private void initData() {

        // Reads every extra and builds mBaseUrl. GlobalInfo.user and NetUtils.SESSION_ID are
        // dereferenced here, so a logged-in user and a session are required.
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(EXTRA_URL);
        // A missing URL becomes an empty string so the later string operations work, and the
        // failure panel is queued at once.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = "";
            hideLoading();
            LogUtil.eThrowable(TAG, "loadError=======111111111111111111");
            handler.sendEmptyMessageDelayed(LOAD_ERROR, 0);
        }

        // Captured before any parameters are added, so openPlat receives the link exactly as it
        // was passed.
        mThirdAppUrl = mUrl;

        mTitle = intent.getStringExtra(EXTRA_TITLE);
        category = intent.getStringExtra(EXTRA_CATEGORY);
        extraParams = intent.getStringExtra(EXTRA_PARAMS);
        device = intent.getStringExtra(EXTRA_DEVICE);
        discribeBoolean = intent.getBooleanExtra(EXTRA_DESCRIBE_URL, false);
        linkType = intent.getIntExtra(EXTRA_LINK_TYPE, MSG_STATUS_DEFAILT);
        tutorialId = intent.getStringExtra(EXTRA_TUTORIAL_ID);
        articleId = intent.getStringExtra(EXTRA_ARTICLE_ID);
        contentStatus = intent.getIntExtra(EXTRA_CONTENTSTATUS, MSG_STATUS_DEFAILT);
        // When the int lookup returns the default, the raw Bundle value is used instead. An absent
        // key sets the status to 0, while a null Bundle leaves it at -1.
        if (contentStatus == MSG_STATUS_DEFAILT) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.get(EXTRA_CONTENTSTATUS) != null) {
                    contentStatus = (int) bundle.get(EXTRA_CONTENTSTATUS);
                } else {
                    contentStatus = 0;
                }
            }
        }

        LogUtil.e(TAG, "------initData--------mUrl:  " + mUrl);
        LogUtil.e(TAG, "------initData--------mTitle:  " + mTitle);
        LogUtil.e(TAG, "------initData--------category:  " + category);
        LogUtil.e(TAG, "------initData--------extraParams:  " + extraParams);
        LogUtil.e(TAG, "------initData--------device:  " + device);
        LogUtil.e(TAG, "------initData--------discribeBoolean:  " + discribeBoolean);
        LogUtil.e(TAG, "------linkType-----:" + linkType + "--------tutorialId-------:" + tutorialId);
        LogUtil.e(TAG, "-----articleId----:" + articleId);

        if (!mUrl.contains("?")) {

            mUrl = mUrl + "?";
        }

        // timezone is the TimeUtill value times 3600, truncated to int; for example, 5.5 gives
        // 19800. Only the part of SESSION_ID before the first semicolon is sent, so "k=v; path=/"
        // contributes "k=v". browsHeight is left empty.
        mUrl = mUrl + "&timezone=" + (int) (TimeUtill.getTimeZone() * 3600) + "&" + NetUtils.SESSION_ID.split(";")[0]
                + "&userId=" + GlobalInfo.user.getUserId()
                + "&plat=android" + "&lang=" + SleepUtil.getLanguage()
                + "&channelId=10000&channelName=pelrerex" + "&browsHeight=";

        if (category != null) {
            mUrl = mUrl + "&category=" + category;
        }
        if (extraParams != null) {
            // extraParams is appended as is, so the caller must supply its own & separators.
            mUrl = mUrl + extraParams;
        }
        mBaseUrl = mUrl;

        mFrom = intent.getStringExtra("extra_from");
        mShowHead = intent.getBooleanExtra(EXTRA_SHOW_HEAD, false);
        mNeedHost = intent.getBooleanExtra(EXTRA_NEED_HOST, true);

        LogUtil.e(TAG, "------initData--------mFrom:  " + mFrom);
        LogUtil.e(TAG, "------initData--------mShowHead:  " + mShowHead);
        LogUtil.e(TAG, "------initData--------mNeedHost:  " + mNeedHost);

        // The current sleep-aid album music is captured once here, and playVideo pauses this same
        // instance.
        mCentralManager = SceneUtils.getCenteralManager(mContext, SceneUtils.SLEEP_SCENE_ID);
        music = mCentralManager.getCurSleepAidAlbumMusic();

        tempStartTime = StringUtil.DATE_FORMAT.format(new Date());
        tempCurrentMillis = System.currentTimeMillis();

    }

    /**
     * Configures the WebView and loads the page. It is called from init, from the automatic retry
     * after the first error and from the retry button, so it must be safe to repeat: it rebuilds
     * mUrl from mBaseUrl each time instead of extending it.
     */
    private void setWebView() {

        checkNet();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Creates the bridge object and registers it under the name pelrerex, through which page
        // scripts reach the Js2Android methods.
        js = new Js2Android();
        webView.addJavascriptInterface(js, "pelrerex");
        webView.setBackgroundColor(0);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        //初始化文件放入的目录
        fixDirPath();

        mUrl = mBaseUrl;
        // The host prefix is added only when EXTRA_NEED_HOST is true, which is the default.
        // Callers that pass absolute URLs set it to false.
        if (mNeedHost) {
            mUrl = WebUrlConfig.HTML5_WEB + mUrl;
        }

        // With EXTRA_DESCRIBE_URL, the URL is rebuilt from the raw extra with the same standard
        // parameters. This drops the host prefix, category and extraParams.
        if (discribeBoolean) {
            mUrl = getIntent().getStringExtra(EXTRA_URL);
            if (!mUrl.contains("?")) {
                mUrl = mUrl + "?";
            }
            mUrl = mUrl + "&timezone=" + (int) (TimeUtill.getTimeZone() * 3600) + "&" + NetUtils.SESSION_ID.split(";")[0]
                    + "&userId=" + GlobalInfo.user.getUserId()
                    + "&plat=android" + "&lang=" + SleepUtil.getLanguage()
                    + "&channelId=10000&channelName=pelrerex" + "&browsHeight=";

        }

        // device is appended last, after whichever URL form was chosen.
        if (device != null) {

            mUrl = mUrl + "&device=" + device;
        }

        // 日志中不输出会话信息
        String loggedUrl = mUrl.replace(NetUtils.SESSION_ID.split(";")[0], "");
        LogUtil.logE("WebView加载Url:" + loggedUrl);
        LogUtil.d("WebView加载Url:" + loggedUrl+"      contentStatus=="+contentStatus);

        loadWebView(mUrl);

    }

    /**
     * The url argument is used only to pick a package name. The page itself comes from mUrl, or
     * from mThirdAppUrl when contentStatus is MSG_STATE_H5.
     */
    private void loadWebView(String url) {

        String pacageName = getPacageName(url);

        if (contentStatus == MSG_STATE_H5) {
            openPlat(pacageName, mThirdAppUrl);
        } else {
            webView.loadUrl(mUrl);
        }

    }

    //根据文件的地址信息,打开系统的应用
    private String getPacageName(String url) {
        // Plain substring checks in a fixed order, so a URL that contains two markers maps to the
        // first match. Any other URL gives an empty string, which checkPackage reports as absent.
        if (url != null) {
            if (url.contains(".jd")) {
                return "com.jingdong.app.mall";
            }
            if (url.contains("taobao")) {
                return "com.taobao.taobao";
            }
            if (url.contains("tmall")) {
                return "com.tmall.wireless";
            }
        }
        return "";
    }


    /**
     * Builds a deep-link Intent for the installed app that matches pacageName and starts it only
     * if some activity resolves it. In every path the WebView then also loads url1, and when the
     * app is absent only url1 is loaded.
     */
    public void openPlat(String pacageName, String url1) {
        Intent intent = null;
        //判断是否存在包名
        boolean appIsExist = checkPackage(pacageName);
        if (appIsExist) {
            if (pacageName.equals("com.jingdong.app.mall")) {
                // The web URL is embedded unescaped as the url field of a JSON params query.
                intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"m\",\"sourceValue\":\"sourceValue_gtDQ\",\"sourceType\":\"sourceType_gtDQ\",\"url\":\"" + url1 + "\"}"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } else if (pacageName.equals("com.taobao.taobao")) {   //直接使用网址分享过来的

                // Chooses the deep link from substrings of the URL, checked in this order: shop,
                // search, detail, the bare mobile home URL, and finally a generic scheme swap.
                if (url1.contains("shop")) {
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    LogUtil.logTemp("打开淘宝店铺====链接=======Url======="+url1);
                    String newUrl = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + url1.split(":")[1].split("\\.")[0].split("p")[1];
                    LogUtil.logTemp("打开淘宝店铺====链接=======newUrl======="+newUrl);
                    Uri mUri = Uri.parse(newUrl);
                    intent.setData(mUri);
                } else if (url1.contains("search")) {
                    // Search and detail links open a fixed activity inside the app and carry the
                    // original URL as data.
                    intent = getPackageManager().getLaunchIntentForPackage(pacageName);
                    Uri uri = Uri.parse(url1);
                    intent.setData(uri);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    intent.setClassName("com.taobao.taobao", "com.taobao.search.searchdoor.SearchDoorActivity");

                } else if (url1.contains("detail")) {
                    intent = getPackageManager().getLaunchIntentForPackage(pacageName);
                    Uri uri = Uri.parse(url1);
                    intent.setData(uri);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");

                } else if (url1.equals("https://m.taobao.com")) {

                    intent = getPackageManager().getLaunchIntentForPackage(pacageName);
                } else {

                    intent = new Intent();
                    url1 = "taobao:" + url1.split(":")[1];
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri mUri = Uri.parse(url1);
                    intent.setData(mUri);
                }

                // resolveActivity guards startActivity, so a deep link that nothing handles is
                // skipped instead of throwing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }

            } else if (pacageName.equals("com.tmall.wireless")) {
                intent = getPackageManager().getLaunchIntentForPackage(pacageName);
                Uri uri = Uri.parse(url1);
                intent.setData(uri);
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } else {
                //无法处理此URL，直接使用url打开
                LogUtil.logTemp("ABC====" + pacageName + "******* Url        " + url1);
                webView.loadUrl(url1);
                return;
            }
            LogUtil.logTemp("打开第三方时APP的URL====链接=======1111111======="+url1);
            webView.loadUrl(url1);
        } else {
            LogUtil.logTemp("打开第三方时APP的URL====链接=======2222222======="+url1);
            webView.loadUrl(url1);
        }
    }

    /**
     * 检测是否存在
     *
     * @param packageName 包名
     * @return true 存在，false 不存在
     */
    public boolean checkPackage(String packageName) {
        // Null or empty names count as absent without a lookup. GET_UNINSTALLED_PACKAGES makes
        // apps that were removed with their data kept also count as present.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    /** 检测网络 */
    private void checkNet() {

        // Only sets view visibility from the current connectivity. The load in setWebView goes
        // ahead either way.
        if (!NetUtils.isNetworkConnected(mContext)) {
            webView.setVisibility(View.GONE);
            webui_title_bar.setVisibility(View.VISIBLE);
            mWebFialed.setVisibility(View.VISIBLE);
        } else {
            if (!mShowHead) {
                webui_title_bar.setVisibility(View.GONE);
            }
            mWebFialed.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    public class Js2Android {

        @JavascriptInterface
        public void playVideo() {

            LogUtil.e(TAG, "===关闭音乐===");
            // Pauses the music captured in initData when the page starts a video.
            mCentralManager.musicPause(music);
        }
        @JavascriptInterface
        public void popUp(String type, String tip) {

            // type selects the dialog. "notification" shows a plain tip, and "button" shows a
            // confirm/cancel dialog whose buttons both just dismiss it. Other types do nothing.
            if (type.equals("notification")) {
                DialogUtil.showTips(WebViewActivity.this, tip);
            } else if (type.equals("button")) {
                DialogUtil.showSaveAndNetDialog(WebViewActivity.this, tip, getString(R.string.confirm), getString(R.string.cancel), new DialogUtil.AlertDialogListener() {
                    @Override
                    public void leftButton(CommonDialog dialog) {
                        super.leftButton(dialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void rightButton(CommonDialog dialog) {
                        super.rightButton(dialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
            }

        }


        @JavascriptInterface
        public void attentionFriend() {


        }

        @JavascriptInterface
        public void FriendReport(String userId) {

            //从本地拿userId


            List<User> friends = new ArrayList<User>();
            // Friends are cached for the current user as a JSON array of User. An empty cache
            // leaves the list empty.
            String des = SPUtils.getWithUserId("friends","");
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(des)) {
                friends = gson.fromJson(des, new TypeToken<ArrayList<User>>() {
                }.getType());
            }else{
                LogUtil.logE("缓存的好友串是空的");
            }

            User user2 = new User();
            // The loop keeps the last matching entry. If nothing matches, a blank User is passed
            // on.
            for (int i = 0; i < friends.size(); i++) {
                if (userId != null && userId.equals(friends.get(i).getUserId())) {
                    user2 = friends.get(i);
                }
            }
            if(null!=user2){
                Bundle b = new Bundle();
                b.putSerializable("extra_user", user2);//向详情传递用户信息
                startActivityWithBundle(FriendReportActivity.class, b);
            }
        }


        @JavascriptInterface
        public void shareArticle(String url, String title, String iconUrl) {

            LogUtil.e(TAG, "==分享文章点击事件===:" + articleId);

            // Collects the share data into a Bundle. The article id is added only when this screen
            // was opened with one.
            Bundle bundle = new Bundle();
            bundle.putString("extra_icon_url", iconUrl);
            bundle.putString("extra_url", url);
            bundle.putString("extra_title", title);

            if (!TextUtils.isEmpty(articleId)) {
                bundle.putString("extra_article_id", articleId);
            }

        }

        @JavascriptInterface
        public void rankInfo(String userId, String rank) {

        }



        @JavascriptInterface
        public void back2sleepHelper() {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results are handled. Gallery (request 0) and camera results share one
        // path, which resolves a file path from mSourceIntent and the returned data.
        if (resultCode == Activity.RESULT_OK) { // 如果不是RESULT_OK就是cancel了
            switch (requestCode) {
                case 0:
                case REQUEST_CODE_IMAGE_CAPTURE:
                    try {
                        if (mUploadMsg == null) {
                            return;
                        }
                        String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                        // The Uri is passed to the page only if the resolved file exists.
                        // Otherwise only a warning is logged.
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            mUploadMsg.onReceiveValue(uri);
                        } else {
                            Log.w(TAG, "sourcePath empty or not exists.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // From webview
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Stores the page's upload callback before showing the choice dialog, so that
        // onActivityResult or the cancel listener can complete it.
        mUploadMsg = uploadMsg;
        showOptions();
    }

    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle(R.string.options);
        builder.setItems(R.array.options,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 picks from the gallery with request code 0. Any other item takes
                        // a picture with the camera.
                        if (which == 0) {
                            mSourceIntent = ImageUtil.choosePicture();
                            startActivityForResult(mSourceIntent,
                                    0);
                        } else {
                            mSourceIntent = ImageUtil.takeBigPicture();
                            startActivityForResult(mSourceIntent,
                                    REQUEST_CODE_IMAGE_CAPTURE);
                        }
                    }
                });
        builder.show();
    }

    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling the dialog answers the page with null and clears the field, which
            // releases the page's file input.
            if (null != mUploadMsg) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
        }

    }

    // 返回键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and closes the screen only when no history is
        // left. The back key event is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 退出的操作
     */
    private void finishActivity() {
        // Same history-first exit. On close it also plays a slide animation and stores the current
        // user's id and gender in App.
        if (webView.canGoBack()) {

            webView.goBack();
        } else {

            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            App.getInstance().setCurrentUserMemberID(GlobalInfo.user.getUserId());
            App.getInstance().setCurrentUserSex(GlobalInfo.user.gender);

        }
    }


    //------------------------------操作------------------------------


    private void getAllPackageInfo() {
        // Logs the package name of every installed package, twice per entry.
        List<PackageInfo> packageInfos = new ArrayList<PackageInfo>();//用于存储所有已安装程序的包
        packageInfos = getPackageManager().getInstalledPackages(0);//获得所有已安装的包
        for (int i = 0; i < packageInfos.size(); i++) {
            LogUtil.d("-----------------------------------");
            PackageInfo packageInfo = packageInfos.get(i);
            LogUtil.d("packageName=====" + packageInfo.packageName);//packageName参数即为包名参数
            LogUtil.d("" + packageInfo.packageName);//打印包名
            LogUtil.d("-----------------------------------\n");
        }
    }



    //--------------------------文件------------------------------------


    /**
     * 检查保存文件路径是否存在，不存在则创建
     */
    private void fixDirPath() {

        // mkdirs also creates any missing parent directories. Its result is not checked.
        File mDir = new File(ImageUtil.getDirPath());
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
    }


    //-------------------应用数据统计--------------------------------

    /**
     * 统计课程
     */
    private void statisticsCourse() {

        // tutorialId must be numeric, because Integer.valueOf parses it. The duration is measured
        // from initData, not from the last resume, so each pause reports the total time so far;
        // for example, 95400 ms is reported as 95 seconds.
        if (!TextUtils.isEmpty(tutorialId)) {
            int serviceId = Integer.valueOf(tutorialId);
            long durationTime = System.currentTimeMillis() - tempCurrentMillis;
            short sleepAidDevice = StatisticsLog.getSleepAidDevice();
            int supportDeviceType = StatisticsLog.getSupportDeviceType();
            StatisticsLog.statisticsCourseAction(2,
                    StatisticsLog.getUserId(), -1, 1, tempStartTime, serviceId, linkType, durationTime / 1000, sleepAidDevice, supportDeviceType);
        }
    }

    /**
     * 统计文章
     */
    private void statisticsDiscoveryArticle() {

        // Reports article viewing time in whole seconds, measured from initData. onDestroy calls
        // it once.
        if (!TextUtils.isEmpty(articleId)) {

            long durationTime = System.currentTimeMillis() - tempCurrentMillis;
            LogUtil.e(TAG, "System.currentTimeMillis():" + System.currentTimeMillis() + "====tempCurrentMillis==:" + tempCurrentMillis + "===durationTime==:" + durationTime);
            StatisticsLog.statisticsArticleAction(5, StatisticsLog.getUserId(), -1, 1, tempStartTime, articleId, durationTime / 1000);
        }
    }


    //-----------内部类和接口------------------------------

    public class NetWorkConnectServiceConnection implements ServiceConnection {

        /**
         * Both callbacks are empty. The connection object only keeps the service bound from
         * initService until onDestroy unbinds it.
         */
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }


    /** 网络监听的广播 */
    public class NetConnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A true connectedInfos extra queues NET_CONNECT. Otherwise the message keeps a what
            // of 0, which no handler case matches.
            boolean connectedInfos = intent.getBooleanExtra("connectedInfos", false);
            Message msg = new Message();
            if (connectedInfos) {
                msg.what = NET_CONNECT;
            }
            handler.sendMessage(msg);

        }
    }


    /**
     * 等待框
     */
    @Override
    public boolean isLoadingDialogShowing() {
        // True only when the dialog exists and is currently on screen.
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    @Override
    public void showLoading(String text) {
        // The dialog is touched only while ActivityUtil reports the activity alive. It is built
        // once and made non-cancelable; a visible one is dismissed before the new text is set and
        // it is shown again.
        if(ActivityUtil.isActivityAlive(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
            } else if (isLoadingDialogShowing()) {
                mLoadingDialog.dismiss();
            }
            hideLoading();
            mLoadingDialog.setMessage(text);
            mLoadingDialog.show();
        }
    }

    @Override
    public void showLoading(int resid) {
        // Resolves the string resource and delegates to the String overload.
        showLoading(getString(resid));
    }

    @Override
    public void hideLoading() {
        if (ActivityUtil.isActivityAlive(this)) {
            if (isLoadingDialogShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    //----------------Activity生命周期------------------------------

    @Override
    protected void onResume() {
        super.onResume();

        // Registers the network receiver on every resume. onPause unregisters it, so the two calls
        // stay paired.
        initReceiver();
        if (webView != null) {
            webView.onResume();
        }
    }


    @Override
    protected void onPause() {
        // Pauses the WebView, reports course time and unregisters the receiver that onResume
        // registered.
        super.onPause();
        if (webView != null) {
            webView.onPause();

        }

        //学院课程 数据统计
        statisticsCourse();

        if(null!=netConnectReceiver){
            unregisterReceiver(netConnectReceiver);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the service bound in initService, then reports article viewing time.
        unbindService(conn);
        statisticsDiscoveryArticle();
    }

    /** 初始化广播 */
    private void initReceiver() {

        // Listens only for the NET_CONNECTED action. netConnectReceiver is created at the end of
        // init.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NET_CONNECTED);
        registerReceiver(netConnectReceiver, intentFilter);
    }

    private NetConnectReceiver netConnectReceiver;

    private void initService() {

        // BIND_AUTO_CREATE starts the service if needed. conn is kept so onDestroy can pass it to
        // unbindService.
        Intent intent = new Intent(this, NetWorkConnectService.class);
        conn = new NetWorkConnectServiceConnection();
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void finish() {

        // Every close request, including the title-bar arrow, first steps back in WebView history.
        // The activity closes only when no history is left.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            super.finish();
        }
    }

    /**
     * Order matters here. The loading dialog shows first, initData fills the fields that initView
     * and setWebView read, the layout is set before initView binds views, and the receiver object
     * is created last so initReceiver can register it.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        showLoading(R.string.waiting);
        initData();
        setContentView(R.layout.activity_webview);
        initView();
        initService();
        setWebView();
        netConnectReceiver = new NetConnectReceiver();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_webview:

                finish();

                break;
            case R.id.syn_data_bt_retry:
                // Retry runs only for a non-empty URL that contains http. With a connection, it
                // hides the error panel, restores the one automatic retry and rebuilds the load;
                // without one, it just keeps the title bar visible.
                if (!TextUtils.isEmpty(mUrl) && mUrl.contains("http")) {
                    if (NetUtils.NetWorkConnect(this)) {
                        webui_title_bar.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        mWebFialed.setVisibility(View.GONE);
                        mHasRetryed = false;
                        setWebView();
                    } else {
                        webui_title_bar.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }
}
