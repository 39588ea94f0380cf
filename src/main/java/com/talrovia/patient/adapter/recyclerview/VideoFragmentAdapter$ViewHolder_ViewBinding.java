/*
 * Connects a VideoFragmentAdapter.ViewHolder to the views of one inflated item and later releases
 * them, under ButterKnife's Unbinder contract. The constructor looks up each of the six views by
 * id under the given source view and stores it in the holder's matching field. unbind clears those
 * fields and the stored target, so it may be called only once.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class VideoFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoFragmentAdapter.ViewHolder target;

  @UiThread
  public VideoFragmentAdapter$ViewHolder_ViewBinding(VideoFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and it puts the quoted field name in that error message.
    target.flVideoPlay = Utils.findRequiredViewAsType(source, R.id.fl_video_play, "field 'flVideoPlay'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSeenNum = Utils.findRequiredViewAsType(source, R.id.tv_seen_num, "field 'tvSeenNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flVideoPlay = null;
    target.tvTitle = null;
    target.tvSeenNum = null;
    target.tvDesc = null;
    target.imageView = null;
    target.tvTypeName = null;
  }
}
