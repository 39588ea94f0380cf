/*
 * Connects RelaxMusicPlayerFragment's @BindView fields and @OnClick handler to its layout. The
 * constructor looks up each view by id and assigns it to the fragment's field, and on the eight
 * clickable views it sets a debouncing listener that forwards to onViewClicked. Views that are
 * both a field and a click target are found once and then cast. unbind undoes all of this in
 * reverse: it clears the fragment's fields, removes the listeners and releases the target. A
 * second call throws.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class RelaxMusicPlayerFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null only while bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private RelaxMusicPlayerFragment target;

  /**
   * The click targets are kept so that unbind can remove their listeners, including for views that
   * have no field on the fragment.
   */
  private View imgPlayClickView;

  private View imgPreviousClickView;

  private View imgNextClickView;

  private View tvLoopClickView;

  private View imgVideoClickView;

  private View tvRecommendClickView;

  private View tvMusicTitleClickView;

  private View tvGuidanceClickView;

  public RelaxMusicPlayerFragment_ViewBinding(final RelaxMusicPlayerFragment target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that message.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvTimePlay = Utils.findRequiredViewAsType(source, R.id.tv_time_play, "field 'tvTimePlay'", TextView.class);
    target.tvTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tvTimeTotal'", TextView.class);
    target.containerGuidance = Utils.findRequiredViewAsType(source, R.id.container_guidance, "field 'containerGuidance'", FrameLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click target, with no field on the fragment, so it is not cast.
    view = Utils.findRequiredView(source, R.id.img_previous, "method 'onViewClicked'");
    imgPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "method 'onViewClicked'");
    imgNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loop, "field 'tvLoop' and method 'onViewClicked'");
    target.tvLoop = Utils.castView(view, R.id.tv_loop, "field 'tvLoop'", TextView.class);
    tvLoopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "method 'onViewClicked'");
    imgVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onViewClicked'");
    tvRecommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music_title, "field 'tvMusicTitle' and method 'onViewClicked'");
    target.tvMusicTitle = Utils.castView(view, R.id.tv_music_title, "field 'tvMusicTitle'", TextView.class);
    tvMusicTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guidance, "method 'onViewClicked'");
    tvGuidanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RelaxMusicPlayerFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views once its view is gone.
    target.tvMusicTitle = null;
    target.imgCover = null;
    target.seekbar = null;
    target.tvTimePlay = null;
    target.tvTimeTotal = null;
    target.imgPlay = null;
    target.tvLoop = null;
    target.containerGuidance = null;

    // The listeners reference the fragment, so removing them stops the views from keeping it
    // reachable.
    imgPlayClickView.setOnClickListener(null);
    imgPlayClickView = null;
    imgPreviousClickView.setOnClickListener(null);
    imgPreviousClickView = null;
    imgNextClickView.setOnClickListener(null);
    imgNextClickView = null;
    tvLoopClickView.setOnClickListener(null);
    tvLoopClickView = null;
    imgVideoClickView.setOnClickListener(null);
    imgVideoClickView = null;
    tvRecommendClickView.setOnClickListener(null);
    tvRecommendClickView = null;
    tvMusicTitleClickView.setOnClickListener(null);
    tvMusicTitleClickView = null;
    tvGuidanceClickView.setOnClickListener(null);
    tvGuidanceClickView = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
