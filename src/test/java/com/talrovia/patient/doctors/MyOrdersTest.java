package com.talrovia.patient.doctors;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MyDoctorAskActivity;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.packagelv.activity.TelephoneConsultationActivity;
import com.talrovia.patient.packagelv.activity.TuWenConsultationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends DoctorsTestBase {

    /** Pays an order of the consultation screens from the wallet, as their payment screen does. */
    static void pay(String buytype2, String amount, String extra) {
        JSONObject order = call("Vip/payment", "amount", amount, "favour", "0", "buytype1", "ZX", "buytype2", buytype2, "couponid", "0",
                "extra", extra).getJSONObject("data").getJSONObject("orderinfo");
        call("Vip/pay", "orderdata", order.getString("orderdata"), "payway", "wallet");
    }

    /** Job 9: a paid phone booking and a text consultation show in the consultation orders, tab by tab, and in the Me tab's lists. */
    @Test
    public void ordersOfEveryKind() {
        TestSupport.signIn();
        topUp("RECHARGE_300");
        JSONArray days = call("Appoint/appointList", "doctorid", "1").getJSONObject("data").getJSONArray("appoint").getJSONArray(0);
        JSONObject slot = days.getJSONObject(0).getJSONArray("teldata").getJSONObject(0);
        String busid = call("Appoint/createOrder", "symptom", "[\"早醒\"]", "content", "每天四点就醒", "orderdata", slot.getString("appointid"),
                "pics", "[]").getJSONObject("data").getString("busid");
        pay("ZX_2", "60", "{\"busid\":\"" + busid + "\",\"doctorname\":\"李明\"}");
        pay("ZX_4", "20", "{\"doctorid\":\"2\",\"doctorname\":\"王芳\"}");

        MyDoctorAskActivity tabs = TestSupport.start(MyDoctorAskActivity.class);
        await(tabs, "王芳");
        await(tabs, "预约成功");
        TestSupport.click(row(tabs, "预约成功"));
        await(follow(PhoneOrderDescActivity.class), "每天四点就醒");

        TelephoneConsultationActivity phone = TestSupport.start(TelephoneConsultationActivity.class);
        await(phone, "李明");
        TuWenConsultationActivity chats = TestSupport.start(TuWenConsultationActivity.class);
        await(chats, "王芳");
        TestSupport.click(row(chats, "王芳"));
        await(follow(JumpActivity.class), "您好，我是王医生");
    }
}
