/*
 * Connects a DoctorAdviceListAdapter.ViewHolder to the widgets of its row and later releases them.
 * The constructor looks up each id under the given source view and stores the result in the
 * matching holder field. unbind clears the same sixteen fields and can run only once, because it
 * drops its target reference first.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.waterRipple.WaterRippleFrameLayout;

public class DoctorAdviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private DoctorAdviceListAdapter.ViewHolder target;

  /**
   * Every lookup is required. ButterKnife's Utils raises an IllegalStateException naming the
   * quoted field when the id is not found under source, and the AsType variants also reject a view
   * of the wrong class.
   */
  public DoctorAdviceListAdapter$ViewHolder_ViewBinding(DoctorAdviceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.missionAdviceImg = Utils.findRequiredViewAsType(source, R.id.mission_advice_img, "field 'missionAdviceImg'", ImageView.class);
    target.missionAdviceBall = Utils.findRequiredViewAsType(source, R.id.mission_advice_ball, "field 'missionAdviceBall'", ImageView.class);
    target.missionAdviceTitle = Utils.findRequiredViewAsType(source, R.id.mission_advice_title, "field 'missionAdviceTitle'", TextView.class);
    target.missionAdviceStatusImg = Utils.findRequiredViewAsType(source, R.id.mission_advice_status_img, "field 'missionAdviceStatusImg'", ImageView.class);
    target.missionAdviceStatusText = Utils.findRequiredViewAsType(source, R.id.mission_advice_status_text, "field 'missionAdviceStatusText'", TextView.class);
    target.missionAdviceStatus = Utils.findRequiredViewAsType(source, R.id.mission_advice_status, "field 'missionAdviceStatus'", LinearLayout.class);
    target.missionAdviceContent = Utils.findRequiredViewAsType(source, R.id.mission_advice_content, "field 'missionAdviceContent'", RecyclerView.class);
    target.missionAdviceFooter = Utils.findRequiredViewAsType(source, R.id.mission_advice_footer, "field 'missionAdviceFooter'", TextView.class);
    target.customClick = Utils.findRequiredViewAsType(source, R.id.custom_click, "field 'customClick'", LinearLayout.class);
    // The footer views use the untyped lookup because the holder declares them as plain View, so
    // no cast is needed.
    target.doctorAdviceFooter = Utils.findRequiredView(source, R.id.doctor_advice_footer, "field 'doctorAdviceFooter'");
    target.doctorAdviceFooter1 = Utils.findRequiredView(source, R.id.doctor_advice_footer1, "field 'doctorAdviceFooter1'");
    target.doctorAdviceFooter2 = Utils.findRequiredView(source, R.id.doctor_advice_footer2, "field 'doctorAdviceFooter2'");
    target.waterRippleFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_water_ripple, "field 'waterRippleFrameLayout'", WaterRippleFrameLayout.class);
    target.doctorAdviceFooter3 = Utils.findRequiredView(source, R.id.doctor_advice_footer3, "field 'doctorAdviceFooter3'");
    target.missionAdviceBall2 = Utils.findRequiredViewAsType(source, R.id.mission_advice_ball2, "field 'missionAdviceBall2'", ImageView.class);
    target.llWaterRipple = Utils.findRequiredViewAsType(source, R.id.ll_water_ripple, "field 'llWaterRipple'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any view is nulled. A second call
    // therefore stops at the check instead of touching a released holder.
    DoctorAdviceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionAdviceImg = null;
    target.missionAdviceBall = null;
    target.missionAdviceTitle = null;
    target.missionAdviceStatusImg = null;
    target.missionAdviceStatusText = null;
    target.missionAdviceStatus = null;
    target.missionAdviceContent = null;
    target.missionAdviceFooter = null;
    target.customClick = null;
    target.doctorAdviceFooter = null;
    target.doctorAdviceFooter1 = null;
    target.doctorAdviceFooter2 = null;
    target.waterRippleFrameLayout = null;
    target.doctorAdviceFooter3 = null;
    target.missionAdviceBall2 = null;
    target.llWaterRipple = null;
  }
}
