/*
 * Shows the third revisit step: the prescription with the doctor's signature, the diagnosis, the
 * amounts, the medicine list and a pay button. start builds the fragment with the revisit id in
 * its arguments. initView reads the id back and observes the RevisitMedicineDetailViewModel, and
 * initHttpData or FragmentRefreshView asks that view model to load the details. A non-null result
 * fills the views through onGetDataSuccess, while a null result shows the no-data view. The pay
 * button opens the address screen for the same revisit id.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.activity.MedicalRevisitAddressActivity;
import com.talrovia.patient.MVP.medical.viewmodel.RevisitMedicineDetailViewModel;
import com.talrovia.patient.MVP.model.MedicalStep3Model;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.DoctorMedicineStep3Adapter;
import com.talrovia.patient.fragment.BaseFragment;

/**
 * 复诊详情页的第三步：处方信息界面
 */
public class MedicalRevisitStep3Fragment extends BaseFragment {
    private static final String TAG = "MedicalRevisitStep3Frag";
    @BindView(R.id.rcy_medicine)
    RecyclerView rcyMedicine;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_already_pay)
    TextView tvAlreadyPay;
    @BindView(R.id.ll_already_pay)
    LinearLayout llAlreadyPay;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.ll_need_pay)
    LinearLayout llNeedPay;
    @BindView(R.id.img_doctor_sign)
    ImageView imgDoctorSign;
    @BindView(R.id.btn_confirm_pay)
    TextView btnConfirmPay;
    @BindView(R.id.tv_step3_notice)
    TextView tvStep3Notice;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_diagnose)
    TextView tvDiagnose;

    private String revisitid;//复诊id
    private RevisitMedicineDetailViewModel viewModel;

    /**
     * 获取Fragment实例
     */
    public static MedicalRevisitStep3Fragment start(String revisitid) {
        MedicalRevisitStep3Fragment showMedicineFragment = new MedicalRevisitStep3Fragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("value_of_revisitid", revisitid);
        showMedicineFragment.setArguments(mBundle);
        return showMedicineFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setUnifyHttpError(true);
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.revisitid = bundle.getString("value_of_revisitid");
        }
        // viewModel is assigned here, so initHttpData and FragmentRefreshView depend on initView
        // having run first.
        viewModel = ViewModelProviders.of(this).get(RevisitMedicineDetailViewModel.class);
        viewModel.medicalStep3ModelMutableLiveData.observe(this, new Observer<MedicalStep3Model>() {
            @Override
            public void onChanged(MedicalStep3Model medicalStep3Model) {

                // A null value is the only failure signal this observer reads.
                if (medicalStep3Model != null) {
                    showHaveDateView();
                    onGetDataSuccess(medicalStep3Model);
                } else {
                    showNoDateView();
                }
            }
        });
    }

    @Override
    protected void initHttpData() {
        viewModel.getMedicineDetailNew(revisitid);
    }

    @Override
    protected void FragmentRefreshView() {
        super.FragmentRefreshView();

        initHttpData();
    }

    private void onGetDataSuccess(MedicalStep3Model modelData) {

        //医生签名图
        String sign = modelData.autograph;
        // With no signature URL, the image view is left untouched and keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(sign)) {
            Glide.with(getFragmentContext()).load(sign).into(imgDoctorSign);
        }
        //诊断结果
        String diagnost = modelData.diagnose;
        if (!TextUtils.isEmpty(diagnost)) {
            tvDiagnose.setText(diagnost);
            tvDiagnose.setVisibility(View.VISIBLE);
        } else {
            tvDiagnose.setVisibility(View.GONE);
        }

        //开具总价
        String total = modelData.total;
        // Amount strings are shown exactly as sent, and null or empty values become empty text.
        if (TextUtils.isEmpty(total))
            total = "";
        tvTotal.setText(total);
        //已支付
        String already = modelData.pay;
        if (TextUtils.isEmpty(already))
            already = "";
        tvAlreadyPay.setText(already);
        //未支付
        String needPay = modelData.nopay;
        if (TextUtils.isEmpty(needPay))
            needPay = "";
        tvNeedPay.setText(needPay);
        //医生备注
        String remark = modelData.notice;
        if (TextUtils.isEmpty(remark))
            remark = "";
        tvStep3Notice.setText(remark);
        //支付按钮
        if (needPay.equals("0元") || needPay.equals("0")) {//未支付金额为0
            btnConfirmPay.setEnabled(false);
            btnConfirmPay.setText("无需支付");
        } else {
            // Status 1 enables the button. Status 2 disables it with a paid label, and status 3
            // disables it with an expired label. An empty or any other status leaves the button's
            // enabled state and text as the layout or an earlier result set them.
            if (!TextUtils.isEmpty(modelData.status)) {//status 1、待支付，2、已支付，3、处方失效
                String status = modelData.status;
                switch (status) {
                    case "1":
                        btnConfirmPay.setEnabled(true);
                        btnConfirmPay.setText("确认付款");
                        break;
                    case "2":
                        btnConfirmPay.setEnabled(false);
                        btnConfirmPay.setText("处方已支付");
                        break;
                    case "3":
                        btnConfirmPay.setEnabled(false);
                        btnConfirmPay.setText("处方已失效");
                        break;
                }
            }
        }

        //处方药品列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext());
        rcyMedicine.setLayoutManager(layoutManager);
        DoctorMedicineStep3Adapter adapter = new DoctorMedicineStep3Adapter(
                getFragmentContext(),
                modelData.first,
                modelData.second);
        rcyMedicine.setAdapter(adapter);
    }

    @OnClick({R.id.btn_confirm_pay})
    void onViewClick(View view) {
        if (view.getId() == R.id.btn_confirm_pay) {//跳转到地址界面
            // Passes the fixed key patient_address and the revisit id to the address screen. A
            // disabled button delivers no clicks, so once a result has disabled it, this
            // navigation cannot start.
            MedicalRevisitAddressActivity.start(getFragmentContext(), "patient_address", revisitid);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_medical_revisit_step3;
    }
}
