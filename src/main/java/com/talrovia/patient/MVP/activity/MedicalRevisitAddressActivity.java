/*
 * Hosts MedicalPatientAddressFragment for entering a delivery address, passing it the revisit id
 * from the launching intent. It closes itself when a "patient_medicine_pay_success" event arrives
 * on the main thread; MedicalPaymentActivity posts that event after a non-appointment payment
 * succeeds.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talrovia.patient.MVP.fragment.MedicalPatientAddressFragment;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 在线复诊模块
 */
public class MedicalRevisitAddressActivity extends BaseActivity {

    /**
     * Read from the "revisitid" extra in initView and handed to the fragment.
     */
    private String revisitId;

    /**
     * 进入界面
     *
     * @param context
     * @param data
     */
    public static void start(Context context, String data, String id) {
        // Only the id goes into the intent, under "revisitid"; the data argument is not put into
        // the intent.
        Intent intent = new Intent(context, MedicalRevisitAddressActivity.class);
        intent.putExtra("revisitid", id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_clinic_patient;
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        revisitId = intent.getStringExtra("revisitid");
        setMyTitle("填写收货地址");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // at the cost of losing it if that state is later restored.
        beginTransaction.replace(R.id.framelayout, MedicalPatientAddressFragment.start(revisitId)).commitAllowingStateLoss();
    }



    @Override
    protected void initHttpData() {


    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void paySuccessed(EventBusModel model) {
        // Other event codes leave this screen open.
        if ("patient_medicine_pay_success".equals(model.getCode())) {
            removeActivity(MedicalRevisitAddressActivity.this);
        }
    }
}
