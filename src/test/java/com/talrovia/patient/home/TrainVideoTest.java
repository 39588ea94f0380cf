/*
 * Walks the CBT-I course: its lesson list and player, writing a tip and finding it on a reopened
 * course, a tip's detail screen, and the purchase hand-off. The purchase is checked through the
 * PaymentData parcel that carries the amount, buy type and extra. open() builds the course intent
 * that both tests share.
 */
package com.talrovia.patient.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.AddVideoTipsActivity;
import com.talrovia.patient.MVP.activity.TrainVideoTipDetailActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.BuyVideoActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.activity.TrainVideoActivity;
import com.talrovia.patient.model.PaymentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrainVideoTest {

    /** The CBT-I course lists its lessons and plays the open one; a tip written shows in 心得 and opens with its comments; buying opens the payment screen. */
    @Test
    public void courseTipsAndBuying() {
        TestSupport.signIn();
        TrainVideoActivity course = open();
        TestSupport.await(course, "认识失眠");
        TestSupport.click(ArticlesTest.firstRow(course, R.id.video_rcy));
        // The player view becomes visible once the open first lesson is tapped.
        assertEquals(View.VISIBLE, course.findViewById(R.id.train_video_show).getVisibility());

        TestSupport.click(course.findViewById(R.id.tv_add_tips));
        AddVideoTipsActivity add = TestSupport.follow(AddVideoTipsActivity.class);
        ((EditText) add.findViewById(R.id.et_add_tips)).setText("坚持每天固定时间起床，效果很明显");
        TestSupport.clickText(add, "发送");
        assertTrue(TestSupport.runUntil(add::isFinishing, 10_000));
        // A fresh course screen is started so its tip list loads again and includes the tip just
        // sent.
        TrainVideoActivity again = open();
        TestSupport.await(again, "坚持每天固定时间起床，效果很明显");
        TestSupport.click(ArticlesTest.firstRow(again, R.id.rcy_tips));
        TestSupport.await(TestSupport.follow(TrainVideoTipDetailActivity.class), "坚持每天固定时间起床，效果很明显");

        BuyVideoActivity buy = TestSupport.start(BuyVideoActivity.class);
        TestSupport.await(buy, "永久学习");
        TestSupport.click(buy.findViewById(R.id.buy_music_buy_click));
        // The payment screen itself is not run; the PaymentData parcel in the intent that starts
        // it is what the purchase produces.
        PaymentData data = TestSupport.next(PaymentActivity.class).getParcelableExtra("paymentData");
        assertEquals("99", data.getAmount());
        assertEquals("TRAIN", data.getBuytype1());
        assertTrue(data.getExtra().contains("TRAIN_0"));
    }

    /** A lesson opens the day after the one before it was watched; an empty tip is refused. */
    @Test
    public void lessonsOpenDayByDay() {
        TestSupport.signIn();
        // Watching lesson 1 to its end today leaves lesson 2 closed until tomorrow, so the count
        // stays at 1 of 3.
        TestSupport.callAsMe("Yizhu/playEnding", "videoid", "1", "type", "video");
        TestSupport.await(open(), "共3课时(已开放1/3)");

        AddVideoTipsActivity add = TestSupport.start(AddVideoTipsActivity.class);
        TestSupport.clickText(add, "发送");
        // Only the end of the toast is checked, leaving any prefix to the screen.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("内容不能为空"));
    }

    /**
     * Starts the course with type "1" and isTrain set, the extras both tests use to reach the
     * training course.
     */
    private static TrainVideoActivity open() {
        return TestSupport.start(TrainVideoActivity.class,
                new Intent(App.getInstance(), TrainVideoActivity.class).putExtra("type", "1").putExtra("isTrain", true));
    }
}
