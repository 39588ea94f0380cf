/*
 * Drives booking through the screens for the two bookable consultation kinds, then checks that
 * cancelling refunds the wallet. The shared book helper signs in, funds the wallet, and walks from
 * the doctor's profile to the slots, then the description form, then payment. It returns the order
 * screen, so the two tests differ only in the row tapped, the screen classes expected and the
 * refund text awaited. Each follow expects the screen that the previous click opened, so the steps
 * cannot be reordered.
 */
package com.talrovia.patient.doctors;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.activity.PhoneAskDescActivity;
import com.talrovia.patient.activity.PhoneCallActivity;
import com.talrovia.patient.activity.VisitAskDescActivity;
import com.talrovia.patient.activity.VisitCallActivity;
import com.talrovia.patient.activity.VisitOrderDescActivity;
import com.talrovia.patient.view.flowlayout.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /** From the doctor's profile: the service row, the first free slot, a symptom and a description, paid from the wallet. */
    static <T extends Activity> T book(String service, Class<? extends Activity> slots, Class<? extends Activity> form, Class<T> order) {
        TestSupport.signIn();
        TestSupport.topUp("RECHARGE_300");
        DoctorInfoActivity info = TestSupport.start(DoctorInfoActivity.class,
                new Intent(App.getInstance(), DoctorInfoActivity.class).putExtra("doctorid", "1"));
        // Waiting for the doctor's name keeps the clicks from running before the profile has
        // loaded its rows.
        TestSupport.await(info, "李明");
        TestSupport.clickText(info, service);
        Activity call = TestSupport.follow(slots);
        TestSupport.clickText(call, "09:00-09:30");
        TestSupport.click(call.findViewById(R.id.bt_right_order));
        Activity desc = TestSupport.follow(form);
        // A symptom chip and a description are both filled in because the form refuses to submit
        // without either, as ConsultationRulesTest checks.
        TestSupport.click(((FlowLayout) desc.findViewById(R.id.flowLayout)).getChildAt(0));
        ((EditText) desc.findViewById(R.id.et_des)).setText("入睡困难两个月，每晚要一个多小时才能睡着");
        TestSupport.click(desc.findViewById(R.id.bt_confirm_order));
        TestSupport.payWithWallet(TestSupport.follow(PaymentActivity.class));
        return TestSupport.follow(order);
    }

    /** Book a phone consultation, see the order, cancel it (the money goes back to the wallet). */
    @Test
    public void bookAndCancelPhoneConsultation() {
        PhoneOrderDescActivity order = book("电话咨询", PhoneCallActivity.class, PhoneAskDescActivity.class, PhoneOrderDescActivity.class);
        TestSupport.await(order, "预约中...", "入睡困难");
        TestSupport.click(order.findViewById(R.id.bt_phone_cancel_order));
        TestSupport.clickInDialog("确认");
        // The refund text names the amount paid: 60 here for the phone booking, 100 below for the
        // visit.
        TestSupport.await(order, "已取消", "订单已取消，60元已退回钱包");
    }

    /** Book an in-person visit, see the order with its place, cancel it. */
    @Test
    public void bookAndCancelVisit() {
        VisitOrderDescActivity order = book("面对面咨询", VisitCallActivity.class, VisitAskDescActivity.class, VisitOrderDescActivity.class);
        TestSupport.await(order, "市第一人民医院门诊楼3层睡眠门诊");
        // The visit order screen uses the same cancel button id as the phone order screen.
        TestSupport.click(order.findViewById(R.id.bt_phone_cancel_order));
        TestSupport.clickInDialog("确认");
        TestSupport.await(order, "订单已取消，100元已退回钱包");
    }
}
