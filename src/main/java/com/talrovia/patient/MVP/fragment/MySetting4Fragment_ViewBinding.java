/*
 * Connects MySetting4Fragment's annotated fields and click handler to views in its layout, and
 * removes those links again. The constructor looks up each view by id in the source view, checks
 * its type and stores it in the fragment. For the twelve clickable ids it installs a
 * DebouncingOnClickListener that forwards to onViewClicked, and keeps each of those views in a
 * private field. unbind clears the fragment's fields, removes those listeners and then calls the
 * base unbind. It works once per instance; a second call throws.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.imageview.MyImageView;
import com.talrovia.patient.view.scrollview.ObservableScrollView;

public class MySetting4Fragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MySetting4Fragment target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener later. For
   * cl_user_info and img_my_setting, which have no field in the fragment, this is the only
   * reference kept.
   */
  private View view2131300493;

  private View view2131300487;

  private View view2131300485;

  private View view2131300492;

  private View view2131298177;

  private View view2131298091;

  private View view2131298026;

  private View view2131298161;

  private View view2131298211;

  private View view2131298193;

  private View view2131296771;

  private View view2131297453;

  public MySetting4Fragment_ViewBinding(final MySetting4Fragment target, View source) {
    // The base binding sets up the fields inherited from BaseFragment before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and uses the quoted text to name the field in that error.
    target.tvMyTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_my_title_left, "field 'tvMyTitleLeft'", TextView.class);
    target.tvMyTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_my_title_center, "field 'tvMyTitleCenter'", TextView.class);
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", FrameLayout.class);
    target.imgMyUserHeadpic = Utils.findRequiredViewAsType(source, R.id.img_my_user_headpic, "field 'imgMyUserHeadpic'", MyImageView.class);
    target.tvMyUserName = Utils.findRequiredViewAsType(source, R.id.tv_my_user_name, "field 'tvMyUserName'", TextView.class);
    target.tvMyLoginNotice = Utils.findRequiredViewAsType(source, R.id.tv_my_login_notice, "field 'tvMyLoginNotice'", TextView.class);
    // Clickable views are first found as plain views and then cast, because the same view is
    // needed both as the field value and as the owner of the listener.
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "field 'tvMyWallet' and method 'onViewClicked'");
    target.tvMyWallet = Utils.castView(view, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    view2131300493 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset
    // on the main thread, so a double tap opens only one screen. The view passed on lets
    // onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_sleep_coin, "field 'tvMySleepCoin' and method 'onViewClicked'");
    target.tvMySleepCoin = Utils.castView(view, R.id.tv_my_sleep_coin, "field 'tvMySleepCoin'", TextView.class);
    view2131300487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_coupons, "field 'tvMyCoupons' and method 'onViewClicked'");
    target.tvMyCoupons = Utils.castView(view, R.id.tv_my_coupons, "field 'tvMyCoupons'", TextView.class);
    view2131300485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_vip_service, "field 'tvMyVipService' and method 'onViewClicked'");
    target.tvMyVipService = Utils.castView(view, R.id.tv_my_vip_service, "field 'tvMyVipService'", TextView.class);
    view2131300492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card view is only stored; it gets no click handler.
    target.mySettingCardview = Utils.findRequiredViewAsType(source, R.id.my_setting_cardview, "field 'mySettingCardview'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ll_smda, "field 'llSmda' and method 'onViewClicked'");
    target.llSmda = Utils.castView(view, R.id.ll_smda, "field 'llSmda'", LinearLayout.class);
    view2131298177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jyfwdd, "field 'llJyfwdd' and method 'onViewClicked'");
    target.llJyfwdd = Utils.castView(view, R.id.ll_jyfwdd, "field 'llJyfwdd'", LinearLayout.class);
    view2131298091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blb, "field 'llBlb' and method 'onViewClicked'");
    target.llBlb = Utils.castView(view, R.id.ll_blb, "field 'llBlb'", LinearLayout.class);
    view2131298026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scdd, "field 'llScdd' and method 'onViewClicked'");
    target.llScdd = Utils.castView(view, R.id.ll_scdd, "field 'llScdd'", LinearLayout.class);
    view2131298161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdht, "field 'llWdht' and method 'onViewClicked'");
    target.llWdht = Utils.castView(view, R.id.ll_wdht, "field 'llWdht'", LinearLayout.class);
    view2131298211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tjyj, "field 'llTjyj' and method 'onViewClicked'");
    target.llTjyj = Utils.castView(view, R.id.ll_tjyj, "field 'llTjyj'", LinearLayout.class);
    view2131298193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.iv_base_info = Utils.findRequiredViewAsType(source, R.id.iv_base_info, "field 'iv_base_info'", ImageView.class);
    target.tv_sleep_content = Utils.findRequiredViewAsType(source, R.id.tv_sleep_content, "field 'tv_sleep_content'", TextView.class);
    target.llTitleCenter = Utils.findRequiredViewAsType(source, R.id.ll_title_center, "field 'llTitleCenter'", LinearLayout.class);
    // The user info area is bound only for clicks and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.cl_user_info, "method 'onViewClicked'");
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_my_setting, "method 'onViewClicked'");
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySetting4Fragment target = this.target;
    // Clearing target right away makes any later unbind fail fast rather than touch views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views, so the old view tree can be
    // collected while the fragment itself lives on.
    target.tvMyTitleLeft = null;
    target.tvMyTitleCenter = null;
    target.top_bar = null;
    target.imgMyUserHeadpic = null;
    target.tvMyUserName = null;
    target.tvMyLoginNotice = null;
    target.tvMyWallet = null;
    target.tvMySleepCoin = null;
    target.tvMyCoupons = null;
    target.tvMyVipService = null;
    target.mySettingCardview = null;
    target.llSmda = null;
    target.llJyfwdd = null;
    target.llBlb = null;
    target.llScdd = null;
    target.llWdht = null;
    target.llTjyj = null;
    target.scrollview = null;
    target.iv_base_info = null;
    target.tv_sleep_content = null;
    target.llTitleCenter = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable.
    view2131300493.setOnClickListener(null);
    view2131300493 = null;
    view2131300487.setOnClickListener(null);
    view2131300487 = null;
    view2131300485.setOnClickListener(null);
    view2131300485 = null;
    view2131300492.setOnClickListener(null);
    view2131300492 = null;
    view2131298177.setOnClickListener(null);
    view2131298177 = null;
    view2131298091.setOnClickListener(null);
    view2131298091 = null;
    view2131298026.setOnClickListener(null);
    view2131298026 = null;
    view2131298161.setOnClickListener(null);
    view2131298161 = null;
    view2131298211.setOnClickListener(null);
    view2131298211 = null;
    view2131298193.setOnClickListener(null);
    view2131298193 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;

    // The base fields are cleared last, after this class has released everything it bound.
    super.unbind();
  }
}
