/*
 * Connects MusicNew2Activity's view fields to its layout and routes five clickable views to the
 * activity's onViewClicked. The constructor looks up each view by id under a source view and casts
 * it to the field's type; for the clickable views it also keeps the view in a private field so
 * unbind can detach the listener. unbind clears every field it set, removes the listeners and then
 * hands over to the base binding, and it may run only once per instance.
 */
package com.talrovia.patient.packagelv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.packagelv.view.CircleSeekBar;

public class MusicNew2Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it as the guard against a second
   * call.
   */
  private MusicNew2Activity target;
  /**
   * These five hold the clickable views only so unbind can clear their listeners; views that are
   * merely found are not kept here.
   */
  private View imgbackView;
  private View imgGuidanceView;
  private View imgsearchView;
  private View layouyonclickView;
  private View textReloadView;

  public MusicNew2Activity_ViewBinding(MusicNew2Activity target) {
    // Binds against the window's decor view, so the activity's content layout must already be
    // inflated and must contain every id below.
    this(target, target.getWindow().getDecorView());
  }

  public MusicNew2Activity_ViewBinding(final MusicNew2Activity target, View source) {
    // The base binding runs first, so the base activity's fields are bound before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method given here in its
    // message; the same view is then cast, kept for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'onViewClicked'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    imgbackView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still pending,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share one handler, so the activity has to tell them apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together and throws when the view is
    // missing or of another class, so dropping or retyping one of these ids in the layout fails at
    // bind time.
    target.imgplay2 = Utils.findRequiredViewAsType(source, R.id.imgplay2, "field 'imgplay2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.layoutplayer2 = Utils.findRequiredViewAsType(source, R.id.layoutplayer2, "field 'layoutplayer2'", RelativeLayout.class);
    target.tabMusic = Utils.findRequiredViewAsType(source, R.id.tab_music, "field 'tabMusic'", XTabLayout.class);
    target.musicViewpager = Utils.findRequiredViewAsType(source, R.id.music_viewpager, "field 'musicViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_guidance, "field 'imgGuidance' and method 'onViewClicked'");
    target.imgGuidance = Utils.castView(view, R.id.img_guidance, "field 'imgGuidance'", ImageView.class);
    imgGuidanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerGuide = Utils.findRequiredViewAsType(source, R.id.recycler_guide, "field 'recyclerGuide'", RecyclerView.class);
    target.layoutGuidance = Utils.findRequiredViewAsType(source, R.id.layout_guidance, "field 'layoutGuidance'", LinearLayout.class);
    target.layoutfragemne = Utils.findRequiredViewAsType(source, R.id.layoutfragemne, "field 'layoutfragemne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgsearch, "field 'imgsearch' and method 'onViewClicked'");
    target.imgsearch = Utils.castView(view, R.id.imgsearch, "field 'imgsearch'", ImageView.class);
    imgsearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textimeStart = Utils.findRequiredViewAsType(source, R.id.textime_start, "field 'textimeStart'", TextView.class);
    target.texttimeEnd = Utils.findRequiredViewAsType(source, R.id.texttime_end, "field 'texttimeEnd'", TextView.class);
    target.imgmusciplay = Utils.findRequiredViewAsType(source, R.id.imgmusciplay, "field 'imgmusciplay'", ImageView.class);
    // Cast to the app's own CircleSeekBar, so the layout must declare that class at
    // circle_seekbar.
    target.circleSeekbar = Utils.findRequiredViewAsType(source, R.id.circle_seekbar, "field 'circleSeekbar'", CircleSeekBar.class);
    target.texttitle = Utils.findRequiredViewAsType(source, R.id.texttitle, "field 'texttitle'", TextView.class);
    target.layoutplayer1 = Utils.findRequiredViewAsType(source, R.id.layoutplayer1, "field 'layoutplayer1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layouyonclick, "field 'layouyonclick' and method 'onViewClicked'");
    target.layouyonclick = Utils.castView(view, R.id.layouyonclick, "field 'layouyonclick'", LinearLayout.class);
    layouyonclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_reload, "field 'textReload' and method 'onViewClicked'");
    target.textReload = Utils.castView(view, R.id.text_reload, "field 'textReload'", TextView.class);
    textReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutbgzry = Utils.findRequiredViewAsType(source, R.id.layoutbgzry, "field 'layoutbgzry'", LinearLayout.class);
    target.layoutbg = Utils.findRequiredViewAsType(source, R.id.layoutbg, "field 'layoutbg'", LinearLayout.class);
    target.llContainernew = Utils.findRequiredViewAsType(source, R.id.ll_containernew, "field 'llContainernew'", LinearLayout.class);
    target.llContainernewzry = Utils.findRequiredViewAsType(source, R.id.ll_containernewzry, "field 'llContainernewzry'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MusicNew2Activity target = this.target;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgback = null;
    target.imgplay2 = null;
    target.img3 = null;
    target.img2 = null;
    target.img1 = null;
    target.layoutplayer2 = null;
    target.tabMusic = null;
    target.musicViewpager = null;
    target.imgGuidance = null;
    target.recyclerGuide = null;
    target.layoutGuidance = null;
    target.layoutfragemne = null;
    target.imgsearch = null;
    target.textimeStart = null;
    target.texttimeEnd = null;
    target.imgmusciplay = null;
    target.circleSeekbar = null;
    target.texttitle = null;
    target.layoutplayer1 = null;
    target.layouyonclick = null;
    target.layoutNodata = null;
    target.textReload = null;
    target.layoutbgzry = null;
    target.layoutbg = null;
    target.llContainernew = null;
    target.llContainernewzry = null;

    // Listeners are removed before the views are dropped, because each anonymous listener holds
    // the target activity.
    imgbackView.setOnClickListener(null);
    imgbackView = null;
    imgGuidanceView.setOnClickListener(null);
    imgGuidanceView = null;
    imgsearchView.setOnClickListener(null);
    imgsearchView = null;
    layouyonclickView.setOnClickListener(null);
    layouyonclickView = null;
    textReloadView.setOnClickListener(null);
    textReloadView = null;

    // Base bindings are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
