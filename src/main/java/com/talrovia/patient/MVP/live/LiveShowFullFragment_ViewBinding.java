/*
 * Binds the views of a LiveShowFullFragment layout into that fragment's fields, and clears them
 * again later. It extends the base fragment binding, so the parent's own fields are bound first
 * and released last. The constructor looks up each view by resource id inside the source view.
 * unbind may be called only once after that.
 */
package com.talrovia.patient.MVP.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import cn.rongcloud.chatroomdemo.ui.like.HeartLayout;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.WelcomeDanmuView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class LiveShowFullFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment that receives the views. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private LiveShowFullFragment target;

  public LiveShowFullFragment_ViewBinding(LiveShowFullFragment target, View source) {
    // The superclass binds its own fields first, so they are ready before the fields below are
    // assigned.
    super(target, source);
    this.target = target;

    // Each required lookup throws if the id is missing from source. The typed variant also throws
    // if the view is not of the given class. The quoted field name goes into that error message.
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvPrescribe = Utils.findRequiredViewAsType(source, R.id.tv_prescribe, "field 'tvPrescribe'", TextView.class);
    target.clCover = Utils.findRequiredViewAsType(source, R.id.cl_cover, "field 'clCover'", ConstraintLayout.class);
    target.videoViewSmall = Utils.findRequiredViewAsType(source, R.id.video_view_small, "field 'videoViewSmall'", AliyunVodPlayerView.class);
    target.videoViewBig = Utils.findRequiredViewAsType(source, R.id.video_view_big, "field 'videoViewBig'", AliyunVodPlayerView.class);
    target.imgMusic = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'imgMusic'", ImageView.class);
    // The untyped lookups return a plain View with no class check, so these fields are used only
    // as generic views.
    target.coverBackground = Utils.findRequiredView(source, R.id.cover_background, "field 'coverBackground'");
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'chatListView'", ListView.class);
    target.bottom_bar_placeholder = Utils.findRequiredView(source, R.id.bottom_bar_placeholder, "field 'bottom_bar_placeholder'");
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
    target.img_live_back = Utils.findRequiredViewAsType(source, R.id.img_live_back, "field 'img_live_back'", ImageView.class);
    target.video_place_holder = Utils.findRequiredView(source, R.id.video_place_holder, "field 'video_place_holder'");
    target.danmuContainerView = Utils.findRequiredViewAsType(source, R.id.danmuContainerView, "field 'danmuContainerView'", WelcomeDanmuView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLayout.class);
    target.tv_notification_msg = Utils.findRequiredViewAsType(source, R.id.tv_notification_msg, "field 'tv_notification_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveShowFullFragment target = this.target;
    // A second call fails at once instead of nulling fields on a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, so they are not kept alive
    // after the view hierarchy is gone.
    target.tvLiveStatus = null;
    target.tvLiveTime = null;
    target.tvPrescribe = null;
    target.clCover = null;
    target.videoViewSmall = null;
    target.videoViewBig = null;
    target.imgMusic = null;
    target.coverBackground = null;
    target.chatListView = null;
    target.bottom_bar_placeholder = null;
    target.heartLayout = null;
    target.img_live_back = null;
    target.video_place_holder = null;
    target.danmuContainerView = null;
    target.expandableLayout = null;
    target.tv_notification_msg = null;

    // The superclass clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
