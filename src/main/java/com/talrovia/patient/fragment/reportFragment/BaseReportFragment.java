/*
 * Abstract report page that receives loaded data through a Handler and passes it to the subclass's
 * updateUI. It also forwards report switches to an IReportData host.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.os.Handler;
import android.os.Message;

import com.talrovia.patient.bean.IReportData;

public abstract  class BaseReportFragment  extends BaseFragment {

    /**
     * Bound to the looper of the thread that builds the fragment; only what == 1 reaches updateUI,
     * and any other code is ignored.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updateUI(msg.obj);
                    break;
            }
        }
    };
    private float timezone;

    public abstract void findData();

    
    
    
    private int reportTitleTime;

    public void changeReport(int type) {
        // Uses the parent fragment if there is one, otherwise the activity; either must implement
        // IReportData or this cast throws, and the start time is set before the switch.
        IReportData fragment = (IReportData) getParentFragment();
        if (fragment == null) {
            fragment = (IReportData) getActivity();
        }

        fragment.setStarttime(getReportTitleTime());
        fragment.changeReport(type);
    }

    protected abstract void updateUI(Object obj);

    public int getReportTitleTime() {
        return reportTitleTime;
    }

    public void setReportTitleTime(int reportTitleTime, float timezone) {
        this.reportTitleTime = reportTitleTime;
       this.timezone = timezone;
    }
}
