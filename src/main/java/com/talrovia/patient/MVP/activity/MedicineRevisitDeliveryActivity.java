/*
 * Shows MedicalRevisitStep4Fragment for the id given in the revisitid extra, under its own screen
 * title.
 */
package com.talrovia.patient.MVP.activity;

import androidx.fragment.app.FragmentTransaction;

import com.talrovia.patient.MVP.fragment.MedicalRevisitStep4Fragment;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;

public class MedicineRevisitDeliveryActivity extends BaseActivity{
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_medicine_revisit_delivery;
    }

    @Override
    protected void initView() {
        setMyTitle("药品配送");
        String revisitid = getIntent().getStringExtra("revisitid");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, MedicalRevisitStep4Fragment.start(revisitid));
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost that it may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initHttpData() {

    }
}
