/*
 * Binds TrainVideoActivity's view fields to its layout and attaches a tap listener to eleven
 * views, all of which call the activity's single onViewClicked(View). Views are looked up by id
 * from one root. A missing view or a wrong type fails at bind time, with the quoted description in
 * the error. unbind clears every field, detaches every listener and then lets the base class clear
 * its own bindings. After that the activity holds no view references.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talrovia.patient.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class TrainVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; null marks the binding as already cleared.
   */
  private TrainVideoActivity target;

  /**
   * Each Bound field holds a view that was given a click listener, so unbind can remove it; there
   * is one per clickable view, eleven in all.
   */
  private View trainVideoShowCloseClickBound;

  private View llTrainVideoVipBound;

  private View tvBuyProVipBound;

  private View tvBuyVipBound;

  private View imgVipBuyBound;

  private View btnBuyVideoBound;

  private View pywaTrainmusicStatusBound;

  /**
   * This field and the three after it hold views with no matching activity field, so these are the
   * only references the binding keeps to them.
   */
  private View pywaTrainmusicCloseBound;

  private View trainVideoTitleClickBound;

  private View trainVideoTitleLeftClickBound;

  private View imgVipCloseBound;

  @UiThread
  public TrainVideoActivity_ViewBinding(TrainVideoActivity target) {
    // Searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainVideoActivity_ViewBinding(final TrainVideoActivity target, View source) {
    // The BaseActivity fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // A plain lookup fails with the quoted description if the id is absent or the view is not of
    // the given class; the same holds for every findRequiredViewAsType below.
    target.videoMainImg = Utils.findRequiredViewAsType(source, R.id.video_main_img, "field 'videoMainImg'", ImageView.class);
    target.videoClass = Utils.findRequiredViewAsType(source, R.id.video_class, "field 'videoClass'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.videoTabLayout = Utils.findRequiredViewAsType(source, R.id.video_tab_layout, "field 'videoTabLayout'", XTabLayout.class);
    target.videoViewpager = Utils.findRequiredViewAsType(source, R.id.video_viewpager, "field 'videoViewpager'", ViewPager.class);
    target.trainVideoVideo = Utils.findRequiredViewAsType(source, R.id.train_video_video, "field 'trainVideoVideo'", JCVideoPlayerStandard.class);
    target.trainVideoTitle = Utils.findRequiredViewAsType(source, R.id.train_video_title, "field 'trainVideoTitle'", TextView.class);
    // Reused for every clickable view. Each one is looked up, cast into its activity field where
    // there is one, stored in its Bound field, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.train_video_show_close_click, "field 'trainVideoShowCloseClick' and method 'onViewClicked'");
    target.trainVideoShowCloseClick = Utils.castView(view, R.id.train_video_show_close_click, "field 'trainVideoShowCloseClick'", ImageView.class);
    trainVideoShowCloseClickBound = view;
    // Every listener here passes the tapped view to the same onViewClicked, so the activity tells
    // the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trainVideoPlay = Utils.findRequiredViewAsType(source, R.id.train_video_play, "field 'trainVideoPlay'", RelativeLayout.class);
    target.trainVideoShow = Utils.findRequiredViewAsType(source, R.id.train_video_show, "field 'trainVideoShow'", RelativeLayout.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", ConstraintLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Bound as a plain View, so no cast or type check is made.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    // A whole LinearLayout is clickable here, so taps anywhere inside it reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_train_video_vip, "field 'll_train_video_vip' and method 'onViewClicked'");
    target.ll_train_video_vip = Utils.castView(view, R.id.ll_train_video_vip, "field 'll_train_video_vip'", LinearLayout.class);
    llTrainVideoVipBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_pro_vip = Utils.findRequiredViewAsType(source, R.id.ll_pro_vip, "field 'll_pro_vip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_pro_vip, "field 'tv_buy_pro_vip' and method 'onViewClicked'");
    target.tv_buy_pro_vip = Utils.castView(view, R.id.tv_buy_pro_vip, "field 'tv_buy_pro_vip'", TextView.class);
    tvBuyProVipBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as RelativeLayout although the name starts with ll; the layout's view must stay of
    // that class or the lookup fails.
    target.ll_buy_vip = Utils.findRequiredViewAsType(source, R.id.ll_buy_vip, "field 'll_buy_vip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'tv_buy_vip' and method 'onViewClicked'");
    target.tv_buy_vip = Utils.castView(view, R.id.tv_buy_vip, "field 'tv_buy_vip'", TextView.class);
    tvBuyVipBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_viptip = Utils.findRequiredViewAsType(source, R.id.tv_viptip, "field 'tv_viptip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_vip_buy, "field 'img_vip_buy' and method 'onViewClicked'");
    // Bound as a Button although the name starts with img; a different view class in the layout
    // would make castView fail.
    target.img_vip_buy = Utils.castView(view, R.id.img_vip_buy, "field 'img_vip_buy'", Button.class);
    imgVipBuyBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_video, "field 'btn_buy_video' and method 'onViewClicked'");
    target.btn_buy_video = Utils.castView(view, R.id.btn_buy_video, "field 'btn_buy_video'", Button.class);
    btnBuyVideoBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views of the music panel. Of these, only the status image and the close view below receive
    // taps.
    target.train_music_show = Utils.findRequiredViewAsType(source, R.id.train_music_show, "field 'train_music_show'", RelativeLayout.class);
    target.pywa_trainmusic_img = Utils.findRequiredViewAsType(source, R.id.pywa_trainmusic_img, "field 'pywa_trainmusic_img'", ImageView.class);
    target.pywa_trainmusic_title = Utils.findRequiredViewAsType(source, R.id.pywa_trainmusic_title, "field 'pywa_trainmusic_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pywa_trainmusic_status, "field 'pywa_trainmusic_status' and method 'onViewClicked'");
    target.pywa_trainmusic_status = Utils.castView(view, R.id.pywa_trainmusic_status, "field 'pywa_trainmusic_status'", ImageView.class);
    pywaTrainmusicStatusBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
    // This activity field named view is separate from the local variable view used to attach
    // listeners.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
    // Click-only binding: the description names just the method, and no activity field receives
    // this view. The same holds for the next three.
    view = Utils.findRequiredView(source, R.id.pywa_trainmusic_close, "method 'onViewClicked'");
    pywaTrainmusicCloseBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_video_title_click, "method 'onViewClicked'");
    trainVideoTitleClickBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_video_title_left_click, "method 'onViewClicked'");
    trainVideoTitleLeftClickBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vip_close, "method 'onViewClicked'");
    imgVipCloseBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before clearing, so a repeated call can be detected and the fields can
    // still be reached.
    TrainVideoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so any later unbind call hits the exception above.
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; code that reads them
    // after unbind gets null.
    target.videoMainImg = null;
    target.videoClass = null;
    target.titleTv = null;
    target.videoTabLayout = null;
    target.videoViewpager = null;
    target.trainVideoVideo = null;
    target.trainVideoTitle = null;
    target.trainVideoShowCloseClick = null;
    target.trainVideoPlay = null;
    target.trainVideoShow = null;
    target.head_layout = null;
    target.collapsingToolbarLayout = null;
    target.divider = null;
    target.toolbar = null;
    target.app_bar_layout = null;
    target.ll_train_video_vip = null;
    target.ll_pro_vip = null;
    target.tv_buy_pro_vip = null;
    target.ll_buy_vip = null;
    target.tv_buy_vip = null;
    target.tv_viptip = null;
    target.img_vip_buy = null;
    target.btn_buy_video = null;
    target.train_music_show = null;
    target.pywa_trainmusic_img = null;
    target.pywa_trainmusic_title = null;
    target.pywa_trainmusic_status = null;
    target.textTv = null;
    target.view = null;
    target.moreTv = null;

    // Removing each listener drops the anonymous listener, and with it the reference it captured
    // to the activity, before the Bound reference is cleared.
    trainVideoShowCloseClickBound.setOnClickListener(null);
    trainVideoShowCloseClickBound = null;
    llTrainVideoVipBound.setOnClickListener(null);
    llTrainVideoVipBound = null;
    tvBuyProVipBound.setOnClickListener(null);
    tvBuyProVipBound = null;
    tvBuyVipBound.setOnClickListener(null);
    tvBuyVipBound = null;
    imgVipBuyBound.setOnClickListener(null);
    imgVipBuyBound = null;
    btnBuyVideoBound.setOnClickListener(null);
    btnBuyVideoBound = null;
    pywaTrainmusicStatusBound.setOnClickListener(null);
    pywaTrainmusicStatusBound = null;
    pywaTrainmusicCloseBound.setOnClickListener(null);
    pywaTrainmusicCloseBound = null;
    trainVideoTitleClickBound.setOnClickListener(null);
    trainVideoTitleClickBound = null;
    trainVideoTitleLeftClickBound.setOnClickListener(null);
    trainVideoTitleLeftClickBound = null;
    imgVipCloseBound.setOnClickListener(null);
    imgVipCloseBound = null;

    // The base class clears its bindings last, the reverse of the constructor, where it bound
    // first.
    super.unbind();
  }
}
