/*
 * Opens one of several appointment-related web pages in a Tencent X5 WebView, choosing the page
 * from an integer code passed in the launch intent. start packs the code, title, user id and
 * mobile number into extras, and initView reads them back, builds the URL, configures the WebView
 * and loads it. The WebViewClient keeps later navigation on https pages only and sends payment
 * links to the system. Page scripts reach native code through the "android" bridge, and EventBus
 * events can close the screen, toggle the back button or reload the page after login.
 */
package com.talrovia.patient.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.AndroidInterface;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 预约导诊
 */
public class AppointmentWebViewActivity extends BaseActivity {

    /**
     * Bound by ButterKnife to the view with this id; initView and the other methods use it, so it
     * must be bound before initView runs.
     */
    @BindView(R.id.appointment_webview)
    WebView appointmentWebvew;

    /**
     * Extra keys shared by start, which writes them, and initView, which reads them back.
     */
    public static final String TYPE_APPOINTMENT = "appointment_come_type";//访问不同页面标签标识
    public static final String APPOINTMENT_UNQUID = "lg_unquid";//用户id
    public static final String APPOINTMENT_MOBILE = "mobile";//用户手机号
    public static final String APPOINTMENT_TITLE = "title";//标题

    /**
     * Page codes read by the switch in initView; any value not listed here falls to the default
     * branch, which loads the same page as APPOINMENT_INDEX.
     */
    public static final int MAKE_APPOINTMENT = 0;//预约
    public static final int APPOINTMENT_INSTRUCTION = 1;//预约流程说明
    public static final int APPOINTMENT_HISTORY = 2;//预约记录
    public static final int INSPECT_REPORT = 3;//检查报告
    public static final int COST_ACCOUNT = 4;//费用结算
    public static final int DOCTOR_INFO = 5;//医生信息
    public static final int APPOINMENT_INDEX = 6;//预约导诊首页

    /**
     * The type argument is stored as the title; for DOCTOR_INFO, unquid carries a full page
     * address instead of a user id.
     */
    public static void start(Context context, int typeAppointment, String type, String unquid, String mobile) {
        Intent intent = new Intent(context, AppointmentWebViewActivity.class);
        intent.putExtra(TYPE_APPOINTMENT, typeAppointment);
        intent.putExtra(APPOINTMENT_UNQUID, unquid);
        intent.putExtra(APPOINTMENT_MOBILE, mobile);
        intent.putExtra(APPOINTMENT_TITLE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_appointment_webview;
    }

    @Override
    protected void initView() {
        // Steps back through the web history first and closes the screen only when there is no
        // history left, matching onKeyDown.
        getMyTitleBarView().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentWebvew.canGoBack()) {
                    appointmentWebvew.goBack();
                } else {
                    removeActivity(AppointmentWebViewActivity.this);
                }
            }
        });
        Intent intent = getIntent();
        // A missing code extra opens the booking page.
        int typeAppointment = intent.getIntExtra(TYPE_APPOINTMENT, MAKE_APPOINTMENT);
        String unquid = intent.getStringExtra(APPOINTMENT_UNQUID);
        String mobile = intent.getStringExtra(APPOINTMENT_MOBILE);
        String title = intent.getStringExtra(APPOINTMENT_TITLE);

        // A null or empty title leaves the current title unchanged.
        if (!TextUtils.isEmpty(title)) {
            setMyTitle(title);
        }
        String url = "";
        switch (typeAppointment) {
            case MAKE_APPOINTMENT://预约
                // unquid and mobile are concatenated as given, so a null extra appears in the
                // query as the text "null".
                url = "https://apptest.clinic-booking.example/wechat/appoint/index?lg_unquid=" + unquid + "&mobile=" + mobile;
                break;
            case APPOINTMENT_INSTRUCTION://流程说明
                url = "https://apptest.clinic-booking.example/wap/Index/guide";
                break;
            case APPOINTMENT_HISTORY://预约记录
                url = "https://apptest.clinic-booking.example/wechat/appoint/appointList?lg_unquid=" + unquid + "&mobile=" + mobile;
                break;
            case INSPECT_REPORT://检查报告
                url = "https://apptest.clinic-booking.example/wechat/inspect/getinspectlist?lg_unquid=" + unquid + "&mobile=" + mobile;
                break;
            case COST_ACCOUNT://费用结算
                url = "https://apptest.clinic-booking.example/wechat/cost/getcostlist?lg_unquid=" + unquid + "&mobile=" + mobile;
                break;
            case DOCTOR_INFO://医生信息，直接加载传入的地址
                url = isWebUrl(unquid) ? unquid : "";
                break;
            case APPOINMENT_INDEX:
                // The id comes from the app's stored user data at the moment of loading.
                url = "https://www.patient-portal.example:8080/patient/Clinicview/index?userid=" + App.getUserData().getUserid();
                break;
            default:
                url = "https://www.patient-portal.example:8080/patient/Clinicview/index?userid=" + App.getUserData().getUserid();
                break;
        }
        WebSettings ws = appointmentWebvew.getSettings();
        // JavaScript is needed for the bridge added below.
        ws.setJavaScriptEnabled(true);//支持js
        ws.setDomStorageEnabled(true);//启用或禁用DOM缓存
        ws.setDefaultTextEncodingName("UTF-8");//设置编码格式
        ws.setAllowFileAccess(false);//不允许访问本地文件
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        // Page scripts call AndroidInterface through the global object named "android".
        appointmentWebvew.addJavascriptInterface(new AndroidInterface(this), "android");


        appointmentWebvew.setWebChromeClient(new WebChromeClient());
        appointmentWebvew.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("--url:" + url);
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        // If no app handles the payment URL, the exception is caught and the
                        // navigation is still swallowed.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // For example, a tel: or http: link does nothing.
                if (!isWebUrl(url)) {
                    return true;
                }
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://www.clinic-booking.example");
                view.loadUrl(url, extraHeaders);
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
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时不继续加载
                handler.cancel();
            }
        });
        appointmentWebvew.loadUrl(url);
    }

    @Override
    protected void initHttpData() {

    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme);//页面能调用android接口，只加载https页面
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed only while the page has history; otherwise the
        // activity handles it as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && appointmentWebvew.canGoBack()) {
            appointmentWebvew.goBack();   //后退
            return true;   //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread because it touches views. getCode() must not be null, since equals
     * is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void yuyueSuccess(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("h5yuyueSuccess")) {//预约成功
            removeActivity(this);
        } else if (eventBusModel.getCode().equals("h5DisabledBack")) {//禁用返回按钮
            // Lets a page block the title-bar back button, for example during a step that must not
            // be left.
            getMyTitleBarView().enabledBack(false);
        } else if (eventBusModel.getCode().equals("h5EnableBack")) {//启用返回按钮
            getMyTitleBarView().enabledBack(true);
        } else if (eventBusModel.getCode().equals("appointment_web_login_success")) {//预约导诊登录成功

            System.out.println("--userid:" + App.getUserData().getUserid());
            // After a login, reloads the index page with the user id that has just been stored,
            // replacing whatever page was loaded before.
            String newUrl = "https://www.patient-portal.example:8080/patient/Clinicview/index?userid=" + App.getUserData().getUserid();
            System.out.println("--newUrl:" + newUrl);
            appointmentWebvew.loadUrl(newUrl);
        }
    }
}
