/*
 * Connects WskxTestResultActivity's annotated fields to views in its layout and routes clicks on
 * the back image to onClicked; unbind reverses this.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.recyclerview.MyRecyclerView;

public class WskxTestResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WskxTestResultActivity target;

  private View imgResultBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public WskxTestResultActivity_ViewBinding(WskxTestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WskxTestResultActivity_ViewBinding(final WskxTestResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The view is kept in
    // imgResultBackView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_result_back, "field 'imgResultBack' and method 'onClicked'");
    target.imgResultBack = Utils.castView(view, R.id.img_result_back, "field 'imgResultBack'", ImageView.class);
    imgResultBackView = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a quick double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvRcy = Utils.findRequiredViewAsType(source, R.id.tv_rcy, "field 'tvRcy'", MyRecyclerView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  /**
   * A second call throws because target is already null. The fields are cleared before the
   * listener is removed, and the base bindings are released last.
   */
  @Override
  public void unbind() {
    WskxTestResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgResultBack = null;
    target.tvResult = null;
    target.tvRcy = null;
    target.tvRealName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvEdu = null;
    target.llTop = null;
    target.llBottom = null;

    imgResultBackView.setOnClickListener(null);
    imgResultBackView = null;

    super.unbind();
  }
}
