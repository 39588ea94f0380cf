/*
 * Wires RecordFragment to its layout. The constructor finds each required view by id, casts it to
 * the field's type and assigns it, then attaches a debouncing click listener on img_back that
 * calls onViewClicked. unbind reverses this: it clears the fragment fields and the listener, and
 * only then lets the base binding release its views.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.calendarview.CalendarLinearLayout;

public class RecordFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RecordFragment target;

    /**
     * Kept so that unbind can detach the click listener from the back button.
     */
    private View imgBackView;

    public RecordFragment_ViewBinding(final RecordFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so a layout
        // change shows up at bind time rather than as a later null.
        target.recordViewPager = Utils.findRequiredViewAsType(source, R.id.record_view_pager, "field 'recordViewPager'", ViewPager.class);
        target.recordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
        target.recordCalendarView = Utils.findRequiredViewAsType(source, R.id.record_calendarView, "field 'recordCalendarView'", CalendarView.class);
        target.recordLinearLayout = Utils.findRequiredViewAsType(source, R.id.record_linearLayout, "field 'recordLinearLayout'", CalendarLinearLayout.class);
        target.recordCalendarLayout = Utils.findRequiredViewAsType(source, R.id.record_calendarLayout, "field 'recordCalendarLayout'", CalendarLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps does not call
        // finish several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RecordFragment target = this.target;
        // A second unbind throws instead of clearing again; target is nulled first so that this
        // check works next time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordViewPager = null;
        target.recordTime = null;
        target.recordCalendarView = null;
        target.recordLinearLayout = null;
        target.recordCalendarLayout = null;
        target.loading = null;
        target.llLoading = null;

        // Removing the listener stops a late click from reaching the fragment, whose view fields
        // are now null.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        super.unbind();
    }
}
