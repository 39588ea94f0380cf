/*
 * Connects the activity's view fields to the views in its layout and removes those connections
 * again. The constructor looks up each view by id under the source root as a required view of the
 * expected type, and stores it into the matching field. Three of those views also get click
 * listeners that forward to onViewClicked, and this object keeps references to them. unbind clears
 * every field and listener and may run only once per binding.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class PhoneOrderDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private PhoneOrderDescActivity target;

  /**
   * Kept only so unbind can detach the click listeners that were set on these views.
   */
  private View tvMedicineDeliveryView;
  private View btPhoneCancelOrderView;
  private View btnPayConfirmView;

  public PhoneOrderDescActivity_ViewBinding(PhoneOrderDescActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneOrderDescActivity_ViewBinding(final PhoneOrderDescActivity target, View source) {
    // The base binding runs first, then the fields of this activity are filled in.
    super(target, source);

    this.target = target;

    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvAppointState = Utils.findRequiredViewAsType(source, R.id.tv_appoint_state, "field 'tvAppointState'", TextView.class);
    target.tvAppointDes = Utils.findRequiredViewAsType(source, R.id.tv_appoint_des, "field 'tvAppointDes'", TextView.class);
    target.ivOpenToPay = Utils.findRequiredViewAsType(source, R.id.iv_open_to_pay, "field 'ivOpenToPay'", ImageView.class);
    target.rlGoToPay = Utils.findRequiredViewAsType(source, R.id.rl_go_to_pay, "field 'rlGoToPay'", RelativeLayout.class);
    target.rcyMedicineDetail = Utils.findRequiredViewAsType(source, R.id.rcy_medicine_detail, "field 'rcyMedicineDetail'", RecyclerView.class);
    View view;
    // The view is fetched untyped first so the same reference can be stored as the field, kept for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_medicine_delivery, "field 'tvMedicineDelivery' and method 'onViewClicked'");
    target.tvMedicineDelivery = Utils.castView(view, R.id.tv_medicine_delivery, "field 'tvMedicineDelivery'", TextView.class);
    tvMedicineDeliveryView = view;
    // The debouncing listener suppresses rapid repeated taps, so one quick double tap cannot start
    // two screens or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMedicine = Utils.findRequiredViewAsType(source, R.id.ll_medicine, "field 'llMedicine'", LinearLayout.class);
    target.tvTvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_tv_appoint_time, "field 'tvTvAppointTime'", TextView.class);
    target.tvAppointMoney = Utils.findRequiredViewAsType(source, R.id.tv_appoint_money, "field 'tvAppointMoney'", TextView.class);
    target.ivDocIcon = Utils.findRequiredViewAsType(source, R.id.iv_doc_icon, "field 'ivDocIcon'", CircleImageView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvDocPostitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_postitle, "field 'tvDocPostitle'", TextView.class);
    target.tvDocHospital = Utils.findRequiredViewAsType(source, R.id.tv_doc_hospital, "field 'tvDocHospital'", TextView.class);
    target.tvMySymptom = Utils.findRequiredViewAsType(source, R.id.tv_my_symptom, "field 'tvMySymptom'", TextView.class);
    target.tvSymptomDes = Utils.findRequiredViewAsType(source, R.id.tv_symptom_des, "field 'tvSymptomDes'", TextView.class);
    target.rcyPhoto = Utils.findRequiredViewAsType(source, R.id.rcy_photo, "field 'rcyPhoto'", RecyclerView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    // The cancel button uses the same lookup-cast-listen pattern, which routes the click to the
    // dialog branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_phone_cancel_order, "field 'btPhoneCancelOrder' and method 'onViewClicked'");
    target.btPhoneCancelOrder = Utils.castView(view, R.id.bt_phone_cancel_order, "field 'btPhoneCancelOrder'", Button.class);
    btPhoneCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tvOrderDes'", TextView.class);
    target.llCancelOrder = Utils.findRequiredViewAsType(source, R.id.ll_cancel_order, "field 'llCancelOrder'", LinearLayout.class);
    // The confirm button is also routed to onViewClicked, which chooses the branch from the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_pay_confirm, "field 'btnPayConfirm' and method 'onViewClicked'");
    target.btnPayConfirm = Utils.castView(view, R.id.btn_pay_confirm, "field 'btnPayConfirm'", Button.class);
    btnPayConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llConfirmPayMedicine = Utils.findRequiredViewAsType(source, R.id.ll_confirm_pay_medicine, "field 'llConfirmPayMedicine'", LinearLayout.class);
    target.buy_time_textview = Utils.findRequiredViewAsType(source, R.id.buy_time_textview, "field 'buy_time_textview'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneOrderDescActivity target = this.target;
    // A second unbind fails fast instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds references to views once the binding is
    // released.
    target.ivState = null;
    target.tvAppointState = null;
    target.tvAppointDes = null;
    target.ivOpenToPay = null;
    target.rlGoToPay = null;
    target.rcyMedicineDetail = null;
    target.tvMedicineDelivery = null;
    target.llMedicine = null;
    target.tvTvAppointTime = null;
    target.tvAppointMoney = null;
    target.ivDocIcon = null;
    target.tvDocName = null;
    target.tvDocPostitle = null;
    target.tvDocHospital = null;
    target.tvMySymptom = null;
    target.tvSymptomDes = null;
    target.rcyPhoto = null;
    target.llPhoto = null;
    target.btPhoneCancelOrder = null;
    target.tvOrderDes = null;
    target.llCancelOrder = null;
    target.btnPayConfirm = null;
    target.llConfirmPayMedicine = null;
    target.buy_time_textview = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    tvMedicineDeliveryView.setOnClickListener(null);
    tvMedicineDeliveryView = null;
    btPhoneCancelOrderView.setOnClickListener(null);
    btPhoneCancelOrderView = null;
    btnPayConfirmView.setOnClickListener(null);
    btnPayConfirmView = null;

    // The base class releases its own bindings last, after this class has finished.
    super.unbind();
  }
}
