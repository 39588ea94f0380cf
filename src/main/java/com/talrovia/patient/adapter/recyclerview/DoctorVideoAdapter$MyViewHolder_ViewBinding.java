/*
 * Attaches the thumbnail ImageView and the title, doctor name and watch count TextViews of a
 * DoctorVideoAdapter.MyViewHolder from a row view, looking each one up by id. unbind detaches all
 * four.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class DoctorVideoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DoctorVideoAdapter.MyViewHolder target;

  public DoctorVideoAdapter$MyViewHolder_ViewBinding(DoctorVideoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field named in the
    // message.
    target.iv_doc_video = Utils.findRequiredViewAsType(source, R.id.iv_doc_video, "field 'iv_doc_video'", ImageView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tv_doc_name'", TextView.class);
    target.tv_watch_num = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tv_watch_num'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorVideoAdapter.MyViewHolder target = this.target;
    // unbind may run only once: the stored holder is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_doc_video = null;
    target.tv_video_title = null;
    target.tv_doc_name = null;
    target.tv_watch_num = null;
  }
}
