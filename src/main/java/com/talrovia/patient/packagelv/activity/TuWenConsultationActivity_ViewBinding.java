/*
 * Links TuWenConsultationActivity's recycler and view_no_data fields to views found under a root
 * view, and nulls them on unbind.
 */
package com.talrovia.patient.packagelv.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class TuWenConsultationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TuWenConsultationActivity target;

  public TuWenConsultationActivity_ViewBinding(TuWenConsultationActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TuWenConsultationActivity_ViewBinding(TuWenConsultationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // view_nodata is looked up as a plain View, so any view type with this id is accepted.
    target.view_nodata = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_nodata'");
  }

  @Override
  public void unbind() {
    TuWenConsultationActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Own fields are cleared before the base class clears its fields.
    target.recycler = null;
    target.view_nodata = null;

    super.unbind();
  }
}
