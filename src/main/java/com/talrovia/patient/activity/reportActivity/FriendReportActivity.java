/*
 * Shows the stored reports for the user from App.getUserData() as swipeable pages of day, week or
 * month reports, with a header for name, report type, date and navigation. changeReport records
 * the type and starts a background query. The query posts its result to the handler, tagged with
 * the type it was made for. The handler stores the result in summs or list, installs a fresh
 * adapter and moves to a page. Each page change then updates the arrows and header date and asks
 * the page's fragment to load its data. The adapters, listeners and header code all read the
 * shared reportType, summs and list fields on the main thread.
 */
package com.talrovia.patient.activity.reportActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.bean.IReportData;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.db.SummaryDao;
import com.talrovia.patient.fragment.DayNightReportFragment;
import com.talrovia.patient.fragment.reportFragment.BaseFragment;
import com.talrovia.patient.fragment.reportFragment.BaseReportFragment;
import com.talrovia.patient.fragment.reportFragment.DaySmallReportFragment;
import com.talrovia.patient.fragment.reportFragment.MonthReportFragment;
import com.talrovia.patient.fragment.reportFragment.NoReportFragment;
import com.talrovia.patient.fragment.reportFragment.WeekReportFragment;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.utils.WeekServer;
import com.talrovia.patient.view.CustomViewPager;
import com.talrovia.patient.view.DateDialog;
import com.talrovia.patient.view.ReportTypeDialog;

import java.util.List;

public class FriendReportActivity extends BaseActivity implements IReportData {
    public static final String EXTRA_USER = "extra_user";

    Unbinder bind;
    /**
     * Day summaries from the last day query, one pager page each; null or empty means a single
     * no-report page.
     */
    private List<Summary> summs;
    /**
     * Start timestamps for week or month pages from the last week/month query, one page each.
     */
    private List<Integer> list;
    /**
     * starttime is a requested start time the day pager should open at, set through setStarttime;
     * curVisibleReportStarttime is the selected day's start time, passed to the date dialog.
     */
    private int starttime,curVisibleReportStarttime;

    private UserData mUser;


    private FragmentStatePagerAdapter adapter;


    @BindView(R.id.viewpage)
    CustomViewPager viewPager;

    @BindView(R.id.report_header)
    RelativeLayout headerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;

    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_date)
    TextView tvDate;


    private DateDialog dateDialog;
    private ReportTypeDialog reportTypeDialog;


    private DateDialog.DateSelectListener dateSelectListener = new DateDialog.DateSelectListener() {

        @Override
        public void onDateSelected(int timestamp) {
            // Only an exact start-time match moves the pager; a timestamp with no matching summary
            // leaves the current page unchanged.
            int count = (null == summs) ? 0 : summs.size();
            for (int idx = 0;idx < count ; idx++) {
                if (summs.get(idx).getStartTime() == timestamp) {
                    LogUtil.log(TAG + " select idx:" + idx);
                    viewPager.setCurrentItem(idx,true);
                    break;
                }
            }
        }

        @Override
        public void backToday() {
            // Goes to the second-to-last page, clamped to 0: with 5 pages it selects index 3, and
            // with a single page (-1) it selects 0.
            int idx = adapter.getCount() - 2;
            idx = (idx < 0) ? 0 : idx;
            viewPager.setCurrentItem(idx,true);
        }
    };

    /**
     * Restores the dropdown arrow on the title when the report type dialog closes, undoing the
     * dropup arrow set when the title is clicked.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            Drawable drawable = getResources().getDrawable(R.drawable.report_nav_btn_dropdown);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        }
    };

    /**
     * Weighted length where each character in the CJK ideograph range counts 2 and any other
     * counts 1; for example "ab" plus one ideograph gives 1 + 1 + 2 = 4.
     */
    private int String_length(String value) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese))
                valueLength += 2;
            else
                valueLength += 1;
        }
        return valueLength;
    }

    /**
     * Returns the longest prefix whose weighted length, counted as in String_length, stays within
     * 16. For example, ten ideographs weigh 20, so only the first eight are kept.
     */
    private String getStr(String value) {
        String result = "";
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese))
                valueLength += 2;
            else
                valueLength += 1;

            if (valueLength <= 16) // 当不超出位数，则继续添加
                result += temp;
            else
                break;
        }
        return result;
    }

    /**
     * Runs on the main thread and receives query results from the worker threads. arg1 holds the
     * report type the query was made for. If the user switched type before the result arrived, the
     * stale result is dropped, because arg1 no longer equals reportType.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.arg1 != reportType || viewPager == null) {
                        break;
                    }
                    if (reportType == 1) {
                        summs = (List<Summary>) msg.obj;
                        // A new adapter is built for every result, so pages from the previous type
                        // or query are not reused.
                        adapter = new FriendReportActivity.DayAdapter(getSupportFragmentManager());
                        // Removing before adding keeps exactly one registration of the listener
                        // across repeated loads.
                        viewPager.removeOnPageChangeListener(onPageChange);
                        viewPager.addOnPageChangeListener(onPageChange);
                        viewPager.setAdapter(adapter);
                        int count = adapter.getCount();
                        // Defaults to the last page. If a start time was requested and matches a
                        // summary, that summary's page is opened instead.
                        int gotoIdx = count - 1;
                        if(starttime > 0 && summs != null){
                            for (int i = 0; i < summs.size(); i++) {
                                if (summs.get(i).getStartTime() == starttime) {
                                    gotoIdx = i;
                                    break;
                                }
                            }
                        }
                        viewPager.setCurrentItem(gotoIdx, true);
                        LogUtil.log(TAG + " handle day count:" + adapter.getCount() + ",stime:" + starttime + ",idx:" + gotoIdx);
                    } else {
                        list = (List<Integer>) msg.obj;
                        adapter = new FriendReportActivity.WeekOrMonthAdapter(getSupportFragmentManager());
                        viewPager.removeOnPageChangeListener(onPageChange);
                        viewPager.addOnPageChangeListener(onPageChange);
                        viewPager.setAdapter(adapter);
                        viewPager.setCurrentItem(adapter.getCount() - 1, true);
                        LogUtil.log(TAG + " handler weekOrMonth count:" + adapter.getCount());
                    }
                    break;
            }

        }

    };
    /**
     * Drives the header and the fragments as the user pages: arrows first, then the date, the
     * fragment's title time and a data load.
     */
    private ViewPager.OnPageChangeListener onPageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int i) {

            updatePreNextIcon(i,adapter.getCount());
            // Without data the adapter still shows one no-report page, so this count guards the
            // summs.get and list.get calls below.
            int targetCount = reportType==1 ? (summs!=null?summs.size():0) :
                    (list!=null?list.size():0);
            if(targetCount > 0) {
                if (reportType == 1) {
                    Summary summary = summs.get(i);
                    setReportDate (summary.getStartTime(), summary.getTimezone());
                    // instantiateItem returns the fragment the adapter already holds for this
                    // position, or creates one. findData is only called once the fragment is
                    // attached.
                    BaseReportFragment fg = (BaseReportFragment) adapter.instantiateItem(viewPager, i);
                    fg.setReportTitleTime(summary.getStartTime(), summary.getTimezone());
                    // shifted back by 6 hours (21600 s)
                    curVisibleReportStarttime = summary.getStartTime() - 21600;
                    if(fg.isAdded()) {
                        fg.findData();
                    }
                LogUtil.log(TAG + " onPageSelected pos:" + i + ",time:" + summary.getStartTime() + ",frag:" + fg + ",add:" + fg.isAdded());
                } else {
                    Integer startTime = list.get(i);
                    setReportDate (startTime, 0);
                    BaseReportFragment fg = (BaseReportFragment) adapter.instantiateItem(viewPager, i);
                    fg.setReportTitleTime(startTime, 0);
                    if(fg.isAdded()) {
                        fg.findData();
                    }
                    LogUtil.log(TAG + " onpageSelect pos:" + i + ",time:" +startTime+ ",frag:" + fg + ",add:" + fg.isAdded());
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };
    /**
     * 1 = day, 2 = week, 3 = month; -1 means no report loaded yet.
     */
    private int reportType = -1;

    @Override
    public int getReportType() {
        return reportType;
    }

    private ReportTypeDialog.ReportTypeChangedListener reportTypeChangedListener = new ReportTypeDialog.ReportTypeChangedListener() {
        @Override
        public void onTypeChanged(int type) {
            changeReport(type);
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friend_report);
        bind = ButterKnife.bind(this);

        mUser = App.getUserData();
        mApp.setCurrentUserMemberID(mUser.getUserid());

        // Resetting reportType to -1 makes changeReport see a change and load, since it does
        // nothing when the type is unchanged.
        int type = reportType == -1 ? 1 : reportType;
        reportType = -1;
        changeReport(type);
    }

    void toFriendDetail() {
    }

    /**
     * The previous arrow is only touched when there are at least two pages, so with one page it
     * keeps its earlier visibility. The next arrow is hidden on the last page, e.g. count 1 and
     * index 0.
     */
    private void updatePreNextIcon(int curIdx,int count) {
        if (count > 1) {
            if (curIdx <= 0) {
                ivPre.setVisibility(View.INVISIBLE);
            } else {
                ivPre.setVisibility(View.VISIBLE);
            }
        }
        if (curIdx >= count - 1) {
            ivNext.setVisibility(View.INVISIBLE);
        } else if (curIdx < count) {
            ivNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeReport(int type){
        // Selecting the type already shown does nothing, so there is no reload. A type other than
        // 1, 2 or 3 is stored but loads nothing.
        if (reportType != type) {
            reportType = type;
            if (type == 1) {
                setTitle(getString(R.string.ReportDayTitle));
                ivCalendar.setVisibility(View.VISIBLE);
                findDayData(App.getUserData().getUserid());
            } else if (type == 2) {
                // Week and month loads clear any requested day start time. Only the day load keeps
                // it, so the handler can jump to that day.
                starttime = 0;
                setTitle(getString(R.string.ReportWeekTitle));
                ivCalendar.setVisibility(View.GONE);
                findWeekOrMonthData(App.getUserData().getUserid(), true);
            } else if (type == 3) {
                starttime = 0;
                setTitle(getString(R.string.ReportMonthTitle));
                ivCalendar.setVisibility(View.GONE);
                findWeekOrMonthData(App.getUserData().getUserid(), false);
            }
        }
    }

    /**
     * Runs the query off the main thread. The message's arg1 is 2 for weeks and 3 for months,
     * which matches the reportType values checked in the handler.
     */
    private void findWeekOrMonthData(final String memId, final boolean isFindWeek) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<Integer> list = new WeekServer().queryExitDataOfDate(memId, isFindWeek,false);
                handler.obtainMessage(1, isFindWeek ? 2 : 3, 0, list).sendToTarget();
            }
        }.start();
    }

    /**
     * Loads all summaries for the member on a worker thread and hands them to the handler with
     * arg1 = 1.
     */
    private void findDayData(final String memId){
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<Summary> list = new SummaryDao().getAllSummary(memId,false);
                int size = (list == null) ? 0 : list.size();
                LogUtil.log(TAG + " findData memId:" + memId+",size:"+size);
                handler.obtainMessage(1, 1, 0, list).sendToTarget();
            }
        }.start();
    }

    @Override
    public void setStarttime(int timestamp) {
        starttime = timestamp;
        LogUtil.log(TAG+" setStarttime stime:"+timestamp);
    }

    /**
     * Uses the remark name, or the nickname when it is empty, or "" when both are missing. A name
     * weighing over 16 is cut by getStr and "..." is appended. The spans start at the name's end,
     * so the newline and report title are shrunk to 60% and recoloured.
     */
    private void setTitle (String reportTitle) {
        String name = mUser.getRemarkName();
        name = TextUtils.isEmpty(name) ? mUser.getNickname() : name;
        name =  (name==null) ? "" : name;
        String name_sub = String_length(name)>16 ? getStr(name)+"..." : name;
        SpannableString title = new SpannableString(name_sub+"\n"+reportTitle);
        title.setSpan(new RelativeSizeSpan(0.6f),name_sub.length(),title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_50)),name_sub.length(),title.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(title);
    }

    @Override
    public void setReportDate(int timestamp, float zone) {
        // Day dates use the same 6-hour back shift as curVisibleReportStarttime. Week and month
        // dates use the raw timestamp and ignore zone.
        if (reportType == 1) {
            tvDate.setText(TimeUtill.getDayDate(timestamp - 21600, zone));
        } else if (reportType == 2) {
            tvDate.setText(TimeUtill.getWeekDate(this, timestamp));
        } else if (reportType == 3) {
            tvDate.setText(TimeUtill.getMonthDate(this, timestamp));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log(TAG + " onActivityResult req:" + requestCode + ",res:" + resultCode + ",data:" + data);
        switch (requestCode) {
            // On a successful result the title is rebuilt for the current type, which re-reads the
            // user's remark name and nickname.
            case 1014:
                if (resultCode == RESULT_OK) {
                    String reportTitle = reportType == 1 ? getString(R.string.ReportDayTitle) : reportType == 2 ?
                            getString(R.string.ReportWeekTitle) : getString(R.string.ReportMonthTitle);

                    setTitle(reportTitle);
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.iv_pre, R.id.iv_next, R.id.iv_back, R.id.iv_calendar, R.id.iv_more, R.id.tv_title})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_title:
                Drawable drawable = getResources().getDrawable(R.drawable.report_nav_btn_dropup);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                // The type dialog is created once and reused. It is placed just below the header,
                // at the header's top y in the window plus its height.
                if (null == reportTypeDialog) {
                    int[] loc = new int[2];
                    headerView.getLocationInWindow(loc);
                    reportTypeDialog = new ReportTypeDialog(this, loc[1]+headerView.getHeight());
                    reportTypeDialog.setReportTypeChangedListener(reportTypeChangedListener);
                    reportTypeDialog.setOnDismissListener(dismissListener);
                }
                reportTypeDialog.show(reportType);
                break;
            case R.id.iv_back:
                goBack();
                break;
            case R.id.iv_next:
                LogUtil.log(TAG + " next----------");
                // Next and previous are bounded by the adapter's count and index 0, so taps past
                // either end do nothing.
                if(null != adapter){
                    int count = adapter.getCount();
                    int nextIdx = viewPager.getCurrentItem() + 1;
                    if(nextIdx < count){
                        viewPager.setCurrentItem(nextIdx, true);
                    }
                }
                break;
            case R.id.iv_pre:
                LogUtil.log(TAG + " pre----------");
                if(null != adapter){
                    int preIdx = viewPager.getCurrentItem() - 1;
                    if(preIdx >= 0){
                        viewPager.setCurrentItem(preIdx, true);
                    }
                }
                break;
            case R.id.iv_calendar:
                // A new date dialog is created each time, anchored at the pager's top and seeded
                // with the visible day's start time.
                int[] loc = new int[2];
                viewPager.getLocationInWindow(loc);
                dateDialog = new DateDialog(this,loc[1],curVisibleReportStarttime);
                dateDialog.setDateSelectListener(dateSelectListener);
                dateDialog.show();
                break;
            case R.id.iv_more:
                toFriendDetail();
                break;
        }
    }

    /**
     * Before finishing, resets the app's current member ID to this user and its sex to
     * GlobalInfo.user.gender. Both the back button and the back key go through here.
     */
    private void goBack() {
        mApp.setCurrentUserMemberID(mUser.getUserid());
        mApp.setCurrentUserSex(GlobalInfo.user.gender);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending query results, so the handler does not touch views after they are
        // unbound on the next line.
        handler.removeCallbacksAndMessages(null);
        bind.unbind();
        LogUtil.log(TAG + " onDestroyView------------");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

   /**
    * Pages week or month start times; it has one no-report page when list is empty.
    */
   private class WeekOrMonthAdapter extends FragmentStatePagerAdapter {
        public WeekOrMonthAdapter(FragmentManager fm) {
            super(fm);
        }

       private boolean isNoData () {
            return (list == null) || (list.size() == 0);
       }

        @Override
        public int getCount() {
            return isNoData() ? 1 : list.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that existing items are never kept, so any data change
            // rebuilds every page.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment;
            if(isNoData()){
                // With only one page, the arrows, header date and fragment title are set here as
                // the page is created, rather than through a page-change callback.
                updatePreNextIcon(position,getCount());
                baseFragment = new NoReportFragment();
            } else {
                // The fragment class follows reportType at creation time: 2 gives a week fragment,
                // and anything else gives a month fragment.
                baseFragment = (reportType == 2) ? new WeekReportFragment() : new MonthReportFragment();
                if (getCount() == 1) {
                    updatePreNextIcon(position,getCount());
                    Integer startTime = list.get(0);
                    setReportDate (startTime, 0);
                    ((BaseReportFragment) baseFragment).setReportTitleTime(startTime, 0);
                }
            }
            return (Fragment) baseFragment;
        }
    }

    /**
     * Pages day summaries in the order the query returned them; it has one no-report page when
     * summs is empty.
     */
    private class DayAdapter extends FragmentStatePagerAdapter {

        public DayAdapter(FragmentManager fm) {
            super(fm);
        }

        private boolean isNoData () {
            return (summs == null) || (summs.size() == 0);
        }

        @Override
        public int getCount() {
            return isNoData () ? 1 : summs.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment;
            if (isNoData ()) {
                updatePreNextIcon(position,getCount());
                baseFragment = new NoReportFragment();
            } else {
                Summary summary = summs.get(position);
                // The summary's duration decides whether the page uses the night report fragment
                // or the small day fragment.
                boolean isAllSleep = SleepUtil.judgeNight(summary.getDuration());
                baseFragment = isAllSleep ? new DayNightReportFragment() : new DaySmallReportFragment();
                // With a single summary, the header and title are set here as the page is created,
                // as in the week/month adapter.
                if (getCount() == 1) {
                    updatePreNextIcon(position,getCount());
                    setReportDate (summary.getStartTime(),0);
                    ((BaseReportFragment) baseFragment).setReportTitleTime(summary.getStartTime(), summary.getTimezone());
                }
            }
            return (Fragment) baseFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }


}
