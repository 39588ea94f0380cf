/*
 * Wires the views of the music detail layout into MusicDetailActivity's fields and sends taps on
 * four of them to its single onViewClicked handler. The two-argument constructor looks up every
 * view under the given root, stores it on the target, and keeps its own reference to each
 * clickable view. unbind later clears both sets of references. The one-argument constructor uses
 * the activity's window decor view as that root. Construction must come after the activity's
 * content layout is set, and unbind may run only once per instance.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.LoadingView;
import com.talrovia.patient.view.MusicDetailAnimView;
import com.talrovia.patient.view.RotateImageView;

public class MusicDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity's fields; it is set to null on unbind, which is how a
   * second unbind call is detected.
   */
  private MusicDetailActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener; the other ClickView fields serve
   * the same role for their views.
   */
  private View imgLeftBackClickView;

  private View imgShareClickView;

  private View llBuyVipNoticeClickView;

  private View frShareClickView;

  public MusicDetailActivity_ViewBinding(MusicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicDetailActivity_ViewBinding(final MusicDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the id is absent under
    // the root, and castView does the same if the view is not an ImageView, so a mismatched layout
    // fails at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.img_left_back, "field 'imgLeftBack' and method 'onViewClicked'");
    target.imgLeftBack = Utils.castView(view, R.id.img_left_back, "field 'imgLeftBack'", ImageView.class);
    imgLeftBackClickView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous click
    // has been released on the main thread. The handler receives the clicked view and must tell
    // the four buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuyVipNotice = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip_notice, "field 'tvBuyVipNotice'", TextView.class);
    target.imgRotateArt = Utils.findRequiredViewAsType(source, R.id.img_rotate_art, "field 'imgRotateArt'", RotateImageView.class);
    target.tvMusicType = Utils.findRequiredViewAsType(source, R.id.tv_music_type, "field 'tvMusicType'", TextView.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.imgMusicLine = Utils.findRequiredViewAsType(source, R.id.img_music_line, "field 'imgMusicLine'", ImageView.class);
    target.recyclerGuide = Utils.findRequiredViewAsType(source, R.id.recycler_guide, "field 'recyclerGuide'", RecyclerView.class);
    target.tvTimePlay = Utils.findRequiredViewAsType(source, R.id.tv_time_play, "field 'tvTimePlay'", TextView.class);
    target.tvTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tvTimeTotal'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvMusicTimeClose = Utils.findRequiredViewAsType(source, R.id.tv_music_time_close, "field 'tvMusicTimeClose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_vip_notice, "field 'llBuyVipNotice' and method 'onViewClicked'");
    target.llBuyVipNotice = Utils.castView(view, R.id.ll_buy_vip_notice, "field 'llBuyVipNotice'", LinearLayout.class);
    llBuyVipNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.topPlaceHolder = Utils.findRequiredView(source, R.id.top_place_holder, "field 'topPlaceHolder'");
    target.musicDetailAnimView = Utils.findRequiredViewAsType(source, R.id.music_detail_anim_view, "field 'musicDetailAnimView'", MusicDetailAnimView.class);
    view = Utils.findRequiredView(source, R.id.fr_share, "field 'fr_share' and method 'onViewClicked'");
    target.fr_share = Utils.castView(view, R.id.fr_share, "field 'fr_share'", FrameLayout.class);
    frShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity drop its view references once it is torn down.
    target.imgLeftBack = null;
    target.imgShare = null;
    target.tvBuyVipNotice = null;
    target.imgRotateArt = null;
    target.tvMusicType = null;
    target.tvMusicName = null;
    target.imgMusicLine = null;
    target.recyclerGuide = null;
    target.tvTimePlay = null;
    target.tvTimeTotal = null;
    target.seekbar = null;
    target.tvMusicTimeClose = null;
    target.llBuyVipNotice = null;
    target.llContainer = null;
    target.loadingView = null;
    target.topPlaceHolder = null;
    target.musicDetailAnimView = null;
    target.fr_share = null;

    // Listeners are removed because each anonymous listener captures the activity, which would
    // otherwise stay reachable through these views.
    imgLeftBackClickView.setOnClickListener(null);
    imgLeftBackClickView = null;
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
    llBuyVipNoticeClickView.setOnClickListener(null);
    llBuyVipNoticeClickView = null;
    frShareClickView.setOnClickListener(null);
    frShareClickView = null;

    super.unbind();
  }
}
