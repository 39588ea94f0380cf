/*
 * Connects a video comment row's holder to its six views. These are the avatar, the name, time and
 * content texts, the nested reply list and the clickable area. The constructor finds each one by
 * id in the inflated row and checks its type. Unbind clears the holder reference first, so only
 * one call succeeds, and then nulls every field.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class SleepClassVideoCommentAdapter$MMCircleCommentViewHolder_ViewBinding implements Unbinder {
  private SleepClassVideoCommentAdapter.MMCircleCommentViewHolder target;

  public SleepClassVideoCommentAdapter$MMCircleCommentViewHolder_ViewBinding(
      SleepClassVideoCommentAdapter.MMCircleCommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with the id or the view is of
    // another class.
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rcy_reply = Utils.findRequiredViewAsType(source, R.id.rcy_reply, "field 'rcy_reply'", RecyclerView.class);
    // The field videoClick is bound from item_video_click; the field and id names differ, and only
    // the id decides which view is found.
    target.videoClick = Utils.findRequiredViewAsType(source, R.id.item_video_click, "field 'videoClick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SleepClassVideoCommentAdapter.MMCircleCommentViewHolder target = this.target;
    // A repeated unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_head = null;
    target.tv_user_name = null;
    target.tv_send_time = null;
    target.tv_content = null;
    target.rcy_reply = null;
    target.videoClick = null;
  }
}
