/*
 * Binds the four views of HomeSearchDoctorResultAdapter.ViewHolder, including the MyImageView
 * avatar, by id from the row view and clears them on unbind. The constructor relies on
 * Utils.findRequiredViewAsType, which throws when a view is missing or has the wrong type, with
 * the given field text in the message. unbind may be called only once per binding.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

/**
 * 视图绑定类
 */
public class HomeSearchDoctorResultAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private HomeSearchDoctorResultAdapter.ViewHolder target;

    @UiThread
    public HomeSearchDoctorResultAdapter$ViewHolder_ViewBinding(HomeSearchDoctorResultAdapter.ViewHolder target, View source) {
        this.target = target;

        target.myImageview = Utils.findRequiredViewAsType(source, R.id.myImageview, "field 'myImageview'", MyImageView.class);
        target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
        target.tv_doctor_title = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tv_doctor_title'", TextView.class);
        target.tv_doctor_hospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'tv_doctor_hospital'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchDoctorResultAdapter.ViewHolder target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's view references once unbound.
        target.myImageview = null;
        target.tv_doctor_name = null;
        target.tv_doctor_title = null;
        target.tv_doctor_hospital = null;
    }
}
