package com.talrovia.patient.packagelv.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class Music4ControllerFragmentNewZRY_ViewBinding extends BaseFragment_ViewBinding {
  private Music4ControllerFragmentNewZRY target;

  private View frLoopClickView;

  private View frTimeStopClickView;

  private View imgStartPauseClickView;

  public Music4ControllerFragmentNewZRY_ViewBinding(final Music4ControllerFragmentNewZRY target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlMusicLoopGray = Utils.findRequiredViewAsType(source, R.id.rl_music_loop_gray, "field 'rlMusicLoopGray'", RelativeLayout.class);
    target.frMusicLoopPurple = Utils.findRequiredViewAsType(source, R.id.fr_music_loop_purple, "field 'frMusicLoopPurple'", ConstraintLayout.class);
    target.rlTimeStop = Utils.findRequiredViewAsType(source, R.id.rl_time_stop, "field 'rlTimeStop'", RelativeLayout.class);
    target.frTimeStopPurple = Utils.findRequiredViewAsType(source, R.id.fr_time_stop_purple, "field 'frTimeStopPurple'", ConstraintLayout.class);
    target.tvTimeStopPurple = Utils.findRequiredViewAsType(source, R.id.tv_time_stop_purple, "field 'tvTimeStopPurple'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_start_pause, "field 'imgStartPause' and method 'onViewClicked'");
    target.imgStartPause = Utils.castView(view, R.id.img_start_pause, "field 'imgStartPause'", ImageButton.class);
    imgStartPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_loop, "method 'onViewClicked'");
    frLoopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_time_stop, "method 'onViewClicked'");
    frTimeStopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Music4ControllerFragmentNewZRY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMusicLoopGray = null;
    target.frMusicLoopPurple = null;
    target.rlTimeStop = null;
    target.frTimeStopPurple = null;
    target.tvTimeStopPurple = null;
    target.imgStartPause = null;

    imgStartPauseClickView.setOnClickListener(null);
    imgStartPauseClickView = null;
    frLoopClickView.setOnClickListener(null);
    frLoopClickView = null;
    frTimeStopClickView.setOnClickListener(null);
    frTimeStopClickView = null;

    super.unbind();
  }
}
