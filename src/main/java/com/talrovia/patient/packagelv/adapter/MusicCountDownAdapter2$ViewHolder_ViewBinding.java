/*
 * Binds the four view fields of MusicCountDownAdapter2.ViewHolder by id from a row view and clears
 * them on unbind. ButterKnife.bind finds this class because its name is the holder's binary class
 * name plus "_ViewBinding".
 */
package com.talrovia.patient.packagelv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MusicCountDownAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private MusicCountDownAdapter2.ViewHolder target;

  public MusicCountDownAdapter2$ViewHolder_ViewBinding(MusicCountDownAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id makes Utils throw, and the quoted field text names the
    // field in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicCountDownAdapter2.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.imgRight = null;
    target.viewLine = null;
    target.tvTitle = null;
  }
}
