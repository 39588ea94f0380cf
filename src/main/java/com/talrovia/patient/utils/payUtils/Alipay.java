/*
 * Starts an Alipay payment from an Activity context and turns the SDK's result string into app
 * feedback. aliPay runs the blocking PayTask.pay call on a new thread, then hands the raw result
 * to mHandler as a SDK_PAY_FLAG message. The handler parses it with PayResult. Status 9000 posts
 * an on_payment_successed EventBus event, 8000 shows a "result being confirmed" toast, and any
 * other status shows a failure toast.
 */
package com.talrovia.patient.utils.payUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;

/**
 * Description: 支付宝支付
 */
public class Alipay {
    private String payType;
    private static final int SDK_PAY_FLAG = 10;
    /**
     * Must be an Activity, because it is cast for PayTask; it is also used for the toasts.
     */
    private Context context;

    public Alipay(Context context) {
        this.context = context;
    }

    /**
     * Returns at once, and the outcome arrives later through mHandler. payInfo is passed unchanged
     * to PayTask.pay.
     */
    public void aliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) context);
                // 调用支付接口，获取支付结果
                Log.e("pay", "开始支付");
                // Blocks this worker thread until the payment flow returns its result string.
                String result = alipay.pay(payInfo, true);
                Log.e("pay", "支付完成");
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs Alipay. Result
     * handling and toasts therefore run there, not on the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    Log.i("test", payResult.toString());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new EventBusModel("on_payment_successed", ""));
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
