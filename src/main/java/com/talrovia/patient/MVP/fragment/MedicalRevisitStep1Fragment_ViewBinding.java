/*
 * Connects the views of a MedicalRevisitStep1Fragment layout to that fragment and detaches them
 * again. The constructor first runs the parent binding. It then looks up thirteen views in source
 * and stores each one in a field of target. Five clickable views get a listener that forwards to
 * target.onViewClicked, so that one method has to tell the clicks apart by the view it receives.
 * Each clickable view is also kept in a view field here so that unbind can later remove its
 * listener, and unbind may run only once per binding.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MedicalRevisitStep1Fragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Holds the fragment until unbind sets it to null, which is how a second unbind is detected.
     */
    private MedicalRevisitStep1Fragment target;

    /**
     * These fields exist only so that unbind can reach the clickable views; four of those views
     * have no field on the fragment.
     */
    private View view7f0b00a3;
    private View view7f0b0056;
    private View view7f0b0016;
    private View view7f0b0097;
    private View view7f0b009a;

    public MedicalRevisitStep1Fragment_ViewBinding(final MedicalRevisitStep1Fragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if source lacks the id or if the view has a different type, and the
        // quoted text names the field in that error.
        target.etInfoName = Utils.findRequiredViewAsType(source, R.id.et_info_name, "field 'etInfoName'", EditText.class);
        target.tvInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_info_sex, "field 'tvInfoSex'", TextView.class);
        target.tvInfoBirthday = Utils.findRequiredViewAsType(source, R.id.tv_info_birthday, "field 'tvInfoBirthday'", TextView.class);
        target.etInfoEditcardNum = Utils.findRequiredViewAsType(source, R.id.et_info_editcard_num, "field 'etInfoEditcardNum'", EditText.class);
        target.rcyMzbl = Utils.findRequiredViewAsType(source, R.id.rcy_mzbl, "field 'rcyMzbl'", RecyclerView.class);
        target.rcyMzblRightShow = Utils.findRequiredViewAsType(source, R.id.rcy_mzbl_right_show, "field 'rcyMzblRightShow'", LinearLayout.class);
        target.rcyJcbg = Utils.findRequiredViewAsType(source, R.id.rcy_jcbg, "field 'rcyJcbg'", RecyclerView.class);
        target.rcyJcbgRightShow = Utils.findRequiredViewAsType(source, R.id.rcy_jcbg_right_show, "field 'rcyJcbgRightShow'", LinearLayout.class);
        target.rcyZyxj = Utils.findRequiredViewAsType(source, R.id.rcy_zyxj, "field 'rcyZyxj'", RecyclerView.class);
        target.rcyZyxjRightShow = Utils.findRequiredViewAsType(source, R.id.rcy_zyxj_right_show, "field 'rcyZyxjRightShow'", LinearLayout.class);
        target.rcyAddMedicine = Utils.findRequiredViewAsType(source, R.id.rcy_add_medicine, "field 'rcyAddMedicine'", RecyclerView.class);
        // The confirm button is both a field and a click target. It is found once as a plain View,
        // cast for the field and reused for the listener, and the description names both uses for
        // the error message.
        view = Utils.findRequiredView(source, R.id.btn_confirm_click, "field 'btn_confirm_click' and method 'onViewClicked'");
        target.btn_confirm_click = Utils.castView(view, R.id.btn_confirm_click, "field 'btn_confirm_click'", TextView.class);
        view7f0b00a3 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.medicalRevisitFirstShow = Utils.findRequiredViewAsType(source, R.id.medical_revisit_first_show, "field 'medicalRevisitFirstShow'", LinearLayout.class);
        // This view is only a click target: no fragment field receives it, so view7f0b0056 is its
        // only reference in this binding.
        view = Utils.findRequiredView(source, R.id.revisit_yb_click, "method 'onViewClicked'");
        view7f0b0056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_medicine_click, "method 'onViewClicked'");
        view7f0b0016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.framelayout_info_sex, "method 'onViewClicked'");
        view7f0b0097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.framelayout_info_birthday, "method 'onViewClicked'");
        view7f0b009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target and clearing it before anything else makes a second call throw
        // IllegalStateException instead of touching the views again.
        MedicalRevisitStep1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInfoName = null;
        target.tvInfoSex = null;
        target.tvInfoBirthday = null;
        target.etInfoEditcardNum = null;
        target.rcyMzbl = null;
        target.rcyMzblRightShow = null;
        target.rcyJcbg = null;
        target.rcyJcbgRightShow = null;
        target.rcyZyxj = null;
        target.rcyZyxjRightShow = null;
        target.rcyAddMedicine = null;
        target.btn_confirm_click = null;
        target.medicalRevisitFirstShow = null;

        // Each listener captures target, so removing the listeners stops these views from keeping
        // the fragment reachable after unbind.
        view7f0b00a3.setOnClickListener(null);
        view7f0b00a3 = null;
        view7f0b0056.setOnClickListener(null);
        view7f0b0056 = null;
        view7f0b0016.setOnClickListener(null);
        view7f0b0016 = null;
        view7f0b0097.setOnClickListener(null);
        view7f0b0097 = null;
        view7f0b009a.setOnClickListener(null);
        view7f0b009a = null;

        super.unbind();
    }
}
