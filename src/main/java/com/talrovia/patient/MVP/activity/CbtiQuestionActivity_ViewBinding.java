/*
 * Wires CbtiQuestionActivity's fields to views found by id under a root view, and routes taps on
 * the again view to onAgainClick; unbind undoes both. The constructor must run after the
 * activity's layout is set, because each lookup is a required one. unbind may be called only once
 * per binding object.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

/**
 * Binds the views of CbtiQuestionActivity and sends taps on 再测一次 to onAgainClick. unbind nulls
 * the fields and removes the listener.
 */
public class CbtiQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CbtiQuestionActivity target;

  private View viewAgain;

  public CbtiQuestionActivity_ViewBinding(CbtiQuestionActivity target) {
    // The window's decor view is used as the root, so every id below must already be in the layout
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public CbtiQuestionActivity_ViewBinding(final CbtiQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cbti_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_cbti_subtitle, "field 'tvSubtitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cbti_viewpager, "field 'viewPager'", ViewPager.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_cbti_result, "field 'llResult'", LinearLayout.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_cbti_percent, "field 'tvPercent'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_cbti_tips, "field 'tvTips'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_cbti_comments, "field 'tvComments'", TextView.class);
    // One lookup serves both the field and the click handler, which is why its description names
    // both.
    View view = Utils.findRequiredView(source, R.id.tv_cbti_again, "field 'tvAgain' and method 'onAgainClick'");
    target.tvAgain = Utils.castView(view, R.id.tv_cbti_again, "field 'tvAgain'", TextView.class);
    // Kept apart from target.tvAgain so unbind can still detach the listener after the field is
    // cleared.
    viewAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgainClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CbtiQuestionActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.viewPager = null;
    target.llResult = null;
    target.tvPercent = null;
    target.tvTips = null;
    target.tvComments = null;
    target.tvAgain = null;

    viewAgain.setOnClickListener(null);
    viewAgain = null;

    super.unbind();
  }
}
