/*
 * Binds the views of the video-doctor order-finish screen by looking up each required id in a
 * source view and storing it in a field of the target activity, and sends debounced clicks on the
 * back image to the activity's back method. The one-argument constructor uses the window's decor
 * view as that source. The base binding runs first through super. unbind undoes the work: it
 * clears every bound field, detaches the click listener, then hands off to super. A second unbind
 * throws.
 */
package com.talrovia.patient.activity.videodoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class Video_Doctor_Order_Finish_Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so that unbind can clear the activity's fields; becoming null marks the binding as
   * already cleared.
   */
  private Video_Doctor_Order_Finish_Activity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View videoDoctorBackView;

  public Video_Doctor_Order_Finish_Activity_ViewBinding(Video_Doctor_Order_Finish_Activity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public Video_Doctor_Order_Finish_Activity_ViewBinding(final Video_Doctor_Order_Finish_Activity target,
      View source) {
    // The base class binds its own views before this class binds the screen-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names both the field
    // and the click method in that error.
    view = Utils.findRequiredView(source, R.id.video_doctor_back, "field 'videoDoctorBack' and method 'back'");
    // castView checks that the view is an ImageView and fails with the field description if it is
    // not.
    target.videoDoctorBack = Utils.castView(view, R.id.video_doctor_back, "field 'videoDoctorBack'", ImageView.class);
    videoDoctorBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so back is not fired twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
    target.buyFinishTv = Utils.findRequiredViewAsType(source, R.id.buy_finish_tv, "field 'buyFinishTv'", TextView.class);
    target.buyFinishWordTv = Utils.findRequiredViewAsType(source, R.id.buy_finish_word_tv, "field 'buyFinishWordTv'", TextView.class);
    // view and view1 are bound as plain View, so no type check is done on them.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.orderNameTv = Utils.findRequiredViewAsType(source, R.id.order_name_tv, "field 'orderNameTv'", TextView.class);
    target.orderWayTv = Utils.findRequiredViewAsType(source, R.id.order_way_tv, "field 'orderWayTv'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'orderPriceTv'", TextView.class);
    target.orderGivePhoneTv = Utils.findRequiredViewAsType(source, R.id.order_give_phone_tv, "field 'orderGivePhoneTv'", TextView.class);
    target.videoDoctorOrderDoneeLin = Utils.findRequiredViewAsType(source, R.id.video_doctor_order_donee_lin, "field 'videoDoctorOrderDoneeLin'", LinearLayout.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.videoDoctorOrderNameLin = Utils.findRequiredViewAsType(source, R.id.video_doctor_order_name_lin, "field 'videoDoctorOrderNameLin'", LinearLayout.class);
    target.videoDoctorOrderWayLin = Utils.findRequiredViewAsType(source, R.id.video_doctor_order_way_lin, "field 'videoDoctorOrderWayLin'", LinearLayout.class);
    target.videoDoctorOrderMoneyLin = Utils.findRequiredViewAsType(source, R.id.video_doctor_order_money_lin, "field 'videoDoctorOrderMoneyLin'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.videoDoctorOrderNumberLin = Utils.findRequiredViewAsType(source, R.id.video_doctor_order_number_lin, "field 'videoDoctorOrderNumberLin'", LinearLayout.class);
    target.orderWayWordTv = Utils.findRequiredViewAsType(source, R.id.order_way_word_tv, "field 'orderWayWordTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before anything else, so any later unbind hits the
    // exception.
    Video_Doctor_Order_Finish_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoDoctorBack = null;
    target.buyFinishTv = null;
    target.buyFinishWordTv = null;
    target.view = null;
    target.orderNameTv = null;
    target.orderWayTv = null;
    target.orderPriceTv = null;
    target.orderGivePhoneTv = null;
    target.videoDoctorOrderDoneeLin = null;
    target.orderNumberTv = null;
    target.title = null;
    target.videoDoctorOrderNameLin = null;
    target.videoDoctorOrderWayLin = null;
    target.videoDoctorOrderMoneyLin = null;
    target.view1 = null;
    target.videoDoctorOrderNumberLin = null;
    target.orderWayWordTv = null;

    // Removing the listener drops the anonymous class's reference to the activity once unbound.
    videoDoctorBackView.setOnClickListener(null);
    videoDoctorBackView = null;

    super.unbind();
  }
}
