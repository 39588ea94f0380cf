/*
 * Binds the two views of PatientPrescribeListFragment. The constructor looks up the RecyclerView
 * and the no-data view in the source view and assigns them to the fragment's fields. unbind nulls
 * both fields and then hands over to the base binding.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class PatientPrescribeListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PatientPrescribeListFragment target;

    @UiThread
    public PatientPrescribeListFragment_ViewBinding(PatientPrescribeListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    }

    @Override
    public void unbind() {
        PatientPrescribeListFragment target = this.target;
        // Because target is cleared on the first unbind, a second call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.viewNoData = null;

        super.unbind();
    }
}
