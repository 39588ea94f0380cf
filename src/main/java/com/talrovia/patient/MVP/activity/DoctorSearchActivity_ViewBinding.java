/*
 * Wires the doctor search screen's views into DoctorSearchActivity fields and sends taps on the
 * cancel area to its onViewClicked method, then undoes both in unbind. The one-argument
 * constructor binds against the activity window's decor view. The two-argument constructor does
 * the lookups, so the views must already be inflated when it runs.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.flowlayout.FlowLayout;

public class DoctorSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields. Setting it to null in unbind is how a second
   * unbind call is detected.
   */
  private DoctorSearchActivity target;

  /**
   * Held separately because its click listener must be removed in unbind.
   */
  private View rlCancelView;

  public DoctorSearchActivity_ViewBinding(DoctorSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorSearchActivity_ViewBinding(final DoctorSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the error
    // message names the quoted field.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_search_result = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tv_search_result'", TextView.class);
    target.doctorSearchFlowLayout = Utils.findRequiredViewAsType(source, R.id.doctor_search_flowLayout, "field 'doctorSearchFlowLayout'", FlowLayout.class);
    target.doctorSearchInitShow = Utils.findRequiredViewAsType(source, R.id.doctor_search_init_show, "field 'doctorSearchInitShow'", LinearLayout.class);
    target.doctorSearchNoDoctorShow = Utils.findRequiredViewAsType(source, R.id.doctor_search_no_doctor_show, "field 'doctorSearchNoDoctorShow'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onViewClicked'");
    rlCancelView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before forwarding a tap to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorSearchActivity target = this.target;
    // Calling unbind twice fails here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.recyclerview = null;
    target.tv_search_result = null;
    target.doctorSearchFlowLayout = null;
    target.doctorSearchInitShow = null;
    target.doctorSearchNoDoctorShow = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls into
    // the activity.
    rlCancelView.setOnClickListener(null);
    rlCancelView = null;

    // The superclass releases its bindings last, after this class has released its own.
    super.unbind();
  }
}
