/*
 * Checks rules the diary and its report depend on, each starting from a fresh sign-in. One test
 * picks the breathing diary mode and answers the ventilator question until its extra question
 * shows, then checks that a future day shows the no-data view. Another puts answers in the local
 * cache, starts the main screen, and checks the server's copy once the cache is empty. The last
 * checks that a user with no diary sees the report's no-data view.
 */
package com.talrovia.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.MVP.activity.RecordMyModeActivity;
import com.talrovia.patient.MVP.activity.SleepDiaryActivity;
import com.talrovia.patient.MVP.activity.SleepReport4Activity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.model.SleepAnswer;
import com.talrovia.patient.model.SleepDiaryResult;
import com.talrovia.patient.utils.CacheUtils.SleepDiaryResultCacheUtils;
import com.talrovia.patient.utils.UserSPUtil;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Collections;

/** The rules the diary and its report rest on. */
@RunWith(RobolectricTestRunner.class)
public class DiaryRulesTest extends DiaryTestBase {

    /**
     * Reads the count label of the diary page shown at the moment.
     */
    static String num(SleepDiaryActivity diary) {
        return SleepDiaryTest.text(SleepDiaryTest.page(diary), R.id.record_child_num);
    }

    /** A breathing diary first asks about a ventilator, whose answer decides its questions; a later day shows nothing to fill in. */
    @Test
    public void ventilatorAskedAndLaterDayRefused() {
        TestSupport.signIn();
        RecordMyModeActivity modes = TestSupport.start(RecordMyModeActivity.class); // the user's diary mode: breathing
        // Picks the breathing diary mode and saves it; the screen finishing means the save went
        // through.
        TestSupport.clickText(modes.findViewById(R.id.record_my_mode_rcy), "呼吸日记");
        TestSupport.click(modes.findViewById(R.id.record_my_mode_save_click));
        assertTrue(TestSupport.runUntil(modes::isFinishing, 5000));

        SleepDiaryActivity diary = SleepDiaryTest.openDiary();
        assertEquals("呼吸日记", ((TextView) diary.findViewById(R.id.record_time)).getText().toString());
        // The count and the ventilator dialog both come from the breathing mode saved above.
        assertEquals("3题待完成", num(diary));
        assertNotNull(TestSupport.byText(TestSupport.dialog().getWindow().getDecorView(), "您有佩戴呼吸机吗？"));
        // each day page asks until one answer is kept: answer every time it asks
        assertTrue(until(diary, () -> {
            // Iterates over a copy, since clicking can change the list of shown dialogs.
            for (android.app.Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (d.isShowing() && TestSupport.byText(d.getWindow().getDecorView(), "您有佩戴呼吸机吗？") != null) {
                    TestSupport.clickText(d.getWindow().getDecorView(), "有");
                }
            }
            return "4题待完成".equals(num(diary));
        }, 8000));
        assertEquals("呼吸机佩戴时长", SleepDiaryTest.text(SleepDiaryTest.row(diary, 3), R.id.item_record_title));

        DateTime tomorrow = new DateTime().plusDays(1);
        // The day is tapped only when tomorrow falls in the same month, so this part is skipped on
        // a month's last day.
        if (tomorrow.getMonthOfYear() == new DateTime().getMonthOfYear()) {
            SleepDiaryTest.tapDay(diary, tomorrow);
            // A future day shows "未完成" and its no-data view rather than questions.
            assertTrue(until(diary, () -> "未完成".equals(num(diary)), 5000));
            assertTrue(SleepDiaryTest.page(diary).findViewById(R.id.record_child_no_data_show).isShown());
            // Going back to today must bring the four questions back.
            TestSupport.click(SleepDiaryTest.page(diary).findViewById(R.id.record_child_back_click)); // 回到今天
            assertTrue(until(diary, () -> "4题待完成".equals(num(diary)), 5000));
        }
    }

    /** Answers the older diary could not save are kept on the device and sent when the app starts again. */
    @Test
    public void offlineAnswersSentOnNextStart() {
        TestSupport.signIn();
        // LocalDate.toString gives yyyy-MM-dd, the date form used for the diary day.
        String yesterday = LocalDate.now().minusDays(1).toString();
        SleepDiaryResultCacheUtils.saveToLocal(Collections.singletonList(new SleepDiaryResult(yesterday,
                Collections.singletonList(new SleepAnswer("t5", "2次", "0")))));
        TestSupport.start(MainActivity.class);
        // The cached answers are cleared once they have been sent, so an empty value means the
        // upload happened.
        assertTrue(TestSupport.runUntil(() -> UserSPUtil.getString("sleep_diary_result").isEmpty(), 8000));
        JSONObject day = TestSupport.callAsMe("Sleepdiary/index", "vnumber", "3", "diarydate", yesterday).getJSONObject("data");
        // The server stores the answer "2次" as the value "2".
        assertEquals("2", day.getJSONObject("diaryary").getJSONArray("result").getJSONObject(0).getString("val"));
    }

    /** Without any diary the report shows its no-data view. */
    @Test
    public void reportWithoutDiary() {
        TestSupport.signIn();
        SleepReport4Activity report = TestSupport.start(SleepReport4Activity.class);
        // Checks for null first, since the view may not exist until the report has loaded.
        assertTrue(until(report, () -> report.findViewById(R.id.sleep_report_no_data) != null
                && report.findViewById(R.id.sleep_report_no_data).getVisibility() == View.VISIBLE, 8000));
    }
}
