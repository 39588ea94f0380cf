/*
 * Connects LiveRoomActivity's annotated fields to views looked up by ID under a source view; when
 * only the activity is given, its window's decor view is the source. Clicks on tv_refresh and
 * view_cover go to the activity's onClick through ButterKnife's DebouncingOnClickListener. unbind
 * reverses this: it nulls every bound field, removes both click listeners and then calls the base
 * unbind.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.LiveRoomSettingView;
import com.talrovia.patient.view.myview.UISwitchButton;

public class LiveRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private LiveRoomActivity target;

  /**
   * The two click targets are kept so that unbind can remove their listeners.
   */
  private View coverClickView;

  private View refreshClickView;

  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the ID is missing or the view has another type, so a layout
    // that drops one of these IDs fails at bind time.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    // tv_refresh is both a bound field and a click target, so it is looked up once and then cast
    // to TextView for the field.
    refreshClickView = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(refreshClickView, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    ((View)refreshClickView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The debouncing listener passes one click on before it accepts the next, so a quick
        // double tap triggers a single reload.
        target.onClick(clicked);
      }
    });
    target.clCover = Utils.findRequiredViewAsType(source, R.id.cl_cover, "field 'clCover'", ConstraintLayout.class);
    target.checkboxLiveMusic = Utils.findRequiredViewAsType(source, R.id.checkbox_live_music, "field 'checkboxLiveMusic'", UISwitchButton.class);
    target.liveFrameBase = Utils.findRequiredViewAsType(source, R.id.live_frame_base, "field 'liveFrameBase'", FrameLayout.class);
    target.liveRoomSettingView = Utils.findRequiredViewAsType(source, R.id.live_room_setting_view, "field 'liveRoomSettingView'", LiveRoomSettingView.class);
    target.settingCover = Utils.findRequiredViewAsType(source, R.id.setting_cover, "field 'settingCover'", LinearLayout.class);
    // view_cover has no field in the activity; only its click is bound.
    coverClickView = Utils.findRequiredView(source, R.id.view_cover, "method 'onClick'");
    ((View)coverClickView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRoomActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.tab = null;
    target.viewpager = null;
    target.imgCover = null;
    target.tvLiveStatus = null;
    target.tvLiveTime = null;
    target.tvRefresh = null;
    target.clCover = null;
    target.checkboxLiveMusic = null;
    target.liveFrameBase = null;
    target.liveRoomSettingView = null;
    target.settingCover = null;

    ((View)refreshClickView).setOnClickListener(null);
    // The listeners are removed before the references are dropped, so these views no longer call
    // into the activity.
    refreshClickView = null;
    ((View)coverClickView).setOnClickListener(null);
    coverClickView = null;

    super.unbind();
  }
}
