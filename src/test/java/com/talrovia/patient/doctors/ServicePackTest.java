/*
 * Exercises the doctor service pack from end to end under Robolectric: buying it from a doctor's
 * profile with wallet money, spending one phone-call use, finding the pack under the Mine tab, and
 * opening the pack's chat. Each test signs in first, then drives the screens by starting an
 * activity, clicking a view and following the activity that the click started. The private helpers
 * hold steps that two tests share: bought places and pays the pack order through the order calls
 * and returns its order number, and bookCall walks the phone-consultation screens from a uses
 * screen that still shows a phone use.
 */
package com.talrovia.patient.doctors;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.DoctorServiceDetailsActivity;
import com.talrovia.patient.activity.DoctorServiceInfoActivity;
import com.talrovia.patient.activity.Doctor_Service_Pack_Activity;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.PaymentVideoDocotrActivity;
import com.talrovia.patient.activity.PhoneAskDescActivity;
import com.talrovia.patient.activity.PhoneCallActivity;
import com.talrovia.patient.activity.videodoctor.MyDoctorServiceActivity;
import com.talrovia.patient.activity.videodoctor.Video_Doctor_Order_Finish_Activity;
import com.talrovia.patient.chat.LinkRong;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.view.flowlayout.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServicePackTest {

    /** From the doctor's profile, buy a service pack; its details; a phone use books a call without paying. */
    @Test
    public void buyPackAndUseAPhoneCall() {
        TestSupport.signIn();
        // The wallet is topped up before the pack screen is reached, because the purchase below is
        // paid with payWithWallet.
        TestSupport.topUp("RECHARGE_300");
        // This profile intent is kept and started again after the purchase, so both visits open
        // doctor 1.
        Intent profile = new Intent(App.getInstance(), DoctorInfoActivity.class).putExtra("doctorid", "1");
        DoctorInfoActivity info = TestSupport.start(DoctorInfoActivity.class, profile);
        TestSupport.await(info, "李明");
        TestSupport.click(info.findViewById(R.id.service_include));
        Doctor_Service_Pack_Activity pack = TestSupport.follow(Doctor_Service_Pack_Activity.class);
        // The pack screen must show the plan text before its open button is clicked.
        TestSupport.await(pack, "每月3次，每次5个来回");
        TestSupport.click(pack.findViewById(R.id.doctor_service_open));
        TestSupport.payWithWallet(TestSupport.follow(PaymentVideoDocotrActivity.class));
        TestSupport.await(TestSupport.follow(Video_Doctor_Order_Finish_Activity.class), "私人医生服务");

        // A new profile screen is started instead of reusing info; now that the pack is owned, the
        // same service entry leads to the uses screen rather than the pack sales screen.
        DoctorInfoActivity bought = TestSupport.start(DoctorInfoActivity.class, profile);
        TestSupport.await(bought, "李明");
        TestSupport.click(bought.findViewById(R.id.service_include));
        DoctorServiceInfoActivity uses = TestSupport.follow(DoctorServiceInfoActivity.class);
        // A fresh one-month pack shows three uses here; one booked call should leave 剩余2次 on the
        // restarted screen, that is 3 minus 1.
        TestSupport.await(uses, "剩余3次");
        bookCall(uses, "09:00-09:30");
        // The uses screen is started again from its own intent, so the remaining count is read
        // afresh after the booking.
        TestSupport.await(TestSupport.start(DoctorServiceInfoActivity.class, uses.getIntent()), "剩余2次");
    }

    /** A phone use of the pack: the first free slot at this time, a symptom and a description book a call without paying. */
    private static void bookCall(DoctorServiceInfoActivity uses, String time) {
        // The slot is picked by its visible text, so the time passed in must match a slot that the
        // time screen lists.
        TestSupport.clickText(uses, "电话咨询");
        PhoneCallActivity call = TestSupport.follow(PhoneCallActivity.class);
        TestSupport.clickText(call, time);
        TestSupport.click(call.findViewById(R.id.bt_right_order));
        PhoneAskDescActivity desc = TestSupport.follow(PhoneAskDescActivity.class);
        // Child 1 of the symptom flow layout is the second tag; index 0 would pick the first. A
        // tag and a description are both filled in before the order is confirmed.
        TestSupport.click(((FlowLayout) desc.findViewById(R.id.flowLayout)).getChildAt(1));
        ((EditText) desc.findViewById(R.id.et_des)).setText("夜里醒两三次");
        TestSupport.click(desc.findViewById(R.id.bt_confirm_order));
        // The booking ends on the order screen showing 预约中..., and no payment screen is followed
        // on the way.
        TestSupport.await(TestSupport.follow(PhoneOrderDescActivity.class), "预约中...");
    }

    /** A bought pack under Mine: 我的医生服务 lists it, opens its uses and books its phone call; 我的处方 (私人服务包) lists the order and opens its details. */
    @Test
    public void packsUnderMine() {
        TestSupport.signIn();
        // The pack is bought through the order calls rather than the screens, so this test starts
        // with a pack already owned.
        bought();
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_my));
        TestSupport.click(main.findViewById(R.id.layout_mydoctor));
        MyDoctorServiceActivity doctors = TestSupport.follow(MyDoctorServiceActivity.class);
        // For a fresh pack, the doctor list shows the uses left: three text consultations and one
        // phone consultation.
        TestSupport.await(doctors, "我的医生", "服务包剩余:", "图文咨询:3次", "电话咨询:1次");
        TestSupport.clickText(doctors, "李明");
        DoctorServiceInfoActivity uses = TestSupport.follow(DoctorServiceInfoActivity.class);
        TestSupport.await(uses, "剩余3次");
        bookCall(uses, "10:00-10:30");

        // The main screen stays alive under the screens that were followed, so its prescriptions
        // entry can be clicked directly; it opens the same list activity, this time listing
        // orders.
        TestSupport.click(main.findViewById(R.id.layout_dispensing));
        MyDoctorServiceActivity orders = TestSupport.follow(MyDoctorServiceActivity.class);
        TestSupport.await(orders, "私人服务包", "使用中");
        TestSupport.clickText(orders, "使用中");
        // The details screen repeats the text-consultation plan of the pack as it was sold.
        TestSupport.await(TestSupport.follow(DoctorServiceDetailsActivity.class), "李明", "图文咨询：每月3次，每次5个来回");
    }

    /** The pack's chat takes a message on the first entry, also when the server answers intoChatroom before the chat is opened. */
    @Test
    public void packChatOpensOnFirstEntry() {
        TestSupport.signIn();
        // The chat connection is made with the user's token before any chat screen opens.
        new LinkRong().connect(App.getUserData().getRongtoken());
        String pack = bought();
        // The test enters the chat room on the server before the screen does and needs issend Y
        // from that call; the chat must still accept a message afterwards.
        assertEquals("Y", TestSupport.callAsMe("Imgtext/intoChatroom", "doctorid", "doc1001", "out_trade_no", pack).getJSONObject("data").getString("issend"));
        DoctorInfoActivity info = TestSupport.start(DoctorInfoActivity.class, new Intent(App.getInstance(), DoctorInfoActivity.class).putExtra("doctorid", "1"));
        TestSupport.await(info, "李明");
        TestSupport.click(info.findViewById(R.id.service_include));
        TestSupport.clickText(TestSupport.follow(DoctorServiceInfoActivity.class), "图文咨询");
        JumpActivity chat = TestSupport.follow(JumpActivity.class);
        // The test waits up to 10 000 ms for the chat layout to show; a false result fails the
        // test.
        assertTrue(TestSupport.runUntil(() -> chat.findViewById(R.id.layoutrongyun).isShown(), 10_000));
        View input = chat.findViewById(R.id.rongextension);
        TestSupport.find(input, EditText.class).setText("入睡要一个多小时");
        // Send is found by its label inside the input extension, not by its id.
        TestSupport.clickText(input, "发送");
        TestSupport.await(chat, "入睡要一个多小时");
    }

    /** A one-month pack of 李明 paid from the wallet, as the pack screen orders it; its order number. */
    private static String bought() {
        TestSupport.topUp("RECHARGE_100");
        // The order fields match what the pack screen sends: buytype1 FWB, buytype2 FWB_1, and
        // extra type 1 for doctor 1. The amount is 99 with a favour of 0, so 99 is paid from the
        // wallet.
        TestSupport.paid(TestSupport.order("amount", "99", "favour", "0", "buytype1", "FWB", "buytype2", "FWB_1", "couponid", "0",
                "extra", "{\"type\":1,\"doctorid\":\"1\"}"), "wallet");
        // Takes the first entry of the user's pack orders, so the new pack is expected to be
        // listed first.
        return TestSupport.callAsMe("Advicemain/getUserServerSetOrder").getJSONArray("data").getJSONObject(0).getString("out_trade_no");
    }
}
