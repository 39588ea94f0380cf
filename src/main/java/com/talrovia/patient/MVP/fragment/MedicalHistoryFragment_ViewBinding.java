/*
 * Connects MedicalHistoryFragment to its inflated layout and later undoes that connection. The
 * constructor first lets the base binding run, then fills ten result TextView fields on the
 * fragment by view id. It then attaches a debouncing click listener to ten row containers, and
 * every one of them forwards to target.onViewClicked. The rows are kept in this object's own
 * fields so that unbind can detach their listeners. unbind clears the fragment's fields, then the
 * listeners, then the base bindings, and may run only once.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MedicalHistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only between construction and unbind; unbind uses null here to detect that the bindings
   * are already cleared.
   */
  private MedicalHistoryFragment target;

  /**
   * The clickable rows are not stored on the fragment, so they are kept here for the sole purpose
   * of removing their listeners in unbind.
   */
  private View llLoseSleepView;
  private View llIsEatMedicineView;
  private View llHistoryView;
  private View llFamilyHistoryView;
  private View llIsDhView;
  private View llLegSView;
  private View llProblem1View;
  private View llProblem2View;
  private View llProblem3View;
  private View llProblem4View;

  public MedicalHistoryFragment_ViewBinding(final MedicalHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // layout or the view is not a TextView, so a layout change surfaces at bind time rather than
    // as a later null.
    target.tv_lose_sleep_result = Utils.findRequiredViewAsType(source, R.id.tv_lose_sleep_result, "field 'tv_lose_sleep_result'", TextView.class);
    target.tv_eat_medicine_result = Utils.findRequiredViewAsType(source, R.id.tv_eat_medicine_result, "field 'tv_eat_medicine_result'", TextView.class);
    target.tv_history_result = Utils.findRequiredViewAsType(source, R.id.tv_history_result, "field 'tv_history_result'", TextView.class);
    target.tv_family_history = Utils.findRequiredViewAsType(source, R.id.tv_family_history, "field 'tv_family_history'", TextView.class);
    target.tv_dh_result = Utils.findRequiredViewAsType(source, R.id.tv_dh_result, "field 'tv_dh_result'", TextView.class);
    target.tv_leg_result = Utils.findRequiredViewAsType(source, R.id.tv_leg_result, "field 'tv_leg_result'", TextView.class);
    target.tv_problem_1_result = Utils.findRequiredViewAsType(source, R.id.tv_problem_1_result, "field 'tv_problem_1_result'", TextView.class);
    target.tv_problem_2_result = Utils.findRequiredViewAsType(source, R.id.tv_problem_2_result, "field 'tv_problem_2_result'", TextView.class);
    target.tv_problem_3_result = Utils.findRequiredViewAsType(source, R.id.tv_problem_3_result, "field 'tv_problem_3_result'", TextView.class);
    target.tv_problem_4_result = Utils.findRequiredViewAsType(source, R.id.tv_problem_4_result, "field 'tv_problem_4_result'", TextView.class);

    // One local is reused for each row; its value is copied into the matching field before the
    // next lookup overwrites it.
    View view;
    // The description names the handler method, so a missing row id is reported as breaking
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_lose_sleep, "method 'onViewClicked'");
    llLoseSleepView = view;
    // Butter Knife's debouncing listener ignores further clicks on any such listener until the
    // main thread runs the re-enable it posts, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten rows share one handler, so onViewClicked must tell them apart by p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_eat_medicine, "method 'onViewClicked'");
    llIsEatMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onViewClicked'");
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family_history, "method 'onViewClicked'");
    llFamilyHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_dh, "method 'onViewClicked'");
    llIsDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leg_s, "method 'onViewClicked'");
    llLegSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_problem_1, "method 'onViewClicked'");
    llProblem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_problem_2, "method 'onViewClicked'");
    llProblem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_problem_3, "method 'onViewClicked'");
    llProblem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_problem_4, "method 'onViewClicked'");
    llProblem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalHistoryFragment target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on the row fields,
    // which were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the guard above trips on any repeated call.
    this.target = null;

    // After this, fragment code that touches these TextViews sees null, so it must not run once
    // the view is torn down.
    target.tv_lose_sleep_result = null;
    target.tv_eat_medicine_result = null;
    target.tv_history_result = null;
    target.tv_family_history = null;
    target.tv_dh_result = null;
    target.tv_leg_result = null;
    target.tv_problem_1_result = null;
    target.tv_problem_2_result = null;
    target.tv_problem_3_result = null;
    target.tv_problem_4_result = null;

    // Removing each listener drops the anonymous class, which captures the fragment, from the
    // still-existing view.
    llLoseSleepView.setOnClickListener(null);
    llLoseSleepView = null;
    llIsEatMedicineView.setOnClickListener(null);
    llIsEatMedicineView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    llFamilyHistoryView.setOnClickListener(null);
    llFamilyHistoryView = null;
    llIsDhView.setOnClickListener(null);
    llIsDhView = null;
    llLegSView.setOnClickListener(null);
    llLegSView = null;
    llProblem1View.setOnClickListener(null);
    llProblem1View = null;
    llProblem2View.setOnClickListener(null);
    llProblem2View = null;
    llProblem3View.setOnClickListener(null);
    llProblem3View = null;
    llProblem4View.setOnClickListener(null);
    llProblem4View = null;

    // Base bindings are released last, after this subclass's own fields, mirroring the
    // constructor's order.
    super.unbind();
  }
}
