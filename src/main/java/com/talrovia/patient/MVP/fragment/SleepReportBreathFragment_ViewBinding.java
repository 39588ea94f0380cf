/*
 * Connects the fragment's five bound views to the inflated layout and releases them again. The
 * constructor looks up each view by id and casts it to the field's type, and it fails at once if a
 * required view is absent. unbind nulls the same fields and then lets the base binding clear its
 * own. Each binding can be unbound only once.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.Version4NoDataView;
import com.talrovia.patient.view.scrollview.MyScrollview;

public class SleepReportBreathFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SleepReportBreathFragment target;

  public SleepReportBreathFragment_ViewBinding(SleepReportBreathFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is not
    // in the layout.
    target.sleepReportBreathTitle = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_title, "field 'sleepReportBreathTitle'", TextView.class);
    target.sleepReportBreathRcy = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_rcy, "field 'sleepReportBreathRcy'", RecyclerView.class);
    target.sleepReportBreathScroll = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_scroll, "field 'sleepReportBreathScroll'", MyScrollview.class);
    target.sleepReportBreathNoData = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_no_data, "field 'sleepReportBreathNoData'", Version4NoDataView.class);
    target.sleepReportBreathShow = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_show, "field 'sleepReportBreathShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SleepReportBreathFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepReportBreathTitle = null;
    target.sleepReportBreathRcy = null;
    target.sleepReportBreathScroll = null;
    target.sleepReportBreathNoData = null;
    target.sleepReportBreathShow = null;

    // Called last, so this class's fields are released before the base binding clears its own.
    super.unbind();
  }
}
