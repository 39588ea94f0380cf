/*
 * Seeds today's diary answers on the server, opens the report through a push, and reads the chart
 * data from its ViewModel to check the values the server computed. It then opens the statistics
 * pages from the Me tab and checks that a tab click or a swipe moves the pager, the title and the
 * tab states together. answer saves one diary answer for a date as the signed-in user, and last
 * takes the newest point of a chart series.
 */
package com.talrovia.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.SleepReport4Activity;
import com.talrovia.patient.MVP.model.SleepReport4Model;
import com.talrovia.patient.MVP.viewmodel.SleepReport4ViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.SleepReportActivity;
import com.talrovia.patient.model.MyChartModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/** The sleep report computed by the server from the diary, and the diary statistics pages. */
@RunWith(RobolectricTestRunner.class)
public class SleepReportTest extends DiaryTestBase {

    static void answer(String date, String key, String answer) {
        TestSupport.callAsMe("Sleepdiary/saveDiaryes", "date", date, "key", key, "answer", answer);
    }

    static MyChartModel last(List<MyChartModel> points) {
        // The newest point is last; an empty series throws.
        return points.get(points.size() - 1);
    }

    @Test
    public void dailyReportAndStatisticsPages() {
        TestSupport.signIn();
        String today = LocalDate.now().toString();
        // Bedtime 23:30 and rising at 07:00 give 450 minutes in bed, and 6 hours 40 minutes asleep
        // give 400 minutes.
        answer(today, "t1", "23时30分");
        answer(today, "t3", "07时00分");
        answer(today, "t4", "6小时40分钟");
        answer(today, "t10", "是");

        // the report push (sMsg000) that MainActivity opens
        Intent push = new Intent(App.getInstance(), MainActivity.class).putExtra("pushStr", "{\"customData\":{\"pushtype\":\"sMsg000\"}}");
        TestSupport.start(MainActivity.class, push);
        SleepReport4Activity report = TestSupport.follow(SleepReport4Activity.class);
        // The scroll view turns visible once the report data is shown.
        assertTrue(until(report, () -> report.findViewById(R.id.report_scroll) != null
                && report.findViewById(R.id.report_scroll).getVisibility() == View.VISIBLE, 8000));
        SleepReport4Model data = ViewModelProviders.of(report).get(SleepReport4ViewModel.class).getData().getValue();
        // Efficiency is 400 / 450 = 0.8888…, shown as 88.9.
        assertEquals("88.9", last(data.charts.d).value);          // 400 of 450 minutes in bed
        assertEquals("diary_icon_01", last(data.charts.d).symbol); // a sleeping pill that night
        // Sleep length in hours is 400 / 60 = 6.666…, shown as 6.7.
        assertEquals("6.7", last(data.charts.c).value);
        assertEquals("diary_icon_03", data.charts.c.get(0).symbol); // six days ago: no diary
        assertEquals(View.GONE, report.findViewById(R.id.sleep_report_no_data).getVisibility());

        // the statistics pages: Me tab → 睡眠报告
        MainActivity main = TestSupport.start(MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_my));
        assertTrue(TestSupport.runUntil(() -> main.findViewById(R.id.layout_sleep_report) != null, 5000));
        TestSupport.click(main.findViewById(R.id.layout_sleep_report));
        SleepReportActivity statistics = TestSupport.follow(SleepReportActivity.class);
        TextView title = statistics.findViewById(R.id.sleep_title);
        assertTrue(TestSupport.runUntil(() -> "睡眠效率与服药催眠药物情况".equals(title.getText().toString()), 5000));
        TestSupport.click(statistics.findViewById(R.id.sleep2));
        // The tab click updates the title at once, with no wait, and moves the pager to index 1.
        assertEquals("睡眠时间与白天精力情况", title.getText().toString());
        assertEquals(1, ((ViewPager) statistics.findViewById(R.id.sleep_vp)).getCurrentItem());
    }

    /** A swipe to another statistics page takes the header and the tabs along. */
    @Test
    public void aSwipeToAnotherPageShowsItsHeader() {
        TestSupport.signIn();
        SleepReportActivity statistics = TestSupport.start(SleepReportActivity.class);
        ViewPager pages = statistics.findViewById(R.id.sleep_vp);
        TextView title = statistics.findViewById(R.id.sleep_title);
        // A smooth scroll, so the clock is run for the animation and the page-change callbacks to
        // arrive.
        pages.setCurrentItem(2, true);
        TestSupport.run(500);
        assertEquals("入睡时间与白天午睡情况", title.getText().toString());
        // The tab of the page now shown is disabled while the others stay enabled.
        assertFalse(statistics.findViewById(R.id.sleep3).isEnabled());
        assertTrue(statistics.findViewById(R.id.sleep1).isEnabled()); // the first tab leads back to its page
    }
}
