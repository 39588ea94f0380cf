/*
 * Binds VisitCallActivity's annotated fields to views looked up in a source view and routes clicks
 * on the two arrows and the order button to onViewClicked. unbind undoes this by setting the
 * fields to null, detaching the click listeners and then unbinding the base class.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;
import com.talrovia.patient.view.viewpager.MyWrapViewPager;

public class VisitCallActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is set to null by unbind, which is how a second unbind call is detected.
   */
  private VisitCallActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090bbb;

  private View view7f090bbc;

  private View view7f09013f;

  /**
   * When no source view is given, views are looked up in the activity window's decor view.
   */
  public VisitCallActivity_ViewBinding(VisitCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitCallActivity_ViewBinding(final VisitCallActivity target, View source) {
    // The base class binds its own views first, before this class binds the activity's fields.
    super(target, source);

    this.target = target;

    View view;
    target.iv_doc_icon = Utils.findRequiredViewAsType(source, R.id.iv_doc_icon, "field 'iv_doc_icon'", MyImageView.class);
    target.tv_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tv_doc_name'", TextView.class);
    target.tv_doc_postitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_postitle, "field 'tv_doc_postitle'", TextView.class);
    target.tv_doc_hospital = Utils.findRequiredViewAsType(source, R.id.tv_doc_hospital, "field 'tv_doc_hospital'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_remark = Utils.findRequiredViewAsType(source, R.id.tv_price_remark, "field 'tv_price_remark'", TextView.class);
    target.my_viewpager_date = Utils.findRequiredViewAsType(source, R.id.my_viewpager_date, "field 'my_viewpager_date'", MyWrapViewPager.class);
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    target.tv_phone_or_place = Utils.findRequiredViewAsType(source, R.id.tv_phone_or_place, "field 'tv_phone_or_place'", TextView.class);
    target.tv_yyxz = Utils.findRequiredViewAsType(source, R.id.tv_yyxz, "field 'tv_yyxz'", TextView.class);
    // Required lookups fail at bind time when a view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_selected_left, "method 'onViewClicked'");
    view7f090bbb = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before handing the view
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected_right, "method 'onViewClicked'");
    view7f090bbc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_right_order, "method 'onViewClicked'");
    view7f09013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VisitCallActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_doc_icon = null;
    target.tv_doc_name = null;
    target.tv_doc_postitle = null;
    target.tv_doc_hospital = null;
    target.tv_price = null;
    target.tv_price_remark = null;
    target.my_viewpager_date = null;
    target.tv_phone_num = null;
    target.tv_phone_or_place = null;
    target.tv_yyxz = null;

    // Detaching the listeners drops their references to the activity before the view fields are
    // set to null.
    view7f090bbb.setOnClickListener(null);
    view7f090bbb = null;
    view7f090bbc.setOnClickListener(null);
    view7f090bbc = null;
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;

    // The base bindings are cleared last, in the reverse of the order they were bound in the
    // constructor.
    super.unbind();
  }
}
