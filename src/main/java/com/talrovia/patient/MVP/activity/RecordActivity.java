/*
 * Keeps the shown day in the static dateTime and moves it on calendar picks, pager swipes and a
 * back-to-today event, all through changeDate. changeDate updates dateTime, posts the three
 * neighbouring dates to the pages over EventBus and scrolls the calendar to match. Subclasses
 * choose the pager fragment through createRecordFragment.
 */
package com.talrovia.patient.MVP.activity;

import androidx.fragment.app.Fragment;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.talrovia.patient.MVP.fragment.RecordBreathAndSleepFragment;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.joda.time.DateTime;

/**
 * Hosts a three-day record pager (sleep or breathing diary, by the "type" extra "sm" or "hx") under
 * a calendar. dateTime is the day of the middle page; the pager reports swipes and this screen
 * moves the day and tells the three pages their new dates.
 */
public class RecordActivity extends BaseActivity {
    /**
     * Static, so the pages can read it, and shared by every instance; initView resets it to now
     * each time the screen opens.
     */
    public static DateTime dateTime = new DateTime();

    private CalendarView recordCalendarView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {
        // Set before the fragment is made, since its pages read it when they are created.
        dateTime = new DateTime();
        String type = getIntent().getStringExtra("type");
        // Without a type extra, the sleep diary is shown.
        if (type == null) {
            type = "sm";
        }
        setMyTitle("hx".equals(type) ? "呼吸日记" : "睡眠日记");
        recordCalendarView = findViewById(R.id.record_calendar_view);
        recordCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // A picked cell becomes midnight of that day; changeDate scrolls back with the
                // same year, month and day fields.
                changeDate(new DateTime(calendar.getYear(), calendar.getMonth(), calendar.getDay(), 0, 0));
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.record_container, createRecordFragment(type)).commit();
    }

    /**
     * Receives the type extra or its default; RecordMedicineActivity returns its own fragment
     * instead.
     */
    protected Fragment createRecordFragment(String type) {
        return RecordBreathAndSleepFragment.newInstance(type);
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Picking the day already shown does nothing. Otherwise the pages get the day before, the day
     * and the day after, as RecordFragment sends them.
     */
    private void changeDate(DateTime day) {
        // Compares dates only, so a different time of day on the same date counts as no change.
        if (day.toString("yyyy-MM-dd").equals(dateTime.toString("yyyy-MM-dd"))) {
            return;
        }
        dateTime = day;
        // For a new day D the pages get D-1, D and D+1, so a left swipe from D makes them D, D+1
        // and D+2.
        EventBus.getDefault().post(new EventBusModel("record_fragment_first", day.minusDays(1)));
        EventBus.getDefault().post(new EventBusModel("record_fragment_second", day));
        EventBus.getDefault().post(new EventBusModel("record_fragment_third", day.plusDays(1)));
        recordCalendarView.scrollToCalendar(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRecordEvent(EventBusModel eventBusModel) {
        // Other codes fall through untouched.
        switch (eventBusModel.getCode()) {
            case "SWIPE_LEFT":
                changeDate(dateTime.plusDays(1));
                break;
            case "SWIPE_RIGHT":
                changeDate(dateTime.minusDays(1));
                break;
            case "record_fragment_back_today":
                changeDate(new DateTime());
                break;
        }
    }
}
