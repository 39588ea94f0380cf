/*
 * Shows the screen used when no report exists, with a sync control and a link that explains the
 * missing report. initUI sets the host's report date for week and month views and picks the sync
 * label from the sleep scene's monitor. Tapping the score bar asks the owning ReportFragment to
 * sync, and the fragment keeps any sync error URL for showErrorWebView.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrovia.patient.R;
import com.talrovia.patient.bean.IReportData;
import com.talrovia.patient.manager.CentralManager;
import com.talrovia.patient.manager.SleepDotManager;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.view.reportview.ScoreBar;

import java.util.Calendar;

public class SyncReportFragment extends BaseFragment {

    @BindView(R.id.sb_score)
    ScoreBar sbScore;
    @BindView(R.id.tv_no_report)
    TextView tvNoReport;
    @BindView(R.id.tv_sync)
    TextView tvSync;
    Unbinder bind;
    private ReportFragment mReportFragment;
    private SyncCallback mSycnCallback;
    private String mSyncErrorUrl;

    private void initUI() {
        // The host activity must implement IReportData, or this cast throws.
        IReportData reportData = (IReportData) getActivity();
        Calendar calendar = TimeUtill.getCalendar(-100f);
        float timeZone = TimeUtill.getTimeZone();
        int year;
        // The date is encoded as year*100 plus a period. Type 2 uses WEEK_OF_YEAR, so week 7 of
        // year Y gives Y*100+7. Type 3 adds one to the zero-based MONTH, so March (2) gives
        // Y*100+3. Other types leave the date untouched.
        switch (reportData.getReportType()) {
            case 2:
                year = calendar.get(Calendar.YEAR);
                reportData.setReportDate(year * 100 + calendar.get(Calendar.WEEK_OF_YEAR), timeZone);
                break;
            case 3:
                year = calendar.get(Calendar.YEAR);
                reportData.setReportDate(year * 100 + (calendar.get(Calendar.MONTH) + 1), timeZone);
                break;
        }
        CentralManager monitor = SceneUtils.getCenteralManager(mActivity, SceneUtils.SLEEP_SCENE_ID);
        short deviceType = SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID);
        // Sleep-dot monitors get the Title_2 size, with the sync text for types 16 and 17 and the
        // button hint for the other dot types. Any other monitor gets Title_1 and the sync text.
        if (monitor.getMonitorManager() instanceof SleepDotManager) {
            tvSync.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Title_2));
            if (deviceType == 16 || deviceType == 17) {
                tvSync.setText(R.string.sync_report);
            } else {
                tvSync.setText(R.string.tips_sync_button_report);
            }
        } else {
            tvSync.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Title_1));
            tvSync.setText(R.string.sync_report);
        }
        tvNoReport.setText(R.string.why_no_report);
    }

    @OnClick({R.id.sb_score, R.id.tv_no_report})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_score:
                // The callback is built once and reused on later taps. It touches views only while
                // the fragment is attached and keeps the URL for showErrorWebView.
                if (mSycnCallback == null) {
                    mSycnCallback = new SyncCallback() {
                        @Override
                        public void onSyncError(String url) {
                            if (isAdded()) {
                                tvNoReport.setText(R.string.why_no_report);
                                mSyncErrorUrl = url;
                            }
                        }
                    };
                }
                // setmReportFragment must have been called before this tap, or this call fails on
                // a null reference.
                mReportFragment.syncData(mSycnCallback);
                break;
            case R.id.tv_no_report:
                // Opens the explanation page with an empty URL and both flags false.
                startWebviewActivity("", false, false);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_no_report, null);
        bind = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    public void setmReportFragment(ReportFragment fragment) {
        mReportFragment = fragment;
    }

    /**
     * Does nothing until a sync error has supplied a URL.
     */
    public void showErrorWebView() {
        if (mSyncErrorUrl != null) {
            startWebviewActivity(mSyncErrorUrl, true);
        }
    }

    interface SyncCallback {
        void onSyncError(String url);
    }

}
