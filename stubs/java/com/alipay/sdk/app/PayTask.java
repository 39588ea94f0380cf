// Stand-in for the Alipay SDK (not served): a billing stand-in that pays nothing (every pay() answers unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay() answers "cancelled by the user" (resultStatus 6001). Only a test may set another answer, through setNextResultForTest.
 */
public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";
    private static String nextResultForTest;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real pay page; answers in the form "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        // Unlike the Alipay SDK, this pay never opens a payment flow; it returns a canned answer.
        synchronized (PayTask.class) {
            String result = nextResultForTest != null ? nextResultForTest : UNPAID;
            nextResultForTest = null;
            return result;
        }
    }

    /** For tests only: the answer of the next pay() call. */
    public static synchronized void setNextResultForTest(String result) {
        nextResultForTest = result;
    }
}
