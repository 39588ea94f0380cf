/*
 * Covers class videos: a free class that can be commented on, liked and shared, and a paid class
 * that must be bought first. Both tests open VideoDetailActivity through open, which sets key 1
 * together with the doctor id, the type and whether to show the share guide. A share is checked
 * twice: once from the text handed out, and once from the course's share count on the server.
 */
package com.talrovia.patient.home;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassVideoTest {

    /** A class video plays; a comment sent with the emotion keyboard shows, a like counts, a share carries the video's title and link and is reported, all comments open. */
    @Test
    public void watchCommentLikeShare() {
        TestSupport.signIn();
        // Doctor 1 with type 1 is the free class, opened with the share guide turned on.
        VideoDetailActivity video = open("1", "1", true);
        TestSupport.await(video, "走出失眠：CBT-I入门");
        // A GONE buy prompt means the class is already playable.
        assertEquals(View.GONE, video.findViewById(R.id.video_detail_no_buy_show).getVisibility());

        TestSupport.click(video.findViewById(R.id.tv_emotion_footer_write));
        ((EditText) video.findViewById(R.id.bar_edit_text)).setText("讲得很清楚");
        TestSupport.click(video.findViewById(R.id.bar_btn_send));
        // After the first comment, the comment count reads 1 and the comment text is shown.
        TestSupport.await(video, "查看全部1条评论", "讲得很清楚");

        TestSupport.click(video.findViewById(R.id.ll_emotion_footer_good));
        TestSupport.await(video, "13人赞");

        // Storage permissions are granted first, so the share is not held up by a permission
        // request.
        Shadows.shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.click(video.findViewById(R.id.fr_share));
        String shared = TestSupport.share(video);
        // The shared text must begin with the title and end with the course link for c1; on
        // failure, the assertion message shows the shared text.
        assertTrue(shared, shared.startsWith("走出失眠：CBT-I入门") && shared.endsWith("Course/getCourseDetail?course_id=c1"));
        // The share is reported to the server separately, so the test waits up to 10 000 ms for
        // sharenum of course c1 to read 1.
        assertTrue(TestSupport.runUntil(() -> "1".equals(TestSupport.callAsMe("Course/getCourseDetail", "course_id", "c1")
                .getJSONObject("data").getJSONObject("course").getString("sharenum")), 10_000));

        TestSupport.click(video.findViewById(R.id.video_detail_video_all_pinglun_click));
        TestSupport.await(TestSupport.follow(SleepClassCommentListActivity.class), "讲得很清楚");
    }

    /** A paid class shows the buy prompt and buying opens the payment screen with its order; once paid it plays. */
    @Test
    public void paidClassNeedsBuying() {
        TestSupport.signIn();
        // Doctor 2 with type 2 is the paid class.
        VideoDetailActivity video = open("2", "2", false);
        TestSupport.await(video, "安眠药怎么吃");
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_detail_no_buy_show).getVisibility());
        TestSupport.click(video.findViewById(R.id.video_detail_video_buy));
        // The buy button starts payment with a PaymentData extra; its fields are checked without
        // opening the payment screen.
        PaymentData data = TestSupport.next(PaymentActivity.class).getParcelableExtra("paymentData");
        assertEquals("buyvideo", data.getPayType());
        assertEquals("9.9", data.getAmount());
        assertEquals("COURSE", data.getBuytype1());
        assertEquals("c2e1", JSONObject.parseObject(data.getExtra()).getString("course_id"));

        // The same amount and extra are paid through the order calls with alipay; after that, the
        // reopened class must hide the buy prompt.
        TestSupport.paid(TestSupport.order("amount", data.getAmount(), "favour", "0", "buytype1", "COURSE", "buytype2", "COURSE",
                "extra", data.getExtra()), "alipay");
        VideoDetailActivity bought = open("2", "2", false);
        TestSupport.await(bought, "安眠药怎么吃");
        assertEquals(View.GONE, bought.findViewById(R.id.video_detail_no_buy_show).getVisibility());
    }

    /**
     * Builds the class intent; the doctor id, type and share guide vary by class, while key is
     * always 1.
     */
    private static VideoDetailActivity open(String doctorid, String type, boolean shareGuide) {
        Intent intent = new Intent(App.getInstance(), VideoDetailActivity.class).putExtra("key", "1")
                .putExtra("doctorid", doctorid).putExtra("type", type).putExtra("show_share_guide", shareGuide);
        return TestSupport.start(VideoDetailActivity.class, intent);
    }
}
