/*
 * Wires LiveRoomSettingView's annotated fields and click handler to views found under a source
 * view. The constructor looks up each view, checks its type and assigns it to the target's field;
 * for the five radio buttons it also attaches a click listener forwarding to target.onClick and
 * keeps the button in its own field. unbind reverses this once: it clears the target's fields,
 * detaches the listeners and drops every reference it held.
 */
package com.talrovia.patient.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class LiveRoomSettingView_ViewBinding implements Unbinder {
  private LiveRoomSettingView target;

  private View view7f0909cd;

  private View view7f0909ce;

  private View view7f0909d8;

  private View view7f0909d7;

  private View view7f0909d6;

  public LiveRoomSettingView_ViewBinding(LiveRoomSettingView target) {
    // The target searches its own view hierarchy.
    this(target, target);
  }

  public LiveRoomSettingView_ViewBinding(final LiveRoomSettingView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is absent, and
    // castView fails if the view is not a RadioButton, so a layout missing any of these stops
    // binding at once.
    view = Utils.findRequiredView(source, R.id.rb_music_close, "field 'rbMusicClose' and method 'onClick'");
    target.rbMusicClose = Utils.castView(view, R.id.rb_music_close, "field 'rbMusicClose'", RadioButton.class);
    view7f0909cd = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so rapid taps do not call onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_music_open, "field 'rbMusicOpen' and method 'onClick'");
    target.rbMusicOpen = Utils.castView(view, R.id.rb_music_open, "field 'rbMusicOpen'", RadioButton.class);
    view7f0909ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Groups and the title get no listener, so no reference to them is kept here.
    target.rgMusic = Utils.findRequiredViewAsType(source, R.id.rg_music, "field 'rgMusic'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_video_stand, "field 'rbVideoStand' and method 'onClick'");
    target.rbVideoStand = Utils.castView(view, R.id.rb_video_stand, "field 'rbVideoStand'", RadioButton.class);
    view7f0909d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_video_high, "field 'rbVideoHigh' and method 'onClick'");
    target.rbVideoHigh = Utils.castView(view, R.id.rb_video_high, "field 'rbVideoHigh'", RadioButton.class);
    view7f0909d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_video_flu, "field 'rbVideoFlu' and method 'onClick'");
    target.rbVideoFlu = Utils.castView(view, R.id.rb_video_flu, "field 'rbVideoFlu'", RadioButton.class);
    view7f0909d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgVideo = Utils.findRequiredViewAsType(source, R.id.rg_video, "field 'rgVideo'", RadioGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRoomSettingView target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMusicClose = null;
    target.rbMusicOpen = null;
    target.rgMusic = null;
    target.rbVideoStand = null;
    target.rbVideoHigh = null;
    target.rbVideoFlu = null;
    target.rgVideo = null;
    target.title = null;

    // Removing each listener breaks the link from the button back to the target through the
    // anonymous listener.
    view7f0909cd.setOnClickListener(null);
    view7f0909cd = null;
    view7f0909ce.setOnClickListener(null);
    view7f0909ce = null;
    view7f0909d8.setOnClickListener(null);
    view7f0909d8 = null;
    view7f0909d7.setOnClickListener(null);
    view7f0909d7 = null;
    view7f0909d6.setOnClickListener(null);
    view7f0909d6 = null;
  }
}
