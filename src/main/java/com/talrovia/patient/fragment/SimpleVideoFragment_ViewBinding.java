/*
 * Connects SimpleVideoFragment's four views and its close-button click handler, then undoes both
 * in unbind. It has no base binding, so it implements Unbinder itself and unbind calls no super
 * method. The close button's view is kept in a field so its listener can be removed later.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class SimpleVideoFragment_ViewBinding implements Unbinder {
  private SimpleVideoFragment target;

  private View mainVideoShowCloseClickView;

  public SimpleVideoFragment_ViewBinding(final SimpleVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mainVideoShow = Utils.findRequiredView(source, R.id.main_video_show, "field 'mainVideoShow'");
    target.mainVideoPlay = Utils.findRequiredView(source, R.id.main_video_play, "field 'mainVideoPlay'");
    target.mainVideoVideo = Utils.findRequiredViewAsType(source, R.id.main_video_video, "field 'mainVideoVideo'", JCVideoPlayerStandard.class);
    // The close button is looked up once as a plain View, so the same reference serves both the
    // typed field and the click listener stored below.
    view = Utils.findRequiredView(source, R.id.main_video_show_close_click, "field 'mainVideoShowCloseClick' and method 'onClickView'");
    target.mainVideoShowCloseClick = Utils.castView(view, R.id.main_video_show_close_click, "field 'mainVideoShowCloseClick'", ImageView.class);
    mainVideoShowCloseClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClickView, so
    // quick repeated taps are not all turned into hide animations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SimpleVideoFragment target = this.target;
    // Throws on a second call, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainVideoShow = null;
    target.mainVideoPlay = null;
    target.mainVideoVideo = null;
    target.mainVideoShowCloseClick = null;

    // Removing the listener drops its reference to the fragment, which the anonymous class
    // captured through target.
    mainVideoShowCloseClickView.setOnClickListener(null);
    mainVideoShowCloseClickView = null;
  }
}
