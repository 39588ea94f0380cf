/*
 * Binds the guide screen's pager and circle indicator from the given root view, which is the
 * window's decor view by default, and clears both on unbind. There is no base binding to call,
 * because the activity extends AppCompatActivity directly.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FirstLoadingActivity_ViewBinding implements Unbinder {
  private FirstLoadingActivity target;

  public FirstLoadingActivity_ViewBinding(FirstLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstLoadingActivity_ViewBinding(FirstLoadingActivity target, View source) {
    this.target = target;

    target.viewpagerLoading = Utils.findRequiredViewAsType(source, R.id.viewpager_loading, "field 'viewpagerLoading'", ViewPager.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    FirstLoadingActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerLoading = null;
    target.loadingIndicator = null;
  }
}
