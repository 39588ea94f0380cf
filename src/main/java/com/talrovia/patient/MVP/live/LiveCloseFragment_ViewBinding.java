/*
 * Binds LiveCloseFragment's annotated fields by looking each id up in the source view, and sends
 * clicks on the settings cover to the fragment's onClick. unbind reverses this by nulling every
 * bound field and removing the click listener, and it may run only once per binding.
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

public class LiveCloseFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LiveCloseFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View closeSettingCoverView;

  public LiveCloseFragment_ViewBinding(final LiveCloseFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
    // description names the field in that error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.close_video_view, "field 'videoView'", AliyunVodPlayerView.class);
    target.liveCloseSettingView = Utils.findRequiredViewAsType(source, R.id.live_lose_setting_view, "field 'liveCloseSettingView'", LiveRoomSettingView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPlayBack = Utils.findRequiredViewAsType(source, R.id.tv_play_back, "field 'tvPlayBack'", TextView.class);
    target.rcyPlayback = Utils.findRequiredViewAsType(source, R.id.rcy_playback, "field 'rcyPlayback'", RecyclerView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", ConstraintLayout.class);
    // Looked up once as a plain View because the same view serves as both a field and a click
    // source; it is cast for the field next.
    view = Utils.findRequiredView(source, R.id.close_setting_cover, "field 'closeSettingCover' and method 'onClick'");
    target.closeSettingCover = Utils.castView(view, R.id.close_setting_cover, "field 'closeSettingCover'", FrameLayout.class);
    closeSettingCoverView = view;
    // The debouncing listener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCloseFragment target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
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

    // The base fragment's bindings are released after this class's own.
    super.unbind();
  }
}
