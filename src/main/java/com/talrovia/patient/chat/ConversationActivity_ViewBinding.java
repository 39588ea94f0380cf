/*
 * Wires ConversationActivity to its views. The constructor looks up each view by id, stores eleven
 * of them in the activity's fields, and sends clicks on seven views to the single onViewClicked
 * method, which must tell them apart by view id. Views that only take clicks are held here rather
 * than in the activity, so unbind can detach their listeners. The base binding handles the fields
 * declared in BaseActivity; it is bound first and cleared last.
 */
package com.talrovia.patient.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.imageview.MyImageView;

import io.rong.imkit.RongExtension;

/**
 * Binds ConversationActivity's views and its click handler. unbind() undoes exactly what the
 * constructor set.
 */
public class ConversationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind uses it to detect a second call.
   */
  private ConversationActivity target;

  /**
   * Each View field below exists only so that unbind can remove its click listener.
   */
  private View rlChatBackView;

  private View rlDoctorPicView;

  private View tvConnectCustomView;

  private View rlConversionRightView;

  private View llBuyView;

  private View chatTipsView;

  private View layoutTipsView;

  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Without an explicit root the activity's whole decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or the view has another type,
    // so a layout edit that drops one of these ids fails at bind time rather than later through a
    // null field.
    target.rc_edit_text = Utils.findRequiredViewAsType(source, R.id.rc_edit_text, "field 'rc_edit_text'", EditText.class);
    target.iv_doctor_pic = Utils.findRequiredViewAsType(source, R.id.iv_doctor_pic, "field 'iv_doctor_pic'", MyImageView.class);
    // The view is found once, then cast for the field and given a listener, so the field and the
    // clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.rl_conversion_right, "field 'rl_conversion_right' and method 'onViewClicked'");
    target.rl_conversion_right = Utils.castView(view, R.id.rl_conversion_right, "field 'rl_conversion_right'", RelativeLayout.class);
    rlConversionRightView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_stop_board = Utils.findRequiredViewAsType(source, R.id.ll_stop_board, "field 'll_stop_board'", LinearLayout.class);
    target.tv_chat_title = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tv_chat_title'", TextView.class);
    target.rc_extension = Utils.findRequiredViewAsType(source, R.id.rc_extension, "field 'rc_extension'", RongExtension.class);
    target.rl_distance = Utils.findRequiredViewAsType(source, R.id.rl_distance, "field 'rl_distance'", RelativeLayout.class);
    target.tv_buy_tips = Utils.findRequiredViewAsType(source, R.id.tv_buy_tips, "field 'tv_buy_tips'", TextView.class);
    target.tv_tw_price = Utils.findRequiredViewAsType(source, R.id.tv_tw_price, "field 'tv_tw_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tips, "field 'layoutTips' and method 'onViewClicked'");
    target.layoutTips = Utils.castView(view, R.id.layout_tips, "field 'layoutTips'", LinearLayout.class);
    layoutTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_tips, "field 'chatTips' and method 'onViewClicked'");
    target.chatTips = Utils.castView(view, R.id.chat_tips, "field 'chatTips'", TextView.class);
    chatTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only views: no activity field is set, only the local reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.rl_chat_back, "method 'onViewClicked'");
    rlChatBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_doctor_pic, "method 'onViewClicked'");
    rlDoctorPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_custom, "method 'onViewClicked'");
    tvConnectCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onViewClicked'");
    llBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected even while the activity object
    // lives on.
    target.rc_edit_text = null;
    target.iv_doctor_pic = null;
    target.rl_conversion_right = null;
    target.ll_stop_board = null;
    target.tv_chat_title = null;
    target.rc_extension = null;
    target.rl_distance = null;
    target.tv_buy_tips = null;
    target.tv_tw_price = null;
    target.layoutTips = null;
    target.chatTips = null;

    // Removing each listener drops the views' hold on the activity through the anonymous listener
    // classes, which capture target.
    rlChatBackView.setOnClickListener(null);
    rlChatBackView = null;
    rlDoctorPicView.setOnClickListener(null);
    rlDoctorPicView = null;
    tvConnectCustomView.setOnClickListener(null);
    tvConnectCustomView = null;
    rlConversionRightView.setOnClickListener(null);
    rlConversionRightView = null;
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    chatTipsView.setOnClickListener(null);
    chatTipsView = null;
    layoutTipsView.setOnClickListener(null);
    layoutTipsView = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
