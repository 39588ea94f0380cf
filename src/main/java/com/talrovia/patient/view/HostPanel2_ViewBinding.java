/*
 * Binds HostPanel2's eight annotated view fields using the ButterKnife Unbinder contract. The
 * constructor looks up each child by its id in the source view and assigns it to the matching
 * field on the panel. A missing view or a view of the wrong type fails during construction. unbind
 * works only once: it clears the stored target and then nulls every field it set.
 */
package com.talrovia.patient.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class HostPanel2_ViewBinding implements Unbinder {
  private HostPanel2 target;

  /**
   * The panel itself serves as the source. This matches ButterKnife.bind(this, view) in
   * HostPanel2, where view is the panel returned by inflating with it as root.
   */
  public HostPanel2_ViewBinding(HostPanel2 target) {
    this(target, target);
  }

  public HostPanel2_ViewBinding(HostPanel2 target, View source) {
    this.target = target;

    // The quoted field name is the description used in the failure message when the id is missing
    // or the type does not match.
    target.liveRoomDoctorImg = Utils.findRequiredViewAsType(source, R.id.live_room_doctor_img, "field 'liveRoomDoctorImg'", MyImageView.class);
    target.liveRoomDoctorName = Utils.findRequiredViewAsType(source, R.id.live_room_doctor_name, "field 'liveRoomDoctorName'", TextView.class);
    target.liveRoomDoctorPower = Utils.findRequiredViewAsType(source, R.id.live_room_doctor_power, "field 'liveRoomDoctorPower'", TextView.class);
    target.liveRoomDoctorHospital = Utils.findRequiredViewAsType(source, R.id.live_room_doctor_hospital, "field 'liveRoomDoctorHospital'", TextView.class);
    target.liveRoomDoctorFClick = Utils.findRequiredViewAsType(source, R.id.live_room_doctor_f_click, "field 'liveRoomDoctorFClick'", TextView.class);
    target.liveRoomDoctorHave = Utils.findRequiredViewAsType(source, R.id.live_room_doctor_have, "field 'liveRoomDoctorHave'", LinearLayout.class);
    target.liveRoomDoctorNo = Utils.findRequiredViewAsType(source, R.id.live_room_doctor_no, "field 'liveRoomDoctorNo'", TextView.class);
    target.liveRoomDoctorRcy = Utils.findRequiredViewAsType(source, R.id.live_room_doctor_rcy, "field 'liveRoomDoctorRcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HostPanel2 target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the panel's references to its child views.
    target.liveRoomDoctorImg = null;
    target.liveRoomDoctorName = null;
    target.liveRoomDoctorPower = null;
    target.liveRoomDoctorHospital = null;
    target.liveRoomDoctorFClick = null;
    target.liveRoomDoctorHave = null;
    target.liveRoomDoctorNo = null;
    target.liveRoomDoctorRcy = null;
  }
}
