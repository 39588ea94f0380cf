/*
 * Butter Knife binding for GuideMusicActivity: it sets tv_tips and attaches one listener each to
 * the arrow and to the relax-music layout, both forwarding to target.onClick, which dispatches on
 * the view id. The clicked views are kept in fields so that unbind can detach their listeners.
 * unbind clears everything, and a second call throws because target is already null.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class GuideMusicActivity_ViewBinding implements Unbinder {
  private GuideMusicActivity target;

  /**
   * Held only so unbind can remove the listener set below.
   */
  private View ivArrow;

  private View relaxMusicLayout;

  public GuideMusicActivity_ViewBinding(GuideMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideMusicActivity_ViewBinding(final GuideMusicActivity target, View source) {
    this.target = target;

    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onClick'");
    ivArrow = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread message, so a quick double tap does not start the music screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relax_music_layout, "method 'onClick'");
    relaxMusicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideMusicActivity target = this.target;
    // Guards against unbinding twice; without it the listener calls below would hit null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;

    // Removing the listeners drops their references to the activity, which stays captured in the
    // anonymous classes.
    ivArrow.setOnClickListener(null);
    ivArrow = null;
    relaxMusicLayout.setOnClickListener(null);
    relaxMusicLayout = null;
  }
}
