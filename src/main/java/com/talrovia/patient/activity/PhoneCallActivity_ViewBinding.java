/*
 * Connects PhoneCallActivity's view fields and click handler to its layout for ButterKnife. The
 * constructor looks up each required view by id and assigns it to the activity's field. It then
 * routes the three clickable views to onViewClicked through DebouncingOnClickListener. unbind
 * reverses all of this and then calls the parent unbind.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;
import com.talrovia.patient.view.viewpager.MyWrapViewPager;

public class PhoneCallActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhoneCallActivity target;

  private View rlSelectedLeftView;

  private View rlSelectedRightView;

  private View btRightOrderView;

  public PhoneCallActivity_ViewBinding(PhoneCallActivity target) {
    // Uses the window's decor view as the root for lookups, so the content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneCallActivity_ViewBinding(final PhoneCallActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.iv_doc_icon = Utils.findRequiredViewAsType(source, R.id.iv_doc_icon, "field 'iv_doc_icon'", MyImageView.class);
    target.tv_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tv_doc_name'", TextView.class);
    target.tv_doc_postitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_postitle, "field 'tv_doc_postitle'", TextView.class);
    target.tv_doc_hospital = Utils.findRequiredViewAsType(source, R.id.tv_doc_hospital, "field 'tv_doc_hospital'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_remark = Utils.findRequiredViewAsType(source, R.id.tv_price_remark, "field 'tv_price_remark'", TextView.class);
    target.my_viewpager_date = Utils.findRequiredViewAsType(source, R.id.my_viewpager_date, "field 'my_viewpager_date'", MyWrapViewPager.class);
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    target.tv_yyxz = Utils.findRequiredViewAsType(source, R.id.tv_yyxz, "field 'tv_yyxz'", TextView.class);
    target.tv_phone_or_place = Utils.findRequiredViewAsType(source, R.id.tv_phone_or_place, "field 'tv_phone_or_place'", TextView.class);
    View view;
    // The three clickable views are kept in fields so unbind can detach their listeners. All of
    // them call onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_selected_left, "method 'onViewClicked'");
    rlSelectedLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected_right, "method 'onViewClicked'");
    rlSelectedRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_right_order, "method 'onViewClicked'");
    btRightOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneCallActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields and listeners to null drops the references between the activity and its
    // views.
    target.iv_doc_icon = null;
    target.tv_doc_name = null;
    target.tv_doc_postitle = null;
    target.tv_doc_hospital = null;
    target.tv_price = null;
    target.tv_price_remark = null;
    target.my_viewpager_date = null;
    target.tv_phone_num = null;
    target.tv_yyxz = null;
    target.tv_phone_or_place = null;

    rlSelectedLeftView.setOnClickListener(null);
    rlSelectedLeftView = null;
    rlSelectedRightView.setOnClickListener(null);
    rlSelectedRightView = null;
    btRightOrderView.setOnClickListener(null);
    btRightOrderView = null;

    // The parent unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
