/*
 * Connects Doctor_Service_Pack_Activity's fields and its click handler to the views of its layout,
 * using ButterKnife's helpers. The constructor looks up each view by id in source, casts it to the
 * field's type and stores it on the target; a missing id or wrong type makes Utils throw, with the
 * description string naming the field. Five views also get a DebouncingOnClickListener that
 * forwards to target.onClick, and those views are kept in fields so unbind can detach the
 * listeners. unbind reverses all of this once and then calls the base unbind.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class Doctor_Service_Pack_Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null here means the bindings are already gone, so a second unbind throws.
   */
  private Doctor_Service_Pack_Activity target;

  /**
   * These five view fields are held only so unbind can remove the click listeners set on them.
   */
  private View videoDoctorBackView;
  private View doctorServicePriceView;
  private View doctorServiceOpenView;
  private View priceSmallLinView;
  private View priceBigLinView;

  public Doctor_Service_Pack_Activity_ViewBinding(Doctor_Service_Pack_Activity target) {
    // Binding from the activity searches its window's decor view, so the content layout must
    // already be set when this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public Doctor_Service_Pack_Activity_ViewBinding(final Doctor_Service_Pack_Activity target,
      View source) {
    // Whatever BaseActivity_ViewBinding sets up happens before any of this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // A view that is both a field and a click source is looked up once with findRequiredView, then
    // cast separately and given a listener; its description names both the field and onClick for
    // error messages.
    view = Utils.findRequiredView(source, R.id.video_doctor_back, "field 'videoDoctorBack' and method 'onClick'");
    target.videoDoctorBack = Utils.castView(view, R.id.video_doctor_back, "field 'videoDoctorBack'", ImageView.class);
    videoDoctorBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // any of these views calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.fileListTv = Utils.findRequiredViewAsType(source, R.id.file_list_tv, "field 'fileListTv'", TextView.class);
    target.topCon = Utils.findRequiredViewAsType(source, R.id.top_con, "field 'topCon'", ConstraintLayout.class);
    target.hospitalizeImgHead = Utils.findRequiredViewAsType(source, R.id.hospitalize_img_head, "field 'hospitalizeImgHead'", MyImageView.class);
    target.hospitalizeTvName = Utils.findRequiredViewAsType(source, R.id.hospitalize_tv_name, "field 'hospitalizeTvName'", TextView.class);
    target.hospitalizeTvTitle = Utils.findRequiredViewAsType(source, R.id.hospitalize_tv_title, "field 'hospitalizeTvTitle'", TextView.class);
    target.hospitalizeTvHospital = Utils.findRequiredViewAsType(source, R.id.hospitalize_tv_hospital, "field 'hospitalizeTvHospital'", TextView.class);
    target.oneMonthMoney = Utils.findRequiredViewAsType(source, R.id.doctor_service_small_price, "field 'oneMonthMoney'", TextView.class);
    target.threeMonthMoney = Utils.findRequiredViewAsType(source, R.id.doctor_service_big_price, "field 'threeMonthMoney'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.doctorInfoCon = Utils.findRequiredViewAsType(source, R.id.doctor_info_con, "field 'doctorInfoCon'", ConstraintLayout.class);
    // view and view1 are plain View fields, so they use findRequiredView without a cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.doctorServicePeriod = Utils.findRequiredViewAsType(source, R.id.doctor_service_period, "field 'doctorServicePeriod'", TextView.class);
    target.doctorService = Utils.findRequiredViewAsType(source, R.id.doctor_service, "field 'doctorService'", TextView.class);
    target.doctorService1 = Utils.findRequiredViewAsType(source, R.id.doctor_service1, "field 'doctorService1'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.userNews = Utils.findRequiredViewAsType(source, R.id.user_news, "field 'userNews'", TextView.class);
    target.userBuyLayout = Utils.findRequiredViewAsType(source, R.id.user_buy_layout, "field 'userBuyLayout'", LinearLayout.class);
    target.scrollView3 = Utils.findRequiredViewAsType(source, R.id.scrollView3, "field 'scrollView3'", ScrollView.class);
    // doctor_service_price is also bound as a click source, so a tap on it reaches onClick like
    // the other four views.
    view = Utils.findRequiredView(source, R.id.doctor_service_price, "field 'doctorServicePrice' and method 'onClick'");
    target.doctorServicePrice = Utils.castView(view, R.id.doctor_service_price, "field 'doctorServicePrice'", TextView.class);
    doctorServicePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_service_open, "field 'doctorServiceOpen' and method 'onClick'");
    target.doctorServiceOpen = Utils.castView(view, R.id.doctor_service_open, "field 'doctorServiceOpen'", TextView.class);
    doctorServiceOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title1Text = Utils.findRequiredViewAsType(source, R.id.title_1_text, "field 'title1Text'", TextView.class);
    target.title2Text = Utils.findRequiredViewAsType(source, R.id.title_2_text, "field 'title2Text'", TextView.class);
    target.title3Text = Utils.findRequiredViewAsType(source, R.id.title_3_text, "field 'title3Text'", TextView.class);
    target.title4Text = Utils.findRequiredViewAsType(source, R.id.title_4_text, "field 'title4Text'", TextView.class);
    target.title5Text = Utils.findRequiredViewAsType(source, R.id.title_5_text, "field 'title5Text'", TextView.class);
    target.content1Text = Utils.findRequiredViewAsType(source, R.id.content_1_text, "field 'content1Text'", TextView.class);
    target.content2Text = Utils.findRequiredViewAsType(source, R.id.content_2_text, "field 'content2Text'", TextView.class);
    target.content3Text = Utils.findRequiredViewAsType(source, R.id.content_3_text, "field 'content3Text'", TextView.class);
    target.content4Text = Utils.findRequiredViewAsType(source, R.id.content_4_text, "field 'content4Text'", TextView.class);
    target.content5Text = Utils.findRequiredViewAsType(source, R.id.content_5_text, "field 'content5Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_small_lin, "field 'priceSmallLin' and method 'onClick'");
    target.priceSmallLin = Utils.castView(view, R.id.price_small_lin, "field 'priceSmallLin'", LinearLayout.class);
    priceSmallLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_big_lin, "field 'priceBigLin' and method 'onClick'");
    target.priceBigLin = Utils.castView(view, R.id.price_big_lin, "field 'priceBigLin'", LinearLayout.class);
    priceBigLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shadowIv = Utils.findRequiredViewAsType(source, R.id.shadow_iv, "field 'shadowIv'", ImageView.class);
    // The order of these lookups only affects which missing view is reported first.
    target.viewflipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'viewflipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    Doctor_Service_Pack_Activity target = this.target;
    // The first unbind nulls target before releasing anything else, which is what makes a second
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch any bound field, since each one is null.
    target.videoDoctorBack = null;
    target.title = null;
    target.fileListTv = null;
    target.topCon = null;
    target.hospitalizeImgHead = null;
    target.hospitalizeTvName = null;
    target.hospitalizeTvTitle = null;
    target.hospitalizeTvHospital = null;
    target.oneMonthMoney = null;
    target.threeMonthMoney = null;
    target.number = null;
    target.doctorInfoCon = null;
    target.view = null;
    target.doctorServicePeriod = null;
    target.doctorService = null;
    target.doctorService1 = null;
    target.lin = null;
    target.view1 = null;
    target.userNews = null;
    target.userBuyLayout = null;
    target.scrollView3 = null;
    target.doctorServicePrice = null;
    target.doctorServiceOpen = null;
    target.title1Text = null;
    target.title2Text = null;
    target.title3Text = null;
    target.title4Text = null;
    target.title5Text = null;
    target.content1Text = null;
    target.content2Text = null;
    target.content3Text = null;
    target.content4Text = null;
    target.content5Text = null;
    target.priceSmallLin = null;
    target.priceBigLin = null;
    target.shadowIv = null;
    target.viewflipper = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // target through the anonymous listener classes.
    videoDoctorBackView.setOnClickListener(null);
    videoDoctorBackView = null;
    doctorServicePriceView.setOnClickListener(null);
    doctorServicePriceView = null;
    doctorServiceOpenView.setOnClickListener(null);
    doctorServiceOpenView = null;
    priceSmallLinView.setOnClickListener(null);
    priceSmallLinView = null;
    priceBigLinView.setOnClickListener(null);
    priceBigLinView = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
