/*
 * Binds the seven view fields of EvaluateReportProgressView by ID and clears them again. The
 * constructor looks up each view under source and casts it, failing with the quoted field name
 * when a view is missing or of another type; unbind nulls every field.
 */
package com.talrovia.patient.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class EvaluateReportProgressView_ViewBinding implements Unbinder {
  private EvaluateReportProgressView target;

  public EvaluateReportProgressView_ViewBinding(EvaluateReportProgressView target) {
    // Uses the view itself as the root to search.
    this(target, target);
  }

  public EvaluateReportProgressView_ViewBinding(EvaluateReportProgressView target, View source) {
    this.target = target;

    target.tvProgressStart = Utils.findRequiredViewAsType(source, R.id.tv_progress_start, "field 'tvProgressStart'", TextView.class);
    target.tvProgressEnd = Utils.findRequiredViewAsType(source, R.id.tv_progress_end, "field 'tvProgressEnd'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.frMoveProgress = Utils.findRequiredViewAsType(source, R.id.fr_move_progress, "field 'frMoveProgress'", LinearLayout.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ImageView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateReportProgressView target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgressStart = null;
    target.tvProgressEnd = null;
    target.tvScore = null;
    target.frMoveProgress = null;
    target.imgProgress = null;
    target.llLevel = null;
    target.tvContent = null;
  }
}
