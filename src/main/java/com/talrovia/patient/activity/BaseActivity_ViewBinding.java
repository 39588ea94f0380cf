/*
 * Looks up the base layout views for a BaseActivity and writes them into its fields, then clears
 * those fields again on unbind. Optional lookups leave a field null when the layout lacks that
 * view, which the null checks in BaseActivity rely on.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches from the window decor view, so views anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.view_stub_title_bar = Utils.findOptionalViewAsType(source, R.id.view_stub_title_bar, "field 'view_stub_title_bar'", ViewStub.class);
    target.loadingNodataShowBase = Utils.findOptionalViewAsType(source, R.id.loading_nodata_show_base, "field 'loadingNodataShowBase'", TextView.class);
    target.loadingImgShowBase = Utils.findOptionalViewAsType(source, R.id.loading_img_show_base, "field 'loadingImgShowBase'", ImageView.class);
    target.loadingTextShowBase = Utils.findOptionalViewAsType(source, R.id.loading_text_show_base, "field 'loadingTextShowBase'", TextView.class);
    target.mainFrNoDataClickBase = Utils.findOptionalViewAsType(source, R.id.main_fr_no_data_click_base, "field 'mainFrNoDataClickBase'", TextView.class);
    target.noDataShowBase = Utils.findOptionalViewAsType(source, R.id.no_data_show_base, "field 'noDataShowBase'", LinearLayout.class);
    // Plain findViewById with no optional lookup or type check; null when the id is absent.
    target.mainBaseBg = source.findViewById(R.id.main_base_bg);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_stub_title_bar = null;
    target.loadingNodataShowBase = null;
    target.loadingImgShowBase = null;
    target.loadingTextShowBase = null;
    target.mainFrNoDataClickBase = null;
    target.noDataShowBase = null;
    target.mainBaseBg = null;
  }
}
