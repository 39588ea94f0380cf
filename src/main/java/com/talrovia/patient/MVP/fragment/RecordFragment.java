/*
 * Shows a day-by-day record screen that pairs a calendar with a three-page pager holding the day
 * before, the selected day and the day after. Calendar taps and pager swipes both work from the
 * shared dateTime field. clickDate broadcasts the new three days over EventBus to the child pages.
 * A later "record_fragment_success" event arms shouldSelectPosition, so the pager snaps back to
 * the middle page once it stops scrolling. The flags isClickDate, firstEnter and
 * shouldSelectPosition are reset together in that idle callback; if that reset is skipped, page
 * changes stay suppressed.
 */
package com.talrovia.patient.MVP.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talrovia.patient.MVP.model.RecordRadioSelectModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.view.calendarview.CalendarLinearLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 文件描述:记录
 */
public class RecordFragment extends BaseFragment implements LifecycleOwner {
    @BindView(R.id.record_view_pager)
    ViewPager recordViewPager;//viewpager
    @BindView(R.id.record_time)
    TextView recordTime;//头部标题
    @BindView(R.id.record_calendarView)
    CalendarView recordCalendarView;//日历
    @BindView(R.id.record_linearLayout)
    CalendarLinearLayout recordLinearLayout;//日历包裹的布局
    @BindView(R.id.record_calendarLayout)
    CalendarLayout recordCalendarLayout;//日历包裹的布局
    @BindView(R.id.loading)
    ImageView loading;//加载图标
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;//加载整个

    /**
     * True while a page change comes from a calendar tap or the back-to-today event, so
     * onPageSelected does not scroll the calendar a second time.
     */
    private boolean isClickDate = false;//是否点击日历
    /**
     * Lets only the first success event after each snap-back arm shouldSelectPosition; it is set
     * back to true when the pager returns to the middle page.
     */
    private boolean firstEnter = true;//是否第一次进入
    /**
     * Armed by backPager and consumed in onPageScrollStateChanged once scrolling is idle.
     */
    private boolean shouldSelectPosition = false;    //是否应该选中1指定的item

    private String mallProduct;
    private String isBind;
    private String equipmentId;

    /**
     * Day shown on the middle page; the outer pages hold one day before and one day after it.
     */
    private DateTime dateTime;

    private RecordRadioSelectModel model;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView(View view) {
        // The loading overlay covers the screen until the delayed calendar scroll further down
        // hides it.
        this.llLoading.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getFragmentContext(), R.anim.loading_round_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        this.loading.startAnimation(animation);

        // Starts at the current moment, including its time of day, which the later calendar
        // comparisons also see.
        dateTime = new DateTime();

        hideTitleBar();
        EventBus.getDefault().register(this);
        // Page 0 gets yesterday, page 1 today and page 2 tomorrow; each child receives its
        // "position" string ("1" to "3") and its "time" value in the arguments.
        List<Fragment> fragments = new ArrayList<>();
        RecordChildFragment recordChildFragment1 = new RecordChildFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("position", "1");
        bundle1.putSerializable("time", dateTime.plusDays(-1));
        recordChildFragment1.setArguments(bundle1);
        RecordChildFragment recordChildFragment2 = new RecordChildFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("position", "2");
        bundle2.putSerializable("time", dateTime);
        recordChildFragment2.setArguments(bundle2);
        RecordChildFragment recordChildFragment3 = new RecordChildFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("position", "3");
        bundle3.putSerializable("time", dateTime.plusDays(1));
        recordChildFragment3.setArguments(bundle3);
        fragments.add(recordChildFragment1);
        fragments.add(recordChildFragment2);
        fragments.add(recordChildFragment3);
        // A limit of 3 with three pages keeps every child alive while it is off screen.
        this.recordViewPager.setOffscreenPageLimit(fragments.size());
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragments);
        this.recordViewPager.setAdapter(fragmentAdapter);
        // Starts on the middle page so the user can swipe in either direction.
        this.recordViewPager.setCurrentItem(1);
        this.recordViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page changes started from the calendar are already shown there, so they are
                // skipped to avoid scrolling the calendar again.
                if (isClickDate) {
                    return;
                }

                // A swipe to page 2 moves the calendar one day forward from dateTime, and a swipe
                // to page 0 moves it one day back; with dateTime on 10 March, page 0 scrolls to 9
                // March. Page 1 needs nothing.
                if (i == 2) {
                    DateTime plusOneDay = dateTime.plusDays(1);
                    recordCalendarView.scrollToCalendar(plusOneDay.getYear(), plusOneDay.getMonthOfYear(), plusOneDay.getDayOfMonth());
                }
                if (i == 0) {
                    DateTime minusDay = dateTime.minusDays(1);
                    recordCalendarView.scrollToCalendar(minusDay.getYear(), minusDay.getMonthOfYear(), minusDay.getDayOfMonth());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Only after the scroll settles does it jump back to page 1 without animation and
                // clear the flags for the next change.
                if (i == ViewPager.SCROLL_STATE_IDLE) {

                    if (shouldSelectPosition) {
                        recordViewPager.setCurrentItem(1, false);
                        isClickDate = false;
                        firstEnter = true;
                        shouldSelectPosition = false;
                    }
                }
            }
        });
        recordCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean b) {
                // The library's month is 1-based and java.util.Calendar's is 0-based, so month 3
                // becomes 2 (March); the time of day stays the one from getInstance.
                java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                calendar1.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
                DateTime dateTime1 = new DateTime(calendar1);

                // Set before setCurrentItem so that onPageSelected ignores the page change this
                // causes.
                isClickDate = true;
                // An earlier date animates to page 0 and a later one to page 2, then clickDate
                // refreshes all three pages; only an exact instant match clears the flag and
                // changes no page.
                if (dateTime.isAfter(dateTime1)) {
                    recordViewPager.setCurrentItem(0, true);
                    clickDate(dateTime1);
                } else if (dateTime.isBefore(dateTime1)) {
                    recordViewPager.setCurrentItem(2, true);
                    clickDate(dateTime1);
                } else if (dateTime.isEqual(dateTime1)) {
                    isClickDate = false;
                }
            }
        });
        if (recordCalendarView != null) {
            // After one second this moves the calendar to today without smooth scrolling and hides
            // the loading overlay 300 ms later. The null checks cover views that unbind cleared
            // before the delay ended.
            recordCalendarView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != recordCalendarView) {
                        java.util.Calendar calendar = java.util.Calendar.getInstance();
                        DateTime dateTime = new DateTime(calendar);
                        recordCalendarView.scrollToCalendar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), false);
                        //加载动画300ms后消失
                        if (null != llLoading) {
                            llLoading.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != llLoading) {
                                        llLoading.setVisibility(View.GONE);
                                    }
                                }
                            }, 300);
                        }
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void initHttpData() {

    }

    private void clickDate(DateTime dateTime1) {
        // Children tell the events apart by code: first gets the day before, second the selected
        // day and third the day after. dateTime is then updated so the next swipe or tap is
        // measured from the new day.
        EventBus.getDefault().post(new EventBusModel("record_fragment_first", dateTime1.plusDays(-1)));
        EventBus.getDefault().post(new EventBusModel("record_fragment_second", dateTime1));
        EventBus.getDefault().post(new EventBusModel("record_fragment_third", dateTime1.plusDays(1)));
        this.dateTime = dateTime1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backPager(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("record_fragment_success")) {
            // Arms the snap-back only once per cycle, so later success events that arrive before
            // the pager returns do not arm it again.
            if (firstEnter == true) {
                shouldSelectPosition = true;
                firstEnter = false;
            }
        } else if (eventBusModel.getCode().equals("record_fragment_back_today")) {
            // Jumps the calendar to today and animates the pager to page 0 with isClickDate set,
            // so onPageSelected leaves the calendar alone.
            recordCalendarView.scrollToCurrent(false);
            isClickDate = true;
            recordViewPager.setCurrentItem(0, true);
        } else if (eventBusModel.getCode().equals("record_set_head_title")) {
            String type = (String) eventBusModel.getObject();
            String bindInfo = (String) eventBusModel.getSecondObject();
            // Type "sm" selects the first title text; any other value selects the second.
            if (type.equals("sm")) {
                this.recordTime.setText("睡眠日记");
            } else {
                this.recordTime.setText("呼吸日记");
            }
            TextUtils.isEmpty(bindInfo);
        }
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // The back button closes the host activity.
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
        }
    }
}
