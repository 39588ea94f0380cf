// Billing stand-in for WeChat pay (the WeChat SDK is not imported): no WeChat app answers here, so
// every payment is reported unpaid. Only a test's own call to setPaidForTest makes it report paid.
package com.talrovia.patient.utils.payUtils;

import android.content.Context;
import android.widget.Toast;

import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;

/**
 * Description: 微信支付
 */
public class WeiXinPay {
    /**
     * Static, so one setPaidForTest call affects every instance until it is set again; it starts
     * as false.
     */
    private static boolean paid;
    private Context context;

    public WeiXinPay(Context context) {
        this.context = context;
    }

    /**
     * Test hook; nothing in the app calls it.
     */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * payData is the order the server signed for WeChat. A paid order posts "on_payment_successed"
     * as Alipay does; an unpaid one shows the failure toast.
     */
    public void WeixinPay(String payData) {
        // payData is never read; the outcome depends only on the static flag.
        if (paid) {
            // The success event carries an empty message.
            EventBus.getDefault().post(new EventBusModel("on_payment_successed", ""));
        } else {
            // Uses the context from the constructor, so it needs a context that can show a toast.
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
