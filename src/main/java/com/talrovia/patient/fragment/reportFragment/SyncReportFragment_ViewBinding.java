/*
 * Attaches the views of a SyncReportFragment's inflated layout to its fields with ButterKnife and
 * sends clicks on the score bar and the no-report text to the fragment's onClick. unbind reverses
 * all of this and can run only once after the constructor.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.reportview.ScoreBar;

public class SyncReportFragment_ViewBinding implements Unbinder {

    private SyncReportFragment target;

    private View sbScoreView;
    private View noReportView;

    public SyncReportFragment_ViewBinding(final SyncReportFragment target, View source) {
        this.target = target;

        View view;
        // The view is also kept in sbScoreView so that unbind can remove its click listener later,
        // after the fragment's own field has been cleared.
        view = Utils.findRequiredView(source, R.id.sb_score, "field 'sbScore' and method 'onClick'");
        target.sbScore = Utils.castView(view, R.id.sb_score, "field 'sbScore'", ScoreBar.class);
        this.sbScoreView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so one tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_report, "field 'tvNoReport' and method 'onClick'");
        target.tvNoReport = Utils.castView(view, R.id.tv_no_report, "field 'tvNoReport'", TextView.class);
        this.noReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        // tvSync takes no click listener, so no separate view reference is kept for it.
        target.tvSync = Utils.findRequiredViewAsType(source, R.id.tv_sync, "field 'tvSync'", TextView.class);
    }

    @Override
    public void unbind() {
        SyncReportFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws instead
        // of clearing everything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbScore = null;
        target.tvNoReport = null;
        target.tvSync = null;

        this.sbScoreView.setOnClickListener(null);
        this.sbScoreView = null;
        this.noReportView.setOnClickListener(null);
        this.noReportView = null;
    }
}
