/*
 * Runs the quick consultation flow through two static helpers that ConsultationRulesTest also
 * uses. asked pays for a consultation for one symptom, and waitForResult reaches the result screen
 * from the orders list. They must run in that order, because the list shows a waiting consultation
 * only once it has been paid. Whether a doctor takes the consultation depends on the symptom
 * passed.
 */
package com.talrovia.patient.doctors;

import android.widget.EditText;

import com.talrovia.patient.MVP.activity.DoctorListActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.NowCallDescActivity;
import com.talrovia.patient.activity.NowCallResultActivity;
import com.talrovia.patient.activity.NowCallWaitActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.packagelv.activity.QuickinterrogationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuickConsultationTest {

    /**
     * A paid quick consultation with this symptom: from the doctor list's quick-consultation entry, described on its screen
     * (NowCallDescActivity) and paid from the wallet; the payment opens the wait.
     */
    static void asked(String symptom) {
        TestSupport.signIn();
        TestSupport.topUp("RECHARGE_100");
        DoctorListActivity list = TestSupport.start(DoctorListActivity.class);
        TestSupport.await(list, "您还没有绑定医生");
        TestSupport.click(list.findViewById(R.id.ll_now_call));
        NowCallDescActivity desc = TestSupport.follow(NowCallDescActivity.class);
        // The symptom is looked up as text inside the chip layout, so it must be one of the chips
        // this screen offers.
        TestSupport.clickText(desc.findViewById(R.id.flowLayout), symptom);
        ((EditText) desc.findViewById(R.id.et_content)).setText("这两周几乎每晚都睡不着");
        TestSupport.click(desc.findViewById(R.id.tv_confirm_ask));
        // Confirming opens a dialog that must be accepted before the payment screen comes.
        TestSupport.clickInDialog("确认");
        TestSupport.payWithWallet(TestSupport.follow(PaymentActivity.class));
        assertNotNull(TestSupport.next(NowCallWaitActivity.class));
        // Besides opening the wait, the payment finishes the description screen.
        assertTrue(desc.isFinishing());
    }

    /** From the quick-consultation orders: the wait, then the result. */
    static NowCallResultActivity waitForResult() {
        QuickinterrogationActivity orders = TestSupport.start(QuickinterrogationActivity.class);
        TestSupport.clickText(orders, "等待接诊");
        TestSupport.follow(NowCallWaitActivity.class);
        return TestSupport.follow(NowCallResultActivity.class);
    }

    /** A quick consultation is taken by a doctor who treats the symptom; the patient cancels it before the call. */
    @Test
    public void waitGetDoctorAndCancel() {
        asked("焦虑");
        NowCallResultActivity result = waitForResult();
        TestSupport.await(result, "医生已接诊", "王芳");
        // Cancelling is done from the result screen before any call, and that same screen then
        // shows the cancelled state.
        TestSupport.click(result.findViewById(R.id.bt_wait_cancel_order));
        TestSupport.await(result, "咨询已取消");
    }
}
