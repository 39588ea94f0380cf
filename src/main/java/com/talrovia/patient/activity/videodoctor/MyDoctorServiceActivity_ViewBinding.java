/*
 * Binds the recycler and the no-data view of MyDoctorServiceActivity and clears them on unbind; it
 * sets no click handlers.
 */
package com.talrovia.patient.activity.videodoctor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class MyDoctorServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyDoctorServiceActivity target;

  public MyDoctorServiceActivity_ViewBinding(MyDoctorServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDoctorServiceActivity_ViewBinding(MyDoctorServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The view is bound as a plain View without a cast, so any view type at this id is accepted.
    target.view_nodata = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_nodata'");
  }

  @Override
  public void unbind() {
    MyDoctorServiceActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.view_nodata = null;

    super.unbind();
  }
}
