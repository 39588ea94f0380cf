/*
 * Finds the eight views of one training group row by id and stores them in a
 * TrainVideoAdapter.ViewHolder, then sets those fields to null on unbind.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class TrainVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainVideoAdapter.ViewHolder target;

  @UiThread
  public TrainVideoAdapter$ViewHolder_ViewBinding(TrainVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup checks the view class, so a layout widget whose type differs from its
    // field raises an error naming the quoted field. ll_class_rcv must be a RecyclerView.
    target.tvClassStep = Utils.findRequiredViewAsType(source, R.id.tv_class_step, "field 'tvClassStep'", TextView.class);
    target.trainVideoDayTime = Utils.findRequiredViewAsType(source, R.id.train_video_day_time, "field 'trainVideoDayTime'", TextView.class);
    target.trainVideoDayShow = Utils.findRequiredViewAsType(source, R.id.train_video_day_show, "field 'trainVideoDayShow'", LinearLayout.class);
    target.tvAlreadySeen = Utils.findRequiredViewAsType(source, R.id.tv_already_seen, "field 'tvAlreadySeen'", TextView.class);
    target.llClassStep = Utils.findRequiredViewAsType(source, R.id.ll_class_step, "field 'llClassStep'", LinearLayout.class);
    target.ll_class_rcv = Utils.findRequiredViewAsType(source, R.id.ll_class_rcv, "field 'll_class_rcv'", RecyclerView.class);
    // The two views view2 and view3 are taken as plain View and only need to exist.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainVideoAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassStep = null;
    target.trainVideoDayTime = null;
    target.trainVideoDayShow = null;
    target.tvAlreadySeen = null;
    target.llClassStep = null;
    target.ll_class_rcv = null;
    target.view2 = null;
    target.view3 = null;
  }
}
