/*
 * Connects a course-episode row's holder to its four views: the cover, the badge image, the title
 * and the round marker. The constructor finds each one by id in the inflated row and checks its
 * type. Unbind works once: it clears the holder reference and then nulls each field.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class SleepClassVideoJiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SleepClassVideoJiAdapter.ViewHolder target;

  public SleepClassVideoJiAdapter$ViewHolder_ViewBinding(SleepClassVideoJiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the field in the
    // message.
    target.sleepClassVideoJiImg = Utils.findRequiredViewAsType(source, R.id.sleep_class_video_ji_img, "field 'sleepClassVideoJiImg'", MyImageView.class);
    target.sleepClassVideoJiHaveFufei = Utils.findRequiredViewAsType(source, R.id.sleep_class_video_ji_have_fufei, "field 'sleepClassVideoJiHaveFufei'", ImageView.class);
    target.sleepClassVideoJiTitle = Utils.findRequiredViewAsType(source, R.id.sleep_class_video_ji_title, "field 'sleepClassVideoJiTitle'", TextView.class);
    target.imgRoundVideo = Utils.findRequiredViewAsType(source, R.id.img_round_video, "field 'imgRoundVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SleepClassVideoJiAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepClassVideoJiImg = null;
    target.sleepClassVideoJiHaveFufei = null;
    target.sleepClassVideoJiTitle = null;
    target.imgRoundVideo = null;
  }
}
