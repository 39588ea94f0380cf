/*
 * Connects RecordEatMedicFragment to its layout: the constructor looks up the required viewPager
 * by id and stores it on the fragment. unbind clears that field once, throwing
 * IllegalStateException on a second call, and then lets the base binding release its own views.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class RecordEatMedicFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RecordEatMedicFragment target;

    public RecordEatMedicFragment_ViewBinding(RecordEatMedicFragment target, View source) {
        super(target, source);
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", QMUIViewPager.class);
    }

    @Override
    public void unbind() {
        RecordEatMedicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;

        super.unbind();
    }
}
