/*
 * Shows a monthly sleep report made of a calendar for picking the month, a summary comment with
 * risk factors, and a list of graphs. findData loads the chosen month's records on a background
 * thread. For a month that has ended it also loads the previous month's records and builds the
 * comment. It then builds the graph beans and posts message 1 to handler. updateUI later reads the
 * same shared fields (dataBeans, lastDatas, graphBeans, advice_comm) to fill the views. The month
 * travels as year*100+month from getReportTitleTime, so 202403 means March 2024. The intro and
 * content panels are revealed by chained animations, and the content slides in only when
 * showContent is true.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.GraphBean;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.db.AdviceCommentDao;
import com.talrovia.patient.db.AnalysisDao;
import com.talrovia.patient.db.SummaryDao;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.AdviceComment;
import com.talrovia.patient.utils.AnalysisServerImpi;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.FactorsAdapter;
import com.talrovia.patient.utils.GraphsListAdapter;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.MonthGraphOrderServerImpi;
import com.talrovia.patient.utils.ReportAdvice;
import com.talrovia.patient.utils.ReportGraphsUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.TimeUtill;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MonthReportFragment extends BaseReportFragment {
    private ScrollView scrollView;
    private CalendarView calendarView;
    private View inTroView;
    private View sleepInfoContent;
    private Animation btnAnim1, btnAnim2;
    private TranslateAnimation contentAnim;
    private Animation introAnim;
    private SummaryDao summDao;
    private TextView comm_summary;
    private ListView comm_advice;
    private AnalysisDao analysisDao;
    private List<DataBean> dataBeans, lastDatas;
    private ReportAdvice advice_comm;
    private List<GraphBean> graphBeans;
    private ListView listGraph;
    private View labelFactor;
    private View labelDetailAnalysis;
    private GraphsListAdapter listAdapter;
    private View bodyView;
    /**
     * One listener serves all the animations and tells them apart by identity; btnAnim1 and
     * btnAnim2 match neither branch, so their events do nothing here.
     */
    private Animation.AnimationListener animotionL = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (animation == contentAnim) {
                sleepInfoContent.setVisibility(View.VISIBLE);
            } else if (animation == introAnim) {
                inTroView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation == contentAnim) {
                sleepInfoContent.clearAnimation();
            } else if (animation == introAnim) {
                inTroView.clearAnimation();
                // showContent comes from updateUI's record count, so a month without records fades
                // in the intro and hides the content instead of sliding it in.
                if (showContent) {
                    sleepInfoContent.startAnimation(contentAnim);
                } else
                    sleepInfoContent.setVisibility(View.GONE);


            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * An out-of-range pick fades the intro in; a valid pick stops both animations and hides both
     * panels through initView.
     */
    private CalendarView.OnCalendarSelectListener calendarAnim = new CalendarView.OnCalendarSelectListener() {
        @Override
        public void onCalendarOutOfRange(Calendar calendar) {
            inTroView.startAnimation(introAnim);
        }

        @Override
        public void onCalendarSelect(Calendar calendar, boolean b) {
            inTroView.clearAnimation();
            sleepInfoContent.clearAnimation();
            initView();
        }
    };

    /**
     * Hides both panels so the first intro fade starts from invisible; INVISIBLE keeps their
     * layout space, unlike GONE.
     */
    private void clearAnim() {
        sleepInfoContent.clearAnimation();
        sleepInfoContent.setVisibility(View.INVISIBLE);
        inTroView.setVisibility(View.INVISIBLE);
    }

    private void createAnim() {
        // Slides the content from 100 pixels below its place up to its place over 500 ms; it is
        // started only from the intro's end callback.
        contentAnim = new TranslateAnimation(0, 0, 100, 0);
        contentAnim.setDuration(500);
        contentAnim.setAnimationListener(animotionL);


        btnAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_scale_alpha);
        btnAnim1.setAnimationListener(animotionL);
        btnAnim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_scale_alpha);
        btnAnim2.setAnimationListener(animotionL);

        // Fades the intro from transparent to opaque over 500 ms; its end either starts the
        // content slide or hides the content.
        introAnim = new AlphaAnimation(0, 1);
        introAnim.setDuration(500);
        introAnim.setAnimationListener(animotionL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1011 with RESULT_OK reloads the stored graph order and rebuilds the graphs from
        // the records already held for this month, with no new database query.
        if (resultCode == Activity.RESULT_OK && requestCode == 1011) {
            byte[] orderData = new MonthGraphOrderServerImpi(App.getInstance()).getOrderData();
            graphBeans = new ReportGraphsUtils().getGraphs(dataBeans, lastDatas, orderData);
            initGraphItem();
            LogUtil.log(TAG + " bodyH:" + bodyView.getHeight() + ",scrollVH:" + scrollView.getHeight() + ",labelH:" + labelDetailAnalysis.getHeight() + ",listH:" + listGraph.getHeight());
            // scroll to the graph list once its new height is laid out
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Offset is body height minus label and list heights: with body 3000, label 80
                    // and list 1200 px it scrolls to 1720, the top of the label when label and
                    // list sit at the bottom of the body.
                    scrollView.scrollTo(0, bodyView.getHeight() - labelDetailAnalysis.getHeight() - listGraph.getHeight());
                }
            },100);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report_month, null);
        summDao = new SummaryDao();
        analysisDao = new AnalysisDao();

        findView(rootView);
        initListener();
        initUI();

        // The title time is year*100+month; 0 or less means no month is set yet, so no query
        // starts.
        int startTime = getReportTitleTime();
        LogUtil.log(TAG + " onCreateView starttime:" + startTime + ",frag:" + toString());
        if (startTime > 0)
            findData();
        return rootView;
    }

    /**
     * y and m are year and month (1-12), and y == 0 asks for the latest month with a stored
     * summary. Clearing graphBeans and listAdapter first makes initGraphItem skip and graph taps
     * be ignored until the thread sets them again.
     */
    public void findData(int y, int m, String memId) {
        graphBeans = null;
        listAdapter = null;
        new Thread() {
            @Override
            public void run() {
                int year = y;
                int month = m;
                // no month given: use the latest stored summary, else the current month
                if (year == 0) {
                    // A stored summary with a non-zero year decides the month; a missing summary
                    // or year 0 falls back to the current month from TimeUtill.getCalendar(-100),
                    // with MONTH moved from 0-based to 1-based.
                    Summary sum = summDao.queryLastData(memId, true);
                    if (sum != null) {

                        short y = sum.getYear();
                        byte m = sum.getMonth();
                        LogUtil.log(TAG + "--------------y:" + y + ",m:" + m);
                        if (y != 0) {
                            year = y;
                            month = m;
                        } else {
                            java.util.Calendar ci = TimeUtill.getCalendar(-100);
                            year = ci.get(java.util.Calendar.YEAR);
                            month = ci.get(java.util.Calendar.MONTH) + 1;

                        }

                    } else {

                        java.util.Calendar ci = TimeUtill.getCalendar(-100);
                        year = ci.get(java.util.Calendar.YEAR);
                        month = ci.get(java.util.Calendar.MONTH) + 1;

                    }
                }
                dataBeans = summDao.getDataBean(year,
                        month,
                        memId);
                LogUtil.log(TAG + " run y:" + year + ",m:" + month + ",memid:" + memId + ",dataBeanSize:" + dataBeans.size());
                // Only records kept by SleepUtil.selectMonthResults count; size is 0 if that
                // returns null.
                dataBeans = SleepUtil.selectMonthResults(dataBeans);
                int size = dataBeans == null ? 0 : dataBeans.size();
                LogUtil.log(TAG + " month size:" + size);
                lastDatas = null;
                // Comment and previous-month comparison are built only for an ended month with
                // records; otherwise lastDatas stays null and advice_comm keeps its value.
                if (size > 0 && !SleepUtil.isCurrentMonth(year, month)) {
                    // Only records that carry an analysis feed the comment.
                    List<Analysis> list = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        if (dataBeans.get(i).getAnaly() != null)
                            list.add(dataBeans.get(i).getAnaly());
                    }
                    int lastYear = year;
                    int lastMonth = month;
                    // The previous month wraps the year: 2024/1 gives 2023/12, while 2024/5 gives
                    // 2024/4.
                    if (month == 1) {
                        lastMonth = 12;
                        lastYear -= 1;
                    } else
                        lastMonth -= 1;
                    lastDatas = summDao.getDataBean(lastYear,
                            lastMonth,
                            memId);

                    lastDatas = SleepUtil.selectMonthResults(lastDatas);

                    List<Analysis> list2 = new ArrayList<>();
                    if (lastDatas != null && lastDatas.size() > 0) {
                        for (int i = 0; i < lastDatas.size(); i++) {
                            DataBean dataBean = lastDatas.get(i);
                            if (dataBean.getAnaly() != null)
                                list2.add(dataBean.getAnaly());
                        }
                    }

                    createComm(list, list2);

                }
                // Graphs are built for every month, the current one included, in the user's stored
                // graph order; lastDatas is null when no comparison was loaded.
                byte[] orderData = new MonthGraphOrderServerImpi(App.getInstance()).getOrderData();
                ReportGraphsUtils util = new ReportGraphsUtils();
                graphBeans = util.getGraphs(dataBeans, lastDatas, orderData);

                // No view is touched on this thread; message 1 goes to handler so the update runs
                // on its thread.
                handler.obtainMessage(1).sendToTarget();

            }
        }.start();

    }

    /**
     * Written in updateUI and read by the intro's end callback; starts true so the first reveal
     * slides the content in.
     */
    private boolean showContent = true;

    @Override
    protected void updateUI(Object view) {
        // Leaves views alone when the host activity is gone, since the background load can finish
        // after the screen closed.
        if (ActivityUtil.isActivityAlive((BaseActivity) getActivity())) {
            int size = dataBeans == null ? -1 : dataBeans.size();
            LogUtil.log(TAG + " updateUI size:" + size + ",calvis:" + calendarView.getVisibility() + ",introvis:" + inTroView.getVisibility() + ",sleepinfovis:" + sleepInfoContent.getVisibility());
            // Content is shown only with at least one record; a null list counts as -1 and hides
            // it too.
            if (size > 0)
                showContent = true;
            else
                showContent = false;

            int starttime = getReportTitleTime();
            // Splits the title time, e.g. 202403 into y=2024 and m=3.
            int y = starttime / 100;
            int m = starttime % 100;
            java.util.Calendar ci = TimeUtill.getCalendar(-100);
            ci.clear();
            ci.set(java.util.Calendar.YEAR, y);
            ci.set(java.util.Calendar.MONTH, m - 1);

            calendarView.setFocusable(true);
            calendarView.setFocusableInTouchMode(true);
            calendarView.requestFocus();

            // The running month gets the MonthNotYet text and no factor list, since findData
            // builds no comment for it.
            if (SleepUtil.isCurrentMonth(y, m)) {
                comm_summary.setText(R.string.MonthNotYet);
                labelFactor.setVisibility(View.GONE);
            } else {
                labelFactor.setVisibility(View.VISIBLE);
                // advice_comm comes from createComm; the factor label shows only when the comment
                // lists at least one risk.
                if (advice_comm != null) {
                    if (advice_comm.getRisks().size() == 0)
                        labelFactor.setVisibility(View.GONE);
                    else
                        labelFactor.setVisibility(View.VISIBLE);
                    comm_summary.setText(advice_comm.getComment());
                    FactorsAdapter adapter;
                    adapter = new FactorsAdapter(advice_comm.getRisks(), getActivity());
                    comm_advice.setAdapter(adapter);
                    // Height is fixed to the total of its rows so the whole factor list shows
                    // inside the ScrollView without scrolling on its own.
                    int listViewHeightBasedOnChildren = ActivityUtil.getListViewHeightBasedOnChildren(comm_advice);
                    ViewGroup.LayoutParams layoutParams = comm_advice.getLayoutParams();
                    layoutParams.height = listViewHeightBasedOnChildren;
                    comm_advice.setLayoutParams(layoutParams);
                } else {
                    // Without a comment, the text and the factor list are emptied.
                    comm_summary.setText(null);
                    FactorsAdapter adapter;
                    adapter = new FactorsAdapter(null, getActivity());
                    comm_advice.setAdapter(adapter);
                }
            }
            initGraphItem();
        }
    }


    /**
     * With title time 202403 this calls findData(2024, 3, userid) for the logged-in user.
     */
    @Override
    public void findData() {
        int time = getReportTitleTime();
        findData(time / 100, time % 100, App.getUserData().getUserid());
    }


    protected void findView(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        bodyView = view.findViewById(R.id.body);
        calendarView = (CalendarView) view.findViewById(R.id.calendar);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // b is true for a click on a date; only then the picked date is stored as title time (in
        // seconds and in millis) and changeReport(1) is called.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean b) {
                if (b) {
                    LogUtil.log(TAG + " ontouch time:" + calendar.getTimeInMillis());
                    MonthReportFragment.this.setReportTitleTime((int) (calendar.getTimeInMillis() / 1000), calendar.getTimeInMillis());
                    MonthReportFragment.this.changeReport(1);
                }
            }
        });

        sleepInfoContent = view.findViewById(R.id.ll_monthb_sleepInfo);
        inTroView = view.findViewById(R.id.ll_intro);
        comm_summary = (TextView) view.findViewById(R.id.tv_comm_comment);
        comm_advice = (ListView) view.findViewById(R.id.list_comm_factor);
        labelFactor = view.findViewById(R.id.ll_comm_factor);
        labelDetailAnalysis = view.findViewById(R.id.detail_analysis);
        listGraph = (ListView) view.findViewById(R.id.list_week_comm);

    }

    /**
     * Selects the tapped graph row and redraws only when the selection changes; taps before the
     * adapter exists are ignored, and the index is passed as a byte.
     */
    private AdapterView.OnItemClickListener commListOnItemClicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.log(TAG + " onItemClick pos:" + position);

            if (listAdapter != null && listAdapter.getSelectIndex() != position) {
                listAdapter.setSelectIndex((byte) position);
                listAdapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * Does nothing until graphBeans is set, so a UI pass before findData finishes leaves the graph
     * list as it was.
     */
    private void initGraphItem() {
        if (graphBeans != null) {
            listAdapter = new GraphsListAdapter(graphBeans, getActivity(), this, false);
            listGraph.setAdapter(listAdapter);
            listGraph.setOnItemClickListener(commListOnItemClicl);
            setListGraphHeight();
        }


    }

    /**
     * Hides both panels but keeps their space; runs when a calendar date is chosen.
     */
    private void initView() {
        sleepInfoContent.setVisibility(View.INVISIBLE);
        inTroView.setVisibility(View.INVISIBLE);
    }

    protected void initListener() {
        // Taps on a risk factor open its detail dialog.
        comm_advice.setOnItemClickListener(onItemClick);
    }

    protected void initUI() {
        LogUtil.log(TAG + " initUI----------");

        createAnim();
        // Each month swipe replays the intro fade, whose end then starts or hides the content.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int i, int i1) {
                inTroView.startAnimation(introAnim);
            }
        });
        int starttime = getReportTitleTime();
        int y = starttime / 100;
        int m = starttime % 100;
        java.util.Calendar ci = TimeUtill.getCalendar(-100);
        ci.clear();
        ci.set(java.util.Calendar.YEAR, y);
        ci.set(java.util.Calendar.MONTH, m - 1);
        // Starts with both panels hidden so the animations can reveal them.
        clearAnim();
    }

    /**
     * Runs on the findData thread and combines this month's and the previous month's analyses with
     * the comment texts parsed from the JSON in AdviceCommentDao; updateUI and the factor click
     * handler read the result.
     */
    private void createComm(List<Analysis> analysisList, List<Analysis> last_analysisList) {
        AnalysisServerImpi analysisServerImpi = new AnalysisServerImpi();
        String comment = new AdviceCommentDao().getComment();
        AdviceComment adviceComment = new AdviceComment();

        advice_comm = analysisServerImpi.getMonthComment(analysisList, last_analysisList, adviceComment.parseJson(comment));
    }

    /**
     * Same full-height sizing as the factor list; the scroll offset in onActivityResult relies on
     * this height.
     */
    private void setListGraphHeight() {
        if (listGraph != null) {
            float v = ActivityUtil.getListViewHeightBasedOnChildren(listGraph);
            ViewGroup.LayoutParams layoutParams = listGraph.getLayoutParams();
            layoutParams.height = (int) v;
            listGraph.setLayoutParams(layoutParams);
        }
    }

    private ListView.OnItemClickListener onItemClick = new ListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes advice_comm.getRisks(), the list that updateUI gave to the
            // FactorsAdapter.
            DialogUtil.createCommDialog(getActivity(), advice_comm.getRisks().get(position), (Map) null);
        }
    };
}
