/*
 * Shows the user's sleep reports by day, week or month in a swipeable pager, and syncs new history
 * from the connected sleep devices. A report type triggers a data query: day summaries come from
 * SummaryDao on the calling thread, and week or month start times come from WeekServer on a worker
 * thread. Both post their result to `handler` as what 1, with arg1 set to the type, and the
 * adapter is rebuilt there. Sync flows from syncData through downloadHistory and mCallback into
 * mHandler. The `isSyncingData` flag blocks a second sync until a result, a failure or a
 * disconnect clears it.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.bean.DialogBean;
import com.talrovia.patient.bean.IReportData;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.db.SleepDataRemarkDao;
import com.talrovia.patient.db.SummaryDao;
import com.talrovia.patient.fragment.DayNightReportFragment;
import com.talrovia.patient.interfs.IDeviceManager;
import com.talrovia.patient.manager.AppManager;
import com.talrovia.patient.manager.BleManager;
import com.talrovia.patient.manager.CentralManager;
import com.talrovia.patient.manager.NoxManager;
import com.talrovia.patient.manager.SleepDotManager;
import com.talrovia.patient.packagelv.tools.DateUtils;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.BaseCallback;
import com.talrovia.patient.utils.BluetoothUtil;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.GuideDialogUtils;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.NetUtils;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.StatisticsLog;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.utils.WeekServer;
import com.talrovia.patient.view.CustomViewPager;
import com.talrovia.patient.view.DateDialog;
import com.talrovia.patient.view.ReportTypeDialog;
import com.pelrerex.sdk.sleepdot.SleepDotHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Despite its name this is an activity. It implements IReportData so that the report pages and
 * dialogs can push dates, start times and type changes back into the header and pager.
 */
public class ReportFragment extends BaseActivity implements IReportData{
    /**
     * Private message codes for mHandler, kept apart from the values 0 and 100 that mHandler also
     * handles as download outcomes.
     */
    private static final int MSG_WHAT_START_DOWNLOAD = 71000;
    private static final int MSG_WHAT_DISCONNECTED = 71001;


    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.viewpage)
    CustomViewPager viewPager;
    @BindView(R.id.header)
    RelativeLayout headerView;

    /**
     * The value -1 means no type has been chosen yet. Because changeReport returns early when the
     * type is unchanged, -1 makes sure the first real type always loads.
     */
    private int reportType = -1;//1=Day,2=Week,3=Month
    private TextView tvLog;
    private LinearLayout reportLayout;

    /**
     * Day summaries, one pager page each. DayAdapter appends one extra sync page after them.
     */
    private List<Summary> summs;
    /**
     * Week or month keys. setReportDate treats key / 100 as a year, so a key of 201512 compares
     * against year 2015.
     */
    private List<Integer> list;
    private FragmentStatePagerAdapter adapter;
    private SyncReportFragment.SyncCallback mSyncCallback;

    Unbinder bind;
    /**
     * Start time of the report on screen, minus 21600 seconds. It is set in onPageSelected and
     * handed to DateDialog as the date to open on.
     */
    private int curVisibleReportStarttime;
    private DateDialog dateDialog;
    /**
     * Maps a date picked in DateDialog to a pager page by exact start-time match. If nothing
     * matches, the pager stays where it is.
     */
    private DateDialog.DateSelectListener dateSelectListener = new DateDialog.DateSelectListener() {

        @Override
        public void onDateSelected(int starttime) {

            // A null list counts as empty, so the search loop is skipped instead of throwing.
            int count = summs == null ? 0 : summs.size();
            for (int i = 0; i < count; i++) {
                if (summs.get(i).getStartTime() == starttime) {
                    viewPager.setCurrentItem(i, true);
                    return;
                }
            }
        }

        @Override
        public void backToday() {
            // In day mode the last page is the sync page, so "today" lands on that page rather
            // than on the newest report.
            viewPager.setCurrentItem(adapter.getCount() - 1, true);
        }
    };
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_sys_data)
    ImageView ivSysData;
    private ReportTypeDialog reportTypeDialog;
    /**
     * Restores the dropdown arrow that the tv_title click swapped for the drop-up arrow while the
     * type dialog was open.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            Drawable drawable = getResources().getDrawable(R.drawable.report_nav_btn_dropdown);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    };
    /**
     * Stays null until the first syncData call, which is why onPause checks it before
     * unregistering.
     */
    private CentralManager mManager;
    /**
     * Set while a history sync is in progress. It is cleared by every path that ends or aborts a
     * sync, including a finished day reload in `handler`.
     */
    private boolean isSyncingData;
    private SleepDotHelper sleepDotHelper;
    /**
     * Target date for the next day-report load, set by setStarttime. Week and month switches reset
     * it to 0 so it only affects day mode.
     */
    private int starttime;
    /**
     * Receives query results posted as what 1 with arg1 set to the report type they were loaded
     * for. A result whose arg1 no longer equals reportType came from a type the user has since
     * left, and it is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Results can arrive from the worker thread after the activity has been closed, so
            // they are ignored if it is no longer alive.
            if (!ActivityUtil.isActivityAlive(ReportFragment.this))
                return;
            if (msg.what == 1 && msg.arg1 == reportType) {
                if (reportType != 1) {
                    list = (List<Integer>) msg.obj;
                    adapter = new WeekOrMonthAdapter(getSupportFragmentManager());
                    // The listener is removed before it is added, so rebuilding the adapter on
                    // each reload never registers it twice.
                    viewPager.removeOnPageChangeListener(onPageChange);
                    viewPager.addOnPageChangeListener(onPageChange);
                    viewPager.setAdapter(adapter);
                    // Week and month views open on the last page, the newest entry in the list.
                    viewPager.setCurrentItem(adapter.getCount() - 1, true);
                    LogUtil.log(TAG + " handler weekOrMonth count:" + adapter.getCount());
                } else {
                    summs = (List<Summary>) msg.obj;
                    adapter = new DayAdapter(getSupportFragmentManager());
                    viewPager.removeOnPageChangeListener(onPageChange);
                    viewPager.addOnPageChangeListener(onPageChange);
                    viewPager.setAdapter(adapter);
                    int count = adapter.getCount();
                    // By default the day view selects the newest real report at count - 2, one
                    // before the trailing sync page. With no data the count is 1, idex becomes -1,
                    // and it is clamped to 0 below.
                    int idex = count - 2;
                    // A requested start time matches on the calendar day only, so any summary
                    // starting on the same yyyy-MM-dd is selected. The loop stops before count - 1
                    // because that page is the sync page and has no summary.
                    if (starttime > 0) {
                        String timeStr = DateUtils.formatDate(new Date(starttime * 1000L), "yyyy-MM-dd");
                        for (int i = 0; i < count - 1; i++) {
                            if (timeStr.equals(DateUtils.formatDate(new Date(summs.get(i).getStartTime() * 1000L), "yyyy-MM-dd"))) {
                                idex = i;
                                break;
                            }
                        }
                    }
                    if (idex < 0) {
                        idex = 0;
                    }
                    viewPager.setCurrentItem(idex, true);
                    // For page 0 the page-change listener may not fire, so the selection is
                    // dispatched by hand when there are one or two reports. With no reports the
                    // count is 1, and DayAdapter.getItem sets the header date itself.
                    if ((count == 2 || count == 3) && idex == 0) {// 有1条或2条记录且选中第一页时手动触发页面选中
                        onPageChange.onPageSelected(idex);
                    }

                    // A day reload ends the sync that mHandler case 0 started, so the loading view
                    // and the flag are cleared here.
                    hideLoading();
                    isSyncingData = false;
                    LogUtil.log(TAG + " handle day count:" + adapter.getCount() + ",starttime:" + starttime + ",idex:" + idex);
                }
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be bound before initUI, because changeReport writes to tvTitle and the header
        // icons straight away.
        setContentView( R.layout.fragment_reports);

        bind = ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // With no preset type, the screen opens on the day report.
        changeReport(reportType == -1 ? 1 : reportType);
    }

    @Override
    public boolean checkStatus(com.pelrerex.sdk.manager.CallbackData cd) {


        // Delegates to the two-argument form with the log view field.
        return checkStatus(cd, tvLog);
    }


    /**
     * The result is simply the success flag of the SDK callback data.
     */
    public boolean checkStatus(com.pelrerex.sdk.manager.CallbackData cd, TextView tvLog) {
        if (!cd.isSuccess()) {
            return false;
        }
        return true;
    }


    /**
     * Resolves the string resource and hands the text to the String overload.
     */
    public void printLog(int resId) {
        String msg = getString(resId);
        printLog(msg);
    }

    public void printLog(String msg) {
        printLog(msg, tvLog);
    }

    public void printLog(String msg, TextView tvLog) {
        if (!TextUtils.isEmpty(msg)) {

        }
    }
    /**
     * The DAO query runs on the calling thread. The rebuild is still queued through `handler`, so
     * it happens in a later main-thread message rather than inside the caller.
     */
    private void findDayData(String userid) {
        SummaryDao summaryDao = new SummaryDao();
        List<Summary> summs = summaryDao.getAllSummary(userid, true);
        handler.obtainMessage(1, 1, 0, summs).sendToTarget();
    }

    /**
     * Runs the WeekServer query off the main thread. arg1 is 2 for week and 3 for month, matching
     * the reportType codes, so `handler` can reject stale results.
     */
    private void findWeekOrMonthData(final String userid, final boolean isWeek) {
        Thread thread = new Thread(){
            @Override
            public void run() {
                super.run();
                WeekServer weekServer = new WeekServer();
                List<Integer> list = weekServer.queryExitDataOfDate(userid, isWeek, true);
                LogUtil.log(list + "2222222");
                handler.obtainMessage(1, isWeek ? 2 : 3, 0, list).sendToTarget();
            }
        };
        thread.start();

    }




    /**
     * Reloads whichever report type is current when the observed content changes. It is built on
     * mHandler, so onChange is delivered on that handler's thread.
     */
    private class SummaryObserver extends ContentObserver {

        public SummaryObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // While reportType is still -1 no branch matches and nothing reloads.
            if (reportType == 1) {
                findDayData(App.getUserData().getUserid());
            } else if (reportType == 2) {
                findWeekOrMonthData(App.getUserData().getUserid(), true);
            } else if (reportType == 3) {
                findWeekOrMonthData(App.getUserData().getUserid(), false);
            }
        }

    }

    /**
     * Chains up to three first-run guide overlays. Each one is gated by its own preference flag
     * that defaults to true. The next guide is only created after the previous one is touched.
     * Each flag is also written false right after its guide is created, so a guide the user
     * dismisses without touching does not come back.
     */
    private void showGuideDialog() {
        if (mSp.getBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_DAY_REPORT, true)) {
            new GuideDialogUtils(ReportFragment.this, new GuideDialogUtils.Callback() {

                @Override
                public void OnTouchCallback() {
                    mSp.edit().putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_DAY_REPORT, false).commit();
                    if (mSp.getBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_DAY_MORE_REPRORT, true)) {
                        new GuideDialogUtils(ReportFragment.this, new GuideDialogUtils.Callback() {

                            @Override
                            public void OnTouchCallback() {
                                mSp.edit().putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_DAY_MORE_REPRORT, false).commit();
                                if (mSp.getBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_DAY_REPORT_TITILE, true)) {
                                    new GuideDialogUtils(ReportFragment.this, new GuideDialogUtils.Callback() {

                                        @Override
                                        public void OnTouchCallback() {
                                            mSp.edit().putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_DAY_REPORT_TITILE, false).commit();
                                        }
                                    });
                                    int heightOffset = getWindowManager().getDefaultDisplay().getHeight() / 2;
                                    mSp.edit().putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_DAY_REPORT_TITILE, false).commit();
                                }
                            }
                        });
                        mSp.edit().putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_DAY_MORE_REPRORT, false).commit();
                    }
                }
            });
            mSp.edit().putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_DAY_REPORT, false).commit();
        }
    }

    /**
     * Forwards a help-page URI to the callback given to syncData. A sync started from the header
     * button passes null, so nothing is forwarded in that case.
     */
    private void syncError(String uri) {
        if (mSyncCallback != null) {
            mSyncCallback.onSyncError(uri);
        }
    }
    
    /**
     * Paired with onPause, so content changes are not observed while the screen is in the
     * background.
     */
    private void unRegisterOberser() {
        getContentResolver().unregisterContentObserver(mSummaryObserver);
    }

    /**
     * Worked example: with 3 pages, page 0 hides "previous" and shows "next", and page 2 shows
     * "previous" and hides "next". With only 1 page, "previous" is left as it was and "next" is
     * hidden, because 0 >= 0.
     */
    private void updatePreNextIcon(int idex, int dataCount) {
        if (dataCount > 1) {
            if (idex < 1)
                ivPre.setVisibility(View.INVISIBLE);
            else
                ivPre.setVisibility(View.VISIBLE);
        }
        if (idex >= dataCount - 1) {
            ivNext.setVisibility(View.INVISIBLE);
        } else if (idex < dataCount) {
            ivNext.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void changeReport(int reportType) {
        if (this.reportType == reportType)
            return;
        this.reportType = reportType;
        if (reportType == 1) {
            tvTitle.setText(R.string.ReportDayTitle);
            ivCalendar.setVisibility(View.VISIBLE);
            ivSysData.setVisibility(View.VISIBLE);
            findDayData(App.getUserData().getUserid());
        } else if (reportType == 2) {
            starttime = 0;
            tvTitle.setText(R.string.ReportWeekTitle);
            ivCalendar.setVisibility(View.GONE);
            ivSysData.setVisibility(View.GONE);
            findWeekOrMonthData(App.getUserData().getUserid(), true);
        } else if (reportType == 3) {
            starttime = 0;
            tvTitle.setText(R.string.ReportMonthTitle);
            ivCalendar.setVisibility(View.GONE);
            ivSysData.setVisibility(View.GONE);
            findWeekOrMonthData(App.getUserData().getUserid(), false);
        }
    }

    @Override
    public int getReportType() {
        return this.reportType;
    }

    @OnClick({R.id.tv_title, R.id.iv_pre, R.id.iv_next, R.id.iv_calendar, R.id.iv_sys_data, R.id.header_tv_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title: {
                Drawable drawable = getResources().getDrawable(R.drawable.report_nav_btn_dropup);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                // The type dialog is created once and reused. Its top is placed just under the
                // header by adding the header height to the header's window y position.
                if (reportTypeDialog == null) {
                    int[] location = new int[2];
                    headerView.getLocationInWindow(location);
                    int top = location[1] + headerView.getHeight();
                    reportTypeDialog = new ReportTypeDialog(this, top);
                    reportTypeDialog.setReportTypeChangedListener(reportTypeChangedListener);
                    reportTypeDialog.setOnDismissListener(dismissListener);
                }
                reportTypeDialog.show(reportType);
                break;
            }
            case R.id.iv_pre:
                LogUtil.log(TAG + " pre----------");
                if (adapter != null) {
                    int idex = viewPager.getCurrentItem() - 1;
                    if (idex >= 0)
                        viewPager.setCurrentItem(idex, true);
                }
                break;
            case R.id.iv_next:
                LogUtil.log(TAG + " next----------");
                if (adapter != null) {
                    int count = adapter.getCount();
                    int idex = viewPager.getCurrentItem() + 1;
                    if (idex < count)
                        viewPager.setCurrentItem(idex, true);
                }
                break;
            case R.id.iv_calendar:
                // A new DateDialog is built on each tap. It is anchored at the pager's top y
                // position and opens on the report currently on screen.
                int[] location = new int[2];
                viewPager.getLocationInWindow(location);
                dateDialog = new DateDialog(this, location[1], curVisibleReportStarttime);
                dateDialog.setDateSelectListener(dateSelectListener);
                dateDialog.show();
                break;
            case R.id.iv_sys_data:
                // Passing null means sync failures are reported through dialogs only, with no help
                // URI forwarded.
                syncData(null);
                break;
            case R.id.header_tv_left:
                finish();
                break;
        }
    }

    /**
     * Routes a type chosen in the type dialog into changeReport, which ignores a type that is
     * already current.
     */
    private ReportTypeDialog.ReportTypeChangedListener reportTypeChangedListener = new ReportTypeDialog.ReportTypeChangedListener() {

        @Override
        public void onTypeChanged(int reportType) {
            ReportFragment.this.changeReport(reportType);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (mManager != null) {
            mManager.unRegistCallBack(mCallback);
        }
        unRegisterOberser();
    }

    @Override
    public void onResume() {
        super.onResume();
        regiseterObserver();
    }

    /**
     * Sets the type without loading anything. Only a later changeReport with a different type
     * triggers a query.
     */
    public void setCurrentType(int type) {
        reportType = type;
    }



    @Override
    public void setReportDate(int starttime, float timeZone) {
        if (reportType == 1) {
            if (starttime != 973955349) {
                tvDate.setText(TimeUtill.getDayDate(starttime - 21600, timeZone));
            } else {
                tvDate.setText(R.string.demo_data);
            }
        } else if (reportType == 2) {
            Calendar calendar = TimeUtill.getCalendar(-100.0F);
            calendar.clear();
            calendar.setTimeInMillis(973955349000L);
            if (calendar.get(Calendar.YEAR) == starttime /100) {
                tvDate.setText(R.string.demo_data);
            } else {
                tvDate.setText(TimeUtill.getWeekDate(this, starttime));
            }
        }else if (reportType == 3) {
            Calendar calendar = TimeUtill.getCalendar(-100.0F);
            calendar.clear();
            calendar.setTimeInMillis(973955349000L);
            if (calendar.get(Calendar.YEAR) == starttime /100) {
                tvDate.setText(R.string.demo_data);
            } else {
                tvDate.setText(TimeUtill.getMonthDate(this, starttime));
            }
        }
    }

    @Override
    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    /**
     * Re-entry is blocked while a sync is running. The flag is set before the device checks and
     * cleared on every path that cannot download yet: no monitor, Bluetooth off (request code
     * 2457), or the scene-running confirmation still waiting. The confirm button sets the flag
     * again before downloading. The callback is registered even on the paths that stop early.
     */
    protected void syncData(SyncReportFragment.SyncCallback syncCallback) {
        if (isSyncingData)
            return;
        mSyncCallback = syncCallback;
        mManager = SceneUtils.getCenteralManager(this, SceneUtils.SLEEP_SCENE_ID);
        mManager.registCallBack(mCallback, MainActivity.class.getSimpleName());
        isSyncingData = true;
        if (mManager.getMonitorManager() == null) {
            DialogUtil.showTips(this, R.string.to_choose_monitor_device_first);
            isSyncingData = false;
        } else if (mManager.getSleepAidManager() instanceof AppManager && mManager.getMonitorManager() instanceof BleManager) {
            if (!BluetoothUtil.isBluetoothEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 2457);
                isSyncingData = false;
            } else if (GlobalInfo.getSceneStatus()) {
                DialogBean dialogBean = new DialogBean();
                dialogBean.setContent(getString(R.string.sleep_scene_is_running_sync_history));
                isSyncingData = false;
                DialogUtil.showAlertDialog(this, dialogBean, new DialogUtil.AlertDialogListener() {

                    @Override
                    public void onConfirm() {
                        isSyncingData = true;
                        downloadHistory();
                    }
                });
            } else {
                downloadHistory();
            }
        } else {
            if (GlobalInfo.getSceneStatus()) {
                DialogBean dialogBean = new DialogBean();
                dialogBean.setContent(getString(R.string.sleep_scene_is_running_sync_history));
                isSyncingData = false;
                DialogUtil.showAlertDialog(this, dialogBean, new DialogUtil.AlertDialogListener() {

                    @Override
                    public void onConfirm() {
                        isSyncingData = true;
                        downloadHistory();
                    }
                });
            } else {
                downloadHistory();
            }
        }
    }

    /**
     * A Nox device in the sleep-aid or alarm role takes priority over the monitor and needs
     * network access. If the chosen device is already connected, the download starts at once
     * through MSG_WHAT_START_DOWNLOAD. Otherwise connectDevice is called, and mCallback's
     * CONNECTED state posts the same message. The loading view is shown in both cases, but not on
     * the early return when there is no network.
     */
    private void downloadHistory() {
        if (mManager.getSleepAidManager() instanceof NoxManager || mManager.getAlarmManager() instanceof NoxManager) {
            if (!NetUtils.isNetWork(this)) {
                isSyncingData = false;
                StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1,
                        StatisticsLog.getCurrentPlayTime(), 10,
                        StatisticsLog.getSleepHelpDeviceType(), getString(R.string.synchronize_report_fail2));
                return;
            }
            // The sleep-aid role is preferred when both roles hold a NoxManager.
            NoxManager noxManager = (NoxManager) (mManager.getSleepAidManager() instanceof NoxManager ? mManager.getSleepAidManager() : mManager.getAlarmManager());
            if (noxManager.isConnected()) {
                mHandler.sendEmptyMessage(MSG_WHAT_START_DOWNLOAD);
            } else {
                noxManager.connectDevice();
            }
        } else {
            if (mManager.getMonitorManager().isConnected()) {
                mHandler.sendEmptyMessage(MSG_WHAT_START_DOWNLOAD);
            } else {
                mManager.getMonitorManager().connectDevice();
            }
        }
        showLoading();
    }
    
    /**
     * mHandler is passed to downHistory. Case 0 carries a finished download, with the total in
     * arg2; case 100 is a failure. Every outcome clears isSyncingData except the start case, and a
     * successful one reloads the day data.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!ActivityUtil.isActivityAlive(ReportFragment.this))
                return;
            switch (msg.what) {
                case 0:
                    LogUtil.logTemp(TAG + "同步报告:" + msg.arg1 + "---总数：" + msg.arg2);
                    hideLoading();
                    isSyncingData = false;
                    String uri = null;
                    // An arg2 of 65535 forwards the "non_no_report" help page. An arg2 of 0 only
                    // shows a tip. Any other total reloads the day summaries, and that reload
                    // clears the flag again in `handler`.
                    if (msg.arg2 == 65535) {
                        uri = SleepUtil.getDescUrl("non_no_report");
                        syncError(uri);
                    } else if (msg.arg2 == 0) {
                        DialogUtil.showTips(ReportFragment.this, R.string.no_new_report);
                        StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1,
                                StatisticsLog.getCurrentPlayTime(), 10,
                                StatisticsLog.getSleepHelpDeviceType(), getString(R.string.no_report9));
                    } else {
                        findDayData(App.getUserData().getUserid());
                        StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1,
                                StatisticsLog.getCurrentPlayTime(), 10,
                                StatisticsLog.getSleepHelpDeviceType(), getString(R.string.synchronize_report_success));
                        LogUtil.logTemp(TAG + "同步报告成功，去查找数据:" + msg.arg2);
                    }
                    break;
                case 100:
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1,
                            StatisticsLog.getCurrentPlayTime(), 10,
                            StatisticsLog.getSleepHelpDeviceType(), getString(R.string.synchronize_report_fail));
                    hideLoading();
                    isSyncingData = false;
                    LogUtil.logE(TAG + "同步报告出错");
                    DialogUtil.showTips(ReportFragment.this, R.string.no_new_report);
                    uri = null;
                    // The help page is chosen by monitor type. A SleepDotManager defaults to
                    // "sleepdot_no_report" and switches to the 502t page only for device type 16.
                    // An AppManager gets "app_no_report". Any other monitor forwards null.
                    if (mManager.getMonitorManager() instanceof SleepDotManager) {
                        uri = SleepUtil.getDescUrl("sleepdot_no_report");
                        if (mManager.getMonitorDevice() != null) {
                            if (mManager.getMonitorDevice().deviceType == 10) {
                                uri = SleepUtil.getDescUrl("sleepdot_no_report");
                            } else if (mManager.getMonitorDevice().deviceType == 16) {
                                uri = SleepUtil.getDescUrl("sleepdot502t_no_report");
                            }
                        }
                    } else if (mManager.getMonitorManager() instanceof AppManager) {
                        uri = SleepUtil.getDescUrl("app_no_report");
                    }
                    syncError(uri);
                    break;
                // The download window runs from the value stored in SleepDataRemarkDao up to the
                // current time, in seconds. The loading view is hidden before the device download
                // starts. It applies the same Nox-first choice as downloadHistory.
                case MSG_WHAT_START_DOWNLOAD:
                    if (mManager.getSleepAidManager() instanceof NoxManager || mManager.getAlarmManager() instanceof NoxManager) {
                        NoxManager noxManager;
                        if (mManager.getSleepAidManager() instanceof NoxManager) {
                            noxManager = (NoxManager) mManager.getSleepAidManager();
                        } else {
                            noxManager = (NoxManager) mManager.getAlarmManager();
                        }
                        int endtime = (int) (System.currentTimeMillis() / 1000);
                        int starttime = new SleepDataRemarkDao().getSleepData(App.getUserData().getUserid());
                        hideLoading();
                        noxManager.downHistory(starttime, endtime, mHandler, NoxManager.HistoryUpdateStatus.STATUS_FINISH);
                    } else {
                        int endtime = (int) (System.currentTimeMillis() / 1000);
                        int starttime = new SleepDataRemarkDao().getSleepData(App.getUserData().getUserid());
                        hideLoading();
                        mManager.downHistory(starttime, endtime, mHandler);
                    }
                    StatisticsLog.statisticsOperationAction(7, StatisticsLog.getUserId(), -1,
                            StatisticsLog.getCurrentPlayTime(), 10,
                            StatisticsLog.getSleepHelpDeviceType(), getString(R.string.synchronize_report_start));
                    LogUtil.logE(TAG + "同步报告开始");
                    break;
                // A device connection failed while syncing. The dialog names the sleep-help device
                // type if a Nox is present, otherwise the monitor type.
                case MSG_WHAT_DISCONNECTED:
                    hideLoading();
                    isSyncingData = false;
                    DialogUtil.showConnectFailDialg(SceneUtils.hasNox() ? SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID) : SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID), ReportFragment.this);
                    break;
            }
        };
    };

    /**
     * Java runs field initializers in source order, and mHandler is declared above this field, so
     * the observer gets a non-null handler.
     */
    private SummaryObserver mSummaryObserver = new SummaryObserver(mHandler);

    /**
     * Reacts to connection changes only while a sync is running. CONNECTED completes the
     * connectDevice path started in downloadHistory, and DISCONNECT aborts the sync through
     * mHandler.
     */
    private BaseCallback mCallback = new BaseCallback() {

        @Override
        public void onStateChange(IDeviceManager deviceManager, String description, CONNECTION_STATE state) {
            if (!ActivityUtil.isActivityAlive(ReportFragment.this))
                return;
            if (isSyncingData) {
                switch (state) {
                    case CONNECTED:
                        mHandler.sendEmptyMessage(MSG_WHAT_START_DOWNLOAD);
                        break;
                    case DISCONNECT:
                        mHandler.sendEmptyMessage(MSG_WHAT_DISCONNECTED);
                        break;
                }
            }
        }

        @Override
        public void onDataCallback(CallbackData cd) {
        }
    };

    private void regiseterObserver() {
    }

    /**
     * Pages for week or month keys. Returning POSITION_NONE makes the pager treat every existing
     * page as gone when the data set changes, so pages are always rebuilt.
     */
    private class WeekOrMonthAdapter extends FragmentStatePagerAdapter {

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public WeekOrMonthAdapter(FragmentManager fm) {
            super(fm);
        }

        private boolean isNoData() {
            return list == null || list.size() == 0;
        }

        @Override
        public int getCount() {
            // An empty or null list still produces one page, a NoReportFragment.
            return isNoData() ? 1 : list.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (isNoData()) {
                updatePreNextIcon(position, getCount());
                return new NoReportFragment();
            }
            BaseReportFragment fragment;
            if (reportType == 2) {
                fragment = new WeekReportFragment();
            } else {
                fragment = new MonthReportFragment();
            }
            // When there is only one page, the header date and the page title are set here instead
            // of waiting for a page change.
            if (getCount() == 1) {
                updatePreNextIcon(position, getCount());
                Integer starttime = list.get(0);
                setReportDate(starttime, 0);
                fragment.setReportTitleTime(starttime, 0);
            }
            return fragment;
        }

    }

    /**
     * Keeps the header date, the arrows and the visible page's data in step with the selected
     * page. instantiateItem returns the fragment already created for that position, and findData
     * runs only if it is attached.
     */
    private ViewPager.OnPageChangeListener onPageChange = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            if (!ActivityUtil.isActivityAlive(ReportFragment.this))
                return;
            updatePreNextIcon(position, adapter.getCount());
            if (reportType == 1) {
                if (position == adapter.getCount() - 1) {// 最后一页为同步数据界面
                    // The day sync page has no summary, so the header shows the current time plus
                    // 21600 seconds, matching the offset that setReportDate subtracts.
                    Calendar curTime = TimeUtill.getCalendar(-100.0F);
                    float defaultTimezone = TimeUtill.getTimeZone();
                    int defaultStartTime = (int)(curTime.getTimeInMillis() / 1000) + 21600;
                    setReportDate(defaultStartTime, defaultTimezone);
                } else {
                    Summary summary = summs.get(position);
                    setReportDate(summary.getStartTime(), summary.getTimezone());
                    BaseReportFragment fragment = (BaseReportFragment) adapter.instantiateItem(viewPager, position);
                    fragment.setReportTitleTime(summary.getStartTime(), summary.getTimezone());
                    curVisibleReportStarttime = summary.getStartTime() - 21600;
                    if (fragment.isAdded())
                        fragment.findData();
                }
            } else {
                int dataCount = list == null ? 0 : list.size();
                // With no week or month data the single page is a NoReportFragment, which has no
                // title or data to set.
                if (dataCount > 0) {// 有数据时显示
                    Integer starttime = list.get(position);
                    setReportDate(starttime, 0);
                    BaseReportFragment fragment = (BaseReportFragment) adapter.instantiateItem(viewPager, position);
                    fragment.setReportTitleTime(starttime, 0);
                    if (fragment.isAdded())
                        fragment.findData();
                }
            }

            // 夜睡模式第一次打开报告时弹出遮罩
            if (summs != null && position < summs.size() && SleepUtil.judgeNight(summs.get(position).getDuration())) {
                // The guide is shown for a summary that SleepUtil.judgeNight classes as night
                // sleep.
                showGuideDialog();
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Day pages: one per summary plus a final sync page. For example, 2 summaries give 3 pages,
     * where pages 0 and 1 are reports and page 2 is sync.
     */
    private class DayAdapter extends FragmentStatePagerAdapter {
        public DayAdapter(FragmentManager fm) {
            super(fm);
        }

        private boolean isNoData() {
            return summs == null || (summs.size() == 0);// 无数据时
        }

        @Override
        public int getCount() {
            int count = isNoData() ? 0 : summs.size();
            count = count + 1;// 同步数据页面
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces every page to be rebuilt when the data set changes, as in WeekOrMonthAdapter.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            int size = getCount();
            // The last position is always the sync page. When it is the only page, no report
            // exists, so the header date is set here to the current time.
            if (position == size - 1) {// 最后一页为同步数据界面
                if (getCount() == 1) {// 没有数据时显示同步数据页面,显示为当前日期
                    updatePreNextIcon(position, getCount());
                    Calendar curTime = TimeUtill.getCalendar(-100.0F);
                    float defaultTimezone = TimeUtill.getTimeZone();
                    int defaultStartTime = (int)(curTime.getTimeInMillis() / 1000) + 21600;
                    setReportDate(defaultStartTime, defaultTimezone);
                }
                SyncReportFragment syncDataFragment = new SyncReportFragment();
                // The sync page is given this activity.
                syncDataFragment.setmReportFragment(ReportFragment.this);
                return syncDataFragment;
            } else {
                Summary summary = summs.get(position);
                LogUtil.e(TAG, "判断睡眠记录条数是否为夜睡眠模式："+SleepUtil.judgeNight(summary.getDuration()));
                // The fragment type depends on the duration: SleepUtil.judgeNight picks the night
                // layout or the small day layout.
                return SleepUtil.judgeNight(summary.getDuration()) ? new DayNightReportFragment() : new DaySmallReportFragment();
            }
        }
    }


}
