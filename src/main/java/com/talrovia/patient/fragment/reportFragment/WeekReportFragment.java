/*
 * Shows one week of sleep results: a line graph of each night's score, the weekly average and its
 * level, a written comment with risk factors, and a list of detail graphs. findData does its
 * queries on a worker thread. It works out the year and week, loads this week's records and, once
 * the week is over, the previous week's, then builds the average, graph points, graph beans and
 * advice, and finally sends message 1 to the inherited handler. updateUI and onActivityResult read
 * the fields that thread fills, so onCreateView must run first: it creates the servers and finds
 * the views.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.GraphBean;
import com.talrovia.patient.bean.SleepAdviceVo;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.db.AdviceCommentDao;
import com.talrovia.patient.interfs.GraphViewSeries;
import com.talrovia.patient.interfs.GraphViewStyle;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.AdviceComment;
import com.talrovia.patient.utils.AnalysisServerImpi;
import com.talrovia.patient.utils.DayServer;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.FactorsAdapter;
import com.talrovia.patient.utils.GraphsListAdapter;
import com.talrovia.patient.utils.GuideDialogUtils;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.ReportAdvice;
import com.talrovia.patient.utils.ReportGraphsUtils;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.utils.WeekGraphOrderServerImpi;
import com.talrovia.patient.utils.WeekServer;
import com.talrovia.patient.utils.reportUtils.DensityUtil;
import com.talrovia.patient.view.ClubGraphView;
import com.talrovia.patient.view.Line2GraphView;
import com.talrovia.patient.view.reportview.GraphView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WeekReportFragment extends BaseReportFragment {
    private ScrollView scrollView;
    private LinearLayout graphWeekComm;
    private TextView comm_summary;
    private ListView comm_advice;
    private ReportAdvice advice_comm;
    private TextView tv_avgScore;
    private TextView tv_SleepLevel;
    private List<GraphBean> graphBeans;
    private ListView listGraph;
    private GraphsListAdapter listAdapter;
    private Button compareBtn;
    private TranslateAnimation trans;
    private Animation unChangeAnima;
    private View content;
    private View bodyView;//appViews,Graphs,Detail Analysis
    private View labelFactor;//相关因子
    private View labelDetailAnalysis;//详细分析

    /**
     * When the score graph finishes animating, the average panel slides in, but only if the week
     * had at least one record.
     */
    private ClubGraphView.OnClubAnimListener animL = new ClubGraphView.OnClubAnimListener() {

        @Override
        public void onStart(int secondAxis) {

        }

        @Override
        public void onOver(boolean over, int width) {
            if (showLowContent) {
                content.startAnimation(trans);
            }
        }
    };
    private Animation.AnimationListener animotionL = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation a) {
            // trans and unChangeAnima share this listener and are told apart by identity. content
            // is made visible when its slide starts because clearContent left it INVISIBLE.
            if (a == trans) {
                content.setVisibility(View.VISIBLE);
            } else if (a == unChangeAnima) {
                compareBtn.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onAnimationRepeat(Animation a) {

        }

        @Override
        public void onAnimationEnd(Animation a) {
            if (a == trans) {
                content.clearAnimation();
                if (compareTimeAnim) {
                }

            } else if (a == unChangeAnima) {
                compareBtn.clearAnimation();
            }
        }
    };
    private AdapterView.OnItemClickListener commListOnItemClicl = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // Tapping the row that is already selected does nothing. Any other row becomes the
            // selection, and the adapter stores its index as a byte.
            if (listAdapter != null) {
                if (listAdapter.getSelectIndex() != arg2) {
                    listAdapter.setSelectIndex((byte) arg2);
                    listAdapter.notifyDataSetChanged();
                }
            }
        }

    };
    /**
     * -2 marks that no comparison has been made. findData sets compareTimeAnim only when the value
     * differs from -2.
     */
    private byte compareResult = -2;
    private boolean compareTimeAnim = false;
    private List<DataBean> lastDatas = null;
    private DayServer dayServer;
    private WeekServer weekServer;
    /**
     * The tapped position indexes advice_comm.getRisks(), the same list FactorsAdapter shows in
     * updateUI. The matching advice then opens in a dialog.
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
            SleepAdviceVo adviceVo = advice_comm.getRisks().get(i);
            DialogUtil.createCommDialog(WeekReportFragment.this.getActivity(), adviceVo, (Map) null);
        }
    };
    /**
     * Set to true only when the queried week has records. It decides whether animL slides the
     * average panel in.
     */
    private boolean showLowContent = false;
    private List<DataBean> thisDatas = null;
    private int avgScore;
    /**
     * One point per record, holding x = summary id + 1 and y = the night's scale. findData fills
     * it and createWeekScoreGraph draws it.
     */
    private GraphView.GraphViewData[] graphDatas;

    /**
     * INVISIBLE keeps the panel's space in the layout while it waits for the slide-in. The compare
     * button is collapsed with GONE.
     */
    private void clearContent() {
        content.setVisibility(View.INVISIBLE);
        compareBtn.setVisibility(View.GONE);
    }

    private void initAnim() {
        unChangeAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_scale_alpha);
        unChangeAnima.setAnimationListener(animotionL);
        createTransAnima();
    }

    private void createTransAnima() {
        // Moves the view from 100 px below its place up to it (y goes from 100 to 0) over 500 ms.
        trans = new TranslateAnimation(0, 0, 100, 0);
        trans.setDuration(500);
        trans.setAnimationListener(animotionL);
    }

    private void createWeekScoreGraph() {
        GraphViewSeries exampleSeries = new GraphViewSeries(graphDatas);
        exampleSeries.getStyle().color = getResources().getColor(R.color.COLOR_3_1);
        Line2GraphView graphView = new Line2GraphView(getActivity(), "", 0);
        graphView.setAvgBelowTxt("");
        graphView.setDrawDataPoints(true);
        graphView.setDataPointsRadius(DensityUtil.dip2px(getActivity(), 3));
        graphView.setDrawBackground(true);
        // With the range fixed at 0–120, the seven vertical labels land every 20 units: 120 shows
        // blank, then 100, 80 and so on down to 0.
        graphView.setMinMaxY(0, 120);
        graphView.setViewPort(0, 8);
        GraphViewStyle graphViewStyle = graphView.getGraphViewStyle();
        graphViewStyle.setTextSize(DensityUtil.sp2px(getActivity(), 12));
        graphViewStyle.setHorizontalLabelsColor(Color.parseColor("#4D7388"));
        graphViewStyle.setVerticalLabelsColor(getResources().getColor(R.color.white_50));
        graphViewStyle.setVerticalLabelsAlign(Paint.Align.RIGHT);
        String[] verts = {"", "100", "80", "60", "40", "20", "0"};
        List<String> horzTitles = new ArrayList<String>();
        graphView.setVerticalLabels(verts);
        horzTitles.clear();
        horzTitles.add("");
        horzTitles.add("");
        // The day names are inserted at index 1, between the two blanks. Seven names give nine
        // labels: a blank, seven days, a blank. This matches the viewport of 0–8, where x values 1
        // to 7 fall on the days.
        horzTitles.addAll(1, Arrays.asList(getResources().getStringArray(R.array.arr_week)));

        graphView.setHorizontalLabels(horzTitles.toArray(new String[horzTitles.size()]));
        graphView.addSeries(exampleSeries); // data
        graphView.setAnimaAble(true);
        graphView.setOnAnimListener(animL);
        // Old graphs are removed so that repeated updateUI calls replace the graph instead of
        // stacking new ones.
        graphWeekComm.removeAllViews();
        graphWeekComm.addView(graphView);
        graphView.startAnim(8);
    }

    /**
     * Loads the stored comment JSON and parses it into an AdviceComment. AnalysisServerImpi then
     * builds the weekly comment and risks from this week's and last week's analyses.
     */
    private void createComm(List<Analysis> list, List<Analysis> list2, boolean isThisWeekNotEnd) {
        AnalysisServerImpi impi = new AnalysisServerImpi();
        AdviceCommentDao dao = new AdviceCommentDao();
        String comStr = dao.getComment();
        AdviceComment comment = new AdviceComment();
        comment = AdviceComment.parseJson(comStr);
        advice_comm = impi.getWeekComment(list, list2, comment);

        // A week still in progress gets the fixed ThisWeekNotEnd text and no risks, so updateUI
        // hides the factor label. This runs on the worker thread, so the fragment may have
        // detached; isAdded guards the getResources call.
        if (isThisWeekNotEnd && advice_comm != null) {
            if (isAdded()) {
                advice_comm.setComment(getResources().getString(R.string.ThisWeekNotEnd));
                advice_comm.getRisks().clear();
            }
        }
    }

    private void initEvent() {
        comm_advice.setOnItemClickListener(onItemClick);
        // On each touch, checks whether the view is scrolled to the bottom. For example, a child
        // 2000 tall with a viewport of 800 at scrollY 1200 gives 2000 <= 2000, which counts as the
        // bottom. Returning false leaves normal scrolling untouched.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                View childAt = scrollView.getChildAt(0);
                if (childAt == null)
                    return false;
                int scrollY = scrollView.getScrollY();
                int height = scrollView.getHeight();
                int measuredHeight = childAt.getMeasuredHeight();
                if (measuredHeight <= scrollY + height) {
                    //bottom
                    LogUtil.e(TAG, "show dialog");
                    // The guide is shown only while the stored flag is still true, which it is by
                    // default. The flag is set to false right after showing, so the guide appears
                    // once.
                    if (mSp.getBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_WEEK_REPORT, true)) {
                        GuideDialogUtils dialogUtils = new GuideDialogUtils(mActivity);
                        if (isAdded()){
                            dialogUtils.showDialog(mActivity, 0, 0, mActivity.getResources().getString(R.string.guide_app_11), R.drawable.device_pic_guideline_up, 2);
                            mSp.edit().putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_WEEK_REPORT, false).commit();
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * A new adapter is built on each call, so a changed graph order or new data is applied.
     * Nothing happens while graphBeans is null.
     */
    private void initGraphItem() {
        if (graphBeans != null) {
            listAdapter = new GraphsListAdapter(graphBeans, getActivity(), this, true);

            listGraph.setAdapter(listAdapter);
            listGraph.setOnItemClickListener(commListOnItemClicl);
            setListGraphHeight();
        }
    }

    private void initView(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        bodyView = view.findViewById(R.id.body);
        graphWeekComm = (LinearLayout) view.findViewById(R.id.week_browse_report_viewLayout);
        tv_avgScore = (TextView) view.findViewById(R.id.tv_weekComm_Avg);
        tv_SleepLevel = (TextView) view.findViewById(R.id.tv_week_scoreLevel);

        compareBtn = (Button) view.findViewById(R.id.btn_previousweek);
        content = view.findViewById(R.id.layout_avg);
        comm_summary = (TextView) view.findViewById(R.id.tv_comm_comment);
        comm_advice = (ListView) view.findViewById(R.id.list_comm_factor);
        labelFactor = view.findViewById(R.id.ll_comm_factor);
        labelDetailAnalysis = view.findViewById(R.id.detail_analysis);

        listGraph = (ListView) view.findViewById(R.id.list_week_comm);


    }

    /**
     * Sets the list's height to the total height of its rows, so every row is laid out at once
     * instead of scrolling inside the list.
     */
    private void setListGraphHeight() {
        if (listGraph != null) {
            float listViewHeightBasedOnChildren = ActivityUtil.getListViewHeightBasedOnChildren(listGraph);
            ViewGroup.LayoutParams layoutParams = listGraph.getLayoutParams();
            layoutParams.height = (int) listViewHeightBasedOnChildren;
            listGraph.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void findData() {
        // The report time packs year and week as year*100 + week. For example, 123405 splits into
        // year 1234 and week 5.
        findData(getReportTitleTime() / 100, getReportTitleTime() % 100, App.getUserData().getUserid(), App.getInstance().getCurrentUserSex());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_report_week, null);
        // Both servers must exist before findData, because its thread uses them.
        dayServer = new DayServer();
        weekServer = new WeekServer();
        initView(inflate);
        initAnim();
        initEvent();

        int time = getReportTitleTime();
        LogUtil.log(TAG + " onCreateView starttime:" + time + ",frag:" + this.toString());
        // A time of 0 or less means no week is chosen yet, so nothing is queried.
        if (time > 0) {
            findData();
        }
        return inflate;
    }

    @Override
    protected void updateUI(Object obj) {
        // The handler message can arrive after the activity has gone, so the UI is touched only
        // while it is alive.
        if (ActivityUtil.isActivityAlive((BaseActivity) getActivity())) {
            clearContent();
            createWeekScoreGraph();
            tv_avgScore.setText(String.valueOf(avgScore));
            tv_SleepLevel.setText(SleepUtil.getStrLevel(getActivity(),avgScore));
            tv_SleepLevel.setTextColor(SleepUtil.getColorLevel(getActivity(), avgScore));

            graphWeekComm.setFocusable(true);
            graphWeekComm.setFocusableInTouchMode(true);
            graphWeekComm.requestFocus();
            // When no advice was produced, the summary and the factor list keep whatever they
            // showed before.
            if (advice_comm != null) {
                if (advice_comm.getRisks().size() == 0) {
                    labelFactor.setVisibility(View.GONE);
                } else {
                    labelFactor.setVisibility(View.VISIBLE);
                }
                comm_summary.setText(advice_comm.getComment());
                FactorsAdapter adapter = new FactorsAdapter(advice_comm.getRisks(), getActivity());
                comm_advice.setAdapter(adapter);

                // The same full-height sizing as setListGraphHeight, applied to the factor list.
                int listViewHeightBasedOnChildren = ActivityUtil.getListViewHeightBasedOnChildren(comm_advice);
                ViewGroup.LayoutParams layoutParams = comm_advice.getLayoutParams();
                layoutParams.height = listViewHeightBasedOnChildren;
                comm_advice.setLayoutParams(layoutParams);
            }
            initGraphItem();
        }
    }

    //param: year, week of year; year 0 means the week of the last sleep record
    public void findData(final int year, final int week, final String finalUserId, final int sex) {
        LogUtil.log(TAG + " findData y:" + year + ",w:" + week + ",uid:" + finalUserId + ",sex:" + sex);
        // These are cleared before the thread starts. Because initGraphItem skips a null
        // graphBeans, a week with no records will not reuse the previous week's graphs.
        graphBeans = null;
        listAdapter = null;

        new Thread() {
            public void run() {
                int y = year;
                int w = week;
                // The current week in the same year*100 + week form, used as a fallback and for
                // the "not ended" test.
                int currentWeekInt = TimeUtill.CurrentWeek(-100);

                List<Analysis> analysesList = new ArrayList<Analysis>();
                List<Analysis> analysesListOfLast = new ArrayList<Analysis>();
                // A year of 0 selects the week of the last sleep record. Without any record, the
                // current week is used.
                if (year == 0) {
                    Summary lastSumm = dayServer.getSummarybyLast(finalUserId, true);
                    if (lastSumm != null) {
                        short[] ints = TimeUtill.getSleepTimeInfo(lastSumm.getStartTime(), lastSumm.getTimezone());
                        y = ints[0];
                        w = (byte) ints[2];
                    } else {
                        y = currentWeekInt / 100;
                        w = currentWeekInt % 100;
                    }
                }

                showLowContent = false;
                lastDatas = null;
                thisDatas = weekServer.queryWeekData(y, w, finalUserId, sex);
                avgScore = 0;
                // A null query result counts as zero records. graphDatas then becomes an empty
                // array rather than null.
                int num = thisDatas == null ? 0 : thisDatas.size();
                graphDatas = new GraphView.GraphViewData[num];
                boolean isThisWeekNotEnd = false;
                if (num > 0) {
                    int sumScore = 0;
                    for (int i = 0; i < num; i++) {
                        DataBean dataBean = thisDatas.get(i);
                        Analysis thisAnal = dataBean.getAnaly();
                        graphDatas[i] = new GraphView.GraphViewData(dataBean.getSumm().getId() + 1, thisAnal.getScale());
                        sumScore += thisAnal.getScale();
                        analysesList.add(thisAnal);
                    }
                    // Integer division truncates the average. Scores of 80, 75 and 71 sum to 226,
                    // and 226 / 3 gives 75.
                    avgScore = sumScore / num;
                    showLowContent = true;
                    // Because both values use the year*100 + week form, a week at or after the
                    // current one counts as unfinished.
                    if (y * 100 + w >= currentWeekInt) {
                        isThisWeekNotEnd = true;
                    }
                    if (!isThisWeekNotEnd) {
                        int mLastWeek;
                        // Week 1 steps back to the last week of the previous year, as given by
                        // GetWeeksInYear. Any other week just subtracts 1.
                        if (1 == w) {
                            y = y - 1;
                            mLastWeek = TimeUtill.GetWeeksInYear(y);
                        } else {
                            mLastWeek = w - 1;
                        }
                        lastDatas = weekServer.queryWeekData(y, mLastWeek, finalUserId, sex);
                        if (lastDatas != null && lastDatas.size() > 0) {
                            for (int i = 0; i < lastDatas.size(); i++) {
                                DataBean data = lastDatas.get(i);
                                // Records without an analysis are skipped, so the last-week list
                                // can be shorter than lastDatas.
                                if (data.getAnaly() != null) {
                                    int scale = data.getAnaly().getScale();
                                    analysesListOfLast.add(data.getAnaly());
                                }
                            }
                        }
                        if (compareResult != -2) {
                            compareTimeAnim = true;
                        }
                    } else {
                        compareTimeAnim = false;
                    }
                    showLowContent = true;
                    WeekGraphOrderServerImpi mOrderServer = new WeekGraphOrderServerImpi(App.getInstance());
                    // The stored graph order decides the sequence of graph beans. lastDatas is
                    // null here when the week has not ended.
                    byte[] result = mOrderServer.getOrderData();
                    LogUtil.log(TAG + " findData order:" + Arrays.toString(result));
                    ReportGraphsUtils utils = new ReportGraphsUtils();
                    graphBeans = utils.getGraphs(thisDatas, lastDatas, result);
                }
                // Runs even with no records, passing empty lists, so advice_comm always reflects
                // the latest query.
                createComm(analysesList, analysesListOfLast, isThisWeekNotEnd);

                // Message 1 hands control back to the UI thread through the inherited handler.
                handler.obtainMessage(1).sendToTarget();
            }

            ;
        }

                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. For request 1011, the graphs are rebuilt from the saved
        // thisDatas and lastDatas with the newly stored order, without querying again.
        if (resultCode==-1&&requestCode==1011){
            WeekGraphOrderServerImpi mOrderServer = new WeekGraphOrderServerImpi(App.getInstance());
            byte[] result = mOrderServer.getOrderData();
            LogUtil.log(TAG + " onActivityResult order:" + Arrays.toString(result));
            ReportGraphsUtils utils = new ReportGraphsUtils();
            graphBeans = utils.getGraphs(thisDatas, lastDatas, result);
            initGraphItem();
            // The 100 ms delay lets the resized list lay out first. The scroll target is the body
            // height minus the label and list heights; for example, 3000 − 100 − 900 scrolls to y
            // = 2000.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, bodyView.getHeight() - labelDetailAnalysis.getHeight() - listGraph.getHeight());
                }
            }, 100);
        }
    }
}
