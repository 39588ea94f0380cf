/*
 * Binds the history_rcy RecyclerView to historyRcy and routes taps on img_result_back to
 * onViewClicked, undoing both in unbind.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class WskxCardHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {

    private WskxCardHistoryActivity target;

    /**
     * Kept so unbind can detach the click listener from the back button, which has no field on the
     * activity.
     */
    private View imgResultBackView;

    public WskxCardHistoryActivity_ViewBinding(WskxCardHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WskxCardHistoryActivity_ViewBinding(final WskxCardHistoryActivity target, View source) {
        super(target, source);
        this.target = target;

        target.historyRcy = Utils.findRequiredViewAsType(source, R.id.history_rcy, "field 'historyRcy'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_result_back, "method 'onViewClicked'");
        imgResultBackView = view;
        // A debouncing listener ignores rapid repeat taps, so a double tap does not call finish
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WskxCardHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.historyRcy = null;

        // The listener is detached before the reference is dropped, so the view no longer points
        // back to the activity.
        imgResultBackView.setOnClickListener(null);
        imgResultBackView = null;

        super.unbind();
    }
}
