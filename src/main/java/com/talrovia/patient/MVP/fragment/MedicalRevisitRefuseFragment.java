/*
 * Shows the remark explaining a refused revisit, taken from the fragment's "remark" argument, with
 * a fixed message as fallback when that remark is empty. Nothing is loaded from the network.
 */
package com.talrovia.patient.MVP.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;

public class MedicalRevisitRefuseFragment extends BaseFragment {

    @BindView(R.id.remark)
    TextView remark;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_medical_revisit_refuse;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // With no arguments at all, the TextView keeps whatever text the layout gives it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String remark1 = arguments.getString("remark");
            if (!TextUtils.isEmpty(remark1)) {
                remark.setText(remark1);
            } else {
                // Used when the remark is null or empty.
                remark.setText("根据医嘱，本次无需为您提供远程配药服务。");
            }
        }
    }

    /**
     * Left empty because all content comes from the arguments.
     */
    @Override
    protected void initHttpData() {

    }
}
