/*
 * ButterKnife binding for DoctorItemViewHolder, used when ButterKnife.bind is called on it. The
 * constructor looks up each @BindView id in the source view and assigns it to the holder's field.
 * unbind nulls all of them.
 */
package com.talrovia.patient.adapter.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.flowlayout.FlowLayout;
import com.talrovia.patient.view.imageview.MyImageView;

public class DoctorItemViewHolder_ViewBinding implements Unbinder {
    private DoctorItemViewHolder target;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type, so the layout must
     * contain all seven ids.
     */
    public DoctorItemViewHolder_ViewBinding(DoctorItemViewHolder target, View source) {
        this.target = target;

        target.myImageview = Utils.findRequiredViewAsType(source, R.id.myImageview, "field 'myImageview'", MyImageView.class);
        target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
        target.tv_doctor_tag = Utils.findRequiredViewAsType(source, R.id.tv_doctor_tag, "field 'tv_doctor_tag'", TextView.class);
        target.tv_doctor_title = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tv_doctor_title'", TextView.class);
        target.tv_doctor_hospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'tv_doctor_hospital'", TextView.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
        target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    }

    @Override
    public void unbind() {
        DoctorItemViewHolder target = this.target;
        // unbind works only once; a second call throws, because target was cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seven fields are nulled, so any later bindData call on this holder fails with a
        // NullPointerException.
        target.myImageview = null;
        target.tv_doctor_name = null;
        target.tv_doctor_tag = null;
        target.tv_doctor_title = null;
        target.tv_doctor_hospital = null;
        target.flowlayout = null;
        target.tv_line = null;
    }
}
