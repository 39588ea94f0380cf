package com.talrovia.patient.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.activity.SleepClassCommentListActivity;
import com.talrovia.patient.model.PaymentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassVideoTest extends HomeTestBase {

    /** Job 6: a class video plays; a comment sent with the emotion keyboard shows, a like counts, a share is reported, all comments open. */
    @Test
    public void watchCommentLikeShare() {
        TestSupport.signIn();
        VideoDetailActivity video = open("1", "1", true);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(video).contains("走出失眠：CBT-I入门"), 10_000));
        assertEquals(View.GONE, video.findViewById(R.id.video_detail_no_buy_show).getVisibility());

        TestSupport.click(video.findViewById(R.id.tv_emotion_footer_write));
        ((EditText) video.findViewById(R.id.bar_edit_text)).setText("讲得很清楚");
        TestSupport.click(video.findViewById(R.id.bar_btn_send));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(video).contains("查看全部1条评论"), 10_000));
        assertTrue(TestSupport.texts(video).contains("讲得很清楚"));

        TestSupport.click(video.findViewById(R.id.ll_emotion_footer_good));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(video).contains("13人赞"), 10_000));

        Shadows.shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.click(video.findViewById(R.id.fr_share));
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = TestSupport.nextScreen(2_000);
        Shadows.shadowOf((Activity) video).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue(TestSupport.runUntil(() -> "1".equals(detail("c1").getString("sharenum")), 10_000));

        TestSupport.click(video.findViewById(R.id.video_detail_video_all_pinglun_click));
        SleepClassCommentListActivity all = TestSupport.start(SleepClassCommentListActivity.class, TestSupport.nextScreen(2_000));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(all).contains("讲得很清楚"), 10_000));
    }

    /** A paid class shows the buy prompt and buying opens the payment screen with its order; once paid (the provider's callback) it plays. */
    @Test
    public void paidClassNeedsBuying() {
        TestSupport.signIn();
        VideoDetailActivity video = open("2", "2", false);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(video).contains("安眠药怎么吃"), 10_000));
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_detail_no_buy_show).getVisibility());
        TestSupport.click(video.findViewById(R.id.video_detail_video_buy));
        Intent pay = TestSupport.nextScreen(2_000);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentData data = pay.getParcelableExtra("paymentData");
        assertEquals("buyvideo", data.getPayType());
        assertEquals("9.9", data.getAmount());
        assertEquals("COURSE", data.getBuytype1());
        assertEquals("c2e1", JSONObject.parseObject(data.getExtra()).getString("course_id"));
        assertEquals("N", detail("c2").getString("is_buy"));

        Map<String, String> order = user();
        order.put("amount", data.getAmount());
        order.put("favour", "0");
        order.put("buytype1", "COURSE");
        order.put("buytype2", "COURSE");
        order.put("extra", data.getExtra());
        String orderdata = TestSupport.call("Vip/payment", order).getJSONObject("data").getJSONObject("orderinfo").getString("orderdata");
        Map<String, String> paid = user();
        paid.put("orderdata", orderdata);
        paid.put("payway", "alipay");
        TestSupport.call("Vip/pay", paid);
        assertEquals("N", detail("c2").getString("is_buy"));
        TestSupport.call("Vip/notify", paid);
        assertEquals("Y", detail("c2").getString("is_buy"));
    }

    private static VideoDetailActivity open(String doctorid, String type, boolean shareGuide) {
        Intent intent = new Intent(App.getInstance(), VideoDetailActivity.class).putExtra("key", "1")
                .putExtra("doctorid", doctorid).putExtra("type", type).putExtra("show_share_guide", shareGuide);
        return TestSupport.start(VideoDetailActivity.class, intent);
    }

    private static Map<String, String> user() {
        Map<String, String> fields = new HashMap<>();
        fields.put("userid", App.getUserData().getUserid());
        fields.put("utoken", App.getUserData().getUtoken());
        return fields;
    }

    /** The course as Course/getCourseDetail shows it to the signed-in user. */
    private static JSONObject detail(String courseId) {
        Map<String, String> fields = user();
        fields.put("course_id", courseId);
        return TestSupport.call("Course/getCourseDetail", fields).getJSONObject("data").getJSONObject("course");
    }
}
