/*
 * Wires NowCallDescActivity's four bound view fields and sends clicks on the date row and the
 * confirm button to onViewClicked. unbind reverses both steps. The two views that carry listeners
 * are kept in view7f090993 and view7f090f98 so their listeners can be removed later.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.autoflowlayout.AutoFlowLayout;

public class NowCallDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NowCallDescActivity target;

  private View view7f090993;

  private View view7f090f98;

  public NowCallDescActivity_ViewBinding(NowCallDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public NowCallDescActivity_ViewBinding(final NowCallDescActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", AutoFlowLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.pywa_kswz_DateText = Utils.findRequiredViewAsType(source, R.id.pywa_kswz_DateText, "field 'pywa_kswz_DateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pywa_kswz_selectDate, "method 'onViewClicked'");
    view7f090993 = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap on confirm cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_ask, "method 'onViewClicked'");
    view7f090f98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NowCallDescActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.scrollView = null;
    target.et_content = null;
    target.pywa_kswz_DateText = null;

    // Removing the listeners stops later taps on these views from calling into an activity whose
    // fields are now null.
    view7f090993.setOnClickListener(null);
    view7f090993 = null;
    view7f090f98.setOnClickListener(null);
    view7f090f98 = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
