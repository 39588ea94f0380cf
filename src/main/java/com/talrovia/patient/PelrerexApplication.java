/*
 * Serves as the process-wide application object. onCreate publishes the singleton and sets up
 * crash handling, a database helper, the image loader and display density, then registers a
 * screen-state receiver. That receiver and the shared Handler form a timer: screen off schedules a
 * runnable three minutes out, and screen on cancels it. If the runnable fires while the screen is
 * still locked, it clears activities through App and exits the process. A static Stack of
 * activities, filled by pushActivity, is read and trimmed by the navigation helpers; it is shared
 * by every caller and has no locking.
 */
package com.talrovia.patient;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.renderscript.RenderScript;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.talrovia.patient.App.App;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.db.SleepDBHelper;
import com.talrovia.patient.utils.CrashHandler;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.NetUtils;

import java.util.HashMap;
import java.util.Stack;
import java.util.concurrent.ScheduledExecutorService;

public class PelrerexApplication extends MultiDexApplication {

    private static final String TAG = PelrerexApplication.class.getSimpleName();
    /**
     * Set in onCreate, so getInstance returns null before the framework has created the
     * application.
     */
    private static PelrerexApplication instance;
    /**
     * Filled lazily by getWindowsWandH or by setWindowManager; it is static, so the last value set
     * applies to every caller.
     */
    public static WindowManager windowManager;
    /**
     * 手机显示屏的像素密度
     *
     */
    public static float scale;
    public static RenderScript rs;
    /**
     * 3 * 60 * 1000 = 180000 ms, the delay between screen off and the kill check.
     */
    public static final int BACKGOUND_TIME_OUT = 3 * 60 * 1000;//进入后台需要清理数据的时间点
    /**
     * Static and unsynchronized; ordered bottom to top, with the most recently pushed activity on
     * top.
     */
    private final static Stack<Activity> activityStack = new Stack<Activity>();
    public SharedPreferences mSp;
    private String userId;
    /**
     * AM and PM are plain markers that getAPM returns together.
     */
    public static final int AM = 10000;
    public static final int PM = 10001;
    /**
     * -1 means no sex has been stored yet; the getter maps it to 1.
     */
    private int sex = -1;
    public StringBuilder DBName;
    private SleepDBHelper helper;
    ScheduledExecutorService mScheduledExecutorService;

    public static PelrerexApplication getInstance() {
        return instance;
    }

    public static WindowManager getWindowManager() {
        return windowManager;
    }

    public void setWindowManager(WindowManager windowManager) {
        PelrerexApplication.windowManager = windowManager;
    }

    /**
     * Returns {width, height} in pixels from the default display through the deprecated getWidth
     * and getHeight, so a 1080 by 1920 display gives [1080, 1920]; the context is used only when
     * no window manager is cached yet.
     */
    public static int[] getWindowsWandH(Context context) {
        int width, height;
        int[] size = new int[2];

        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        Display display = windowManager.getDefaultDisplay();
        height = display.getHeight();
        width = display.getWidth();

        size[0] = width;
        size[1] = height;
        return size;
    }

    public static float getScale() {
        return scale;
    }

    public static int[] getAPM() {
        // Builds a fresh array on each call, so callers may change it: [10000, 10001].
        return new int[]{AM, PM};
    }

    /**
     * Runs three minutes after screen off unless a screen-on cancels it. Because shouldKillAPP
     * returns true, the outcome depends only on isLockScreen still being true; in that case
     * activities are cleared through App and the process exits with status 0.
     */
    Runnable mKillSelfRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isShouldKillAPP = shouldKillAPP(PelrerexApplication.this);
            boolean result = isShouldKillAPP && isLockScreen;
            LogUtil.logTemp("PelrerexApplication  进入后台三分钟后,清理数据：" + result + "   isLockScreen:" + isLockScreen);
            if (result) {
                App.getInstance().popAllActivity();
                System.exit(0);
            }
        }

    };
    /**
     * Written by mReceiver and read by mKillSelfRunnable.
     */
    boolean isLockScreen = false;

    public boolean shouldKillAPP(Context context) {
        return true;
    }

    private void shutdownScheduled() {
        // Shuts the executor down at most once and drops the reference, so repeated calls, or
        // calls when none was created, do nothing.
        ScheduledExecutorService executorService = this.mScheduledExecutorService;
        if (executorService != null && !executorService.isShutdown()) {
            this.mScheduledExecutorService.shutdown();
            this.mScheduledExecutorService = null;
        }
    }

    /**
     * 存储当前用户ID
     *
     * @param userId
     */
    public void setCurrentUserMemberID(String userId) {
        //如果没有登录，当前用户id给默认值
        if ("0".equals(userId)) {
            // "0" is stored as "1"; null or any other value is stored as given.
            this.userId = "1";
        } else {
            this.userId = userId;
        }
    }

    /**
     * 存储当前用户的性别ID
     *
     * @param sex
     */
    public void setCurrentUserSex(int sex) {
        this.sex = sex;
    }

    /**
     * 获取当前用户ID
     *
     * @return
     */
    public String getCurrentUserMemberID() {

        //如果没有登录，当前用户id给默认值
        if ("0".equals(userId)) {
            return "1";
        } else {
            // Returns null when no ID has been set, since "0".equals(null) is false.
            return userId;
        }
    }

    /**
     * 获取当前用户性别ID
     *
     * @return
     */
    public int getCurrentUserSex() {

        //如果没有登录，当前用户性别id给默认值
        if (sex == -1) {
            return 1;
        } else {
            return sex;
        }
    }

    public void readSharedPreferences() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code reached from the steps below can already call getInstance.
        instance = this;
        rs = RenderScript.create(this);
        // Mode 0 is Context.MODE_PRIVATE.
        mSp = getSharedPreferences("pelrerex_sp", 0);

        //获取crash单例
        crashHandler = CrashHandler.getInstance();
        //注册crash
        crashHandler.init(getApplicationContext());
        String packageName = this.getPackageName();
        // split() takes a regex, so the dot is escaped. "com.talrovia.patient" becomes
        // "compengyouwananpatient".
        String[] split = packageName.split("\\.");
        // The pieces are joined with no separator, so for com.talrovia.patient the loop yields
        // comtalroviapatient.
        DBName = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            DBName.append(split[i]);
        }
        // getDBHelper hands out this single instance.
        helper = new SleepDBHelper(this);
        //注册广播接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);

        // mReceiver and mHandler are instance fields initialized before onCreate runs, so they are
        // ready here. Only screen on and screen off are acted on; locale changes are received but
        // ignored.
        registerReceiver(mReceiver, filter);
        initImageLoader(instance);
        initUmengShare();
        initXimalaya();
        // Density factor, for example 2.0 on a 320 dpi screen, cached for getScale.
        scale = this.getResources().getDisplayMetrics().density;

        if (android.os.Build.VERSION.SDK_INT >= 24) {
            // A builder with no detect calls yields a policy that checks nothing, and setVmPolicy
            // replaces the current one, turning off VM checks such as file URI exposure on API 24
            // and up.
            StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    // 熄屏后延时清理应用，亮屏时取消
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                isLockScreen = true;
                // Each screen-off posts another delayed run; a screen-on removes every pending run
                // of this runnable at once.
                mHandler.postDelayed(mKillSelfRunnable, BACKGOUND_TIME_OUT);
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                isLockScreen = false;
                mHandler.removeCallbacks(mKillSelfRunnable);
            }
        }
    };

    /**
     * Created with the looper of the thread that constructs the application, which is the main
     * thread, so the runnable runs there.
     */
    public Handler mHandler = new Handler();

    /**
     * 初始化图片加载器
     */
    public static void initImageLoader(Context context) {

        // Must run before ImageLoader is used. Priority is NORM_PRIORITY - 2 = 3, and the disk
        // cache holds 50 * 1024 * 1024 = 52428800 bytes under MD5-hashed file names. LIFO loads
        // the most recently requested image first, and only one size per image URI is kept in
        // memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024) // 50
                // Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);

    }

    /**
     * Set in onCreate; setCrashHandlerEnable depends on onCreate having run.
     */
    private CrashHandler crashHandler;


    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        // 低内存的时候执行
        LogUtil.logTemp("PelrerexApplication  内存低，App有可能被回收");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // 程序在内存清理的时候执行
        super.onTrimMemory(level);
    }

    /**
     * 获取当前Activity
     *
     * @return
     */
    public Activity currentActivity() {
        // Top of the stack, or null when it is empty.
        Activity activity = null;
        if (activityStack.size() > 0) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    public void checkTimezone() {
        // Passes this context, 0, the timezone-update URL and null straight to NetUtils.executGet.
        NetUtils.executGet(this, 0, WebUrlConfig.URL_UPDATE_TIMEZONE, null);
    }

    /**
     * 当前activry入栈
     *
     * @param activity
     */
    public void pushActivity(Activity activity) {
        LogUtil.logE("容器添加Activity:" + activity.getClass().getSimpleName());
        // Appends to the top. The argument must be non-null because its class name is logged
        // first, and the same activity can be pushed twice.
        activityStack.add(activity);
    }

    public SleepDBHelper getDBHelper() {
        return helper;
    }

    /**
     * 从activity堆栈出出，并且finish()，直到指定的activity
     */
    public boolean backToActivity(Class<? extends BaseActivity> activityClass) {
        // Returns false without changing anything unless isExitOneActivity finds a live instance.
        // Otherwise it pops from the top, finishing each popped activity, until one of exactly
        // activityClass is popped; that one leaves the stack unfinished. With stack [A, B, C] and
        // target A, C and B are finished, then A is popped and true returned.
        if (isExitOneActivity(activityClass)) {
            while (!activityStack.isEmpty()) {
                Activity activity = popActivity();
                if (activity.getClass().equals(activityClass)) {
                    return true;
                }
                activity.finish();
            }
        }
        return false;
    }

    /**
     * 是否存在已有的activity
     */
    public boolean isExitOneActivity(Class<?> activityClass) {
        // Only the lowest entry of exactly activityClass counts: if it is finishing, the result is
        // false even when a later instance is live.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i) != null && activityStack.get(i).getClass().equals(activityClass)) {
                return !activityStack.get(i).isFinishing();
            } else {
                continue;
            }
        }
        return false;
    }

    /**
     * 从堆栈移除指定activity之上的所有activity，不finish()
     */
    public void popAllActivityExceptOne(Class<?> activityClass) {
        // Removes from the top without finishing until the top is of exactly activityClass or the
        // stack is empty; an empty stack means no instance of that class remained.
        while (true) {
            Activity activity = currentActivity();
            if (activity != null) {
                String activityName = activity.getClass().getSimpleName();
            }
            if (activity == null) {
                break;
            }
            if (activity.getClass().equals(activityClass)) {
                break;
            }
            popActivity(activity);
        }
    }

    /**
     * 移除所有的activity
     */
    public void popAllActivity() {
        // Pops and finishes every activity, top first, until the stack is empty.
        while (true) {
            Activity activity = popActivity();
            if (activity == null) {
                break;
            }
            activity.finish();
        }
    }

    /**
     * 从activity堆栈出出，不finish()掉它
     */
    public Activity popActivity() {
        Activity activity = null;
        // Returns null rather than throwing when the stack is empty.
        if (!activityStack.isEmpty()) {
            activity = activityStack.pop();
        }
        return activity;
    }

    /**
     * 返回堆栈中指定类的activity，不出栈
     *
     * @param activityClass
     * @return
     */
    public Activity popActivity(Class<? extends Activity> activityClass) {
        // Scans bottom to top and returns the lowest activity of exactly that class, leaving the
        // stack unchanged; a null class or no match gives null.
        if (activityClass != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(activityClass)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 从activity堆栈中移除一个activity，不finish()掉它
     *
     * @param activity
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            LogUtil.logE("容器移除Activity:" + activity.getClass().getSimpleName());
            // Stack.remove(Object) drops the first equal entry from the bottom and does nothing if
            // the activity is absent.
            activityStack.remove(activity);
        }
    }

    /**
     * 移除指定的activity
     *
     * @param activityClass
     */
    public void popOneActivity(Class<?> activityClass) {
        // Removes and finishes every entry of exactly activityClass. The i-- keeps the index on
        // the element that shifted down, so in [A, B, B, C] both Bs are finished and C remains.
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) != null && activityStack.get(i).getClass().equals(activityClass)) {
                activityStack.remove(i).finish();
                i--;
            } else {
                continue;
            }
        }
    }

    public void finishAllExceptOne(Class<?> activityClass) {
        // Finishes every activity not of exactly activityClass but leaves all of them, finished or
        // not, in the stack.
        for (Activity act : activityStack) {
            if (!act.getClass().equals(activityClass) && act != null) {
                act.finish();
            }
        }
    }

    public void setCrashHandlerEnable(boolean enable) {
        // Fails if called before onCreate has set crashHandler.
        crashHandler.setEnable(enable);
    }

    private void initXimalaya() {
    }

    @SuppressWarnings("deprecation")
    private void initUmengShare() {
    }

    public void uploadWifiName(String wifiName, short deviceType, String deviceId) {
        // Each call starts a separate thread and keeps no reference to it, so uploads can overlap
        // and no result comes back.
        NoxWifiThread noxWifiThread = new NoxWifiThread(wifiName, deviceType, deviceId);
        noxWifiThread.start();
    }

    class NoxWifiThread extends Thread {

        String wifiName;
        short deviceType;
        String deviceId;

        NoxWifiThread(String wifiName, short deviceType, String deviceId) {
            this.wifiName = wifiName;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
        }

        @Override
        public void run() {
            super.run();
            try {
                HashMap<String, Object> params = new HashMap<>();
                params.put("wifiName", wifiName);
                // deviceType is sent as text, so 3 becomes "3".
                params.put("deviceType", String.valueOf(deviceType));
                params.put("deviceId", deviceId);
                // Runs on the worker thread; any exception is only printed, so the caller never
                // learns of a failure.
                NetUtils.post(WebUrlConfig.URL_EDIT_DEVICE_WIFI_NAME, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
