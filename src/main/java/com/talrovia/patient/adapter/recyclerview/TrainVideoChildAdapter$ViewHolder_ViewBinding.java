/*
 * Finds the five views of one training item row by id and stores them in a
 * TrainVideoChildAdapter.ViewHolder, then sets those fields to null on unbind.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class TrainVideoChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainVideoChildAdapter.ViewHolder target;

  @UiThread
  public TrainVideoChildAdapter$ViewHolder_ViewBinding(TrainVideoChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is type-checked. A missing id or mismatched class raises an error naming
    // the quoted field.
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
    target.tvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'tvBottomTitle'", TextView.class);
    target.tvAlreadyTest = Utils.findRequiredViewAsType(source, R.id.tv_already_test, "field 'tvAlreadyTest'", TextView.class);
    target.trainVideoTimeBottom = Utils.findRequiredViewAsType(source, R.id.train_video_time_bottom, "field 'trainVideoTimeBottom'", TextView.class);
    // llTimeBottom is the container the adapter hides when an item has no play time;
    // trainVideoTimeBottom holds the time text.
    target.llTimeBottom = Utils.findRequiredViewAsType(source, R.id.ll_time_bottom, "field 'llTimeBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainVideoChildAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind fails here rather than
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBottom = null;
    target.tvBottomTitle = null;
    target.tvAlreadyTest = null;
    target.trainVideoTimeBottom = null;
    target.llTimeBottom = null;
  }
}
