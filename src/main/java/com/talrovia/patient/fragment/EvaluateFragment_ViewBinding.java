/*
 * Binds EvaluateFragment's views to its fields and connects its click handler in Butter Knife's
 * generated style. The constructor first lets the base binding bind the inherited fields, then
 * looks up each view by id and assigns it to the fragment. It attaches a debouncing click listener
 * to the single-answer box that calls onViewClicked. unbind reverses all of this and may be called
 * only once.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class EvaluateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EvaluateFragment target;

  private View frEvaluateOneView;

  public EvaluateFragment_ViewBinding(EvaluateFragment target, View source) {
    // The base class binds BaseFragment's fields before this class binds the fragment's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.frEvaluateOneImg = Utils.findRequiredViewAsType(source, R.id.fr_evaluate_one_img, "field 'frEvaluateOneImg'", ImageView.class);
    target.frEvaluateOneText = Utils.findRequiredViewAsType(source, R.id.fr_evaluate_one_text, "field 'frEvaluateOneText'", TextView.class);
    // The box is both a field and a click source, so the lookup is done once and the same view is
    // cast and given a listener.
    view = Utils.findRequiredView(source, R.id.fr_evaluate_one, "field 'frEvaluateOne' and method 'onViewClicked'");
    target.frEvaluateOne = Utils.castView(view, R.id.fr_evaluate_one, "field 'frEvaluateOne'", LinearLayout.class);
    // Kept so unbind can detach the listener after the fragment's field has been cleared.
    frEvaluateOneView = view;
    // Debouncing drops taps that follow a handled click too quickly, so the picker is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.frEvaluateManyRcy = Utils.findRequiredViewAsType(source, R.id.fr_evaluate_many_rcy, "field 'frEvaluateManyRcy'", RecyclerView.class);
    target.frEvaluateMany = Utils.findRequiredViewAsType(source, R.id.fr_evaluate_many, "field 'frEvaluateMany'", LinearLayout.class);
    // Stays a plain View with no cast, because the fragment only toggles its visibility.
    target.noClikcView = Utils.findRequiredView(source, R.id.no_clikc_view, "field 'noClikcView'");
  }

  @Override
  public void unbind() {
    EvaluateFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question = null;
    target.frEvaluateOneImg = null;
    target.frEvaluateOneText = null;
    target.frEvaluateOne = null;
    target.frEvaluateManyRcy = null;
    target.frEvaluateMany = null;
    target.noClikcView = null;

    // Detaching the listener drops its reference to the fragment.
    frEvaluateOneView.setOnClickListener(null);
    frEvaluateOneView = null;

    // The base class clears inherited bindings last.
    super.unbind();
  }
}
