/*
 * Binds the three views of an evaluation report row into EvaluateReportAdapter.ViewHolder by
 * resource id, failing at construction if any view is missing or of the wrong type, and clears
 * them again on unbind. The constructor must run before the holder's fields are read, and unbind
 * may run only once per instance.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.EvaluateReportProgressView;

public class EvaluateReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateReportAdapter.ViewHolder target;

  public EvaluateReportAdapter$ViewHolder_ViewBinding(EvaluateReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgEvaItemLeft = Utils.findRequiredViewAsType(source, R.id.img_eva_item_left, "field 'imgEvaItemLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.evaReportProgressView = Utils.findRequiredViewAsType(source, R.id.eva_report_progress_view, "field 'evaReportProgressView'", EvaluateReportProgressView.class);
  }

  @Override
  public void unbind() {
    EvaluateReportAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEvaItemLeft = null;
    target.tvTitle = null;
    target.evaReportProgressView = null;
  }
}
