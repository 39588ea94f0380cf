/*
 * Abstract base for the app's screens. onCreate stores the shared App and its SharedPreferences in
 * fields, applies the keep-on-lock-screen window flags, calls the subclass's init and then records
 * the activity in the App's stack, which finish removes it from again. A receiver registered for
 * the whole activity lifetime re-applies those flags when the preference changes, while a
 * connectivity receiver is live only between onResume and onPause. On resume with saved
 * credentials, the device's 12/24-hour setting is compared with the stored one and synced to the
 * server off the main thread. It also holds one reusable loading dialog and start helpers that
 * stamp EXTRA_FROM with the caller's TAG.
 */
package com.talrovia.patient.activity.reportActivity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.WebViewActivity;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.activity.WelcomeActivity;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.Constants;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.NetUtils;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.view.LoadingDialog;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.sleepdot.SleepDotHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装了对象的生命周期处理事件,获取网络状态变化等
 *
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    private SleepDotHelper sleepDotHelper;
    protected SleepDotDetailActivity mActivity;
    private TextView tvLog;

    /**
     * Works only when this instance is a SleepDotDetailActivity; any other subclass fails the cast
     * with ClassCastException. It also stores the cast reference in mActivity, which checkStatus
     * depends on.
     */
    public SleepDotHelper getSleepDotHelper() {
        mActivity = (SleepDotDetailActivity) this;
        sleepDotHelper = SleepDotHelper.getInstance(mActivity);
        return sleepDotHelper;
    }

    /**
     * Precondition: getSleepDotHelper must have run first, because mActivity is assigned only
     * there. Delegates to the subclass, passing the layout's tv_log view, which is looked up again
     * on every call.
     */
    public boolean checkStatus(CallbackData cb) {
        boolean success = false;
        tvLog = (TextView) findViewById(R.id.tv_log);
        success = mActivity.checkStatus(cb, tvLog);
        return success;
    }

    /**
     * Instance field, so it holds the concrete subclass's simple name, e.g.
     * "BluetoothPairingGuideActivity". It serves as the log tag and as the default EXTRA_FROM
     * value for launched activities.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * Aliases for the platform's Bluetooth ACL connection broadcasts.
     */
    public static final String ACTION_BROCAST_ALL_CONNECTED = BluetoothDevice.ACTION_ACL_CONNECTED;
    public static final String ACTION_BROCAST_ACL_DISCONNECTED = BluetoothDevice.ACTION_ACL_DISCONNECTED;
    public static final String ACTION_BROCAST_ACL_DISCONNECT_REQUESTED = BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED;

    /**
     * Intent extra keys shared with subclasses; EXTRA_FROM normally carries the simple name of the
     * launching activity.
     */
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_DEVICE = "extra_device";
    public static final String EXTRA_DEVICE_TYPE = "extra_device_type";

    public App mApp;
    public SharedPreferences mSp;
    public String mFrom;
    public BaseActivity mContext;

    /**
     * 蓝牙广播接收器
     */
    private BluetoothReceiver bluetoothReceiver;

    /**
     * Logs every action it receives and returns early on an empty one; it takes no other action.
     */
    private class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.eThrowable(TAG, "===广播监听==：" + action);
            if (TextUtils.isEmpty(action)) {
                return;
            }
        }

    }

    /**
     * 网络状态监听
     */
    private BroadcastReceiver mNetStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the network type reported by NetUtils each time connectivity changes.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                LogUtil.logE(TAG + "   网络情况变化:" + NetUtils.getNetworkType(context));
            }
        }
    };

    /**
     * 网络断开(link down);link up这个方法不存在
     */
    protected void onNetworkDisconnect() {
    }

    /**
     * Compares the stored 24-hour flag (a missing key counts as true) with the device's current
     * setting. Example: stored true, device now in 12-hour mode → a new thread posts timeType 12,
     * and only if the server returns status 0 is false stored. An empty response, a parse error or
     * any other status leaves the flag as it was, so the next onResume tries again.
     */
    private void checkTimeFormatIsChange() {
        boolean hour24 = mSp.getBoolean("key_24hour_format", true);
        if (TimeUtill.HourIs24() != hour24) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("timeType", TimeUtill.HourIs24() ? 24 : 12);
                    String json = NetUtils.post(WebUrlConfig.URL_EDIT_USER_EXT_INFO, map);
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int status = jsonObject.optInt("status");
                            if (status == 0) {
                                mSp.edit().putBoolean("key_24hour_format", TimeUtill.HourIs24()).commit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it stays live while the activity is
     * in the background and re-applies the window flags when the keep-front preference changes.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("brocast_keep_activity_front_change")) {
                keepActivityFront();
            }
        }
    };

    /**
     * Adds or clears the same three flags together (show over the lock screen, dismiss the
     * keyguard, turn the screen on) according to the preference, which defaults to false.
     */
    private void keepActivityFront() {
        boolean keep = mSp.getBoolean(Constants.SP_KEY_KEEP_ACTIVITY_FRONT, false);
        if (keep) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } else {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    /**
     * mApp, mSp, mContext and mFrom are set before keepActivityFront, which reads mSp, and before
     * init, so subclasses can rely on them there. The activity is pushed onto the App stack only
     * after init returns.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (App) getApplication();
        mSp = mApp.mSp;
        mContext = this;
        mFrom = getIntent().getStringExtra(EXTRA_FROM);
        LogUtil.log(TAG + " onCreate mFrom:" + mFrom);
        keepActivityFront();
        init(savedInstanceState);
        mApp.pushActivity(this);
        // API 33+ requires an explicit export flag; RECEIVER_NOT_EXPORTED limits the receiver to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, new IntentFilter("brocast_keep_activity_front_change"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, new IntentFilter("brocast_keep_activity_front_change"));
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        filter.addAction(ACTION_BROCAST_ALL_CONNECTED);
        filter.addAction(ACTION_BROCAST_ACL_DISCONNECT_REQUESTED);
        filter.addAction(ACTION_BROCAST_ACL_DISCONNECTED);
    }


    /**
     * 未登录用户恢复页面时,回到启动页
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.log(TAG + " onRestoreInstanceState-------------uid:" + GlobalInfo.user.getUserId());
        // Clears every activity tracked by the App, then starts the welcome screen in a new task
        // through startActivity4I, so it gets this TAG as EXTRA_FROM, and finishes this activity.
        if ("0".equals(GlobalInfo.user.getUserId())) {
            mApp.popAllActivity();
            Intent in = new Intent(this, WelcomeActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity4I(in);
            finish();
        }

    }

    /**
     * Subclass hook called from onCreate after the base fields are set and before the activity is
     * pushed; subclasses set their content view here.
     */
    public abstract void init(Bundle savedInstanceState);

    // 设置状态栏透明
    protected void setImmerseLayout(View statusBarView) {
        // Below API 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate; bluetoothReceiver is unregistered only when
        // it has been created.
        unregisterReceiver(mReceiver);
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
    }

    /**
     * Back is consumed, so it does not finish the activity unless a subclass handles it. Other
     * keys, such as volume, are handled as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 注意一定要注销网络状态监听接收器
        unregisterReceiver(mNetStatusReceiver);
    }

    protected void showExc(Activity act, View viewParent, TextView tvHint, String hintString, View llHintParent, int width) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册网络状态监听接收器
        registerReceiver(mNetStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Time-format sync runs when a saved account and password both exist. Otherwise it runs
        // only for a third-party login (flag value 3) of type 100 whose uid, openId and nickname
        // are all non-empty; in every other case nothing is sent.
        boolean thirdPartloginFlag = mSp.getInt("THIRD_PART_LOGIN_KEY", 0) == 3;
        int thirdLoginType = mSp.getInt("third_login_type", 0);
        boolean autoLogin = mSp.getBoolean("autoLogin", true);

        String account = mSp.getString("account", "");
        String pwd = mSp.getString("password", "");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            //判断是否是第三方登录过来的
            if (thirdPartloginFlag) {
                if (thirdLoginType == 100) {
                    String third_login_uid = mSp.getString("third_login_uid", "");
                    String third_login_openId = mSp.getString("third_login_openId", "");
                    String third_login_nickname = mSp.getString("third_login_nickname", "");
                    if (!TextUtils.isEmpty(third_login_uid) && !TextUtils.isEmpty(third_login_openId) && !TextUtils.isEmpty(third_login_nickname)) {
                        checkTimeFormatIsChange();
                    }
                }
            }
        } else {
            checkTimeFormatIsChange();
        }
    }

    /**
     * loading 相关开始
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Shows the dialog with an empty message.
     */
    public void showLoading() {
        showLoading("");
    }

    public void showLoading(int resId) {
        showLoading(getString(resId));
    }

    /**
     * One dialog is created lazily and reused for the activity's lifetime. It cannot be dismissed
     * by back or by an outside touch, so every showLoading needs a matching hideLoading. If the
     * dialog is already showing, the call only logs and the old message stays. Nothing happens
     * once ActivityUtil.isActivityAlive reports false.
     */
    public void showLoading(String message) {
        if (ActivityUtil.isActivityAlive(this)) {
            if (mLoadingDialog != null) {
                if (isLoadingDialogShowing()) {
                    LogUtil.eThrowable(TAG, "Attention ! You have not called   hideLoading()" + ",please go and ");
                } else {
                    mLoadingDialog.setMessage(message);
                    mLoadingDialog.show();
                }
            } else {
                mLoadingDialog = new LoadingDialog(this);
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.setMessage(message);
                mLoadingDialog.show();
            }
        }
    }


    /**
     * Has no effect when no dialog exists or it is not showing, so extra calls change nothing.
     */
    public void hideLoading() {
        if (ActivityUtil.isActivityAlive(this)) {
            if (isLoadingDialogShowing()) {
                mLoadingDialog.dismiss();
            }
        }

    }

    public boolean isLoadingDialogShowing() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }
    /**
     * loading 相关结束
     */

    @Override
    public void finish() {
        // Dismisses the loading dialog and removes this activity from the App's stack before the
        // platform finish runs.
        hideLoading();
        mApp.popActivity(this);
        super.finish();
    }

    protected void startActivity(Class<?> cls) {
        startActivity4I(new Intent(this, cls));
    }

    /**
     * setFlags replaces every flag already on the intent instead of adding to them.
     */
    protected void startActivity(Class<?> cls, int flags) {
        Intent intent = new Intent(this, cls);
        intent.setFlags(flags);
        startActivity4I(intent);
    }

    protected void startActivity4Result(Class<?> cls, int requestCode) {
        startActivity4Result(new Intent(this, cls), requestCode);
    }

    /**
     * Keeps an EXTRA_FROM the caller already set and fills in TAG only when it is missing or
     * empty. Every start helper in this class goes through here or through startActivity4Result.
     */
    public void startActivity4I(Intent intent) {
        String from = intent.getStringExtra(EXTRA_FROM);
        intent.putExtra(EXTRA_FROM, TextUtils.isEmpty(from) ? TAG : from);
        startActivity(intent);
    }

    /**
     * Unlike startActivity4I, this overwrites any existing EXTRA_FROM with TAG, including one
     * passed in the bundle to startActivityWithBundle4Result.
     */
    public void startActivity4Result(Intent intent, int requestCode) {
        intent.putExtra(EXTRA_FROM, TAG);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityWithBundle(Class<? extends BaseActivity> classz, Bundle bundle) {
        Intent intent = new Intent(this, classz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity4I(intent);
    }

    public void startActivityWithBundle4Result(Class<? extends BaseActivity> classz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, classz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity4Result(intent, requestCode);
    }

    /**
     * These overloads default from to this class's simple name, title to empty and needHost to
     * true.
     */
    protected void startWebviewActivity(String url) {
        startWebviewActivity(url, getClass().getSimpleName(), "", true);
    }

    protected void startWebviewActivity(String url, String title) {
        startWebviewActivity(url, getClass().getSimpleName(), title, true);
    }

    protected void startWebviewActivity(String url, boolean needHost) {
        startWebviewActivity(url, getClass().getSimpleName(), "", needHost);
    }

    protected void startWebviewActivity(String url, String title, boolean needHost) {
        startWebviewActivity(url, getClass().getSimpleName(), title, needHost);
    }

    /**
     * url must be non-null. A URL not containing ".webhost.example" is marked with
     * extra_outside_url = 1, and a non-empty title also sets extra_show. A non-empty from value
     * survives startActivity4I, which fills EXTRA_FROM only when it is empty.
     */
    protected void startWebviewActivity(String url, String from, String title, boolean needHost) {
        Intent intent = new Intent(this, WebViewActivity.class);
        if (!url.contains(".webhost.example")) {
            intent.putExtra("extra_outside_url", 1);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("extra_title", title);
            intent.putExtra("extra_show", true);
        }
        intent.putExtra("extra_need_host", needHost);
        intent.putExtra("extra_url", url);
        intent.putExtra(EXTRA_FROM, from);
        startActivity4I(intent);
    }
}
