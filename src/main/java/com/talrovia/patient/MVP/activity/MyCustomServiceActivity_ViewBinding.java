/*
 * Binds MyCustomServiceActivity's list and phone button fields and sends taps on the phone and
 * online service buttons to its onClickView method, which tells them apart by view id. Missing or
 * mistyped views cause an exception during construction. unbind clears the fields and detaches
 * both listeners, and it throws if it runs twice.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class MyCustomServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCustomServiceActivity target;

  private View phoneServiceClickView;

  private View onlineServiceClickView;

  public MyCustomServiceActivity_ViewBinding(MyCustomServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomServiceActivity_ViewBinding(final MyCustomServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_service, "field 'btn_phone_service' and method 'onClickView'");
    // No cast is needed because the field is a plain View.
    target.btn_phone_service = view;
    phoneServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The online service button has no field on the activity; only its click listener is bound,
    // and this class keeps the view solely so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.btn_online_service, "method 'onClickView'");
    onlineServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCustomServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.btn_phone_service = null;

    phoneServiceClickView.setOnClickListener(null);
    phoneServiceClickView = null;
    onlineServiceClickView.setOnClickListener(null);
    onlineServiceClickView = null;

    super.unbind();
  }
}
