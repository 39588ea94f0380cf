/*
 * Looks up the activity's recycler and empty-state view when it is built and assigns them to the
 * activity's fields, then nulls them in unbind. Clearing the target marks the binding as used up,
 * so a second unbind throws IllegalStateException.
 */
package com.talrovia.patient.packagelv.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class VideoUserListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoUserListActivity target;

  public VideoUserListActivity_ViewBinding(VideoUserListActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoUserListActivity_ViewBinding(VideoUserListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if the layout has no view with this id, or if that view is not a
    // RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.view_nodata = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_nodata'");
  }

  @Override
  public void unbind() {
    VideoUserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.view_nodata = null;

    super.unbind();
  }
}
