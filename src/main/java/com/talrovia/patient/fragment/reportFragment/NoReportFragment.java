/*
 * Fills the screen shown when a report has no data, and on creation sets the host activity's
 * report date to the current day, week or month. The host must implement IReportData, and its
 * getReportType picks the date form. A type other than 1, 2 or 3 sets nothing. Views are bound
 * with ButterKnife in onCreateView and released in onDestroyView.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.reportActivity.FriendReportActivity;
import com.talrovia.patient.bean.IReportData;
import com.talrovia.patient.utils.TimeUtill;

import java.util.Calendar;

public class NoReportFragment extends BaseFragment {
    Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_friend_no_report, null);
        bind = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        IReportData baseActivity;
        FragmentActivity activity = getActivity();
        if(activity instanceof FriendReportActivity)
           baseActivity = (IReportData)activity;
        else
            baseActivity= (IReportData)getActivity();

        Calendar ci = TimeUtill.getCalendar(-100);
        float zone = TimeUtill.getTimeZone();
        // 1: day report, 2: week report, 3: month report
        switch (baseActivity.getReportType()){
            case 1:{
                // A day report uses the current time in seconds since the epoch.
                baseActivity.setReportDate((int) (ci.getTimeInMillis() / 1000), zone);
                break;
            }
            case 2:{
                int year = ci.get(Calendar.YEAR);
                int weekOfYear = ci.get(Calendar.WEEK_OF_YEAR);
                // A week report uses year*100+week, so week 9 of 2024 gives 202409.
                baseActivity.setReportDate(weekOfYear + year * 100, zone);
                break;
            }
            case 3:{
                int year = ci.get(Calendar.YEAR);
                int month = ci.get(Calendar.MONTH);
                // Calendar.MONTH counts from 0, so March 2024 (MONTH 2) gives 202403.
                baseActivity.setReportDate(month+1 + year * 100, zone);
                break;
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        bind.unbind();
    }
}
