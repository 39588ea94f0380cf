/*
 * Binds SpErrorActivity's RecyclerView and no-data view by id under a source view, after
 * BaseActivity_ViewBinding binds the inherited fields. unbind nulls both fields and then calls the
 * superclass. The target reference is cleared first, so a repeated unbind throws instead of
 * running twice.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.Version4NoDataView;

public class SpErrorActivity_ViewBinding extends BaseActivity_ViewBinding {

  private SpErrorActivity target;

  @UiThread
  public SpErrorActivity_ViewBinding(SpErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpErrorActivity_ViewBinding(SpErrorActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rcySpError = Utils.findRequiredViewAsType(source, R.id.rcy_sp_error, "field 'rcySpError'", RecyclerView.class);
    // The no_data view must be a Version4NoDataView; any other type fails the required-view cast.
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", Version4NoDataView.class);
  }

  @Override
  public void unbind() {
    SpErrorActivity target = this.target;
    // The target is nulled before the field is cleared, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcySpError = null;
    target.noData = null;

    super.unbind();
  }
}
