/*
 * Shows HospitalizeFragment in the container under an immersive status bar with the title bar
 * hidden. The activity loads no data of its own.
 */
package com.talrovia.patient.MVP.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.MVP.fragment.HospitalizeFragment;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;

/**
 * 联系大夫 Activity
 */

public class DoctorListActivity extends BaseActivity  {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_doctor_list;
    }

    @Override
    protected void initView() {

        ImmersionBar.with(this).init();
        hideTitleBar();

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        // replace removes whatever fragment already sits in the container, so the container ends
        // up holding a single HospitalizeFragment.
        ft.replace(R.id.container,new HospitalizeFragment());

        ft.commit();
    }

    @Override
    protected void initHttpData() {
    }
}
