/*
 * Connects VideoListFragment's single RecyclerView field to the video_rcy view, and fails with an
 * exception if that view is missing or of the wrong type. unbind clears the field and throws if
 * called a second time.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class VideoListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VideoListFragment target;

  @UiThread
  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.videoDetailVideoXuanjiRcy = Utils.findRequiredViewAsType(source, R.id.video_rcy, "field 'videoDetailVideoXuanjiRcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's videoDetailVideoXuanjiRcy is null, so it must not be used once
    // the view is unbound.
    target.videoDetailVideoXuanjiRcy = null;

    super.unbind();
  }
}
