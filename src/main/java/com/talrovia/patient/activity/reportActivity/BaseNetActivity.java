/*
 * Routes results that arrive as "brocast_data_callback" broadcasts to the subclass's
 * onHttpCallback, using the extra_code int as the request id and the serializable extra_model as
 * the BaseBean. The receiver is registered in onResume and unregistered in onPause, so results
 * broadcast while the activity is not in the foreground never reach it. A tap outside a focused
 * EditText hides the soft keyboard, and a Handler keeps the latest click count sent to it.
 */
package com.talrovia.patient.activity.reportActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.talrovia.patient.bean.BaseBean;

/**
 * 该类主要封装了处理网络回调数据的方法
 *
 */
public abstract class BaseNetActivity extends BaseActivity {

    /**
     * Receives reqId 0 when the broadcast has no extra_code, and a null model when extra_model is
     * absent.
     */
    protected abstract void onHttpCallback(int reqId, BaseBean model);
    /**
     * Stays -1 until a MSG_WAHT_CURRENT_CLICK_COUNT message arrives, then holds that message's
     * arg1.
     */
    public int count = -1;
    public final static int MSG_WAHT_CURRENT_CLICK_COUNT = 6002;
    /**
     * A Handler built without a Looper uses the Looper of the thread that constructs the activity;
     * other message codes are ignored.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WAHT_CURRENT_CLICK_COUNT:
                    count = msg.arg1;
                    Log.e(TAG, "handleMessage=================== count = " + count);
                    break;
            }
        }
    };
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("brocast_data_callback".equals(action)) {
                int reqId = intent.getIntExtra("extra_code", 0);
                BaseBean model = (BaseBean) intent.getSerializableExtra("extra_model");
                onHttpCallback(reqId, model);
            }
        }
    };


    /**
     * Registered before super.onResume so the receiver is live before BaseActivity's resume work
     * runs. It must stay paired with the unregister in onPause, because unregistering a receiver
     * that was never registered throws.
     */
    @Override
    protected void onResume() {
        IntentFilter filter = new IntentFilter("brocast_data_callback");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mReceiver);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    /**
     * Only ACTION_DOWN is inspected, and the event is always passed on, so the tapped view still
     * receives it after the keyboard is hidden.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //隐藏
    private void HideSoftInput(IBinder token) {
        // A null token means there is no window to act on; HIDE_NOT_ALWAYS does not hide a
        // keyboard that was shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only for a focused EditText touched outside its bounds. Example: an EditText at
     * window position (100, 200) with size 300×50 keeps the keyboard for touches where 100 < x <
     * 400 and 200 < y < 250, and the edges themselves count as outside. Any other focused view, or
     * no focus, returns false.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
