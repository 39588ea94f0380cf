/*
 * Binds MedicalRevisitStep4Fragment's pager, customer text and indicator to its fields and sends
 * taps on the customer text to onViewClicked. unbind undoes both, then lets the base binding
 * release its own.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MedicalRevisitStep4Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private MedicalRevisitStep4Fragment target;

  private View tvCustomerView;

  public MedicalRevisitStep4Fragment_ViewBinding(final MedicalRevisitStep4Fragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // The view is looked up once and used for both the field and the click handler; a missing id
    // throws instead of binding null.
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    tvCustomerView = view;
    // The debounced listener drops repeat taps that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MedicalRevisitStep4Fragment target = this.target;
    // A second unbind fails here because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvCustomer = null;
    target.indicator = null;

    // Detaching the listener drops the view's reference back to the fragment.
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;

    super.unbind();
  }
}
