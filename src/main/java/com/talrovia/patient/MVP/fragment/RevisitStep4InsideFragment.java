/*
 * Shows one prescription delivery record passed in as a Parcelable: the shipping status, courier
 * name and tracking number, the recipient's name, phone and address, the total, and a list of
 * medicines. Callers create the fragment through start, which puts the model in the arguments
 * bundle. initView reads the model back and setData fills the views once, with no network request.
 * The copy button puts the tracking number shown on screen on the clipboard.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.model.MedicalStep4Model;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.DoctorMedicineStep4Adapter;
import com.talrovia.patient.fragment.BaseFragment;

public class RevisitStep4InsideFragment extends BaseFragment {

    @BindView(R.id.tv_express_status)
    TextView tvExpressStatus;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_num)
    TextView tvExpressNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_patient_address)
    TextView tvPatientAddress;
    @BindView(R.id.rcy_medicine4)
    RecyclerView rcyMedicine4;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    public static RevisitStep4InsideFragment start(MedicalStep4Model medicalStep4Model) {
        RevisitStep4InsideFragment revisitStep4InsideFragment = new RevisitStep4InsideFragment();
        Bundle bundle = new Bundle();
        // The "inside_model" key must match the key read back in initView.
        bundle.putParcelable("inside_model", medicalStep4Model);
        revisitStep4InsideFragment.setArguments(bundle);
        return revisitStep4InsideFragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_revisit_step4_inside;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        Bundle bundle = getArguments();
        // With no arguments, for example when the fragment is built with its plain constructor,
        // nothing is filled and the views keep their layout defaults.
        if (bundle != null) {
            MedicalStep4Model medicalStep4Model = bundle.getParcelable("inside_model");
            setData(medicalStep4Model);
        }
    }

    @Override
    protected void initHttpData() {

    }

    private void setData(MedicalStep4Model medicalStep4Model) {
        if (medicalStep4Model == null)
            return;
        String status = TextUtils.isEmpty(medicalStep4Model.status) ? "" : medicalStep4Model.status;
        // Status "0" shows awaiting shipment and "1" shows shipped; any other value, including
        // empty, leaves the status view's text unchanged.
        if (!TextUtils.isEmpty(status)) {
            if (TextUtils.equals(status, "0")) {
                tvExpressStatus.setText("待发货");
            } else if (TextUtils.equals(status, "1")) {
                tvExpressStatus.setText("已发货");
            }
        }
        String name = TextUtils.isEmpty(medicalStep4Model.express) ? "" : medicalStep4Model.express;
        String num = TextUtils.isEmpty(medicalStep4Model.number) ? "" : medicalStep4Model.number;
        // The courier row is hidden only when both name and number are empty; if only one is
        // present, the other is shown as empty text.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(num)) {
            llExpress.setVisibility(View.GONE);
        } else {
            llExpress.setVisibility(View.VISIBLE);
            tvExpressName.setText(name);
            tvExpressNum.setText(num);
        }
        String nickname = TextUtils.isEmpty(medicalStep4Model.nickname) ? "" : medicalStep4Model.nickname;
        tvPatientName.setText(nickname);
        String mobile = TextUtils.isEmpty(medicalStep4Model.mobile) ? "" : medicalStep4Model.mobile;
        tvPhone.setText(mobile);
        String address = TextUtils.isEmpty(medicalStep4Model.address) ? "" : medicalStep4Model.address;
        // The prefix is added unless the text already starts with "地址". For example, "No. 5 Road"
        // becomes "地址：No. 5 Road", and an empty address shows only "地址：".
        if (!address.startsWith("地址")) {
            address = "地址：" + address;
        }
        tvPatientAddress.setText(address);
        String total = TextUtils.isEmpty(medicalStep4Model.total) ? "" : medicalStep4Model.total;
        tvTotal.setText(total);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext());
        rcyMedicine4.setLayoutManager(linearLayoutManager);
        // The model's lists are passed straight to a new adapter on a new vertical layout manager.
        DoctorMedicineStep4Adapter doctorMedicineStep4Adapter = new DoctorMedicineStep4Adapter(getFragmentContext(), medicalStep4Model.lists);
        rcyMedicine4.setAdapter(doctorMedicineStep4Adapter);
    }

    @OnClick(R.id.tv_copy)
    void onViewClicked(View v) {
        // tv_copy is the only id bound to this handler, so only that case is handled.
        switch (v.getId()) {
            //复制快递单号
            case R.id.tv_copy:
                // Copies the text currently displayed, not the model field; empty text copies
                // nothing and shows no toast.
                String ordersn = tvExpressNum.getText().toString();
                if (!TextUtils.isEmpty(ordersn)) {
                    ClipboardManager myClipboard = (ClipboardManager) getFragmentContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Label", ordersn);
                    // The success toast appears only when the clipboard service was obtained and
                    // the clip was set.
                    if (myClipboard != null) {
                        myClipboard.setPrimaryClip(myClip);
                        showToast("复制成功");
                    }
                }
                break;
        }
    }
}
