/*
 * Binds MyDoctorAskActivity's title indicator and view pager fields from a root view, on top of
 * the base activity binding, with no click handlers. unbind clears both fields, then the base
 * binding; a second call throws.
 */
package com.talrovia.patient.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.viewpager.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyDoctorAskActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyDoctorAskActivity target;

    public MyDoctorAskActivity_ViewBinding(MyDoctorAskActivity target) {
        // Uses the window's decor view as the root for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MyDoctorAskActivity_ViewBinding(MyDoctorAskActivity target, View source) {
        super(target, source);
        this.target = target;
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", MyViewPager.class);
    }

    @Override // com.talrovia.patient.activity.BaseActivity_ViewBinding, butterknife.Unbinder
    public void unbind() {
        MyDoctorAskActivity target = this.target;
        // A null target means the bindings were already cleared, and the exception below is
        // thrown.
        if (target != null) {
            this.target = null;
            target.magic_indicator = null;
            target.myViewPager = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
