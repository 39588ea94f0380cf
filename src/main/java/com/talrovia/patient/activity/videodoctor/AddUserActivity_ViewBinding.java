/*
 * Wires AddUserActivity's fields to views found under a root view and routes clicks to
 * onViewClicked. Five views take clicks: the sex, relation and birthday rows, the confirm button
 * and the avatar. Each clickable view is also kept in its own field so that unbind can detach its
 * listener. unbind then nulls each activity field set here and finally lets the base binding
 * release its own.
 */
package com.talrovia.patient.activity.videodoctor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.imageview.MyImageView;

public class AddUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddUserActivity target;

  /**
   * Kept only so that unbind can remove the listener set on each clickable view.
   */
  private View llSexClickView;
  private View llRelaClickView;
  private View llBirthClickView;
  private View confirmClickView;
  private View userHeadClickView;

  public AddUserActivity_ViewBinding(AddUserActivity target) {
    // Uses the activity window's decor view, the whole view tree, as the root.
    this(target, target.getWindow().getDecorView());
  }

  public AddUserActivity_ViewBinding(AddUserActivity target, View source) {
    // The base binding runs first, then this class's lookups. A required view missing from the
    // layout makes the lookup throw, with the field named in the message.
    super(target, source);

    this.target = target;

    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobileEdit'", EditText.class);
    View view;
    // Each clickable view is found untyped first, so the same reference can be cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's re-enable
    // has run on the main thread. A quick double tap therefore opens a picker or sends the form
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_layout, "field 'mobileLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_rela, "field 'llRela' and method 'onViewClicked'");
    target.llRela = Utils.castView(view, R.id.ll_rela, "field 'llRela'", LinearLayout.class);
    llRelaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "field 'llBirth' and method 'onViewClicked'");
    target.llBirth = Utils.castView(view, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
    llBirthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    // mobileView is bound as a plain View, so no cast is needed.
    target.mobileView = Utils.findRequiredView(source, R.id.mobile_view, "field 'mobileView'");
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvRela = Utils.findRequiredViewAsType(source, R.id.tv_rela, "field 'tvRela'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.mobileCheck = Utils.findRequiredViewAsType(source, R.id.mobile_check, "field 'mobileCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.confirm_textview, "field 'confirmTextView' and method 'onViewClicked'");
    target.confirmTextView = Utils.castView(view, R.id.confirm_textview, "field 'confirmTextView'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipsTextview = Utils.findRequiredViewAsType(source, R.id.tips_textview, "field 'tipsTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head' and method 'onViewClicked'");
    target.iv_user_head = Utils.castView(view, R.id.iv_user_head, "field 'iv_user_head'", MyImageView.class);
    userHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddUserActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evName = null;
    target.mobileEdit = null;
    target.llSex = null;
    target.mobileLayout = null;
    target.llRela = null;
    target.llBirth = null;
    target.llMobile = null;
    target.mobileView = null;
    target.tvSex = null;
    target.tvRela = null;
    target.tvBirth = null;
    target.mobileCheck = null;
    target.confirmTextView = null;
    target.tipsTextview = null;
    target.iv_user_head = null;

    // Listeners are detached so the views no longer reach the activity through their callbacks.
    llSexClickView.setOnClickListener(null);
    llSexClickView = null;
    llRelaClickView.setOnClickListener(null);
    llRelaClickView = null;
    llBirthClickView.setOnClickListener(null);
    llBirthClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    userHeadClickView.setOnClickListener(null);
    userHeadClickView = null;

    // The base binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
