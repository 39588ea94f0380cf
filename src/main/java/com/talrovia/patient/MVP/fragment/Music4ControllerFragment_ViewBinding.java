/*
 * Binds the music controller fragment's layout to that fragment's fields through Butter Knife. The
 * constructor finds each required view by id under the source view, casts it to the declared
 * widget type and stores it on the target. For the loop, start/pause and timed-stop views it also
 * installs debounced click listeners that all forward to the target's single onViewClicked. The
 * constructor must run before the fragment touches any bound field, and unbind may run only once,
 * after which the fields and listeners are cleared.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

/**
 * Passes target and source up to the base binding before binding this class's own views, and calls
 * the base unbind only after clearing them.
 */
public class Music4ControllerFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private Music4ControllerFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view; the other two click-view
   * fields follow the same pattern.
   */
  private View frLoopClickView;

  private View imgStartPauseClickView;

  private View frTimeStopClickView;

  /**
   * Each lookup throws an IllegalStateException naming the field if the id is absent from the
   * source hierarchy, and castView throws if the view is not the expected widget class, so a
   * layout change that drops or retypes one of these ids fails at bind time.
   */
  public Music4ControllerFragment_ViewBinding(final Music4ControllerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.img_loop_gray, "field 'imgLoopGray'");
    target.imgLoopGray = Utils.castView(view, com.talrovia.patient.R.id.img_loop_gray, "field 'imgLoopGray'", ImageView.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.tv_music_loop_gray, "field 'tvMusicLoopGray'");
    target.tvMusicLoopGray = Utils.castView(view, com.talrovia.patient.R.id.tv_music_loop_gray, "field 'tvMusicLoopGray'", TextView.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.rl_music_loop_gray, "field 'rlMusicLoopGray'");
    target.rlMusicLoopGray = Utils.castView(view, com.talrovia.patient.R.id.rl_music_loop_gray, "field 'rlMusicLoopGray'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.img_loop_purple, "field 'imgLoopPurple'");
    target.imgLoopPurple = Utils.castView(view, com.talrovia.patient.R.id.img_loop_purple, "field 'imgLoopPurple'", ImageView.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.tv_music_loop_purple, "field 'tvMusicLoopPurple'");
    target.tvMusicLoopPurple = Utils.castView(view, com.talrovia.patient.R.id.tv_music_loop_purple, "field 'tvMusicLoopPurple'", TextView.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.fr_music_loop_purple, "field 'frMusicLoopPurple'");
    target.frMusicLoopPurple = Utils.castView(view, com.talrovia.patient.R.id.fr_music_loop_purple, "field 'frMusicLoopPurple'", ConstraintLayout.class);
    // The description also names onViewClicked, so a failed lookup reports both the field and the
    // click method that depend on this id.
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.fr_loop, "field 'frLoop' and method 'onViewClicked'");
    target.frLoop = Utils.castView(view, com.talrovia.patient.R.id.fr_loop, "field 'frLoop'", FrameLayout.class);
    frLoopClickView = view;
    // Butter Knife's debouncing listener drops further clicks arriving before it re-enables
    // itself, so a rapid double tap reaches onViewClicked once; the fragment has to tell the three
    // click views apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.img_start_pause, "field 'imgStartPause' and method 'onViewClicked'");
    target.imgStartPause = Utils.castView(view, com.talrovia.patient.R.id.img_start_pause, "field 'imgStartPause'", ImageButton.class);
    imgStartPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These time-stop views are bound as plain fields with no click handler; only the fr_time_stop
    // frame further down receives clicks.
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.img_time_stop, "field 'imgTimeStop'");
    target.imgTimeStop = Utils.castView(view, com.talrovia.patient.R.id.img_time_stop, "field 'imgTimeStop'", ImageView.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.tv_music_time_close, "field 'tvMusicTimeClose'");
    target.tvMusicTimeClose = Utils.castView(view, com.talrovia.patient.R.id.tv_music_time_close, "field 'tvMusicTimeClose'", TextView.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.rl_time_stop, "field 'rlTimeStop'");
    target.rlTimeStop = Utils.castView(view, com.talrovia.patient.R.id.rl_time_stop, "field 'rlTimeStop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.img_time_stop_purple, "field 'imgTimeStopPurple'");
    target.imgTimeStopPurple = Utils.castView(view, com.talrovia.patient.R.id.img_time_stop_purple, "field 'imgTimeStopPurple'", ImageView.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.tv_time_stop_purple, "field 'tvTimeStopPurple'");
    target.tvTimeStopPurple = Utils.castView(view, com.talrovia.patient.R.id.tv_time_stop_purple, "field 'tvTimeStopPurple'", TextView.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.fr_time_stop_purple, "field 'frTimeStopPurple'");
    target.frTimeStopPurple = Utils.castView(view, com.talrovia.patient.R.id.fr_time_stop_purple, "field 'frTimeStopPurple'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.talrovia.patient.R.id.fr_time_stop, "field 'frTimeStop' and method 'onViewClicked'");
    target.frTimeStop = Utils.castView(view, com.talrovia.patient.R.id.fr_time_stop, "field 'frTimeStop'", FrameLayout.class);
    frTimeStopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and click listeners so nothing here keeps the fragment
   * or its layout reachable once the view is gone.
   */
  @Override
  public void unbind() {
    Music4ControllerFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's own reference before anything else is what lets the check above catch
    // a repeated call.
    this.target = null;

    target.imgLoopGray = null;
    target.tvMusicLoopGray = null;
    target.rlMusicLoopGray = null;
    target.imgLoopPurple = null;
    target.tvMusicLoopPurple = null;
    target.frMusicLoopPurple = null;
    target.frLoop = null;
    target.imgStartPause = null;
    target.imgTimeStop = null;
    target.tvMusicTimeClose = null;
    target.rlTimeStop = null;
    target.imgTimeStopPurple = null;
    target.tvTimeStopPurple = null;
    target.frTimeStopPurple = null;
    target.frTimeStop = null;

    // The anonymous listeners capture the target fragment, so they are removed from the views
    // before the view references are dropped.
    frLoopClickView.setOnClickListener(null);
    frLoopClickView = null;
    imgStartPauseClickView.setOnClickListener(null);
    imgStartPauseClickView = null;
    frTimeStopClickView.setOnClickListener(null);
    frTimeStopClickView = null;

    // The base binding unbinds last, after this class's fields are already cleared.
    super.unbind();
  }
}
