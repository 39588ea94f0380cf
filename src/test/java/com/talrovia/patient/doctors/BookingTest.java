package com.talrovia.patient.doctors;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.PhoneAskDescActivity;
import com.talrovia.patient.activity.PhoneCallActivity;
import com.talrovia.patient.activity.VisitAskDescActivity;
import com.talrovia.patient.activity.VisitCallActivity;
import com.talrovia.patient.activity.VisitOrderDescActivity;
import com.talrovia.patient.view.flowlayout.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookingTest extends DoctorsTestBase {

    /** From the doctor's profile: the service row, the first free slot, a symptom and a description, paid from the wallet. */
    static <T extends Activity> T book(String service, Class<? extends Activity> slots, Class<? extends Activity> form, Class<T> order) {
        TestSupport.signIn();
        topUp("RECHARGE_300");
        DoctorInfoActivity info = TestSupport.start(DoctorInfoActivity.class,
                new Intent(App.getInstance(), DoctorInfoActivity.class).putExtra("doctorid", "1"));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(info).contains("李明"), 10_000));
        TestSupport.click(row(info, service));
        Activity call = follow(slots);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(call).contains("09:00-09:30"), 10_000));
        TestSupport.click(row(call, "09:00-09:30"));
        TestSupport.click(call.findViewById(R.id.bt_right_order));
        Activity desc = follow(form);
        FlowLayout symptoms = desc.findViewById(R.id.flowLayout);
        TestSupport.click(symptoms.getChildAt(0));
        ((EditText) desc.findViewById(R.id.et_des)).setText("入睡困难两个月，每晚要一个多小时才能睡着");
        TestSupport.click(desc.findViewById(R.id.bt_confirm_order));
        payWithWallet();
        return follow(order);
    }

    /** Job 3: book a phone consultation, see the order, cancel it (the money goes back to the wallet). */
    @Test
    public void bookAndCancelPhoneConsultation() {
        PhoneOrderDescActivity order = book("电话咨询", PhoneCallActivity.class, PhoneAskDescActivity.class, PhoneOrderDescActivity.class);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(order).contains("预约中..."), 10_000));
        assertTrue(TestSupport.texts(order).contains("入睡困难"));
        TestSupport.click(order.findViewById(R.id.bt_phone_cancel_order));
        clickInDialog("确认");
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(order).contains("已取消"), 10_000));
        assertTrue(TestSupport.texts(order).contains("订单已取消，60元已退回钱包"));
    }

    /** Job 4: book an in-person visit, see the order with its place, cancel it. */
    @Test
    public void bookAndCancelVisit() {
        VisitOrderDescActivity order = book("面对面咨询", VisitCallActivity.class, VisitAskDescActivity.class, VisitOrderDescActivity.class);
        await(order, "市第一人民医院门诊楼3层睡眠门诊");
        TestSupport.click(order.findViewById(R.id.bt_phone_cancel_order));
        clickInDialog("确认");
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(order).contains("订单已取消，100元已退回钱包"), 10_000));
    }
}
