/*
 * Wires the nine views of one VideoListAdapter row into a VideoListAdapter.ViewHolder and releases
 * them again, under ButterKnife's Unbinder contract. The constructor resolves each id under source
 * and assigns the matching holder field. unbind nulls the same nine fields and drops the target.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ViewHolder target;

  @UiThread
  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view is not the stated class,
    // and it names the field in the message. A layout that lacks any of these nine ids therefore
    // fails at bind time.
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_isview = Utils.findRequiredViewAsType(source, R.id.tv_isview, "field 'tv_isview'", TextView.class);
    target.tv_chapel = Utils.findRequiredViewAsType(source, R.id.tv_chapel, "field 'tv_chapel'", TextView.class);
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
    target.iv_isview = Utils.findRequiredViewAsType(source, R.id.iv_isview, "field 'iv_isview'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_isview = null;
    target.tv_chapel = null;
    target.tv_test = null;
    target.iv_isview = null;
    target.container = null;
    target.tv_open = null;
  }
}
