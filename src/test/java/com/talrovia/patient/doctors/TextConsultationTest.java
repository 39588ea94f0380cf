package com.talrovia.patient.doctors;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.chat.LinkRong;
import com.talrovia.patient.packagelv.activity.JumpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextConsultationTest extends DoctorsTestBase {

    /** The first view of this type under a view. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Job 2: from the doctor's profile, the closed chat offers to buy a text consultation; paid from the wallet, the chat opens. */
    @Test
    public void buyTextConsultationAndChat() {
        TestSupport.signIn();
        new LinkRong().connect(App.getUserData().getRongtoken());
        topUp("RECHARGE_100");
        DoctorInfoActivity info = TestSupport.start(DoctorInfoActivity.class,
                new Intent(App.getInstance(), DoctorInfoActivity.class).putExtra("doctorid", "2"));
        RecyclerView services = info.findViewById(R.id.serviceRecyclerView);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(info).contains("图文咨询"), 10_000));
        TestSupport.click(services.getChildAt(0));
        JumpActivity closed = follow(JumpActivity.class);
        assertTrue(TestSupport.runUntil(() -> closed.findViewById(R.id.ll_stop_board).isShown(), 10_000));
        TestSupport.click(closed.findViewById(R.id.ll_buy));
        payWithWallet();

        JumpActivity chat = follow(JumpActivity.class);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(chat).toString().contains("您好，我是王医生"), 10_000));
        assertTrue(chat.findViewById(R.id.layoutrongyun).isShown());
        View input = chat.findViewById(R.id.rongextension);
        find(input, EditText.class).setText("最近总是凌晨三点醒");
        TestSupport.click(button(input, "发送"));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(chat).contains("最近总是凌晨三点醒"), 5_000));

        chat.finish();
        JumpActivity again = TestSupport.start(JumpActivity.class, chat.getIntent());
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(again).toString().contains("不要在床上硬躺"), 10_000));
    }

    /** The button with this text under a view. */
    static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
