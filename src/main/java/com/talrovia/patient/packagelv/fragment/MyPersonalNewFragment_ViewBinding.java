/*
 * Connects the views of an inflated layout to a fragment's fields and sends taps on 23 of them to
 * the fragment's single onViewClicked handler. The constructor finds each required view by id
 * under the given root and casts it to the expected class. For each clickable view it also keeps
 * the view in a private field and installs a debouncing listener that calls back into the
 * fragment. unbind reverses this: it clears the fragment's fields, detaches every listener, drops
 * the kept views, and then lets the base binding clean up. The constructor runs once on an
 * inflated layout, and unbind may follow at most once.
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
 * The superclass constructor runs before any lookup here, and the superclass unbind is called at
 * the end of this class's unbind, so base bindings are set up first and released last.
 */
public class MyPersonalNewFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment that receives the views; set to null by unbind, which is how a second unbind call is
   * detected and rejected.
   */
  private MyPersonalNewFragment target;

  /**
   * Each of these fields holds one view that was given a click listener, kept only so unbind can
   * remove that listener and release the view.
   */
  private View view7f0904ca;

  private View view7f090683;

  private View view7f09067a;

  private View view7f090640;

  private View view7f090685;

  private View view7f09064c;

  private View view7f090667;

  private View view7f090664;

  private View view7f09067b;

  private View view7f090666;

  private View view7f090646;

  private View view7f090651;

  private View view7f09067f;

  private View view7f09066c;

  private View view7f09066f;

  private View view7f090643;

  private View view7f090660;

  private View view7f090670;

  private View view7f090668;

  private View view7f090679;

  private View view7f090684;

  private View view7f090147;

  /**
   * Holds the layout_shangcheng view, which is bound for clicks only; the fragment gets no field
   * for it, so this is the only reference unbind has for detaching its listener.
   */
  private View view7f090678;

  /**
   * Expects source to be a root that contains every id looked up below. A missing id, or a view of
   * the wrong class, throws at once, so a layout change that drops or retypes one of these views
   * fails during binding rather than later through a null or mistyped field.
   */
  public MyPersonalNewFragment_ViewBinding(final MyPersonalNewFragment target, View source) {
    // Runs first so the base binding is complete before any of this class's lookups or listeners.
    super(target, source);

    this.target = target;

    // Scratch reference reused for every clickable view: look it up once, cast it into the
    // fragment field, keep it for unbind, then attach the listener.
    View view;
    // The description names both the field and the handler, so the exception for a failed lookup
    // says which binding broke.
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    view7f0904ca = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has returned to
    // its message queue after the previous one. Its flag is shared by every such listener, so two
    // different views tapped together also produce only one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the tapped view, so onViewClicked has to tell these buttons apart
        // by the view itself or its id; every listener in this constructor calls this same method.
        target.onViewClicked(v);
      }
    });
    // Display-only views get no listener and no private field; findRequiredViewAsType does the
    // lookup and the cast in one step.
    target.imgMyUserHeadpic = Utils.findRequiredViewAsType(source, R.id.img_my_user_headpic, "field 'imgMyUserHeadpic'", MyImageView.class);
    target.tvMyUserName = Utils.findRequiredViewAsType(source, R.id.tv_my_user_name, "field 'tvMyUserName'", TextView.class);
    target.tvMyLoginNotice = Utils.findRequiredViewAsType(source, R.id.tv_my_login_notice, "field 'tvMyLoginNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_userinfo, "field 'layoutUserinfo' and method 'onViewClicked'");
    // castView checks the view against the class given here. Switching this container between
    // RelativeLayout and LinearLayout in the layout makes binding throw until this class argument
    // is changed to match.
    target.layoutUserinfo = Utils.castView(view, R.id.layout_userinfo, "field 'layoutUserinfo'", RelativeLayout.class);
    view7f090683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sleep_money, "field 'layoutSleepMoney' and method 'onViewClicked'");
    target.layoutSleepMoney = Utils.castView(view, R.id.layout_sleep_money, "field 'layoutSleepMoney'", LinearLayout.class);
    view7f09067a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_award, "field 'layoutAward' and method 'onViewClicked'");
    target.layoutAward = Utils.castView(view, R.id.layout_award, "field 'layoutAward'", LinearLayout.class);
    view7f090640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet' and method 'onViewClicked'");
    target.layoutWallet = Utils.castView(view, R.id.layout_wallet, "field 'layoutWallet'", LinearLayout.class);
    view7f090685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'onViewClicked'");
    target.layoutCoupon = Utils.castView(view, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    view7f09064c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myhealthy, "field 'layoutMyhealthy' and method 'onViewClicked'");
    target.layoutMyhealthy = Utils.castView(view, R.id.layout_myhealthy, "field 'layoutMyhealthy'", LinearLayout.class);
    view7f090667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myassessment, "field 'layoutMyassessment' and method 'onViewClicked'");
    target.layoutMyassessment = Utils.castView(view, R.id.layout_myassessment, "field 'layoutMyassessment'", LinearLayout.class);
    view7f090664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sleep_report, "field 'layoutSleepReport' and method 'onViewClicked'");
    target.layoutSleepReport = Utils.castView(view, R.id.layout_sleep_report, "field 'layoutSleepReport'", LinearLayout.class);
    view7f09067b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mydoctor, "field 'layoutMydoctor' and method 'onViewClicked'");
    target.layoutMydoctor = Utils.castView(view, R.id.layout_mydoctor, "field 'layoutMydoctor'", LinearLayout.class);
    view7f090666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_consultation, "field 'layoutConsultation' and method 'onViewClicked'");
    // From this row the containers are cast as RelativeLayout, while the rows above use
    // LinearLayout, so each class argument has to be checked against its own layout element.
    target.layoutConsultation = Utils.castView(view, R.id.layout_consultation, "field 'layoutConsultation'", RelativeLayout.class);
    view7f090646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dispensing, "field 'layoutDispensing' and method 'onViewClicked'");
    target.layoutDispensing = Utils.castView(view, R.id.layout_dispensing, "field 'layoutDispensing'", RelativeLayout.class);
    view7f090651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_telephoneinformation, "field 'layoutTelephoneinformation' and method 'onViewClicked'");
    target.layoutTelephoneinformation = Utils.castView(view, R.id.layout_telephoneinformation, "field 'layoutTelephoneinformation'", RelativeLayout.class);
    view7f09067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_offlineinformation, "field 'layoutOfflineinformation' and method 'onViewClicked'");
    target.layoutOfflineinformation = Utils.castView(view, R.id.layout_offlineinformation, "field 'layoutOfflineinformation'", RelativeLayout.class);
    view7f09066c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_quickinterrogation, "field 'layoutQuickinterrogation' and method 'onViewClicked'");
    target.layoutQuickinterrogation = Utils.castView(view, R.id.layout_quickinterrogation, "field 'layoutQuickinterrogation'", RelativeLayout.class);
    view7f09066f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_buyvip, "field 'layoutBuyvip' and method 'onViewClicked'");
    target.layoutBuyvip = Utils.castView(view, R.id.layout_buyvip, "field 'layoutBuyvip'", RelativeLayout.class);
    view7f090643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mallorders, "field 'layoutMallorders' and method 'onViewClicked'");
    target.layoutMallorders = Utils.castView(view, R.id.layout_mallorders, "field 'layoutMallorders'", LinearLayout.class);
    view7f090660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_receivingaddress, "field 'layoutReceivingaddress' and method 'onViewClicked'");
    target.layoutReceivingaddress = Utils.castView(view, R.id.layout_receivingaddress, "field 'layoutReceivingaddress'", RelativeLayout.class);
    view7f090670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mytopic, "field 'layoutMytopic' and method 'onViewClicked'");
    target.layoutMytopic = Utils.castView(view, R.id.layout_mytopic, "field 'layoutMytopic'", LinearLayout.class);
    view7f090668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", RelativeLayout.class);
    view7f090679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Although it sits between two click bindings, textbuyvip is display-only. It has no private
    // field here, and the listener cleanup in unbind does not touch it.
    target.textbuyvip = Utils.findRequiredViewAsType(source, R.id.textbuyvip, "field 'textbuyvip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_vip, "field 'layoutVip' and method 'onViewClicked'");
    target.layoutVip = Utils.castView(view, R.id.layout_vip, "field 'layoutVip'", RelativeLayout.class);
    view7f090684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with this id must be MyScrollView or a subclass of it; a plain scroll view in the
    // layout makes the cast throw.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textSmb = Utils.findRequiredViewAsType(source, R.id.text_smb, "field 'textSmb'", TextView.class);
    target.textWallet = Utils.findRequiredViewAsType(source, R.id.text_wallet, "field 'textWallet'", TextView.class);
    target.textCoupon = Utils.findRequiredViewAsType(source, R.id.text_coupon, "field 'textCoupon'", TextView.class);
    // Like img_setting, this search button is an ImageView that is both stored in the fragment and
    // routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    view7f090147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the handler is requested for this id, so no castView call is made and no fragment field
    // is written. The view is still required, and its absence throws.
    view = Utils.findRequiredView(source, R.id.layout_shangcheng, "method 'onViewClicked'");
    view7f090678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Valid at most once and only after the constructor; a second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    // The local copy lets the fragment's fields be cleared through it after the instance field has
    // been set to null.
    MyPersonalNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated call fail at the check above, instead
    // of running the cleanup twice.
    this.target = null;

    // Nulls the fragment's 31 bound view fields, 22 clickable and 9 display-only, so the fragment
    // no longer holds the view tree; any later access to these fields in the fragment sees null.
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
    target.layoutConsultation = null;
    target.layoutDispensing = null;
    target.layoutTelephoneinformation = null;
    target.layoutOfflineinformation = null;
    target.layoutQuickinterrogation = null;
    target.layoutBuyvip = null;
    target.layoutMallorders = null;
    target.layoutReceivingaddress = null;
    target.layoutMytopic = null;
    target.layoutShare = null;
    target.textbuyvip = null;
    target.layoutVip = null;
    target.scrollview = null;
    target.textTitle = null;
    target.textSmb = null;
    target.textWallet = null;
    target.textCoupon = null;
    target.btnSearch = null;

    // Each listener captured the fragment, so removing it stops these views from keeping the
    // fragment reachable. Every kept view is non-null here because the constructor throws rather
    // than store a missing view. The views are released in the same order the constructor bound
    // them.
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f090683.setOnClickListener(null);
    view7f090683 = null;
    view7f09067a.setOnClickListener(null);
    view7f09067a = null;
    view7f090640.setOnClickListener(null);
    view7f090640 = null;
    view7f090685.setOnClickListener(null);
    view7f090685 = null;
    view7f09064c.setOnClickListener(null);
    view7f09064c = null;
    view7f090667.setOnClickListener(null);
    view7f090667 = null;
    view7f090664.setOnClickListener(null);
    view7f090664 = null;
    view7f09067b.setOnClickListener(null);
    view7f09067b = null;
    view7f090666.setOnClickListener(null);
    view7f090666 = null;
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
    view7f090651.setOnClickListener(null);
    view7f090651 = null;
    view7f09067f.setOnClickListener(null);
    view7f09067f = null;
    view7f09066c.setOnClickListener(null);
    view7f09066c = null;
    view7f09066f.setOnClickListener(null);
    view7f09066f = null;
    view7f090643.setOnClickListener(null);
    view7f090643 = null;
    view7f090660.setOnClickListener(null);
    view7f090660 = null;
    view7f090670.setOnClickListener(null);
    view7f090670 = null;
    view7f090668.setOnClickListener(null);
    view7f090668 = null;
    view7f090679.setOnClickListener(null);
    view7f090679 = null;
    view7f090684.setOnClickListener(null);
    view7f090684 = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
    // The click-only layout_shangcheng view is released last, through the only reference this
    // class kept to it.
    view7f090678.setOnClickListener(null);
    view7f090678 = null;

    // Base cleanup runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
