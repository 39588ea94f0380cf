/*
 * Binds MedicineRecordInfoActivity's annotated fields to views found under a root view, and routes
 * clicks on the date row and the save button to its onViewClicked through debouncing listeners.
 * unbind nulls those fields and detaches the listeners, and a second call throws.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MedicineRecordInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MedicineRecordInfoActivity target;

  private View medateLayoutView;

  private View saveButtonView;

  public MedicineRecordInfoActivity_ViewBinding(MedicineRecordInfoActivity target) {
    // This constructor uses the activity window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public MedicineRecordInfoActivity_ViewBinding(final MedicineRecordInfoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.medateText = Utils.findRequiredViewAsType(source, R.id.tv_medate, "field 'medateText'", TextView.class);
    target.hospitalText = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'hospitalText'", EditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remarkEdit'", EditText.class);
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_medate, "field 'medateLayout' and method 'onViewClicked'");
    target.medateLayout = Utils.castView(view, R.id.ll_medate, "field 'medateLayout'", LinearLayout.class);
    // The raw view is kept so that unbind can remove its click listener later.
    medateLayoutView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // triggers a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'imageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicineRecordInfoActivity target = this.target;
    // A second unbind finds target already nulled and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medateText = null;
    target.hospitalText = null;
    target.remarkEdit = null;
    target.medateLayout = null;
    target.imageRecyclerView = null;
    target.saveButton = null;

    // Detaching the listeners drops their references to the activity, which the anonymous classes
    // captured as final target.
    medateLayoutView.setOnClickListener(null);
    medateLayoutView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    super.unbind();
  }
}
