/*
 * Wires Video_Doctor_Detail_Activity's seven view fields to its layout. Clicks on the back button
 * and the buy-now text go to the activity's onViewClicked, which tells them apart by view id. The
 * constructor fails on the first id that is missing or of the wrong type. unbind clears the
 * fields, then the two listeners, then the base bindings.
 */
package com.talrovia.patient.activity.videodoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class Video_Doctor_Detail_Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null after unbind, which is how a repeated unbind is caught.
   */
  private Video_Doctor_Detail_Activity target;

  /**
   * Held so unbind can remove the back button's listener after the activity's field is cleared.
   * videoDoctorDetailBuyNowTvView serves the buy-now text the same way.
   */
  private View videoDoctorBackView;

  private View videoDoctorDetailBuyNowTvView;

  public Video_Doctor_Detail_Activity_ViewBinding(Video_Doctor_Detail_Activity target) {
    // Binds against the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Video_Doctor_Detail_Activity_ViewBinding(final Video_Doctor_Detail_Activity target,
      View source) {
    // The base binding attaches its own views before this class looks up the detail page's views.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.video_doctor_back, "field 'videoDoctorBack' and method 'onViewClicked'");
    target.videoDoctorBack = Utils.castView(view, R.id.video_doctor_back, "field 'videoDoctorBack'", ImageView.class);
    videoDoctorBackView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable task runs. A
    // double tap on buy-now therefore starts the payment screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, which throws on a missing id
    // or a wrong type.
    target.videoDoctorDetailIv = Utils.findRequiredViewAsType(source, R.id.video_doctor_detail_iv, "field 'videoDoctorDetailIv'", ImageView.class);
    target.detailsImageView = Utils.findRequiredViewAsType(source, R.id.details_imageview, "field 'detailsImageView'", ImageView.class);
    target.videoDoctorDetailNameTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_detail_name_tv, "field 'videoDoctorDetailNameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.videoDoctorDetailPriceTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_detail_price_tv, "field 'videoDoctorDetailPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_doctor_detail_buy_now_tv, "field 'videoDoctorDetailBuyNowTv' and method 'onViewClicked'");
    target.videoDoctorDetailBuyNowTv = Utils.castView(view, R.id.video_doctor_detail_buy_now_tv, "field 'videoDoctorDetailBuyNowTv'", TextView.class);
    videoDoctorDetailBuyNowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Video_Doctor_Detail_Activity target = this.target;
    // Throws on a second call instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoDoctorBack = null;
    target.videoDoctorDetailIv = null;
    target.detailsImageView = null;
    target.videoDoctorDetailNameTv = null;
    target.moneyTv = null;
    target.videoDoctorDetailPriceTv = null;
    target.videoDoctorDetailBuyNowTv = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity whose
    // fields are already null.
    videoDoctorBackView.setOnClickListener(null);
    videoDoctorBackView = null;
    videoDoctorDetailBuyNowTvView.setOnClickListener(null);
    videoDoctorDetailBuyNowTvView = null;

    super.unbind();
  }
}
