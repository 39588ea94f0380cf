/*
 * Buys a text consultation with doctor 2 from the profile, pays for it from the wallet and sends a
 * message. It then reopens the chat to check that the history comes back from the server in order.
 * The chat connection, the top-up and the profile visit all come before the chat screen is
 * followed.
 */
package com.talrovia.patient.doctors;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.chat.LinkRong;
import com.talrovia.patient.packagelv.activity.JumpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextConsultationTest {

    /**
     * From the doctor's profile, the closed chat offers to buy a text consultation; paid from the wallet, the chat
     * opens. Opened again, the chat loads the patient's message and the doctor's reply from the server, in order.
     */
    @Test
    public void buyTextConsultationAndChat() {
        TestSupport.signIn();
        new LinkRong().connect(App.getUserData().getRongtoken());
        TestSupport.topUp("RECHARGE_100");
        DoctorInfoActivity info = TestSupport.start(DoctorInfoActivity.class,
                new Intent(App.getInstance(), DoctorInfoActivity.class).putExtra("doctorid", "2"));
        RecyclerView services = info.findViewById(R.id.serviceRecyclerView);
        TestSupport.await(info, "图文咨询");
        // Row 0 of the services list is the text consultation awaited above; clicking it opens the
        // chat in its closed state, with the buy board.
        TestSupport.click(services.getChildAt(0));
        JumpActivity closed = TestSupport.follow(JumpActivity.class);
        assertTrue(TestSupport.runUntil(() -> closed.findViewById(R.id.ll_stop_board).isShown(), 10_000));
        TestSupport.click(closed.findViewById(R.id.ll_buy));
        TestSupport.payWithWallet(TestSupport.follow(PaymentActivity.class));

        // After payment the chat screen is followed again, now open and showing the doctor's
        // greeting.
        JumpActivity chat = TestSupport.follow(JumpActivity.class);
        TestSupport.await(chat, "您好，我是王医生");
        assertTrue(chat.findViewById(R.id.layoutrongyun).isShown());
        View input = chat.findViewById(R.id.rongextension);
        TestSupport.find(input, EditText.class).setText("最近总是凌晨三点醒");
        TestSupport.clickText(input, "发送");
        TestSupport.await(chat, "最近总是凌晨三点醒");

        // The first chat is finished and a new one is started from its intent, so the second
        // screen must load the history instead of keeping what was typed.
        chat.finish();
        JumpActivity again = TestSupport.start(JumpActivity.class, chat.getIntent());
        TestSupport.await(again, "最近总是凌晨三点醒", "不要在床上硬躺");
        List<String> shown = TestSupport.texts(again);
        // indexOf returns -1 for a missing text; the await above shows that both texts appear, so
        // this comparison checks that the patient's message comes before the doctor's reply.
        assertTrue(shown.indexOf("最近总是凌晨三点醒") < shown.indexOf("睡不着时不要在床上硬躺，起来做些放松的事，有困意再回到床上。"));
    }
}
