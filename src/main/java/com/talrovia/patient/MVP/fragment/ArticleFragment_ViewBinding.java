/*
 * Connects ArticleFragment's annotated fields to the views of its inflated layout and routes taps
 * on the retry text to onViewCLick. The constructor fills each field after the base binding has
 * run. unbind clears the fields again, which is why ArticleFragment checks its views for null
 * before using them.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ArticleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ArticleFragment target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after that field is
   * nulled.
   */
  private View tvNoDataClickBaseView;

  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magicIndicator'", MagicIndicator.class);
    target.articleVp = Utils.findRequiredViewAsType(source, R.id.article_vp, "field 'articleVp'", ViewPager.class);
    target.surroundLayout = Utils.findRequiredViewAsType(source, R.id.ll_surround_layout, "field 'surroundLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLayout'", LinearLayout.class);
    target.tvNetErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_net_error_msg, "field 'tvNetErrorMsg'", TextView.class);
    target.loadingImgShowBase = Utils.findRequiredViewAsType(source, R.id.loading_img_show_base, "field 'loadingImgShowBase'", ImageView.class);
    target.loadingTextShowBase = Utils.findRequiredViewAsType(source, R.id.loading_text_show_base, "field 'loadingTextShowBase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data_click_base, "field 'tvNoDataClickBase' and method 'onViewCLick'");
    target.tvNoDataClickBase = Utils.castView(view, R.id.tv_no_data_click_base, "field 'tvNoDataClickBase'", TextView.class);
    tvNoDataClickBaseView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap starts a single
    // refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.noDataReload = Utils.findRequiredViewAsType(source, R.id.no_data_reload, "field 'noDataReload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.articleVp = null;
    target.surroundLayout = null;
    target.noDataLayout = null;
    target.tvNetErrorMsg = null;
    target.loadingImgShowBase = null;
    target.loadingTextShowBase = null;
    target.tvNoDataClickBase = null;
    target.noDataReload = null;

    tvNoDataClickBaseView.setOnClickListener(null);
    tvNoDataClickBaseView = null;

    // The base binding is cleared after this class's own fields.
    super.unbind();
  }
}
