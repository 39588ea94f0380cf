/*
 * Hosts the doctor-advice screen. On first creation it adds MyDoctorAdviceNoDoctorFragment to the
 * container. When that fragment reports through its Callback that a doctor was bound, the activity
 * opens MyDoctorAdviceMissionActivity and closes itself.
 */
package com.talrovia.patient.MVP.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talrovia.patient.MVP.fragment.MyDoctorAdviceNoDoctorFragment;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;

/**
 * 我的医嘱 主界面
 */
public class DoctorAdviceActivity extends BaseActivity implements MyDoctorAdviceNoDoctorFragment.Callback {


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_doctor_advice;
    }

    @Override
    protected void initView() {
        setMyTitle("我的医嘱");
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would place a second copy in the container.
        if (savedInstanceState == null) {
            MyDoctorAdviceNoDoctorFragment fragment = new MyDoctorAdviceNoDoctorFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();

        }
    }

    /**
     * MyDoctorAdviceNoDoctorFragment
     * 绑定医生后 跳转到 MyDoctorAdviceMissionActivity
     */
    @Override
    public void onBindDoctor() {
        // Finishing here keeps this screen out of the back stack, so going back from the mission
        // screen skips it.
        startActivity(MyDoctorAdviceMissionActivity.class);
        finish();
    }
}
