/*
 * Binds the bed time screen's switch, picker, note text and title bar into EditBedTimeActivity
 * fields and sends taps on the save button to onClickView; unbind reverses both. Lookups run
 * against the activity's decor view unless another root view is given.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.optionspickerview.OptionsPickerLayout;
import com.talrovia.patient.view.titlebar.MyTitleBarViewWithLine;

public class EditBedTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditBedTimeActivity target;

  /**
   * Kept so unbind can detach the save button's listener.
   */
  private View btnSaveTimeView;

  public EditBedTimeActivity_ViewBinding(EditBedTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditBedTimeActivity_ViewBinding(final EditBedTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a mismatched view type makes this throw, and the message names the field.
    target.checkbox_clock_notification = Utils.findRequiredViewAsType(source, R.id.checkbox_clock_notification, "field 'checkbox_clock_notification'", SwitchButton.class);
    target.options_picker_layout = Utils.findRequiredViewAsType(source, R.id.options_picker_layout, "field 'options_picker_layout'", OptionsPickerLayout.class);
    target.tv_note_1 = Utils.findRequiredViewAsType(source, R.id.tv_note_1, "field 'tv_note_1'", TextView.class);
    // The field named title is bound from edit_time_titile, so the id spelling must match the
    // layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.edit_time_titile, "field 'title'", MyTitleBarViewWithLine.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save_time, "method 'onClickView'");
    btnSaveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditBedTimeActivity target = this.target;
    // A second unbind call fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox_clock_notification = null;
    target.options_picker_layout = null;
    target.tv_note_1 = null;
    target.title = null;

    // The listener is removed so the button no longer calls onClickView after unbinding.
    btnSaveTimeView.setOnClickListener(null);
    btnSaveTimeView = null;

    // Parent bindings are released after this class's own.
    super.unbind();
  }
}
