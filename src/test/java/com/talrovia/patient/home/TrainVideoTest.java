package com.talrovia.patient.home;

import android.app.Activity;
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

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrainVideoTest extends HomeTestBase {

    /** Job 7: the CBT-I course lists its lessons and plays the open one; a tip written shows in 心得 and opens with its comments; buying opens the payment screen. */
    @Test
    public void courseTipsAndBuying() {
        TestSupport.signIn();
        TrainVideoActivity course = open();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(course).contains("认识失眠"), 10_000));
        TestSupport.click(ArticlesTest.rows(course.getWindow().getDecorView(), R.id.video_rcy).get(0));
        assertEquals(View.VISIBLE, course.findViewById(R.id.train_video_show).getVisibility());

        TestSupport.click(course.findViewById(R.id.tv_add_tips));
        AddVideoTipsActivity add = TestSupport.start(AddVideoTipsActivity.class, TestSupport.nextScreen(2_000));
        ((EditText) add.findViewById(R.id.et_add_tips)).setText("坚持每天固定时间起床，效果很明显");
        clickText(add.getWindow().getDecorView(), "发送");
        assertTrue(TestSupport.runUntil(add::isFinishing, 10_000));
        TrainVideoActivity again = open();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(again).contains("坚持每天固定时间起床，效果很明显"), 10_000));
        TestSupport.click(ArticlesTest.rows(again.getWindow().getDecorView(), R.id.rcy_tips).get(0));
        TrainVideoTipDetailActivity tip = TestSupport.start(TrainVideoTipDetailActivity.class, TestSupport.nextScreen(2_000));
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(tip).contains("坚持每天固定时间起床，效果很明显"), 10_000));

        BuyVideoActivity buy = TestSupport.start(BuyVideoActivity.class);
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(buy).contains("永久学习"), 10_000));
        TestSupport.click(buy.findViewById(R.id.buy_music_buy_click));
        Intent pay = TestSupport.nextScreen(2_000);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentData data = pay.getParcelableExtra("paymentData");
        assertEquals("99", data.getAmount());
        assertEquals("TRAIN", data.getBuytype1());
        assertTrue(data.getExtra().contains("TRAIN_0"));
    }

    /** A lesson opens the day after the one before it was watched (watching counts as the day's task); an empty tip is refused. */
    @Test
    public void lessonsOpenDayByDay() {
        TestSupport.signIn();
        Map<String, String> ending = new HashMap<>();
        ending.put("userid", App.getUserData().getUserid());
        ending.put("utoken", App.getUserData().getUtoken());
        ending.put("videoid", "1");
        ending.put("type", "video");
        TestSupport.call("Yizhu/playEnding", ending);
        assertTrue(TaskTest.taskDone("看完一节CBT-I训练视频"));
        TrainVideoActivity course = open();
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(course).contains("共3课时(已开放1/3)"), 10_000));

        AddVideoTipsActivity add = TestSupport.start(AddVideoTipsActivity.class);
        clickText(add.getWindow().getDecorView(), "发送");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("内容不能为空"));
    }

    private static TrainVideoActivity open() {
        return TestSupport.start(TrainVideoActivity.class,
                new Intent(App.getInstance(), TrainVideoActivity.class).putExtra("type", "1").putExtra("isTrain", true));
    }
}
