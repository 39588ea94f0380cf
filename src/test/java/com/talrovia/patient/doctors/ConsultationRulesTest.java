/*
 * Checks the refusals the consultation flows rest on, mixing server calls with screens. Server
 * calls through callAsMe first set up state that one screen flow could not reach: a slot already
 * booked, chat messages, or a paid order. Only then is the screen under test started, so it loads
 * with that state. The last test reuses QuickConsultationTest's helpers to ask and to reach the
 * result.
 */
package com.talrovia.patient.doctors;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.DoctorListActivity;
import com.talrovia.patient.MVP.activity.DoctorSearchActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.NowCallResultActivity;
import com.talrovia.patient.activity.NowCallWaitActivity;
import com.talrovia.patient.activity.PhoneAskDescActivity;
import com.talrovia.patient.activity.PhoneCallActivity;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.view.flowlayout.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the consultation tests rest on: what is refused, and what happens when no doctor can help. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationRulesTest {

    /** An empty search is no search (the recommended doctors show), an unknown name finds nobody, a foreign QR code binds nothing. */
    @Test
    public void searchAndScanRefusals() {
        TestSupport.signIn();
        DoctorSearchActivity search = TestSupport.start(DoctorSearchActivity.class);
        TestSupport.await(search, "推荐医生");
        ((EditText) search.findViewById(R.id.et_search)).setText("不存在的医生");
        // The panel is polled for up to 10 000 ms rather than checked once, because the result
        // follows the typed text asynchronously.
        assertTrue(TestSupport.runUntil(() -> search.findViewById(R.id.doctor_search_no_doctor_show).isShown(), 10_000));
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // Clearing the text brings back the initial panel rather than an empty result.
        assertTrue(TestSupport.runUntil(() -> search.findViewById(R.id.doctor_search_init_show).isShown(), 10_000));

        DoctorListActivity list = TestSupport.start(DoctorListActivity.class);
        TestSupport.await(list, "您还没有绑定医生");
        // A link without a doctor code must leave the list unbound: the failure toast is awaited,
        // and the no-doctor panel must still show.
        TestSupport.scan(list, R.id.hospitalize_img_scan, "https://www.example.com/not-a-doctor");
        assertTrue(TestSupport.runUntil(() -> "扫描失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        assertTrue(list.findViewById(R.id.ll_no_doctor).isShown());
    }

    /** The booking form wants a symptom and a description; a slot another patient booked shows as full and can't be taken. */
    @Test
    public void bookingRefusals() {
        TestSupport.signIn();
        // Takes the first slot of the first day for doctor 3 from the server, so the test knows
        // its id and time without reading the screen.
        JSONObject day = TestSupport.callAsMe("Appoint/appointList", "doctorid", "3").getJSONObject("data").getJSONArray("appoint").getJSONArray(0).getJSONObject(0);
        String appointid = day.getJSONArray("teldata").getJSONObject(0).getString("appointid");
        // Booking that slot through the API makes it full before the patient's screen loads.
        TestSupport.callAsMe("Appoint/createOrder", "symptom", "[\"打鼾\"]", "content", "夜里打鼾很响", "orderdata", appointid, "pics", "[]");

        TestSupport.signIn();
        PhoneCallActivity call = TestSupport.start(PhoneCallActivity.class,
                new Intent(App.getInstance(), PhoneCallActivity.class).putExtra("doctorid", "3"));
        String time = day.getJSONArray("teldata").getJSONObject(0).getString("teltime");
        // A full slot's label is its time followed by the full marker. Tapping it selects nothing,
        // so the order button answers with the choose-a-slot toast.
        TestSupport.clickText(call, time + " 已约满");
        TestSupport.click(call.findViewById(R.id.bt_right_order));
        assertEquals("请选择预约时段", ShadowToast.getTextOfLatestToast());

        // The day's second slot is still free, so ordering it opens the form.
        TestSupport.clickText(call, day.getJSONArray("teldata").getJSONObject(1).getString("teltime"));
        TestSupport.click(call.findViewById(R.id.bt_right_order));
        PhoneAskDescActivity form = TestSupport.follow(PhoneAskDescActivity.class);
        TestSupport.click(form.findViewById(R.id.bt_confirm_order));
        // Symptom is checked before description: only after a chip is picked does the empty
        // description get refused.
        assertEquals("至少选择一个症状", ShadowToast.getTextOfLatestToast());
        TestSupport.click(((FlowLayout) form.findViewById(R.id.flowLayout)).getChildAt(0));
        TestSupport.click(form.findViewById(R.id.bt_confirm_order));
        assertEquals("请填写一些症状描述", ShadowToast.getTextOfLatestToast());
        // No screen may open within 1 000 ms, which shows neither refusal went on to payment.
        assertNull(TestSupport.nextScreen(1_000));
    }

    /** A text consultation ends after its rounds: the chat offers to buy again. */
    @Test
    public void chatClosesAfterItsRounds() {
        TestSupport.signIn();
        TestSupport.topUp("RECHARGE_50");
        TestSupport.paid(TestSupport.order("amount", "15", "favour", "0", "buytype1", "ZX", "buytype2", "ZX_4", "couponid", "0",
                "extra", "{\"doctorid\":\"3\",\"doctorname\":\"张伟\"}"), "wallet");
        // Five saved messages use up this order's rounds, so the chat opens already closed.
        for (int i = 0; i < 5; i++) {
            TestSupport.callAsMe("Imgtext/saveText", "doctorid", "doc1003", "content", "问题" + i, "isGag", "Y");
        }
        // The chat is opened with the same target id that the messages were saved under.
        JumpActivity chat = TestSupport.start(JumpActivity.class, new Intent(App.getInstance(), JumpActivity.class)
                .putExtra("targetId", "doc1003").putExtra("title", "张伟"));
        TestSupport.await(chat, "本次图文咨询已结束");
        assertTrue(TestSupport.runUntil(() -> chat.findViewById(R.id.ll_stop_board).isShown(), 10_000));
        // The input area is GONE, not merely hidden behind the stop board.
        assertEquals(View.GONE, chat.findViewById(R.id.layoutrongyun).getVisibility());
    }

    /** Nobody takes a quick consultation whose symptoms no doctor on duty treats: asking again finds nobody either; the refund. */
    @Test
    public void quickConsultationNobodyTakes() {
        // This symptom is one that no doctor on duty treats, so both the first ask and the repeat
        // end with nobody.
        QuickConsultationTest.asked("打鼾");
        NowCallResultActivity result = QuickConsultationTest.waitForResult();
        TestSupport.await(result, "暂无医生接诊");
        TestSupport.click(result.findViewById(R.id.bt_ask_again));
        // Asking again passes through a new wait screen before a new result screen.
        TestSupport.follow(NowCallWaitActivity.class);
        NowCallResultActivity again = TestSupport.follow(NowCallResultActivity.class);
        TestSupport.await(again, "暂无医生接诊");
        TestSupport.click(again.findViewById(R.id.bt_ask_money));
        TestSupport.clickInDialog("确认");
        TestSupport.await(again, "已退款");
        // The balance is read back from the server rather than the screen, to confirm the refund
        // reached the wallet.
        assertEquals("105", TestSupport.callAsMe("Personal/index").getJSONObject("data").getString("wallet"));
    }
}
