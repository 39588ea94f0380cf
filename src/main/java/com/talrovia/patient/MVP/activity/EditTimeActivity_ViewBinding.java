/*
 * Binds the views of EditTimeActivity found under a root view into the activity's fields and sends
 * clicks on five of them to one handler. Four LinearLayout rows and one TextView get
 * DebouncingOnClickListeners that all call target.onViewClicked. The same views are also kept in
 * this class so unbind can detach the listeners after the activity's fields are cleared. The
 * constructor must run before unbind, and unbind may run only once. The base binding is set up
 * first and torn down last.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class EditTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, and the null check in unbind depends on this.
   */
  private EditTimeActivity target;

  /**
   * Each clickable view is kept here as well as in the target, because unbind clears the target's
   * fields before it removes the listeners.
   */
  private View editTiemClick1View;

  private View editTiemClick2View;

  private View editTiemClick3View;

  private View editTiemClick4View;

  private View editTimeOkClickView;

  public EditTimeActivity_ViewBinding(EditTimeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditTimeActivity_ViewBinding(final EditTimeActivity target, View source) {
    // Base class fields are bound first.
    super(target, source);

    this.target = target;

    View view;
    target.editTime1Text1 = Utils.findRequiredViewAsType(source, R.id.edit_time1_text1, "field 'editTime1Text1'", TextView.class);
    target.editTime1Text2 = Utils.findRequiredViewAsType(source, R.id.edit_time1_text2, "field 'editTime1Text2'", TextView.class);
    target.editTime1Img = Utils.findRequiredViewAsType(source, R.id.edit_time1_img, "field 'editTime1Img'", ImageView.class);
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string is used in that message.
    view = Utils.findRequiredView(source, R.id.edit_tiem_click1, "field 'editTiemClick1' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout.
    target.editTiemClick1 = Utils.castView(view, R.id.edit_tiem_click1, "field 'editTiemClick1'", LinearLayout.class);
    editTiemClick1View = view;
    // The debouncing listener drops quick repeat clicks, so a double tap does not call the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call this one method, so it must tell the views apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.editTime2Text = Utils.findRequiredViewAsType(source, R.id.edit_time2_text, "field 'editTime2Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_tiem_click2, "field 'editTiemClick2' and method 'onViewClicked'");
    target.editTiemClick2 = Utils.castView(view, R.id.edit_tiem_click2, "field 'editTiemClick2'", LinearLayout.class);
    editTiemClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editTime3Text = Utils.findRequiredViewAsType(source, R.id.edit_time3_text, "field 'editTime3Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_tiem_click3, "field 'editTiemClick3' and method 'onViewClicked'");
    target.editTiemClick3 = Utils.castView(view, R.id.edit_tiem_click3, "field 'editTiemClick3'", LinearLayout.class);
    editTiemClick3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editTime4Text = Utils.findRequiredViewAsType(source, R.id.edit_time4_text, "field 'editTime4Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_tiem_click4, "field 'editTiemClick4' and method 'onViewClicked'");
    target.editTiemClick4 = Utils.castView(view, R.id.edit_tiem_click4, "field 'editTiemClick4'", LinearLayout.class);
    editTiemClick4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_time_ok_click, "field 'editTimeOkClick' and method 'onViewClicked'");
    // Unlike the four rows, the confirm control is bound as a TextView.
    target.editTimeOkClick = Utils.castView(view, R.id.edit_time_ok_click, "field 'editTimeOkClick'", TextView.class);
    editTimeOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three are display-only fields, so they get no listener.
    target.editTime1Text3 = Utils.findRequiredViewAsType(source, R.id.edit_time1_text3, "field 'editTime1Text3'", TextView.class);
    target.editTime4Text1 = Utils.findRequiredViewAsType(source, R.id.edit_time4_text1, "field 'editTime4Text1'", TextView.class);
    target.editTime4Text2 = Utils.findRequiredViewAsType(source, R.id.edit_time4_text2, "field 'editTime4Text2'", TextView.class);
  }

  @Override
  public void unbind() {
    EditTimeActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the teardown, so any later call reaches the guard above.
    this.target = null;

    target.editTime1Text1 = null;
    target.editTime1Text2 = null;
    target.editTime1Img = null;
    target.editTiemClick1 = null;
    target.editTime2Text = null;
    target.editTiemClick2 = null;
    target.editTime3Text = null;
    target.editTiemClick3 = null;
    target.editTime4Text = null;
    target.editTiemClick4 = null;
    target.editTimeOkClick = null;
    target.editTime1Text3 = null;
    target.editTime4Text1 = null;
    target.editTime4Text2 = null;

    // If the listeners stayed attached, the anonymous classes would keep the activity reachable
    // from its views.
    editTiemClick1View.setOnClickListener(null);
    editTiemClick1View = null;
    editTiemClick2View.setOnClickListener(null);
    editTiemClick2View = null;
    editTiemClick3View.setOnClickListener(null);
    editTiemClick3View = null;
    editTiemClick4View.setOnClickListener(null);
    editTiemClick4View = null;
    editTimeOkClickView.setOnClickListener(null);
    editTimeOkClickView = null;

    // Base class fields are released last, the reverse of construction.
    super.unbind();
  }
}
