/*
 * Looks up each of the fragment's bound views in the root by id and assigns it to the matching
 * field, failing with the quoted field name when a required view is missing. It routes clicks on
 * the settings overlay to the fragment's onClick through a debouncing listener. unbind reverses
 * this by clearing every field and the listener, and a second call throws.
 */
package com.talrovia.patient.MVP.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.LiveRoomSettingView;

public class LiveCloseFullFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LiveCloseFullFragment target;

  /**
   * This view is kept so that unbind can remove the click listener it was given.
   */
  private View closeSettingCoverView;

  public LiveCloseFullFragment_ViewBinding(final LiveCloseFullFragment target, View source) {
    super(target, source);

    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.close_video_view, "field 'videoView'", AliyunVodPlayerView.class);
    target.liveCloseSettingView = Utils.findRequiredViewAsType(source, R.id.live_lose_setting_view, "field 'liveCloseSettingView'", LiveRoomSettingView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPlayBack = Utils.findRequiredViewAsType(source, R.id.tv_play_back, "field 'tvPlayBack'", TextView.class);
    target.rcyPlayback = Utils.findRequiredViewAsType(source, R.id.rcy_playback, "field 'rcyPlayback'", RecyclerView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", ConstraintLayout.class);
    // A single lookup serves both the field and the click handler, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.close_setting_cover, "field 'closeSettingCover' and method 'onClick'");
    target.closeSettingCover = Utils.castView(view, R.id.close_setting_cover, "field 'closeSettingCover'", FrameLayout.class);
    closeSettingCoverView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCloseFullFragment target = this.target;
    // target is cleared before the fields, so any repeated unbind fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.liveCloseSettingView = null;
    target.tvStatus = null;
    target.tvPlayBack = null;
    target.rcyPlayback = null;
    target.coverLayout = null;
    target.closeSettingCover = null;
    target.viewNoData = null;
    target.tvNoData = null;

    closeSettingCoverView.setOnClickListener(null);
    closeSettingCoverView = null;

    // The parent's bindings are released last, after this class's own fields and listener.
    super.unbind();
  }
}
