/*
 * Connects MedicalRevisitStep3Fragment to its layout. Eleven views are looked up in source and
 * stored in the fragment's fields, and the pay button also forwards debounced clicks to
 * onViewClick. The field view7f0b014b keeps that button so that unbind can remove its listener.
 * unbind clears all eleven fields, the listener and then the parent binding, and it may run only
 * once per binding.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MedicalRevisitStep3Fragment_ViewBinding extends BaseFragment_ViewBinding {
    private MedicalRevisitStep3Fragment target;

    private View view7f0b014b;

    public MedicalRevisitStep3Fragment_ViewBinding(final MedicalRevisitStep3Fragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Every lookup throws if source lacks the id or if the view has a different type, and the
        // quoted field name appears in the message.
        target.rcyMedicine = Utils.findRequiredViewAsType(source, R.id.rcy_medicine, "field 'rcyMedicine'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvAlreadyPay = Utils.findRequiredViewAsType(source, R.id.tv_already_pay, "field 'tvAlreadyPay'", TextView.class);
        target.llAlreadyPay = Utils.findRequiredViewAsType(source, R.id.ll_already_pay, "field 'llAlreadyPay'", LinearLayout.class);
        target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
        target.llNeedPay = Utils.findRequiredViewAsType(source, R.id.ll_need_pay, "field 'llNeedPay'", LinearLayout.class);
        target.imgDoctorSign = Utils.findRequiredViewAsType(source, R.id.img_doctor_sign, "field 'imgDoctorSign'", ImageView.class);
        // The pay button is found as a plain View, cast for btnConfirmPay and reused for the
        // listener, so the field and the listener share one object.
        view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "field 'btnConfirmPay' and method 'onViewClick'");
        target.btnConfirmPay = Utils.castView(view, R.id.btn_confirm_pay, "field 'btnConfirmPay'", TextView.class);
        view7f0b014b = view;
        // Because the listener debounces, a quick double tap reaches onViewClick, and so opens the
        // address screen, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvStep3Notice = Utils.findRequiredViewAsType(source, R.id.tv_step3_notice, "field 'tvStep3Notice'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_diagnose, "field 'tvDiagnose'", TextView.class);
    }

    @Override
    public void unbind() {
        MedicalRevisitStep3Fragment target = this.target;
        // Reading target and clearing it first makes any repeat call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyMedicine = null;
        target.tvTotal = null;
        target.tvAlreadyPay = null;
        target.llAlreadyPay = null;
        target.tvNeedPay = null;
        target.llNeedPay = null;
        target.imgDoctorSign = null;
        target.btnConfirmPay = null;
        target.tvStep3Notice = null;
        target.llBottom = null;
        target.tvDiagnose = null;

        // The listener captures the fragment, so it is removed before the view reference is
        // dropped.
        view7f0b014b.setOnClickListener(null);
        view7f0b014b = null;

        super.unbind();
    }
}
