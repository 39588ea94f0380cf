/*
 * Binds the fragment's five view fields by id and routes debounced clicks on the back control to
 * onViewClicked. unbind undoes both and then runs the base unbind.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class RecordChildFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RecordChildFragment target;

  /**
   * Kept so unbind can remove the click listener attached in the constructor.
   */
  private View recordChildBackClick;

  public RecordChildFragment_ViewBinding(final RecordChildFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recordChildChineseTime = Utils.findRequiredViewAsType(source, R.id.record_child_chinese_time, "field 'recordChildChineseTime'", TextView.class);
    target.recordChildNum = Utils.findRequiredViewAsType(source, R.id.record_child_num, "field 'recordChildNum'", TextView.class);
    target.recordChildRcy = Utils.findRequiredViewAsType(source, R.id.record_child_rcy, "field 'recordChildRcy'", RecyclerView.class);
    target.recordChildHaveDataShow = Utils.findRequiredViewAsType(source, R.id.record_child_have_data_show, "field 'recordChildHaveDataShow'", LinearLayout.class);
    target.recordChildNoDataShow = Utils.findRequiredViewAsType(source, R.id.record_child_no_data_show, "field 'recordChildNoDataShow'", LinearLayout.class);
    // Fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.record_child_back_click, "method 'onViewClicked'");
    recordChildBackClick = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecordChildFragment target = this.target;
    // Throws on a second unbind, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordChildChineseTime = null;
    target.recordChildNum = null;
    target.recordChildRcy = null;
    target.recordChildHaveDataShow = null;
    target.recordChildNoDataShow = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    recordChildBackClick.setOnClickListener(null);
    recordChildBackClick = null;

    super.unbind();
  }
}
