/*
 * Binds the image viewer's pager and root layout into the activity's fields by id, and unbind
 * clears them. Unlike the other bindings it implements Unbinder directly, matching an activity
 * that extends AppCompatActivity. Each lookup is required and the pager is cast-checked as a
 * HackyViewPager. Unbinding twice throws IllegalStateException.
 */
package com.talrovia.patient.packagelv.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.view.HackyViewPager;

public class LookbigpicActivity_ViewBinding implements Unbinder {
  private LookbigpicActivity target;

  public LookbigpicActivity_ViewBinding(LookbigpicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookbigpicActivity_ViewBinding(LookbigpicActivity target, View source) {
    this.target = target;

    target.activityLookbigpic = Utils.findRequiredViewAsType(source, R.id.activity_lookbigpic, "field 'activityLookbigpic'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    LookbigpicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityLookbigpic = null;
    target.mPager = null;
  }
}
