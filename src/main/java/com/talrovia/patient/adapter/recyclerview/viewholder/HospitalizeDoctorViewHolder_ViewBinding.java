/*
 * ButterKnife binding for HospitalizeDoctorViewHolder that sets its view fields and its click
 * handling. The constructor finds every bound view. For the three click areas, it also keeps the
 * view in a field of its own and attaches a listener that calls onClickView. unbind nulls the
 * holder's fields and then removes those listeners through the kept references.
 */
package com.talrovia.patient.adapter.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class HospitalizeDoctorViewHolder_ViewBinding implements Unbinder {
  private HospitalizeDoctorViewHolder target;

  /**
   * These keep the three click views after the holder's fields are nulled, so unbind can still
   * detach the listeners.
   */
  private View view2131298618;
  private View view2131300152;
  private View view2131301024;

  /**
   * target is final so the anonymous listeners can capture it. They call the holder directly, not
   * through this.target, so they keep working while bound.
   */
  public HospitalizeDoctorViewHolder_ViewBinding(final HospitalizeDoctorViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View with no cast, which matches the field's View type.
    target.btnDoctorClick = Utils.findRequiredView(source, R.id.btn_doctor_click, "field 'btnDoctorClick'");
    target.hospitalizeImgHead = Utils.findRequiredViewAsType(source, R.id.hospitalize_img_head, "field 'hospitalizeImgHead'", MyImageView.class);
    target.hospitalizeTvName = Utils.findRequiredViewAsType(source, R.id.hospitalize_tv_name, "field 'hospitalizeTvName'", TextView.class);
    target.hospitalizeTvTitle = Utils.findRequiredViewAsType(source, R.id.hospitalize_tv_title, "field 'hospitalizeTvTitle'", TextView.class);
    target.hospitalizeTvHospital = Utils.findRequiredViewAsType(source, R.id.hospitalize_tv_hospital, "field 'hospitalizeTvHospital'", TextView.class);
    target.tvTuwen = Utils.findRequiredViewAsType(source, R.id.tv_tuwen, "field 'tvTuwen'", BGABadgeTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", BGABadgeTextView.class);
    target.iv_xianxia = Utils.findRequiredViewAsType(source, R.id.iv_xianxia, "field 'iv_xianxia'", BGABadgeImageView.class);
    target.tvTuwenCount = Utils.findRequiredViewAsType(source, R.id.tv_tuwen_count, "field 'tvTuwenCount'", TextView.class);
    target.tvPhoneCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_count, "field 'tvPhoneCount'", TextView.class);
    target.tvXianxia = Utils.findRequiredViewAsType(source, R.id.tv_xianxia, "field 'tvXianxia'", TextView.class);
    target.tvXianxiaCount = Utils.findRequiredViewAsType(source, R.id.tv_xianxia_count, "field 'tvXianxiaCount'", TextView.class);
    // The description names both the field and onClickView, so a failed lookup reports both users
    // of the id.
    view = Utils.findRequiredView(source, R.id.tuwen_click, "field 'tuwen_click' and method 'onClickView'");
    target.tuwen_click = view;
    view2131298618 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its re-enable runs, so one
    // tap does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_click, "field 'phone_click' and method 'onClickView'");
    target.phone_click = view;
    view2131300152 = view;
    // The same holder method handles all three areas; onClickView tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianxia_click, "field 'xianxia_click' and method 'onClickView'");
    target.xianxia_click = view;
    view2131301024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalizeDoctorViewHolder target = this.target;
    // unbind may run only once; calling it again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDoctorClick = null;
    target.hospitalizeImgHead = null;
    target.hospitalizeTvName = null;
    target.hospitalizeTvTitle = null;
    target.hospitalizeTvHospital = null;
    target.tvTuwen = null;
    target.tv_phone = null;
    target.iv_xianxia = null;
    target.tvTuwenCount = null;
    target.tvPhoneCount = null;
    target.tvXianxia = null;
    target.tvXianxiaCount = null;
    target.tuwen_click = null;
    target.phone_click = null;
    target.xianxia_click = null;

    // Listeners are removed through the kept references, because the holder's click fields were
    // already nulled above. Removing them stops taps from reaching the holder after unbind.
    view2131298618.setOnClickListener(null);
    view2131298618 = null;
    view2131300152.setOnClickListener(null);
    view2131300152 = null;
    view2131301024.setOnClickListener(null);
    view2131301024 = null;
  }
}
