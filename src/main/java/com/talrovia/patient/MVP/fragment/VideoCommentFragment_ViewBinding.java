/*
 * Binds the comment fragment's single refresh layout from the inflated layout onto its trefresh
 * field, and clears that field on unbind before the base unbind runs.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class VideoCommentFragment_ViewBinding extends BaseFragment_ViewBinding {
    private VideoCommentFragment target;

    public VideoCommentFragment_ViewBinding(VideoCommentFragment target, View source) {
        super(target, source);

        this.target = target;

        target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoCommentFragment target = this.target;
        // target doubles as the bound flag: after the first unbind it is null, so a second call
        // throws instead of clearing the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trefresh = null;

        super.unbind();
    }
}
