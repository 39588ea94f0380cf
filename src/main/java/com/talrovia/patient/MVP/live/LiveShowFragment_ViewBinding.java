/*
 * Connects the live-show fragment's annotated fields to views found by id in the inflated layout,
 * and clears them again on unbind. The superclass binds first in the constructor and unbinds last
 * in unbind. Every lookup is required, so a missing id or a view of another type fails at bind
 * time, with the field named in the message.
 */
package com.talrovia.patient.MVP.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.rongcloud.chatroomdemo.ui.like.HeartLayout;
import cn.rongcloud.chatroomdemo.ui.panel.CircleImageView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.HostPanel2;
import com.talrovia.patient.view.LiveRoomSettingView;

public class LiveShowFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LiveShowFragment target;

  public LiveShowFragment_ViewBinding(LiveShowFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup checks the view's type as well, so a layout change to another widget
    // class fails here rather than at first use.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", AliyunVodPlayerView.class);
    target.liveRoomSettingView = Utils.findRequiredViewAsType(source, R.id.live_show_setting_view, "field 'liveRoomSettingView'", LiveRoomSettingView.class);
    target.openSettingCover = Utils.findRequiredViewAsType(source, R.id.open_setting_cover, "field 'openSettingCover'", FrameLayout.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    // The field is a plain View, so no type check is needed.
    target.coverBackground = Utils.findRequiredView(source, R.id.cover_background, "field 'coverBackground'");
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'chatListView'", ListView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
    target.danmuContainerView = Utils.findRequiredViewAsType(source, R.id.danmuContainerView, "field 'danmuContainerView'", DanmuContainerView.class);
    target.layoutHost = Utils.findRequiredViewAsType(source, R.id.layout_host, "field 'layoutHost'", RelativeLayout.class);
    target.ivHostAvater = Utils.findRequiredViewAsType(source, R.id.iv_host_header, "field 'ivHostAvater'", CircleImageView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tvHostName'", TextView.class);
    target.hostPanel2 = Utils.findRequiredViewAsType(source, R.id.host_panel, "field 'hostPanel2'", HostPanel2.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_room_onlive_people, "field 'tvOnlineNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveShowFragment target = this.target;
    // unbind may run only once per binding. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.liveRoomSettingView = null;
    target.openSettingCover = null;
    target.imgSetting = null;
    target.coverBackground = null;
    target.chatListView = null;
    target.heartLayout = null;
    target.danmuContainerView = null;
    target.layoutHost = null;
    target.ivHostAvater = null;
    target.tvHostName = null;
    target.hostPanel2 = null;
    target.tvOnlineNum = null;

    // Fields are nulled before the superclass clears its own bindings.
    super.unbind();
  }
}
