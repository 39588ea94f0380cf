/*
 * ButterKnife binding for HospitalizeDoctorItemViewHolder. The constructor assigns all ten
 * @BindView fields, including the three package-private service buttons, from the source view.
 * unbind sets them back to null.
 */
package com.talrovia.patient.adapter.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.flowlayout.FlowLayout;
import com.talrovia.patient.view.imageview.MyImageView;

public class HospitalizeDoctorItemViewHolder_ViewBinding implements Unbinder {
    private HospitalizeDoctorItemViewHolder target;

    /**
     * Lookups run in declaration order, and the first missing id or wrong type throws, so the
     * layout must contain all ten views.
     */
    public HospitalizeDoctorItemViewHolder_ViewBinding(HospitalizeDoctorItemViewHolder target, View source) {
        this.target = target;

        // These three fields can be assigned here because this class is in the same package as the
        // holder.
        target.tv_tuwen = Utils.findRequiredViewAsType(source, R.id.tv_tuwen, "field 'tv_tuwen'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_xianxia = Utils.findRequiredViewAsType(source, R.id.tv_xianxia, "field 'tv_xianxia'", TextView.class);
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
        HospitalizeDoctorItemViewHolder target = this.target;
        // A second unbind call throws, because target is set to null before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tuwen = null;
        target.tv_phone = null;
        target.tv_xianxia = null;
        target.myImageview = null;
        target.tv_doctor_name = null;
        target.tv_doctor_tag = null;
        target.tv_doctor_title = null;
        target.tv_doctor_hospital = null;
        target.flowlayout = null;
        target.tv_line = null;
    }
}
