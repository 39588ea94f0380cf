/*
 * Sets up the app process: a static block configures pull-to-refresh texts and factories at class
 * load, and onCreate starts the image loader, the chat SDK with its custom message types and
 * listeners, and other SDKs. Push, HTTP, logging, crash reporting, WebView and activity-lifecycle
 * tracking are then set up only when the current process name matches the package name. Static
 * helpers share state across the app: the cached UserData, a lazily created request queue, and
 * exact alarms that deliver a marshalled NotificationModel to AlarmNotificationReceiver, keyed by
 * notification id.
 */
package com.talrovia.patient.App;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.rongcloud.chatroomdemo.ChatroomKit;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hhmedic.android.sdk.HHDoctor;
import com.hhmedic.android.sdk.config.HHSDKOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.talrovia.patient.R;
import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.bean.SceneBase;
import com.talrovia.patient.bean.SceneSleep;
import com.talrovia.patient.bean.User;
import com.talrovia.patient.broadcastreceiver.AlarmNotificationReceiver;
import com.talrovia.patient.chat.ConsultCloseMessage;
import com.talrovia.patient.chat.ConsultCloseMessageItemProvider;
import com.talrovia.patient.chat.ConsultOpenMessage;
import com.talrovia.patient.chat.ConsultOpenMessageItemProvider;
import com.talrovia.patient.chat.MyConnectionStatusListener;
import com.talrovia.patient.chat.MyTextMessageItemProvider;
import com.talrovia.patient.chat.ReceiveMessageListener;
import com.talrovia.patient.chat.ReceiveVideoCallListener;
import com.talrovia.patient.chat.TipGiveMessage;
import com.talrovia.patient.chat.TipGiveMessageItemProvider;
import com.talrovia.patient.chat.TipSpaceMessage;
import com.talrovia.patient.chat.TipSpaceMessageItemProvider;
import com.talrovia.patient.constant.AlarmNotificationConstant;
import com.talrovia.patient.model.NotificationModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.model.StatusModel;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.JsonParser;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.ParcelableUtil;
import com.talrovia.patient.utils.SPUtils;
import com.talrovia.patient.utils.SSLSocketClient;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.utils.reportUtils.BleDevice;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.pelrerex.sdk.util.SdkLog;
import com.sobot.chat.ZCSobotApi;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.URLConnectionNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import io.rong.callkit.VideoCallUtils;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class App extends PelrerexApplication {
    /**
     * Set once in onCreate and never replaced, so getInstance returns the first App created;
     * static helpers such as alarmNotification and setUserData depend on it being set.
     */
    private static App instance;
    public static MainActivity mainActivity;

    public static boolean isChatUi = false;

    private static RequestQueue requestQueue;

    public static String eva_leader = "";
    public static String music_leader = "";

    public static boolean isReLogin = false;

    public static boolean isStartGather = false;
    public static boolean isStartTrace = false;

    /**
     * Starts true and changes only in the lifecycle callbacks when the user is logged in, so it
     * stays true until an activity starts while logged in.
     */
    public boolean isBehind = true;

    public static boolean RongLinkState = false;
    /**
     * Only read and written through isRongLink and setRongLink; this class never changes it
     * itself.
     */
    private boolean isRongLink = true;

    public boolean isRongLink() {
        return isRongLink;
    }

    public void setRongLink(boolean RongLink) {
        isRongLink = RongLink;
    }

    public boolean isBehind() {
        return isBehind;
    }

    /**
     * Assigned on every onCreate call, unlike instance, which is kept from the first call.
     */
    private static App demoInstance;

    public static App getDemoInstance() {
        return demoInstance;
    }

    /**
     * 认证信息
     */
    private static UserData userData;


    static {//设置全局的Header构建器
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";
        ClassicsFooter.REFRESH_FOOTER_PULLUP = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "全部加载完成";
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }
    private SSLContext sslContext;
    private SSLSocketFactory sslSocketFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        demoInstance = this;
        // Glide stores its request in a view tag under this id, so views in the app can still use
        // their plain setTag without clashing with image loads.
        ViewTarget.setTagId(R.id.glide_tag);
        SdkLog.setLogEnable(true);

        //初始化客服
        ZCSobotApi.initSobotSDK(getApplicationContext(), "YOUR_SOBOT_APP_KEY", "");

        //初始化图片加载
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.empty_photo) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.empty_photo) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build();
        // Disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes and at 100 files, whichever
        // limit is reached first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .discCacheSize(50 * 1024 * 1024)//缓存到文件的最大空间50M
                .discCacheFileCount(100)//文件数量
                .writeDebugLogs() // 打印debug log
                .build();//开始构建
        ImageLoader.getInstance().init(config);

        // 初始化 HHDoctor SDK
        HHSDKOptions options = new HHSDKOptions("YOUR_HH_SDK_PID");
        options.isDebug = false;
        options.dev = false;
        options.enableMultiCall = true;
        options.enableActivate = false;
        HHDoctor.init(getApplicationContext(), options);

        // Keeps the first App only; a later onCreate call leaves instance unchanged.
        if (instance == null) {
            instance = this;
        }

        // Any exception thrown during chat setup is caught and dropped, so the process check and
        // main-process setup below still run if the chat SDK fails.
        try {
            /**
             * 初始化 SDK，在整个应用程序全局，只需要调用一次。建议在 Application 继承类中调用。
             *
             * @param context 应用上下文。
             */
            RongIM.init(this);
            ChatroomKit.init(this);

            // Custom message classes are registered after init and before their item providers, so
            // each provider registered below can render the type it is paired with.
            RongIM.registerMessageType(TextMessage.class);
            RongIM.registerMessageType(TipSpaceMessage.class);
            RongIM.registerMessageType(TipGiveMessage.class);
            RongIM.registerMessageType(ConsultOpenMessage.class);
            RongIM.registerMessageType(ConsultCloseMessage.class);

            RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
            RongIM.registerMessageTemplate(new TipSpaceMessageItemProvider());
            RongIM.registerMessageTemplate(new TipGiveMessageItemProvider());
            RongIM.registerMessageTemplate(new ConsultOpenMessageItemProvider());
            RongIM.registerMessageTemplate(new ConsultCloseMessageItemProvider());

            //监听
            RongIMClient.setConnectionStatusListener(new MyConnectionStatusListener());
            RongIMClient.setOnReceiveMessageListener(new ReceiveMessageListener());

        } catch (Exception e) {
        }

        // A null name, when the process list is unavailable or has no match, is treated as the
        // main process, so setup is not skipped in that case.
        String currentProcessName = getCurrentProcessName();
        if (currentProcessName == null || currentProcessName.equals(getPackageName())) {
            initInMainProcess();
        }

    }

    /**
     * Runs only in the main process, so helper processes started by the SDKs do not register push,
     * set up HTTP and WebView, or track activities a second time.
     */
    private void initInMainProcess() {
        initLogger();
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);


        //融云推送注册
        try {
            // A failure here is caught on its own, so the MiPush registration and everything after
            // it still run.
            RongPushClient.registerHWPush(this);
        } catch (Exception e) {

        }
        RongPushClient.registerMiPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        initNoHttp();

        initTencentX5();

        GreenDaoDBUtil greenDaoDBUtil = new GreenDaoDBUtil(getApplicationContext());

        ReceiveVideoCallListener receiveVideoCallListener = new ReceiveVideoCallListener();
        VideoCallUtils.getInstance().setRongCallListener(receiveVideoCallListener);

        //统计应用前后台切换
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.v("viclee", activity + "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.v("viclee", activity + "onActivityStarted");
                // The 0 to 1 transition marks the app coming to the foreground; e.g. the first
                // activity starting with count 0 sets isBehind false if logged in, then count
                // becomes 1.
                if (count == 0) {
                    //如果是登录状态才计算
                    if(StatusModel.getInstance().isLogin()) {
                        isBehind = false;
                    }
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.v("viclee", activity + "onActivityResumed");

            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.v("viclee", activity + "onActivityPaused");

            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.v("viclee", activity + "onActivityStopped");
                // Moving from activity A to B starts B (count 2) before stopping A (count 1), so
                // count only hits zero when the last visible activity stops and the app goes to
                // the background.
                count--;
                if (count == 0) {
                    // Logged-out transitions leave isBehind as it was, so it tracks foreground
                    // state only while a user is logged in.
                    if(StatusModel.getInstance().isLogin()) {
                        isBehind = true;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Log.v("viclee", activity + "onActivitySaveInstanceState");

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.v("viclee", activity + "onActivityDestroyed");

            }
        });

    }

    /**
     * Instance initializers run before onCreate, so count is 0 when the lifecycle callbacks are
     * registered even though it is declared below them.
     */
    public int count = 0;
    StatisticsHttpUtils utils = new StatisticsHttpUtils();
    public StringBuffer logBuf = new StringBuffer();


    /**
     * Finds this process's name by scanning the running processes for one whose pid equals myPid;
     * returns null when ActivityManager or its list is null or no entry matches.
     */
    public String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager != null ? manager.getRunningAppProcesses() : null;
        ActivityManager.RunningAppProcessInfo runningApp = null;
        if (runningApps != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningApps.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                if (info.pid == pid) {
                    runningApp = info;
                    break;
                }
            }
        }
        return runningApp != null ? runningApp.processName : null;
    }

    private void initTencentX5() {
        //初始化X5内核
        QbSdk.initX5Environment(getApplicationContext(), null);
    }


    /**
     * A cached id or token that is empty or the text "null" (any case) counts as missing, so the
     * data is reloaded from UserSPUtil, and an empty UserData replaces a null result so callers
     * never get null.
     */
    public static UserData getUserData() {
        if (userData == null || TextUtils.isEmpty(userData.getUserid()) || "null".equalsIgnoreCase(userData.getUserid()) || TextUtils.isEmpty(userData.getUtoken()) || "null".equalsIgnoreCase(userData.getUtoken())) {
            userData = UserSPUtil.getUserData();
            if (userData == null) {
                userData = new UserData();
            }
        }
        // When a device list is stored, scenes and devices are rebuilt from it on every call: each
        // BleDevice becomes one SceneSleep monitoring its deviceId, so two stored devices give two
        // scenes. An empty stored list sets both to empty lists; a parse failure is only logged
        // and leaves the previous values.
        try {
            String deviceStr = SPUtils.getInstance().getString("deviceStr");
            if (!TextUtils.isEmpty(deviceStr)) {
                ArrayList<BleDevice> devices = new Gson().fromJson(deviceStr, new TypeToken<List<BleDevice>>() {
                }.getType());
                ArrayList<SceneBase> scenes = new ArrayList<>();
                if (devices != null && devices.size() > 0) {
                    for (BleDevice device : devices) {
                        SceneSleep sceneSleep = new SceneSleep();
                        sceneSleep.changeMonitorDevice(device.deviceId, (short) 0x11);
                        scenes.add(sceneSleep);
                    }
                }
                userData.setScenes(scenes);
                userData.setDevices(devices);
            }
        } catch (Exception e) {
            LogUtil.d(e.getMessage());
        }

        return userData;
    }


    public static void setUserData(UserData mUserData) {
        // Uses getInstance, so this must run after onCreate has set instance; the id passed is
        // also used for the statistics user.
        StatService.setUserId(App.getInstance(), mUserData.getUserid());
        userData = mUserData;
        // 设备模块读的当前用户（GlobalInfo.user）：同一帐号保留已解析的设备，换帐号时读回该帐号存下的设备
        User user = new User();
        user.setUserId(mUserData.getUserid());
        user.setNickname(mUserData.getNickname());
        // Compares with the current global user before it is replaced below, so re-setting the
        // same account keeps its device list while a different account starts with none.
        boolean sameUser = TextUtils.equals(mUserData.getUserid(), GlobalInfo.user.getUserId());
        if (sameUser) {
            user.setDevices(GlobalInfo.user.getDevices());
        }
        GlobalInfo.setCurrentUser(user);
        try {
            // Only a changed account re-parses the stored deviceInfo; any JSONException is printed
            // and the new user stays set without devices.
            if (!sameUser) {
                JsonParser.parseDeviceInfo(com.talrovia.patient.utils.reportUtils.SPUtils.getWithUserId("deviceInfo", ""), true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets 30,000 ms connect and read timeouts, the SSL factory from SSLSocketClient, and
     * database-backed cache and cookie stores for every NoHttp request.
     */
    private void initNoHttp() {
        InitializationConfig config = InitializationConfig.newBuilder(this)
                // 全局连接超时时间，单位毫秒。
                .connectionTimeout(30 * 1000)
                // 全局服务器响应超时时间，单位毫秒。
                .readTimeout(30 * 1000)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                // 配置缓存，保存到数据库DBCacheStore。
                .cacheStore(new DBCacheStore(this).setEnable(true))
                // 配置Cookie，保存到数据库DBCookieStore。
                .cookieStore(new DBCookieStore(this).setEnable(true))
                .networkExecutor(new OkHttpNetworkExecutor())
                .networkExecutor(new URLConnectionNetworkExecutor())
                .build();
        NoHttp.initialize(config);
    }

    /**
     * Lazily creates one shared queue with three worker threads; synchronized so concurrent first
     * calls cannot create two queues.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            int threadNum = 3;
            requestQueue = NoHttp.newRequestQueue(threadNum);
        }
        return requestQueue;
    }

    /**
     * Logs show three method frames from offset 0 under the tag "log", without thread info;
     * isLoggable returns true, so every priority is printed.
     */
    private void initLogger() {
        PrettyFormatStrategy prettyFormatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // Whether to show thread info or not
                .methodCount(3)         // How many method line to show
                .methodOffset(0)        // Hides internal method calls up to offset
                .tag("log")   // Global tag for every log
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(prettyFormatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        Beta.installTinker();
    }

    /**
     * Builds the data Uri from params, which makes the PendingIntent distinct from one without a
     * Uri even when the notification id is the same.
     */
    public static void alarmNotification(long triggerAtMillis,String title, String subTitle, AlarmNotificationConstant alarmNotificationConstant,String params) {
        alarmNotification(triggerAtMillis,title,subTitle,alarmNotificationConstant.getType(),null,alarmNotificationConstant.getNotificationId(),alarmNotificationConstant.getDataUri(params));
    }

    public static void alarmNotification(long triggerAtMillis,String title, String subTitle, AlarmNotificationConstant alarmNotificationConstant) {
        alarmNotification(triggerAtMillis,title,subTitle,alarmNotificationConstant.getType(),null,alarmNotificationConstant.getNotificationId());
    }

    public static void alarmNotification(long triggerAtMillis,String title, String subTitle, String type, String pushData,int notificationId) {
       alarmNotification(triggerAtMillis,title,subTitle,type,pushData,notificationId,null);
    }

    /**
     * Times already in the past are dropped without scheduling; e.g. a triggerAtMillis one second
     * ago does nothing, while one equal to the current time is scheduled.
     */
    public static void alarmNotification(long triggerAtMillis,String title, String subTitle, String type, String pushData,int notificationId,Uri uri) {
        if(System.currentTimeMillis() <= triggerAtMillis) {
            Intent intent = new Intent(App.getInstance(), AlarmNotificationReceiver.class);
            if (uri != null) {
                intent.setData(uri);
            }
            NotificationModel model = new NotificationModel(title, subTitle, type, pushData, notificationId);
            intent.putExtra("notificationModel", ParcelableUtil.marshall(model));
            // notificationId is the request code; with FLAG_UPDATE_CURRENT a second call with the
            // same id and Uri reuses the PendingIntent with the new extras, and the alarm set with
            // it replaces the earlier one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(App.getInstance(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) App.getInstance().getSystemService(ALARM_SERVICE);
            if (alarmManager != null) {
                // From KitKat on, set may be delayed or batched, so setExact keeps the trigger
                // time; RTC_WAKEUP wakes the device at that wall-clock time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                }
            }
        }
    }
    /**
     * 取消闹钟
     *
     */
    public static void cancelAlarmNotification(long triggerAtMillis,String title, String subTitle, String type, String pushData,int notificationId) {
        Intent intent = new Intent(App.getInstance(), AlarmNotificationReceiver.class);
        NotificationModel model = new NotificationModel(title, subTitle, type,  pushData, notificationId);
        intent.putExtra("notificationModel", ParcelableUtil.marshall(model));
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so cancelling an
        // unscheduled id does nothing. Matching uses the request code and the intent's component
        // and data, not extras, and no data is set here, so it finds alarms set with this id and
        // no Uri.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(App.getInstance(), notificationId, intent, PendingIntent.FLAG_NO_CREATE);
        AlarmManager alarmManager = (AlarmManager) App.getInstance().getSystemService(ALARM_SERVICE);
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }



    /**
     * 应用终止时调用
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 程序处于低内存情况时调用
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 程序在内存清理的时候执行
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
