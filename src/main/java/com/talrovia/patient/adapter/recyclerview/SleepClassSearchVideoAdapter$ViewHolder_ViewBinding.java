/*
 * Connects the video search row's holder to its five views. The constructor looks up the
 * thumbnail, title, name, play-count and footer views in the row and stores them in the holder.
 * Unbind clears the holder reference first, so a second call throws, and then nulls every field.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class SleepClassSearchVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SleepClassSearchVideoAdapter.ViewHolder target;

  public SleepClassSearchVideoAdapter$ViewHolder_ViewBinding(
      SleepClassSearchVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the found view has a different class, naming
    // the field in the message.
    target.sleepClassSearchVideoImg = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_video_img, "field 'sleepClassSearchVideoImg'", MyImageView.class);
    target.sleepClassSearchVideoTitle = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_video_title, "field 'sleepClassSearchVideoTitle'", TextView.class);
    target.sleepClassSearchVideoName = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_video_name, "field 'sleepClassSearchVideoName'", TextView.class);
    target.sleepClassSearchVideoNum = Utils.findRequiredViewAsType(source, R.id.sleep_class_search_video_num, "field 'sleepClassSearchVideoNum'", TextView.class);
    // The footer is only used for its visibility, so it is fetched as a plain View with no type
    // check.
    target.sleepClassSearchVideoFooter = Utils.findRequiredView(source, R.id.sleep_class_search_video_footer, "field 'sleepClassSearchVideoFooter'");
  }

  @Override
  public void unbind() {
    SleepClassSearchVideoAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice; the holder reference is cleared before the fields so any
    // later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepClassSearchVideoImg = null;
    target.sleepClassSearchVideoTitle = null;
    target.sleepClassSearchVideoName = null;
    target.sleepClassSearchVideoNum = null;
    target.sleepClassSearchVideoFooter = null;
  }
}
