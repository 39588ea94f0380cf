/*
 * Binds MusicActivity's views from a source view and routes clicks on the back icon, the search
 * field and the search frame to onViewClicked. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target; the three clickable views are also
 * kept here so unbind can detach their listeners. unbind clears every bound field and listener,
 * then hands off to the parent binding, and can succeed only once.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class MusicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MusicActivity target;

  private View imgSearchBackView;

  private View etSearchView;

  private View frSearchView;

  public MusicActivity_ViewBinding(MusicActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.img_search_back, "field 'imgSearchBack' and method 'onViewClicked'");
    target.imgSearchBack = Utils.castView(view, R.id.img_search_back, "field 'imgSearchBack'", ImageView.class);
    imgSearchBackView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no click handler, so they are not kept for unbind.
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
    target.tabMusic = Utils.findRequiredViewAsType(source, R.id.tab_music, "field 'tabMusic'", XTabLayout.class);
    target.musicViewpager = Utils.findRequiredViewAsType(source, R.id.music_viewpager, "field 'musicViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fr_search, "field 'frSearch' and method 'onViewClicked'");
    target.frSearch = Utils.castView(view, R.id.fr_search, "field 'frSearch'", FrameLayout.class);
    frSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topPlaceHolder is declared as a plain View, so no cast is needed.
    target.topPlaceHolder = Utils.findRequiredView(source, R.id.top_place_holder, "field 'topPlaceHolder'");
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearchBack = null;
    target.etSearch = null;
    target.llTopTitle = null;
    target.tabMusic = null;
    target.musicViewpager = null;
    target.frSearch = null;
    target.topPlaceHolder = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks, which capture target.
    imgSearchBackView.setOnClickListener(null);
    imgSearchBackView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    frSearchView.setOnClickListener(null);
    frSearchView = null;

    // The parent binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
