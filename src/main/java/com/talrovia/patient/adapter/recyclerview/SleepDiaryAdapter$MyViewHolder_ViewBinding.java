/*
 * Connects the fourteen view fields of a sleep-diary row holder to views in the row layout and
 * nulls every one of them on unbind. findRequiredViewAsType fails construction if any view is
 * absent or has another type. Several fields take their view from an ID that differs from the
 * field name.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class SleepDiaryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SleepDiaryAdapter.MyViewHolder target;

  public SleepDiaryAdapter$MyViewHolder_ViewBinding(SleepDiaryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_line_top = Utils.findRequiredViewAsType(source, R.id.tv_line_top, "field 'tv_line_top'", TextView.class);
    target.tv_line_bottom = Utils.findRequiredViewAsType(source, R.id.tv_line_bottom, "field 'tv_line_bottom'", TextView.class);
    target.tv_line_left = Utils.findRequiredViewAsType(source, R.id.tv_line_left, "field 'tv_line_left'", TextView.class);
    target.tv_line_right = Utils.findRequiredViewAsType(source, R.id.tv_line_right, "field 'tv_line_right'", TextView.class);
    target.rl_help = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
    target.tv_hour_value = Utils.findRequiredViewAsType(source, R.id.tv_hour_value, "field 'tv_hour_value'", TextView.class);
    // tv_hour_value2 is bound to sleep_diary_time, so renaming either the field or the ID must
    // keep this pairing.
    target.tv_hour_value2 = Utils.findRequiredViewAsType(source, R.id.sleep_diary_time, "field 'tv_hour_value2'", TextView.class);
    target.tv_hour_unit = Utils.findRequiredViewAsType(source, R.id.tv_hour_unit, "field 'tv_hour_unit'", TextView.class);
    target.tv_min_value = Utils.findRequiredViewAsType(source, R.id.tv_min_value, "field 'tv_min_value'", TextView.class);
    target.tv_min_unit = Utils.findRequiredViewAsType(source, R.id.tv_min_unit, "field 'tv_min_unit'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_title2 comes from tv_sleep_title, and the adapter writes the same title into it as into
    // tv_title.
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_sleep_title, "field 'tv_title2'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // imageView comes from sleep_diary_img, where the adapter loads the question picture.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.sleep_diary_img, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SleepDiaryAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_line_top = null;
    target.tv_line_bottom = null;
    target.tv_line_left = null;
    target.tv_line_right = null;
    target.rl_help = null;
    target.tv_hour_value = null;
    target.tv_hour_value2 = null;
    target.tv_hour_unit = null;
    target.tv_min_value = null;
    target.tv_min_unit = null;
    target.tv_title = null;
    target.tv_title2 = null;
    target.tv_comment = null;
    target.imageView = null;
  }
}
