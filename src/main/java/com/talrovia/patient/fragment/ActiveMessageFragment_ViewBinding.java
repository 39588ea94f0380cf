/*
 * ButterKnife binding that sets ActiveMessageFragment's two view fields after the base bindings,
 * and nulls them on unbind.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ActiveMessageFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ActiveMessageFragment target;

    public ActiveMessageFragment_ViewBinding(ActiveMessageFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // field name is used in that error.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SwipeMenuRecyclerView.class);
        target.ll_no_message = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'll_no_message'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActiveMessageFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.ll_no_message = null;

        super.unbind();
    }
}
