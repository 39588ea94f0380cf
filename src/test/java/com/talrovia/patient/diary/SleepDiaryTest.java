/*
 * Drives the daily sleep diary. It opens the diary from MainActivity through an EventBus event,
 * answers questions on today's page while checking the remaining-question count, and taps an
 * earlier day on the month calendar. page, row and answer always work on the page the pager shows
 * at that moment, so they follow the calendar's choice without being given a date. tapDay touches
 * the month view at a cell computed from the weekday of the month's first day.
 */
package com.talrovia.patient.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.CalendarView;
import com.talrovia.patient.MVP.activity.SleepDiaryActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.model.EventBusModel;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

/** The daily sleep diary (SleepDiaryActivity → RecordFragment → RecordChildFragment). */
@RunWith(RobolectricTestRunner.class)
public class SleepDiaryTest extends DiaryTestBase {

    /** The diary as MainActivity opens it on "goto_record", for the user signed in. */
    static SleepDiaryActivity openDiary() {
        TestSupport.start(MainActivity.class);
        // Posted after MainActivity has started, so it is there to receive the event and open the
        // diary.
        EventBus.getDefault().post(new EventBusModel("goto_record", null));
        SleepDiaryActivity diary = TestSupport.follow(SleepDiaryActivity.class);
        // The count text ending with the pending-questions suffix marks the page as loaded.
        assertTrue(until(diary, () -> page(diary) != null && text(page(diary), R.id.record_child_num).endsWith("题待完成"), 10000));
        return diary;
    }

    /** The diary page the pager shows. */
    static View page(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.record_view_pager);
        return pager == null || pager.getAdapter() == null ? null
                : ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of a question on the shown page (scrolled into view). */
    static View row(FragmentActivity activity, int position) {
        // Passes the page's question list to the base class's row, which scrolls it into view.
        return row((RecyclerView) page(activity).findViewById(R.id.record_child_rcy), position);
    }

    static String answer(FragmentActivity activity, int position) {
        return text(row(activity, position), R.id.item_record_answer);
    }

    /** Taps a day of the shown month on the calendar. */
    static void tapDay(Activity activity, DateTime day) {
        CalendarView calendar = activity.findViewById(R.id.record_calendarView);
        ViewPager months = (ViewPager) calendar.getChildAt(1);
        View month = null;
        for (int i = 0; i < months.getChildCount(); i++) {
            // The month view whose left edge equals the pager's scroll offset is the one on
            // screen. The last matching child wins; if none matches, month stays null and the
            // touch below fails.
            month = months.getChildAt(i).getLeft() == months.getScrollX() ? months.getChildAt(i) : month;
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(day.getYear(), day.getMonthOfYear() - 1, 1);
        // Cells count from Sunday in the top left, since Calendar's DAY_OF_WEEK runs from 1 for
        // Sunday to 7 for Saturday. For a month starting on a Wednesday (4) the offset is 3, so
        // day 10 falls in cell 3 + 9 = 12.
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day.getDayOfMonth() - 1;
        // Seven columns and six rows. Cell 12 is column 5, row 1, touched at its centre: x = width
        // / 7 × 5.5, y = height / 6 × 1.5.
        float x = month.getWidth() / 7f * (cell % 7 + 0.5f), y = month.getHeight() / 6f * (cell / 7 + 0.5f);
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the calendar time to report the day and the pager time to load that day's page.
        TestSupport.run(300);
    }

    @Test
    public void fillInTodaysDiaryAndSeePastDays() {
        TestSupport.signIn();
        SleepDiaryActivity diary = openDiary();
        View today = page(diary);
        // The regex strips the text up to the month mark and from the weekday onward, leaving only
        // the day number with its mark.
        assertEquals(new DateTime().getDayOfMonth() + "日", text(today, R.id.record_child_chinese_time).replaceAll(".*月|星期.*", ""));
        assertEquals("10题待完成", text(today, R.id.record_child_num));

        TestSupport.click(row(diary, 0)); // 上床时间: hour and minute wheels
        pick(23, 30);
        // Each answered question lowers the count by one, here from 10 to 9.
        assertTrue(until(diary, () -> "9题待完成".equals(text(page(diary), R.id.record_child_num)), 5000));
        assertEquals("23时30分", answer(diary, 0));

        TestSupport.click(row(diary, 5)); // 睡眠质量: the bottom panel of choices
        assertTrue(until(diary, () -> diary.findViewById(R.id.record_have_dialog_show).getVisibility() == View.VISIBLE, 3000));
        RecyclerView choices = diary.findViewById(R.id.record_have_dialog_rcy);
        // Lets the choices panel lay out its rows before the first holder is looked up.
        TestSupport.run(200);
        TestSupport.click(choices.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(until(diary, () -> "8题待完成".equals(text(page(diary), R.id.record_child_num)), 5000));
        assertEquals("好", answer(diary, 5));

        DateTime yesterday = new DateTime().minusDays(1);
        // Only when yesterday is in the shown month, because tapDay taps within the month on
        // screen.
        if (yesterday.getMonthOfYear() == new DateTime().getMonthOfYear()) {
            tapDay(diary, yesterday);
            assertTrue(until(diary, () -> text(page(diary), R.id.record_child_chinese_time).contains(yesterday.getDayOfMonth() + "日")
                    && "10题待完成".equals(text(page(diary), R.id.record_child_num)), 5000));
            // A day with nothing saved shows the not-recorded text for its questions.
            assertEquals("未记录", answer(diary, 0));
        }
    }
}
