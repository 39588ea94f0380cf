/*
 * Connects RecordBreathInnerFragment to its layout. The constructor fills six view fields from the
 * source view and sends clicks on the back-to-today view to the fragment's onViewClicked through a
 * debouncing listener. It keeps that view so unbind can detach the listener later. unbind nulls
 * the fields, removes the listener and then calls the base unbind. A second call throws because
 * target is cleared first.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class RecordBreathAndSleepFragment$RecordBreathInnerFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RecordBreathAndSleepFragment.RecordBreathInnerFragment target;

    /**
     * Held only so unbind can remove the click listener; it is not a field of the fragment.
     */
    private View viewRecordChildBackClick;

    @UiThread
    public RecordBreathAndSleepFragment$RecordBreathInnerFragment_ViewBinding(final RecordBreathAndSleepFragment.RecordBreathInnerFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recordChildHaveDataShow = Utils.findRequiredViewAsType(source, R.id.record_child_have_data_show, "field 'recordChildHaveDataShow'", RelativeLayout.class);
        target.recordChildNoDataShow = Utils.findRequiredViewAsType(source, R.id.record_child_no_data_show, "field 'recordChildNoDataShow'", LinearLayout.class);
        target.recordChildNum = Utils.findRequiredViewAsType(source, R.id.record_child_num, "field 'recordChildNum'", TextView.class);
        target.recordChildChineseTime = Utils.findRequiredViewAsType(source, R.id.record_child_chinese_time, "field 'recordChildChineseTime'", TextView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", LinearLayout.class);
        // A required lookup fails at bind time if the id is absent, and the quoted method name is
        // used in that failure's message.
        view = Utils.findRequiredView(source, R.id.record_child_back_click, "method 'onViewClicked'");
        viewRecordChildBackClick = view;
        // ButterKnife's debouncing wrapper filters rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is final so the anonymous listener can capture it, which keeps the
                // fragment reachable from the view until unbind removes the listener.
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RecordBreathAndSleepFragment.RecordBreathInnerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.recordChildHaveDataShow = null;
        target.recordChildNoDataShow = null;
        target.recordChildNum = null;
        target.recordChildChineseTime = null;
        target.calendarLayout = null;

        // Dropping the listener removes the view's last reference to the fragment created by this
        // binding.
        viewRecordChildBackClick.setOnClickListener(null);
        viewRecordChildBackClick = null;

        super.unbind();
    }
}
