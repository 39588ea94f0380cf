/*
 * Binds the inner medicine-record page's views to its fields and sends clicks on three views to
 * its onViewClicked, then undoes all of it in unbind. The constructor looks up each required view
 * in the source view and assigns it to the matching field on the target. The three clickable views
 * are also kept in fields here, so unbind can detach their listeners later. unbind may run only
 * once after construction: a second call finds target already null and throws.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

import net.cachapa.expandablelayout.ExpandableLayout;

public class RecordEatMedicFragment$RecordEatMedicInnerFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind and cleared there; a null value means the bindings were already released.
   */
  private RecordEatMedicFragment.RecordEatMedicInnerFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the same applies to the
   * next two fields.
   */
  private View view2131299105;

  private View view2131299075;

  private View view2131299108;

  public RecordEatMedicFragment$RecordEatMedicInnerFragment_ViewBinding(final RecordEatMedicFragment.RecordEatMedicInnerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name in its message, if the id is missing
    // or the view has another type. A layout change therefore fails here at binding time instead
    // of surfacing later as a null field.
    target.recordChildChineseTime = Utils.findRequiredViewAsType(source, R.id.record_child_chinese_time, "field 'recordChildChineseTime'", TextView.class);
    target.recordMedicineWarningShow = Utils.findRequiredViewAsType(source, R.id.record_medicine_warning_show, "field 'recordMedicineWarningShow'", ConstraintLayout.class);
    target.recordMedicineRcy = Utils.findRequiredViewAsType(source, R.id.record_medicine_rcy, "field 'recordMedicineRcy'", RecyclerView.class);
    target.recordMedicineHaveDataShow = Utils.findRequiredViewAsType(source, R.id.record_medicine_have_data_show, "field 'recordMedicineHaveDataShow'", LinearLayout.class);
    target.recordMedicineNoDataShow = Utils.findRequiredViewAsType(source, R.id.record_medicine_no_data_show, "field 'recordMedicineNoDataShow'", LinearLayout.class);
    target.recordMedicineWarningExpand = Utils.findRequiredViewAsType(source, R.id.record_medicine_warning_expand, "field 'recordMedicineWarningExpand'", ExpandableLayout.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", LinearLayout.class);
    target.recordChildNum = Utils.findRequiredViewAsType(source, R.id.record_child_num, "field 'recordChildNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_medicine_warning_click, "method 'onViewClicked'");
    view2131299105 = view;
    // The debouncing listener drops rapid repeated clicks and hands one through to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same handler, which tells the views apart by their
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_medicine_back_today_click, "method 'onViewClicked'");
    view2131299075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_medicine_warning_no_click, "method 'onViewClicked'");
    view2131299108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordEatMedicFragment.RecordEatMedicInnerFragment target = this.target;
    // Guards against a second unbind; target is the only sign of whether this already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views of a released layout.
    target.recordChildChineseTime = null;
    target.recordMedicineWarningShow = null;
    target.recordMedicineRcy = null;
    target.recordMedicineHaveDataShow = null;
    target.recordMedicineNoDataShow = null;
    target.recordMedicineWarningExpand = null;
    target.calendarLayout = null;
    target.recordChildNum = null;

    // Removing each listener matters because the anonymous listeners hold a reference to target.
    view2131299105.setOnClickListener(null);
    view2131299105 = null;
    view2131299075.setOnClickListener(null);
    view2131299075 = null;
    view2131299108.setOnClickListener(null);
    view2131299108 = null;

    // The base class clears its own bindings last, after this subclass has released its own.
    super.unbind();
  }
}
