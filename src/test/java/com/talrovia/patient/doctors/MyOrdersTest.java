/*
 * Checks that paid consultations reach the order lists. Orders are created and paid through server
 * calls, and the lists are opened afterwards. The exception is the second test, where the lists
 * open first and must reload by themselves when a payment completes in the app. A phone booking
 * takes two steps: createOrder books the slot and returns a busid, and the payment's extra carries
 * that busid so the payment is tied to the booking.
 */
package com.talrovia.patient.doctors;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MyDoctorAskActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.packagelv.activity.TelephoneConsultationActivity;
import com.talrovia.patient.packagelv.activity.TuWenConsultationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /** A paid phone booking and a text consultation show in the consultation orders, tab by tab, and in the Me tab's lists. */
    @Test
    public void ordersOfEveryKind() {
        TestSupport.signIn();
        TestSupport.topUp("RECHARGE_300");
        // Takes the first slot of the first day whose allow flag is Y, so a taken slot is never
        // booked again; get() fails the test if none is free.
        JSONObject slot = TestSupport.callAsMe("Appoint/appointList", "doctorid", "1").getJSONObject("data").getJSONArray("appoint")
                .getJSONArray(0).getJSONObject(0).getJSONArray("teldata").stream().map(JSONObject.class::cast)
                .filter(free -> "Y".equals(free.getString("allow"))).findFirst().get();
        String busid = TestSupport.callAsMe("Appoint/createOrder", "symptom", "[\"早醒\"]", "content", "每天四点就醒",
                "orderdata", slot.getString("appointid"), "pics", "[]").getJSONObject("data").getString("busid");
        // The phone payment names its booking by busid, while the text consultation below names
        // its doctor by doctorid.
        TestSupport.paid(TestSupport.order("amount", "60", "favour", "0", "buytype1", "ZX", "buytype2", "ZX_2", "couponid", "0",
                "extra", "{\"busid\":\"" + busid + "\",\"doctorname\":\"李明\"}"), "wallet");
        TestSupport.paid(TestSupport.order("amount", "20", "favour", "0", "buytype1", "ZX", "buytype2", "ZX_4", "couponid", "0",
                "extra", "{\"doctorid\":\"2\",\"doctorname\":\"王芳\"}"), "wallet");

        MyDoctorAskActivity tabs = TestSupport.start(MyDoctorAskActivity.class);
        TestSupport.await(tabs, "王芳");
        // The phone order is opened by its status text, and its detail must show the description
        // sent in createOrder.
        TestSupport.clickText(tabs, "预约成功");
        TestSupport.await(TestSupport.follow(PhoneOrderDescActivity.class), "每天四点就醒");

        TestSupport.await(TestSupport.start(TelephoneConsultationActivity.class), "李明");
        TuWenConsultationActivity chats = TestSupport.start(TuWenConsultationActivity.class);
        TestSupport.clickText(chats, "王芳");
        TestSupport.await(TestSupport.follow(JumpActivity.class), "您好，我是王医生");
    }

    /** A phone booking paid while the orders are open, and still empty, shows in them: they load again on the payment. */
    @Test
    public void aBookingPaidWhileTheOrdersAreOpenShowsInThem() {
        TestSupport.signIn();
        TestSupport.topUp("RECHARGE_100");
        MyDoctorAskActivity tabs = TestSupport.start(MyDoctorAskActivity.class);
        TelephoneConsultationActivity phoneOrders = TestSupport.start(TelephoneConsultationActivity.class);
        // The empty panel must show before paying, so the order appearing later proves the list
        // reloaded.
        assertTrue(TestSupport.runUntil(() -> phoneOrders.findViewById(R.id.ll_no_message).isShown(), 10_000));

        JSONObject slot = TestSupport.callAsMe("Appoint/appointList", "doctorid", "1").getJSONObject("data").getJSONArray("appoint")
                .getJSONArray(0).getJSONObject(0).getJSONArray("teldata").stream().map(JSONObject.class::cast)
                .filter(free -> "Y".equals(free.getString("allow"))).findFirst().get();
        String busid = TestSupport.callAsMe("Appoint/createOrder", "symptom", "[\"早醒\"]", "content", "每天四点就醒",
                "orderdata", slot.getString("appointid"), "pics", "[]").getJSONObject("data").getString("busid");
        // Payment goes through PaymentActivity with a hand-built PaymentData rather than a server
        // call, so the app's own payment completion runs while the lists are open.
        TestSupport.payWithWallet(TestSupport.start(PaymentActivity.class, new Intent(App.getInstance(), PaymentActivity.class)
                .putExtra("paymentData", new PaymentData("phone_ask", "60", "0", "ZX", "ZX_2", "0",
                        "{\"busid\":\"" + busid + "\",\"doctorname\":\"李明\"}"))));

        // Both screens started earlier must show the order without being restarted.
        TestSupport.await(phoneOrders, "李明");
        TestSupport.await(tabs, "李明");
    }
}
