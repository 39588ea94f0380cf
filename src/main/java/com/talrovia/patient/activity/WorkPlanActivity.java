/*
 * Shows a calendar that switches between week and month layouts above a two-page diary pager, and
 * keeps a selected date string in step with it over EventBus. initView wires the list, the
 * calendar adapter with its selection listener, and the fragment pager with its tab strip. The
 * first window focus then seeds the calendar from the optional "knowdate" extra or from today.
 * Selecting a date, the first focus and the "comeToToday" event each rebuild currentDates as a
 * zero-padded year-month-day, update the year/month title and post "get_myworkdata" and
 * "smrj_date_show". The back button and back key post "save_smrj_show_date" with that date rather
 * than finishing the activity here.
 */
package com.talrovia.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.fragment.MedicineDiaryFragment;
import com.talrovia.patient.MVP.fragment.SleepDiaryNewFragment;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.ExampleAdapter;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.myview.CustomDayView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@Deprecated
public class WorkPlanActivity extends BaseActivity {
    /**
     * Intent extra key read in initView; only the value PAGE_MEDICINE_DIARY changes the start
     * page, to pager index 1.
     */
    public static final String EXTRA_START_PAGE = "EXTRA_START_PAGE";
    public static final String PAGE_MEDICINE_DIARY = "PAGE_MEDICINE_DIARY"; //用药
    public static final String PAGE_SLEEP_DIARY = "PAGE_SLEEP_DIARY"; //睡眠


    /**
     * Package-private so WorkPlanActivity_ViewBinding can assign these views by ID before initView
     * uses them.
     */
    RelativeLayout workPlanBackClick;
    TextView workPlanTitle;
    RelativeLayout workPlanNoteClick;
    MonthPager calendarDateView;
    CoordinatorLayout cc;
    FrameLayout workRl;
    FrameLayout workMain;
    ViewPager mViewPager;
    RelativeLayout mParentLayout;
    RecyclerView mpFl;
    private boolean isDown = true;
    /**
     * Tab titles, index-aligned with fragments: index 0 is the sleep diary, index 1 the medicine
     * diary.
     */
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    private CalendarDate currentDate;
    private OnSelectDateListener onSelectDateListener;
    /**
     * Starts as today's date from getCurrentTime at construction; every later rebuild zero-pads
     * month and day so the format stays the same.
     */
    private String currentDates = getCurrentTime();
    private CalendarViewAdapter calendarAdapter;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    /**
     * onWindowFocusChanged fires each time focus returns, so this flag limits calendar seeding to
     * the first gain and keeps a date the user picked from being reset.
     */
    private boolean initiated = false;
    /**
     * Optional "knowdate" extra, parsed in refreshNowMonthPager as year-month-day parts split on
     * "-".
     */
    private String knowdate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !initiated) {
            refreshNowMonthPager();
            initiated = true;
        }
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_work_plan;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        setNeedUnify(false);

        // Full expanded height of 270dp in pixels; the month layout scrolls to this height via
        // getViewHeight.
        calendarDateView.setViewheight(Utils.dpi2px(this, 270));

        mpFl.setHasFixedSize(true);
        mpFl.setLayoutManager(new LinearLayoutManager(this));
        mpFl.setAdapter(new ExampleAdapter(this));
        initCurrentDate();
        initCalendarView();

        // Starts collapsed to a single row height to match the WEEK type the adapter was created
        // with.
        Utils.scrollTo(cc, mpFl, calendarDateView.getCellHeight(), 200);

        fragments.add(new SleepDiaryNewFragment());
        fragments.add(new MedicineDiaryFragment());
        // A limit of 2 keeps both diary pages retained when the other is on screen.
        mViewPager.setOffscreenPageLimit(2);
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(myFragmentAdapter);
        // Two extras can open on the medicine page: EXTRA_START_PAGE here and "key" equal to 1
        // below; either one is enough.
        String startPage = getIntent().getStringExtra(EXTRA_START_PAGE);
        if (PAGE_MEDICINE_DIARY.equals(startPage)) {
            mViewPager.setCurrentItem(1);
        }

        // Order must match fragments, since each tab click selects the page at its own index.
        mDataList.add("睡眠日记");
        mDataList.add("服药日记");

        initMagicIndicator3();

        Intent intent = getIntent();
        int index = intent.getIntExtra("key", 0);
        if (index == 1) {
            mViewPager.setCurrentItem(1);
        }
        knowdate = intent.getStringExtra("knowdate");

        // When opened from a push, the message in "pushjson" is matched by message key and the
        // stored row is marked read with "1"; if no row matches, nothing is written.
        int ispush = intent.getIntExtra("ispush", 0);
        if (ispush == 1) {
            String pushjson = intent.getStringExtra("pushjson");
            ActiveMessage mActiveMessage = JSONObject.parseObject(pushjson, ActiveMessage.class);
            ActiveMessageDao dao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage unique = dao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(mActiveMessage.getMessagekey())).unique();
            if (unique != null) {
                unique.setReaded("1");//已读
                dao.update(unique);
            }
        }

    }

    /**
     * Pads single digits to two characters: 7 gives "07", 12 gives "12".
     */
    private String getDisPlayNumber(int num) {
        return (num < 10 ? "0" : "") + num;
    }

    private void initCurrentDate() {
        currentDate = new CalendarDate();

        // Title is the year, the year character, the padded month and the month character, so
        // month 3 appears as "03".
        workPlanTitle.setText(currentDate.getYear() + "年" + getDisPlayNumber(currentDate.getMonth()) + "月");
    }

    private void initCalendarView() {
        initListener();
        CustomDayView customDayView = new CustomDayView(App.getInstance(), R.layout.custom_day);
        // initListener must already have run, or a null listener would be handed to the adapter;
        // the adapter starts in WEEK mode.
        calendarAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.CalendayType.WEEK,
                customDayView);
        initMonthPager();
    }

    private void initMonthPager() {
        calendarDateView.setAdapter(calendarAdapter);
        // Opens on the pager's current-day page; the later date seeding changes what that page
        // shows.
        calendarDateView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);

        calendarDateView.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages by distance from centre: position 0 gives alpha 1, position 0.75
                // gives sqrt(0.25) = 0.5, position 1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });

        calendarDateView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                // Pager positions wrap over the adapter's reused Calendar pages by modulo, so with
                // 3 pages position 1000 maps to page 1. Only the title and currentDate follow the
                // swipe; currentDates and the posted events change only on a date selection.
                currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position %
                            currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    workPlanTitle.setText(date.getYear() + "年" + getDisPlayNumber(date.getMonth()) + "月");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    private void initMarkData() {
        HashMap<String, String> markData = new HashMap<>();
        markData.put("2017-8-9", "1");
        markData.put("2017-7-9", "0");
        markData.put("2017-6-9", "1");
        markData.put("2017-6-10", "0");
        calendarAdapter.setMarkData(markData);
    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // Builds the date as year-month-day with padding, so month 3 day 5 becomes year
                // followed by "-03-05", then posts it to the diary subscribers.
                currentDate = date;
                currentDates = date.getYear() + "-" + getDisPlayNumber(date.getMonth()) + "-" + getDisPlayNumber(date.getDay());
                EventBus.getDefault().post(new EventBusModel("get_myworkdata", currentDates));
                EventBus.getDefault().post(new EventBusModel("smrj_date_show", true));

                // A selection made in month mode collapses back to week mode, using the selected
                // date's row so the week shown contains it.
                if (calendarAdapter.getCalendarType() == CalendarAttr.CalendayType.MONTH) {
                    Utils.scrollTo(cc, mpFl, calendarDateView.getCellHeight(), 200);
                    calendarAdapter.switchToWeek(calendarDateView.getRowIndex());
                    // bringToFront alone changes child order; updateViewLayout makes the parent
                    // lay out again so workMain is drawn on top in week mode.
                    workMain.bringToFront();
                    mParentLayout.updateViewLayout(workMain, workMain.getLayoutParams());

                }
                workPlanTitle.setText(date.getYear() + "年" + getDisPlayNumber(date.getMonth()) + "月");

            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Tapping a day from an adjacent month passes its offset to the pager so it flips
                // to that month.
                calendarDateView.selectOtherMonth(offset);
            }
        };
    }

    /**
     * Tab strip for the diary pager: titles come from mDataList, a click selects that page, and
     * ViewPagerHelper.bind keeps the indicator in step with swipes. Adjust mode spreads the tabs
     * across the full width.
     */
    private void initMagicIndicator3() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator3);
        magicIndicator.setBackgroundColor(Color.parseColor("#1e213d"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private int px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Every EventBusModel reaches both subscribers in this class, so each filters by code;
     * "up_data_evaluate_list" removes this activity through BaseActivity.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showDiaryDesc(EventBusModel eventBusModel) {
        final String code = eventBusModel.getCode();
        if (code.equals("show_diary_desc")) {

        } else if (code.equals("up_data_evaluate_list")) {
            removeActivity(this);
        }

    }

    /**
     * 获得当前日期
     */
    public static String getCurrentTime() {
        // A new formatter is made on each call, using the default locale and time zone, so nothing
        // is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str1 = sdf.format(new Date()); // 将当前日期格式化
        return str1;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.work_plan_back_click:
                // Only saves the shown date for other screens; this branch does not close the
                // activity.
                EventBus.getDefault().post(new EventBusModel("save_smrj_show_date", currentDates));

                break;

            case R.id.work_plan_note_click:

                // Toggles layouts: from month it collapses to the selected row and raises
                // workMain, otherwise it expands to the full 270dp height, switches to month and
                // raises workRl.
                if (calendarAdapter.getCalendarType() == CalendarAttr.CalendayType.MONTH) {
                    Utils.scrollTo(cc, mpFl, calendarDateView.getCellHeight(), 200);
                    calendarAdapter.switchToWeek(calendarDateView.getRowIndex());
                    workMain.bringToFront();
                    mParentLayout.updateViewLayout(workMain, workMain.getLayoutParams());
                } else {
                    Utils.scrollTo(cc, mpFl, calendarDateView.getViewHeight(), 200);
                    calendarAdapter.switchToMonth();
                    workRl.bringToFront();
                    mParentLayout.updateViewLayout(workRl, workRl.getLayoutParams());
                }

                break;
        }
    }

    /**
     * 回到当前月份时显示的时间
     */
    private void refreshMonthPager() {
        // Always uses today, ignoring knowdate, unlike refreshNowMonthPager.
        CalendarDate today = new CalendarDate();
        calendarAdapter.notifyDataChanged(today);
        workPlanTitle.setText(today.getYear() + "年" + getDisPlayNumber(today.getMonth()) + "月");
        currentDates = today.getYear() + "-" + getDisPlayNumber(today.getMonth()) + "-" + getDisPlayNumber(today.getDay());
        EventBus.getDefault().post(new EventBusModel("get_myworkdata", currentDates));
        EventBus.getDefault().post(new EventBusModel("smrj_date_show", true));
    }

    private void refreshNowMonthPager() {
        CalendarDate today;
        if (TextUtils.isEmpty(knowdate)) {
            today = new CalendarDate();
        } else {
            // Needs three numeric parts in year-month-day order; fewer parts throw
            // ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
            // Unpadded input such as a month of "7" is padded again when currentDates is rebuilt.
            String[] split = knowdate.split("-");
            today = new CalendarDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        }


        calendarAdapter.notifyDataChanged(today);
        workPlanTitle.setText(today.getYear() + "年" + getDisPlayNumber(today.getMonth()) + "月");
        currentDates = today.getYear() + "-" + getDisPlayNumber(today.getMonth()) + "-" + getDisPlayNumber(today.getDay());
        EventBus.getDefault().post(new EventBusModel("get_myworkdata", currentDates));
        EventBus.getDefault().post(new EventBusModel("smrj_date_show", true));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void comeToToday(EventBusModel eventBusModel) {
        final String code = eventBusModel.getCode();
        // Only "comeToToday" returns the calendar to today's month; other codes fall through.
        if (code.equals("comeToToday")) {
            refreshMonthPager();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key press means the default back handling never runs from here; only
        // the save event is posted. Key releases and other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            EventBus.getDefault().post(new EventBusModel("save_smrj_show_date", currentDates));

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
