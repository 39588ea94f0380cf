/*
 * Connects NowCallResultActivity's annotated view fields and its onViewClicked handler to views
 * found under a root view, and clears them again on unbind. Each required lookup fails if the id
 * is missing or the view has the wrong type, and the error names the field or method. Four
 * clickable views get a debouncing listener that forwards to onViewClicked, and each is kept in a
 * field so unbind can remove that listener. The one-argument constructor uses the activity
 * window's decor view as the root.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class NowCallResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind. Finding it already null there means the bindings were cleared before, which
   * unbind reports as an error.
   */
  private NowCallResultActivity target;

  /**
   * Holds the bt_wait_cancel_order view so unbind can detach its listener.
   */
  private View view7f090142;

  /**
   * Holds the bt_ask_again view so unbind can detach its listener.
   */
  private View view7f090134;

  /**
   * Holds the bt_ask_money view so unbind can detach its listener.
   */
  private View view7f090135;

  /**
   * Holds the btn_contact_doctor view so unbind can detach its listener.
   */
  private View view7f090159;

  public NowCallResultActivity_ViewBinding(NowCallResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NowCallResultActivity_ViewBinding(final NowCallResultActivity target, View source) {
    // The base binding runs first, so fields bound by BaseActivity_ViewBinding exist before this
    // class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.ll_doc_accept = Utils.findRequiredViewAsType(source, R.id.ll_doc_accept, "field 'll_doc_accept'", LinearLayout.class);
    target.ll_cancel_order = Utils.findRequiredViewAsType(source, R.id.ll_cancel_order, "field 'll_cancel_order'", LinearLayout.class);
    target.ll_no_accept = Utils.findRequiredViewAsType(source, R.id.ll_no_accept, "field 'll_no_accept'", LinearLayout.class);
    target.ll_finish_order = Utils.findRequiredViewAsType(source, R.id.ll_finish_order, "field 'll_finish_order'", LinearLayout.class);
    target.ll_back_money = Utils.findRequiredViewAsType(source, R.id.ll_back_money, "field 'll_back_money'", LinearLayout.class);
    target.tv_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tv_doc_name'", TextView.class);
    target.tv_doc_postitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_postitle, "field 'tv_doc_postitle'", TextView.class);
    target.tv_d_name = Utils.findRequiredViewAsType(source, R.id.tv_d_name, "field 'tv_d_name'", TextView.class);
    target.tv_d_postitle = Utils.findRequiredViewAsType(source, R.id.tv_d_postitle, "field 'tv_d_postitle'", TextView.class);
    target.tv_time_long = Utils.findRequiredViewAsType(source, R.id.tv_time_long, "field 'tv_time_long'", TextView.class);
    target.iv_doc_head = Utils.findRequiredViewAsType(source, R.id.iv_doc_head, "field 'iv_doc_head'", ImageView.class);
    target.iv_doc_icon = Utils.findRequiredViewAsType(source, R.id.iv_doc_icon, "field 'iv_doc_icon'", ImageView.class);
    target.tv_phone_show_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_show_num, "field 'tv_phone_show_num'", TextView.class);
    // bt_wait_cancel_order is both a field and a click target. It is looked up once, cast to
    // Button for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_wait_cancel_order, "field 'bt_wait_cancel_order' and method 'onViewClicked'");
    target.bt_wait_cancel_order = Utils.castView(view, R.id.bt_wait_cancel_order, "field 'bt_wait_cancel_order'", Button.class);
    view7f090142 = view;
    // The debouncing listener ignores a further click that arrives before the current one has been
    // processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_zhengzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zhengzhuang, "field 'tv_zhengzhuang'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // This view and the two after it are bound only for click handling; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.bt_ask_again, "method 'onViewClicked'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ask_money, "method 'onViewClicked'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact_doctor, "method 'onViewClicked'");
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NowCallResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_doc_accept = null;
    target.ll_cancel_order = null;
    target.ll_no_accept = null;
    target.ll_finish_order = null;
    target.ll_back_money = null;
    target.tv_doc_name = null;
    target.tv_doc_postitle = null;
    target.tv_d_name = null;
    target.tv_d_postitle = null;
    target.tv_time_long = null;
    target.iv_doc_head = null;
    target.iv_doc_icon = null;
    target.tv_phone_show_num = null;
    target.bt_wait_cancel_order = null;
    target.tv_zhengzhuang = null;
    target.tv_desc = null;

    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;

    super.unbind();
  }
}
