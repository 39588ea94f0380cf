/*
 * Binds the tips fragment's five views from the inflated layout and routes clicks on the add row
 * and the add text to onViewClicked, then undoes all of it in unbind. The two clickable views are
 * also kept in fields of this binding so their listeners can be removed later.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class TrainVideoTipsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TrainVideoTipsFragment target;

    private View llAddTipsView;
    private View tvAddTipsView;

    public TrainVideoTipsFragment_ViewBinding(final TrainVideoTipsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tvTipsCount = Utils.findRequiredViewAsType(source, R.id.tv_tips_count, "field 'tvTipsCount'", TextView.class);
        View view;
        // The description names both the field and the method, so a missing view reports every
        // binding that depends on it.
        view = Utils.findRequiredView(source, R.id.ll_add_tips, "field 'llAddTips' and method 'onViewClicked'");
        target.llAddTips = Utils.castView(view, R.id.ll_add_tips, "field 'llAddTips'", LinearLayout.class);
        llAddTipsView = view;
        // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap does not open
        // the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rcyTips = Utils.findRequiredViewAsType(source, R.id.rcy_tips, "field 'rcyTips'", RecyclerView.class);
        target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        // tv_add_tips has no field of its own; it is looked up only to attach the same click
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_add_tips, "method 'onViewClicked'");
        tvAddTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TrainVideoTipsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTipsCount = null;
        target.llAddTips = null;
        target.rcyTips = null;
        target.trefresh = null;
        target.ll_no_data = null;

        // Listeners are removed before the references are dropped, so a view that outlives the
        // binding no longer calls back into the fragment.
        llAddTipsView.setOnClickListener(null);
        llAddTipsView = null;
        tvAddTipsView.setOnClickListener(null);
        tvAddTipsView = null;

        super.unbind();
    }
}
