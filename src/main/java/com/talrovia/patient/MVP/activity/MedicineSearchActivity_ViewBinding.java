/*
 * Connects MedicineSearchActivity's annotated view fields and its cancel-click handler to the
 * views in its layout, and undoes both on unbind. Each required view is looked up by id under the
 * source view. A missing view, or one of the wrong type, makes the lookup throw with the quoted
 * field description. The cancel view is kept in viewBindingView1 so its listener can be cleared
 * later.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class MedicineSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MedicineSearchActivity target;

  private View viewBindingView1;

  public MedicineSearchActivity_ViewBinding(MedicineSearchActivity target) {
    // The activity's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MedicineSearchActivity_ViewBinding(final MedicineSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rl_cancel' and method 'onViewClicked'");
    target.rl_cancel = Utils.castView(view, R.id.rl_cancel, "field 'rl_cancel'", RelativeLayout.class);
    viewBindingView1 = view;
    // Clicks pass through a debouncing listener, so taps that come right after a handled one do
    // not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_search_result = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tv_search_result'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicineSearchActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rl_cancel = null;
    target.recyclerview = null;
    target.tv_search_result = null;

    // Removing the listener drops its reference to the activity before the view reference itself
    // is released.
    viewBindingView1.setOnClickListener(null);
    viewBindingView1 = null;

    // The base binding is released last, after this class's own bindings.
    super.unbind();
  }
}
