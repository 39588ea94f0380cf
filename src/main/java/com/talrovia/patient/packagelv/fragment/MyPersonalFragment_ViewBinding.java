/*
 * Connects the views of a fragment's inflated layout to that fragment's fields and sends taps on
 * 24 of those views to one click handler. The constructor first runs the superclass binding. It
 * then finds each view by resource id in the source view and, where the fragment has a field for
 * it, checks its type and stores it there. For each clickable view it keeps a private reference
 * and attaches a debouncing listener that forwards the tapped view to target.onViewClicked. unbind
 * undoes this: it releases the target, nulls the fragment's fields, detaches each listener, drops
 * the kept references and finally calls the superclass unbind, which may only happen once.
 */
package com.talrovia.patient.packagelv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.packagelv.view.MyScrollView;
import com.talrovia.patient.view.imageview.MyImageView;

/**
 * The superclass binds whatever the base fragment type declares, so this class handles only the
 * views specific to this screen and calls into the superclass at both ends of the lifecycle.
 */
public class MyPersonalFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats a null here as proof that the bindings
   * were already released and refuses to run again.
   */
  private MyPersonalFragment target;

  /**
   * Held only so unbind can remove the click listener later; the fragment's own imgSetting field
   * points to the same view but is cleared separately.
   */
  private View imgSettingView;

  private View layoutUserinfoView;

  private View layoutSleepMoneyView;

  private View layoutAwardView;

  private View layoutWalletView;

  private View layoutCouponView;

  private View layoutMyhealthyView;

  private View layoutMyassessmentView;

  private View layoutSleepReportView;

  private View layoutMydoctorView;

  private View layoutDispensingView;

  private View layoutBuyvipView;

  private View layoutVipView;

  private View addDeviceView;

  /**
   * From here on, the kept views have no matching field on the fragment, so these private
   * references are the only handles unbind has for removing their listeners.
   */
  private View layoutShangchengView;

  private View mineCodeView;

  private View layoutMyclassView;

  private View myActivityView;

  private View layoutConsultationView;

  private View layoutTelephoneinformationView;

  private View layoutOfflineinformationView;

  private View layoutQuickinterrogationView;

  private View settingTextviewView;

  private View rlVideoDocterView;

  /**
   * Precondition: source must contain every id listed below. If an id is missing, findRequiredView
   * throws IllegalStateException, and the description string names the field or method that needed
   * it. If a view has the wrong class, castView throws as well, so a half-bound object is never
   * returned.
   */
  public MyPersonalFragment_ViewBinding(MyPersonalFragment target, View source) {
    // The superclass binding runs before any lookup here, so base fields are ready before this
    // screen's fields are set.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, store it and
    // attach its listener.
    View view;
    // The description string only appears in the exception message when the lookup fails; it has
    // no effect on a successful bind.
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    // Checks that the found view really is an ImageView before assigning it; the declared class
    // must match the layout's element or binding fails at this line.
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    // Keeping the untyped view here, not just the fragment field, lets unbind reach it even after
    // the fragment fields have been nulled.
    imgSettingView = view;
    // The anonymous listener captures the constructor's target parameter, not this.target, so it
    // keeps a reference to the fragment after unbind clears the field; unbind must therefore
    // detach it explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view routes to the same handler, and the tapped view is passed along so
        // the handler can tell which one fired.
        target.onViewClicked(clicked);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and type check in one
    // call; they get no listener and no kept reference, so unbind only nulls the fragment field.
    target.imgMyUserHeadpic = Utils.findRequiredViewAsType(source, R.id.img_my_user_headpic, "field 'imgMyUserHeadpic'", MyImageView.class);
    target.tvMyUserName = Utils.findRequiredViewAsType(source, R.id.tv_my_user_name, "field 'tvMyUserName'", TextView.class);
    target.tvMyLoginNotice = Utils.findRequiredViewAsType(source, R.id.tv_my_login_notice, "field 'tvMyLoginNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_userinfo, "field 'layoutUserinfo' and method 'onViewClicked'");
    // The cast class differs per view (RelativeLayout here, LinearLayout for the next several),
    // and each must agree with the layout file or the cast throws.
    target.layoutUserinfo = Utils.castView(view, R.id.layout_userinfo, "field 'layoutUserinfo'", RelativeLayout.class);
    layoutUserinfoView = view;
    // Same pattern as the settings image: the listener is attached after the fragment field is
    // set, so the field is already populated when the first click arrives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sleep_money, "field 'layoutSleepMoney' and method 'onViewClicked'");
    target.layoutSleepMoney = Utils.castView(view, R.id.layout_sleep_money, "field 'layoutSleepMoney'", LinearLayout.class);
    layoutSleepMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_award, "field 'layoutAward' and method 'onViewClicked'");
    target.layoutAward = Utils.castView(view, R.id.layout_award, "field 'layoutAward'", LinearLayout.class);
    layoutAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet' and method 'onViewClicked'");
    target.layoutWallet = Utils.castView(view, R.id.layout_wallet, "field 'layoutWallet'", LinearLayout.class);
    layoutWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'onViewClicked'");
    target.layoutCoupon = Utils.castView(view, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    layoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myhealthy, "field 'layoutMyhealthy' and method 'onViewClicked'");
    target.layoutMyhealthy = Utils.castView(view, R.id.layout_myhealthy, "field 'layoutMyhealthy'", LinearLayout.class);
    layoutMyhealthyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myassessment, "field 'layoutMyassessment' and method 'onViewClicked'");
    target.layoutMyassessment = Utils.castView(view, R.id.layout_myassessment, "field 'layoutMyassessment'", LinearLayout.class);
    layoutMyassessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sleep_report, "field 'layoutSleepReport' and method 'onViewClicked'");
    target.layoutSleepReport = Utils.castView(view, R.id.layout_sleep_report, "field 'layoutSleepReport'", LinearLayout.class);
    layoutSleepReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mydoctor, "field 'layoutMydoctor' and method 'onViewClicked'");
    target.layoutMydoctor = Utils.castView(view, R.id.layout_mydoctor, "field 'layoutMydoctor'", LinearLayout.class);
    layoutMydoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dispensing, "field 'layoutDispensing' and method 'onViewClicked'");
    target.layoutDispensing = Utils.castView(view, R.id.layout_dispensing, "field 'layoutDispensing'", RelativeLayout.class);
    layoutDispensingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_buyvip, "field 'layoutBuyvip' and method 'onViewClicked'");
    target.layoutBuyvip = Utils.castView(view, R.id.layout_buyvip, "field 'layoutBuyvip'", RelativeLayout.class);
    layoutBuyvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views are read-only displays for the order and membership area and therefore
    // skip the click wiring.
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
    target.textbuyvip = Utils.findRequiredViewAsType(source, R.id.textbuyvip, "field 'textbuyvip'", TextView.class);
    target.textbuyviptips = Utils.findRequiredViewAsType(source, R.id.textbuyviptips, "field 'textbuyviptips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_vip, "field 'layoutVip' and method 'onViewClicked'");
    target.layoutVip = Utils.castView(view, R.id.layout_vip, "field 'layoutVip'", RelativeLayout.class);
    layoutVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as the custom MyScrollView type, so the fragment can use that class's own members
    // without casting.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textSmb = Utils.findRequiredViewAsType(source, R.id.text_smb, "field 'textSmb'", TextView.class);
    target.textWallet = Utils.findRequiredViewAsType(source, R.id.text_wallet, "field 'textWallet'", TextView.class);
    target.textCoupon = Utils.findRequiredViewAsType(source, R.id.text_coupon, "field 'textCoupon'", TextView.class);
    // Although addDevice is a TextView, it is wired like the layout rows: stored on the fragment
    // and also clickable.
    view = Utils.findRequiredView(source, R.id.add_device, "field 'addDevice' and method 'onViewClicked'");
    target.addDevice = Utils.castView(view, R.id.add_device, "field 'addDevice'", TextView.class);
    addDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The resource id name differs from the field name; the binding follows the id, so renaming
    // the field alone does not affect lookup.
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.device_linlayout, "field 'deviceLayout'", LinearLayout.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.deviceid_textview, "field 'deviceId'", TextView.class);
    // Only a click method is bound here, so there is no castView call and no fragment field; the
    // view's exact class does not matter as long as the id exists.
    view = Utils.findRequiredView(source, R.id.layout_shangcheng, "method 'onViewClicked'");
    layoutShangchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_code, "method 'onViewClicked'");
    mineCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myclass, "method 'onViewClicked'");
    layoutMyclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity, "method 'onViewClicked'");
    myActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_consultation, "method 'onViewClicked'");
    layoutConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_telephoneinformation, "method 'onViewClicked'");
    layoutTelephoneinformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_offlineinformation, "method 'onViewClicked'");
    layoutOfflineinformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_quickinterrogation, "method 'onViewClicked'");
    layoutQuickinterrogationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_textview, "method 'onViewClicked'");
    settingTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_docter, "method 'onViewClicked'");
    rlVideoDocterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called once, after the constructor has completed; a second call throws, because
   * this.target is already null.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the rest of the method can still reach
    // the fragment.
    MyPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as released before any view is touched.
    this.target = null;

    // Nulling each fragment field drops its hold on the views; after this the fragment sees null
    // for all 27 fields until a new binding is created.
    target.imgSetting = null;
    target.imgMyUserHeadpic = null;
    target.tvMyUserName = null;
    target.tvMyLoginNotice = null;
    target.layoutUserinfo = null;
    target.layoutSleepMoney = null;
    target.layoutAward = null;
    target.layoutWallet = null;
    target.layoutCoupon = null;
    target.layoutMyhealthy = null;
    target.layoutMyassessment = null;
    target.layoutSleepReport = null;
    target.layoutMydoctor = null;
    target.layoutDispensing = null;
    target.layoutBuyvip = null;
    target.orderLayout = null;
    target.textbuyvip = null;
    target.textbuyviptips = null;
    target.layoutVip = null;
    target.scrollview = null;
    target.textTitle = null;
    target.textSmb = null;
    target.textWallet = null;
    target.textCoupon = null;
    target.addDevice = null;
    target.deviceLayout = null;
    target.deviceId = null;

    // Detaching the listener breaks the link from the view back to the fragment that the captured
    // target created; the reference is then nulled so this object holds no views either.
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    layoutUserinfoView.setOnClickListener(null);
    layoutUserinfoView = null;
    layoutSleepMoneyView.setOnClickListener(null);
    layoutSleepMoneyView = null;
    layoutAwardView.setOnClickListener(null);
    layoutAwardView = null;
    layoutWalletView.setOnClickListener(null);
    layoutWalletView = null;
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
    layoutMyhealthyView.setOnClickListener(null);
    layoutMyhealthyView = null;
    layoutMyassessmentView.setOnClickListener(null);
    layoutMyassessmentView = null;
    layoutSleepReportView.setOnClickListener(null);
    layoutSleepReportView = null;
    layoutMydoctorView.setOnClickListener(null);
    layoutMydoctorView = null;
    layoutDispensingView.setOnClickListener(null);
    layoutDispensingView = null;
    layoutBuyvipView.setOnClickListener(null);
    layoutBuyvipView = null;
    layoutVipView.setOnClickListener(null);
    layoutVipView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    // These kept views never had a fragment field, so this detach is the only cleanup they
    // receive.
    layoutShangchengView.setOnClickListener(null);
    layoutShangchengView = null;
    mineCodeView.setOnClickListener(null);
    mineCodeView = null;
    layoutMyclassView.setOnClickListener(null);
    layoutMyclassView = null;
    myActivityView.setOnClickListener(null);
    myActivityView = null;
    layoutConsultationView.setOnClickListener(null);
    layoutConsultationView = null;
    layoutTelephoneinformationView.setOnClickListener(null);
    layoutTelephoneinformationView = null;
    layoutOfflineinformationView.setOnClickListener(null);
    layoutOfflineinformationView = null;
    layoutQuickinterrogationView.setOnClickListener(null);
    layoutQuickinterrogationView = null;
    settingTextviewView.setOnClickListener(null);
    settingTextviewView = null;
    rlVideoDocterView.setOnClickListener(null);
    rlVideoDocterView = null;

    // The superclass cleanup runs last, reversing the constructor, where the superclass bound
    // first.
    super.unbind();
  }
}
