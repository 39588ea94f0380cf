/*
 * Binds the tab layout, view pager and info container of MyBaseInfoActivity by id and releases
 * them on unbind. The one-argument constructor searches the activity's decor view. unbind nulls
 * target before anything else, so a second call throws IllegalStateException; the parent binding
 * is unbound last.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.view.viewpager.MyViewPager;

public class MyBaseInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyBaseInfoActivity target;

  @UiThread
  public MyBaseInfoActivity_ViewBinding(MyBaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBaseInfoActivity_ViewBinding(MyBaseInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.baseTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabLayout, "field 'baseTabLayout'", XTabLayout.class);
    // Must be the app's MyViewPager, because the activity calls its setNoScroll.
    target.infoViewPager = Utils.findRequiredViewAsType(source, R.id.info_view_pager, "field 'infoViewPager'", MyViewPager.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyBaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTabLayout = null;
    target.infoViewPager = null;
    target.llInfo = null;

    super.unbind();
  }
}
