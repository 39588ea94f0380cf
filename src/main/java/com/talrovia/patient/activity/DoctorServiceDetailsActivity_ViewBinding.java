/*
 * Assigns the eight text views of the service details screen to the matching
 * DoctorServiceDetailsActivity fields and clears them again on unbind. The base binding is built
 * first in the constructor and torn down last in unbind. A second unbind throws.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class DoctorServiceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DoctorServiceDetailsActivity target;

  @UiThread
  public DoctorServiceDetailsActivity_ViewBinding(DoctorServiceDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorServiceDetailsActivity_ViewBinding(DoctorServiceDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not a TextView. The
    // quoted name is used in that error.
    target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
    target.orderNameText = Utils.findRequiredViewAsType(source, R.id.order_name_text, "field 'orderNameText'", TextView.class);
    target.doctorText = Utils.findRequiredViewAsType(source, R.id.doctor_text, "field 'doctorText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.buytimeText = Utils.findRequiredViewAsType(source, R.id.buytime_text, "field 'buytimeText'", TextView.class);
    target.distimeText = Utils.findRequiredViewAsType(source, R.id.distime_text, "field 'distimeText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", TextView.class);
    target.qyText = Utils.findRequiredViewAsType(source, R.id.qy_text, "field 'qyText'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorServiceDetailsActivity target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeText = null;
    target.orderNameText = null;
    target.doctorText = null;
    target.moneyText = null;
    target.buytimeText = null;
    target.distimeText = null;
    target.numberText = null;
    target.qyText = null;

    // The base fields are released only after this class's eight fields are nulled.
    super.unbind();
  }
}
