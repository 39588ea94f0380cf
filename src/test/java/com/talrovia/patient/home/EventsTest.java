package com.talrovia.patient.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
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
import com.talrovia.patient.utils.SafeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends HomeTestBase {

    /** Job 3, events: an event page's paid sign-up opens the payment screen with the event's order. */
    @Test
    public void paidEventOpensPayment() {
        TestSupport.signIn();
        Intent open = new Intent(App.getInstance(), ActivityInfoActivity.class)
                .putExtra("id", "2").putExtra("title", "线下睡眠健康讲座").putExtra("key", "0");
        ActivityInfoActivity info = TestSupport.start(ActivityInfoActivity.class, open);
        assertTrue(page("Discovery/activeShow", "activeid", "2").contains("alert('buyactive')"));
        TestSupport.run(3_000); // Discovery/activeResult hands the price to the page's client
        pageAlert(info.findViewById(R.id.activity_info_webview), "buyactive");
        Intent pay = TestSupport.nextScreen(2_000);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentData data = pay.getParcelableExtra("paymentData");
        assertEquals("buyactivity", data.getPayType());
        assertEquals("20", data.getAmount());
        assertEquals("ACTIVE", data.getBuytype1());
        assertTrue(data.getExtra().contains("\"activeid\":\"2\""));
    }

    /** Job 3, challenges: the list opens a challenge; joining it on its page puts the user on its list. */
    @Test
    public void joinAChallenge() {
        TestSupport.signIn();
        ChallengeListActivity list = TestSupport.start(ChallengeListActivity.class);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(list).contains("7天早睡挑战"), 10_000));
        TestSupport.click(((RecyclerView) list.findViewById(R.id.challenge_rcy)).getChildAt(0));
        Intent next = TestSupport.nextScreen(2_000);
        assertEquals(ChallengeInfosActivity.class.getName(), next.getComponent().getClassName());
        TestSupport.start(ChallengeInfosActivity.class, next);
        String challenge = page("Discovery/challengeInfo", "challengeid", next.getStringExtra("challengeid"));
        assertTrue(challenge.contains("Discovery/challengeEnroll"));
        assertTrue(page("Discovery/challengeEnroll", "challengeid", "1").contains("加入成功"));
        GoodListActivity good = TestSupport.start(GoodListActivity.class,
                new Intent(App.getInstance(), GoodListActivity.class).putExtra("key", "0").putExtra("challengeid", "1"));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(good).contains(App.getUserData().getNickname()), 10_000));
    }

    /** Job 3, sign-ups: 睡眠改善 lists the events; signing up for a free one shows the result and it is in 我的活动. */
    @Test
    public void signUpForAnEvent() {
        TestSupport.signIn();
        FastAskActivity events = TestSupport.start(FastAskActivity.class,
                new Intent(App.getInstance(), FastAskActivity.class).putExtra("title", "睡眠改善"));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(events).contains("睡眠改善训练营（线上）"), 10_000));
        TestSupport.click(((RecyclerView) events.findViewById(R.id.activity_recycler_view)).getChildAt(0));
        SleepDetailsActivity details = TestSupport.start(SleepDetailsActivity.class, TestSupport.nextScreen(2_000));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(details).contains("四周线上课程，睡眠专家带你一步步建立良好睡眠习惯。"), 10_000));
        TestSupport.click(details.findViewById(R.id.tv_sleep_detail_sign_up));
        SignUpActivity signUp = TestSupport.start(SignUpActivity.class, TestSupport.nextScreen(2_000));
        fill(signUp, "张三", "男", "35", "13900001111");
        TestSupport.click(signUp.findViewById(R.id.confirm_textview));
        Intent result = TestSupport.nextScreen(10_000);
        assertEquals(SignUpResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(TestSupport.texts(TestSupport.start(SignUpResultActivity.class, result)).contains("张三"));

        MySignUpActivity mine = TestSupport.start(MySignUpActivity.class);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(mine).contains("睡眠改善训练营（线上）"), 10_000));
        TestSupport.click(((RecyclerView) mine.findViewById(R.id.recyclerview)).getChildAt(0));
        SignUpResultActivity detail = TestSupport.start(SignUpResultActivity.class, TestSupport.nextScreen(2_000));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(detail).contains("13900001111"), 10_000));
    }

    /**
     * The sign-up form refuses an empty name with its hint; a second sign-up is refused; an ended challenge can't be joined;
     * a paid event needs a meal, then opens the payment screen with the meal's price.
     */
    @Test
    public void signUpRules() {
        TestSupport.signIn();
        Intent open = new Intent(App.getInstance(), SleepDetailsActivity.class).putExtra("id", "1").putExtra("title", "训练营");
        SleepDetailsActivity details = TestSupport.start(SleepDetailsActivity.class, open);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(details).contains("四周线上课程，睡眠专家带你一步步建立良好睡眠习惯。"), 10_000));
        TestSupport.click(details.findViewById(R.id.tv_sleep_detail_sign_up));
        Intent form = TestSupport.nextScreen(2_000);
        SignUpActivity signUp = TestSupport.start(SignUpActivity.class, form);
        fill(signUp, "", "男", "35", "13900001111");
        TestSupport.click(signUp.findViewById(R.id.confirm_textview));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        fill(signUp, "李四", "女", "30", "13900002222");
        TestSupport.click(signUp.findViewById(R.id.confirm_textview));
        TestSupport.nextScreen(10_000);
        SignUpActivity again = TestSupport.start(SignUpActivity.class, form);
        fill(again, "李四", "女", "30", "13900002222");
        TestSupport.click(again.findViewById(R.id.confirm_textview));
        assertTrue(TestSupport.runUntil(() -> "您已经报过名了".equals(ShadowToast.getTextOfLatestToast()), 10_000));

        assertTrue(page("Discovery/challengeEnroll", "challengeid", "2").contains("挑战已结束"));

        Intent paid = new Intent(App.getInstance(), SleepDetailsActivity.class).putExtra("id", "2").putExtra("title", "减压营");
        SleepDetailsActivity camp = TestSupport.start(SleepDetailsActivity.class, paid);
        assertTrue(TestSupport.runUntil(() -> String.join("", TestSupport.texts(camp)).contains("减压营，包含"), 10_000));
        TestSupport.click(camp.findViewById(R.id.tv_sleep_detail_sign_up));
        SignUpActivity form2 = TestSupport.start(SignUpActivity.class, TestSupport.nextScreen(2_000));
        fill(form2, "王五", "男", "40", "13900003333");
        TestSupport.click(form2.findViewById(R.id.pay_textview));
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        TestSupport.click(((RecyclerView) form2.findViewById(R.id.info_recylerview)).getChildAt(0).findViewById(R.id.info_check));
        TestSupport.click(form2.findViewById(R.id.pay_textview));
        Intent pay = TestSupport.nextScreen(2_000);
        assertEquals(PaymentVideoDocotrActivity.class.getName(), pay.getComponent().getClassName());
        PaymentData data = pay.getParcelableExtra("paymentData");
        assertEquals("buyshaky", data.getPayType());
        assertEquals("199", data.getAmount());
        assertEquals("SHAKY", data.getBuytype1());
    }

    private static void fill(SignUpActivity form, String name, String sex, String age, String phone) {
        ((EditText) form.findViewById(R.id.ev_name)).setText(name);
        ((TextView) form.findViewById(R.id.tv_sex)).setText(sex);
        ((EditText) form.findViewById(R.id.ev_old)).setText(age);
        ((EditText) form.findViewById(R.id.ev_mobile)).setText(phone);
    }

    /** What the page shows: posted as the app's WebView posts it (WebViewUtils: params with the user's token). */
    static String page(String path, String key, String value) {
        Map<String, String> fields = new HashMap<>();
        fields.put(key, value);
        fields.put("userid", App.getUserData().getUserid());
        fields.put("utoken", App.getUserData().getUtoken());
        fields.put("islogin", App.getUserData().getIslogin());
        FormBody body = new FormBody.Builder().add("params", SafeUtils.rerankMap(fields, true)).build();
        Request request = new Request.Builder().url("https://www.app.example:8080/patient/" + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** The page's script calls alert(message): it reaches the screen's chrome client as in the WebView. */
    static void pageAlert(View x5WebView, String message) {
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) x5WebView).getChildAt(0);
        Shadows.shadowOf(web).getWebChromeClient().onJsAlert(web, "", message, new JsResult(result -> { }));
        TestSupport.run(100);
    }
}
