/*
 * Covers the event screens: a paid event page whose script asks for payment, joining a challenge,
 * signing up for a free event, and the rules of the sign-up form. Screens are started from built
 * intents, driven by clicks, and checked through the next started intent or the latest toast. fill
 * writes a name, sex, age and phone number into a sign-up form. Some steps call the server
 * directly through page or callAsMe, so the next screen loads the changed data.
 */
package com.talrovia.patient.home;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.MVP.activity.FastAskActivity;
import com.talrovia.patient.MVP.activity.SignUpActivity;
import com.talrovia.patient.MVP.activity.SignUpResultActivity;
import com.talrovia.patient.MVP.activity.SleepDetailsActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.ChallengeInfosActivity;
import com.talrovia.patient.activity.ChallengeListActivity;
import com.talrovia.patient.activity.GoodListActivity;
import com.talrovia.patient.activity.MySignUpActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.activity.PaymentVideoDocotrActivity;
import com.talrovia.patient.model.PaymentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /** Events: an event page's paid sign-up (its script's alert) opens the payment screen with the event's order. */
    @Test
    public void paidEventOpensPayment() {
        TestSupport.signIn();
        Intent open = new Intent(App.getInstance(), ActivityInfoActivity.class)
                .putExtra("id", "2").putExtra("title", "线下睡眠健康讲座").putExtra("key", "0");
        ActivityInfoActivity info = TestSupport.start(ActivityInfoActivity.class, open);
        // The page served for event 2 must contain the buyactive alert; the test then plays that
        // alert itself.
        assertTrue(TestSupport.page("Discovery/activeShow", TestSupport.me("activeid", "2")).contains("alert('buyactive')"));
        WebView web = TestSupport.find(info.findViewById(R.id.activity_info_webview), WebView.class);
        // A one-element array lets the lambda keep the started intent for the checks after the
        // wait.
        Intent[] pay = new Intent[1];
        // the alert pays once Discovery/activeResult has handed the price to the page's client
        assertTrue(TestSupport.runUntil(() -> {
            // The alert is sent again on every attempt until it starts a screen; the result
            // callback does nothing.
            Shadows.shadowOf(web).getWebChromeClient().onJsAlert(web, "", "buyactive", new JsResult(r -> { }));
            // A null intent means nothing has started yet, so the loop tries again, for up to 10
            // 000 ms.
            return (pay[0] = Shadows.shadowOf(App.getInstance()).getNextStartedActivity()) != null;
        }, 10_000));
        assertEquals(PaymentActivity.class.getName(), pay[0].getComponent().getClassName());
        PaymentData data = pay[0].getParcelableExtra("paymentData");
        assertEquals("buyactivity", data.getPayType());
        assertEquals("20", data.getAmount());
        assertEquals("ACTIVE", data.getBuytype1());
        // The extra is JSON text, and only its activeid field is checked.
        assertTrue(data.getExtra().contains("\"activeid\":\"2\""));
    }

    /** Challenges: the list opens a challenge; joining it on its page puts the user on its list. */
    @Test
    public void joinAChallenge() {
        TestSupport.signIn();
        ChallengeListActivity list = TestSupport.start(ChallengeListActivity.class);
        TestSupport.await(list, "7天早睡挑战");
        TestSupport.click(((RecyclerView) list.findViewById(R.id.challenge_rcy)).getChildAt(0));
        Intent next = TestSupport.next(ChallengeInfosActivity.class);
        // Row 0 of the list is the challenge awaited above, and it must carry challengeid 1.
        assertEquals("1", next.getStringExtra("challengeid"));
        TestSupport.start(ChallengeInfosActivity.class, next);
        TestSupport.page("Discovery/challengeEnroll", TestSupport.me("challengeid", "1")); // the page's join link
        // After the enrolment, the list for challenge 1 must show the signed-in user's nickname.
        GoodListActivity good = TestSupport.start(GoodListActivity.class,
                new Intent(App.getInstance(), GoodListActivity.class).putExtra("key", "0").putExtra("challengeid", "1"));
        TestSupport.await(good, App.getUserData().getNickname());
    }

    /** Sign-ups: 睡眠改善 lists the events; signing up for a free one shows the result and it is in 我的活动. */
    @Test
    public void signUpForAnEvent() {
        TestSupport.signIn();
        FastAskActivity events = TestSupport.start(FastAskActivity.class,
                new Intent(App.getInstance(), FastAskActivity.class).putExtra("title", "睡眠改善"));
        TestSupport.await(events, "睡眠改善训练营（线上）");
        // Row 0 of the events list is the online camp awaited above.
        TestSupport.click(((RecyclerView) events.findViewById(R.id.activity_recycler_view)).getChildAt(0));
        SleepDetailsActivity details = TestSupport.follow(SleepDetailsActivity.class);
        TestSupport.await(details, "四周线上课程，睡眠专家带你一步步建立良好睡眠习惯。");
        TestSupport.click(details.findViewById(R.id.tv_sleep_detail_sign_up));
        SignUpActivity signUp = TestSupport.follow(SignUpActivity.class);
        fill(signUp, "张三", "男", "35", "13900001111");
        TestSupport.click(signUp.findViewById(R.id.confirm_textview));
        // The result screen must show the name that was filled in.
        assertTrue(TestSupport.texts(TestSupport.follow(SignUpResultActivity.class)).contains("张三"));

        MySignUpActivity mine = TestSupport.start(MySignUpActivity.class);
        TestSupport.await(mine, "睡眠改善训练营（线上）");
        // The first row of my sign-ups leads back to the result screen, which must show the phone
        // number entered.
        TestSupport.click(((RecyclerView) mine.findViewById(R.id.recyclerview)).getChildAt(0));
        TestSupport.await(TestSupport.follow(SignUpResultActivity.class), "13900001111");
    }

    /** The sign-up form refuses an empty name with its hint; a second sign-up is refused; a paid event needs a meal, then opens the payment screen with the meal's price. */
    @Test
    public void signUpRules() {
        TestSupport.signIn();
        Intent open = new Intent(App.getInstance(), SleepDetailsActivity.class).putExtra("id", "1").putExtra("title", "训练营");
        SleepDetailsActivity details = TestSupport.start(SleepDetailsActivity.class, open);
        TestSupport.await(details, "四周线上课程，睡眠专家带你一步步建立良好睡眠习惯。");
        TestSupport.click(details.findViewById(R.id.tv_sleep_detail_sign_up));
        // The form intent is kept so that a second form for the same event can be opened.
        Intent form = TestSupport.next(SignUpActivity.class);
        SignUpActivity signUp = TestSupport.start(SignUpActivity.class, form);
        // An empty name with every other field filled checks the name rule on its own.
        fill(signUp, "", "男", "35", "13900001111");
        TestSupport.click(signUp.findViewById(R.id.confirm_textview));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        fill(signUp, "李四", "女", "30", "13900002222");
        TestSupport.click(signUp.findViewById(R.id.confirm_textview));
        TestSupport.next(SignUpResultActivity.class);
        // A second form for the same event with the same details must be refused with a toast
        // within 10 000 ms.
        SignUpActivity again = TestSupport.start(SignUpActivity.class, form);
        fill(again, "李四", "女", "30", "13900002222");
        TestSupport.click(again.findViewById(R.id.confirm_textview));
        assertTrue(TestSupport.runUntil(() -> "您已经报过名了".equals(ShadowToast.getTextOfLatestToast()), 10_000));

        Intent paid = new Intent(App.getInstance(), SleepDetailsActivity.class).putExtra("id", "2").putExtra("title", "减压营");
        SleepDetailsActivity camp = TestSupport.start(SleepDetailsActivity.class, paid);
        // Event 2 is the paid camp, whose text begins with 减压营，包含.
        TestSupport.await(camp, "减压营，包含");
        TestSupport.click(camp.findViewById(R.id.tv_sleep_detail_sign_up));
        SignUpActivity campSignUp = TestSupport.follow(SignUpActivity.class);
        fill(campSignUp, "王五", "男", "40", "13900003333");
        TestSupport.click(campSignUp.findViewById(R.id.pay_textview));
        // Paying with no meal ticked is refused first.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        // Ticking the first meal's check box selects it; the payment then carries the amount 199
        // and buytype1 SHAKY.
        TestSupport.click(((RecyclerView) campSignUp.findViewById(R.id.info_recylerview)).getChildAt(0).findViewById(R.id.info_check));
        TestSupport.click(campSignUp.findViewById(R.id.pay_textview));
        PaymentData data = TestSupport.next(PaymentVideoDocotrActivity.class).getParcelableExtra("paymentData");
        assertEquals("buyshaky", data.getPayType());
        assertEquals("199", data.getAmount());
        assertEquals("SHAKY", data.getBuytype1());
    }

    /**
     * Writes the values straight into the fields; sex goes into a TextView, so no picker is
     * opened.
     */
    private static void fill(SignUpActivity form, String name, String sex, String age, String phone) {
        ((EditText) form.findViewById(R.id.ev_name)).setText(name);
        ((TextView) form.findViewById(R.id.tv_sex)).setText(sex);
        ((EditText) form.findViewById(R.id.ev_old)).setText(age);
        ((EditText) form.findViewById(R.id.ev_mobile)).setText(phone);
    }
}
