/*
 * Finds the ViewPager by id in the inflated view and assigns it to the fragment once the base
 * binding has run; unbind clears that field and then calls the base unbind.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class RecordBreathAndSleepFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RecordBreathAndSleepFragment target;

  public RecordBreathAndSleepFragment_ViewBinding(RecordBreathAndSleepFragment target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecordBreathAndSleepFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    super.unbind();
  }
}
