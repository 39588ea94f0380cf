/*
 * Looks up the web view fragment's web, loading and placeholder views by id from the root view,
 * failing if any is absent, and wires the reload text to the fragment's click handler. Unbinding
 * nulls those fields and detaches the click listener. It then lets the parent binding clear the
 * title bar.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class BaseWebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseWebViewFragment target;

  private View mainFrNoDataClickBaseView;

  public BaseWebViewFragment_ViewBinding(final BaseWebViewFragment target, View source) {
    // The parent constructor binds the title bar first, and both classes keep their own reference
    // to the same target.
    super(target, source);

    this.target = target;

    target.sleepReportWebview = Utils.findRequiredViewAsType(source, R.id.sleep_report_webview, "field 'sleepReportWebview'", WebView.class);
    target.loadingNodataShowBase = Utils.findRequiredViewAsType(source, R.id.loading_nodata_show_base, "field 'loadingNodataShowBase'", TextView.class);
    target.loadingImgShowBase = Utils.findRequiredViewAsType(source, R.id.loading_img_show_base, "field 'loadingImgShowBase'", ImageView.class);
    target.loadingTextShowBase = Utils.findRequiredViewAsType(source, R.id.loading_text_show_base, "field 'loadingTextShowBase'", TextView.class);
    // Looked up as a plain view so that one reference can both be cast into the field and be kept
    // for removing its listener on unbind.
    View view = Utils.findRequiredView(source, R.id.main_fr_no_data_click_base, "field 'mainFrNoDataClickBase' and method 'onViewClicked'");
    target.mainFrNoDataClickBase = Utils.castView(view, R.id.main_fr_no_data_click_base, "field 'mainFrNoDataClickBase'", TextView.class);
    mainFrNoDataClickBaseView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the fragment's
    // reload handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.noDataShowBase = Utils.findRequiredViewAsType(source, R.id.no_data_show_base, "field 'noDataShowBase'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepReportWebview = null;
    target.loadingNodataShowBase = null;
    target.loadingImgShowBase = null;
    target.loadingTextShowBase = null;
    target.mainFrNoDataClickBase = null;
    target.noDataShowBase = null;

    mainFrNoDataClickBaseView.setOnClickListener(null);
    mainFrNoDataClickBaseView = null;

    // The parent runs last and clears the title bar; its own null check passes because it still
    // holds the target.
    super.unbind();
  }
}
