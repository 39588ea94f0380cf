/*
 * Fills fifteen view fields of DoctorAdviceFragment from its layout and wires three click
 * listeners: rl_vip_tip and iv_intro call onClick, while main_fr_no_data_click_base calls
 * onViewClicked. The constructor has to run before the fragment touches any of these fields.
 * unbind reverses it by detaching the three listeners and nulling every field, and after that the
 * fragment cannot use the fields.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyachi.stepview.HorizontalStepView;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** 医嘱 */
public class DoctorAdviceFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound. It is nulled first in unbind, so a repeated unbind fails fast.
   */
  private DoctorAdviceFragment target;

  /**
   * Each of these holds a clickable view only so that unbind can remove its listener.
   */
  private View view2131298103;

  private View view2131296911;

  private View view2131296683;

  public DoctorAdviceFragment_ViewBinding(final DoctorAdviceFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks the id or the view has a different
    // type, so a mismatched layout breaks binding rather than later code.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_tip, "field 'rl_vip_tip' and method 'onClick'");
    target.rl_vip_tip = Utils.castView(view, R.id.rl_vip_tip, "field 'rl_vip_tip'", RelativeLayout.class);
    view2131298103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_vip_tips_title = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips_title, "field 'tv_vip_tips_title'", TextView.class);
    target.tv_vip_tips_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips_subtitle, "field 'tv_vip_tips_subtitle'", TextView.class);
    // The field horizontalStepView is bound to the id stepview. The names differ, so a search by
    // the field name will not find this id.
    target.horizontalStepView = Utils.findRequiredViewAsType(source, R.id.stepview, "field 'horizontalStepView'", HorizontalStepView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", LinearLayout.class);
    target.loadingNodataShowBase = Utils.findRequiredViewAsType(source, R.id.loading_nodata_show_base, "field 'loadingNodataShowBase'", TextView.class);
    target.loadingImgShowBase = Utils.findRequiredViewAsType(source, R.id.loading_img_show_base, "field 'loadingImgShowBase'", ImageView.class);
    target.loadingTextShowBase = Utils.findRequiredViewAsType(source, R.id.loading_text_show_base, "field 'loadingTextShowBase'", TextView.class);
    // This view is routed to onViewClicked rather than onClick, unlike the other two clickable
    // views.
    view = Utils.findRequiredView(source, R.id.main_fr_no_data_click_base, "field 'mainFrNoDataClickBase' and method 'onViewClicked'");
    target.mainFrNoDataClickBase = Utils.castView(view, R.id.main_fr_no_data_click_base, "field 'mainFrNoDataClickBase'", TextView.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataShowBase = Utils.findRequiredViewAsType(source, R.id.no_data_show_base, "field 'noDataShowBase'", LinearLayout.class);
    target.ivNowclassVipTip = Utils.findRequiredViewAsType(source, R.id.iv_nowclass_vip_tip, "field 'ivNowclassVipTip'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // iv_intro is wired for clicks only and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_intro, "method 'onClick'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorAdviceFragment target = this.target;
    // Clearing target first means any later call to unbind throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.ll_content = null;
    target.rl_vip_tip = null;
    target.tv_vip_tips_title = null;
    target.tv_vip_tips_subtitle = null;
    target.horizontalStepView = null;
    target.topBar = null;
    target.loadingNodataShowBase = null;
    target.loadingImgShowBase = null;
    target.loadingTextShowBase = null;
    target.mainFrNoDataClickBase = null;
    target.noDataShowBase = null;
    target.ivNowclassVipTip = null;
    target.container = null;

    // Detaching each listener drops the views' references to the fragment before the fields are
    // dropped.
    view2131298103.setOnClickListener(null);
    view2131298103 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;

    super.unbind();
  }
}
