/*
 * Binds the record-more screen's views to fields of a RecordMoreActivity and sends clicks from
 * seven of them to its single onViewClicked handler. The constructor looks up each view by id
 * under the source view and casts it to its declared type. For each clickable view it keeps the
 * view in a private field and attaches a debouncing listener. unbind reverses this: it clears the
 * activity fields, detaches each stored view's listener, then lets the base binding clean up, and
 * it may run only once.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class RecordMoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null during unbind, which is how
   * a second unbind is detected.
   */
  private RecordMoreActivity target;

  /**
   * Each of the seven view fields holds one clickable view so unbind can remove its listener
   * later.
   */
  private View view7f0c042a;

  private View view7f0c042b;

  private View view7f0c0433;

  private View view7f0c0431;

  private View view7f0c0441;

  private View view7f0c0444;

  private View view7f0c0443;

  public RecordMoreActivity_ViewBinding(RecordMoreActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's own view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public RecordMoreActivity_ViewBinding(final RecordMoreActivity target, View source) {
    // The base binding runs first, so any views it binds are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and castView throws if the view
    // is not the named class, so a layout that drops or retypes one of these views fails here at
    // bind time, not later in the activity.
    view = Utils.findRequiredView(source, R.id.record_more_back_click, "field 'recordMoreBackClick' and method 'onViewClicked'");
    target.recordMoreBackClick = Utils.castView(view, R.id.record_more_back_click, "field 'recordMoreBackClick'", ImageView.class);
    view7f0c042a = view;
    // All clickable views share onViewClicked, so the activity must tell them apart by view id;
    // the debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordMoreTitle = Utils.findRequiredViewAsType(source, R.id.record_more_title, "field 'recordMoreTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_more_save_click, "field 'recordMoreSaveClick' and method 'onViewClicked'");
    target.recordMoreSaveClick = Utils.castView(view, R.id.record_more_save_click, "field 'recordMoreSaveClick'", ImageView.class);
    view7f0c042b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_more_normal_click, "field 'recordMoreNormalClick' and method 'onViewClicked'");
    target.recordMoreNormalClick = Utils.castView(view, R.id.record_more_normal_click, "field 'recordMoreNormalClick'", TextView.class);
    view7f0c0433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast and no listener, so any view type works for this id.
    target.recordMoreNormalLine = Utils.findRequiredView(source, R.id.record_more_normal_line, "field 'recordMoreNormalLine'");
    view = Utils.findRequiredView(source, R.id.record_more_sleep_click, "field 'recordMoreSleepClick' and method 'onViewClicked'");
    target.recordMoreSleepClick = Utils.castView(view, R.id.record_more_sleep_click, "field 'recordMoreSleepClick'", TextView.class);
    view7f0c0431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordMoreSleepLine = Utils.findRequiredView(source, R.id.record_more_sleep_line, "field 'recordMoreSleepLine'");
    target.recordMoreRcy = Utils.findRequiredViewAsType(source, R.id.record_more_rcy, "field 'recordMoreRcy'", RecyclerView.class);
    target.recordMoreDialogTitle = Utils.findRequiredViewAsType(source, R.id.record_more_dialog_title, "field 'recordMoreDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_more_dialog_text1_click, "field 'recordMoreDialogText1Click' and method 'onViewClicked'");
    target.recordMoreDialogText1Click = Utils.castView(view, R.id.record_more_dialog_text1_click, "field 'recordMoreDialogText1Click'", TextView.class);
    view7f0c0441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name breaks the record_more pattern of its neighbours but matches the activity's
    // field exactly, so it is used as declared.
    view = Utils.findRequiredView(source, R.id.record_have_more_text2_click, "field 'recordHaveMoreText2Click' and method 'onViewClicked'");
    target.recordHaveMoreText2Click = Utils.castView(view, R.id.record_have_more_text2_click, "field 'recordHaveMoreText2Click'", TextView.class);
    view7f0c0444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_more_dialog_cancel_click, "field 'recordMoreDialogCancelClick' and method 'onViewClicked'");
    target.recordMoreDialogCancelClick = Utils.castView(view, R.id.record_more_dialog_cancel_click, "field 'recordMoreDialogCancelClick'", TextView.class);
    view7f0c0443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordMoreDialogShow = Utils.findRequiredViewAsType(source, R.id.record_more_dialog_show, "field 'recordMoreDialogShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to views of a layout that is going
    // away.
    target.recordMoreBackClick = null;
    target.recordMoreTitle = null;
    target.recordMoreSaveClick = null;
    target.recordMoreNormalClick = null;
    target.recordMoreNormalLine = null;
    target.recordMoreSleepClick = null;
    target.recordMoreSleepLine = null;
    target.recordMoreRcy = null;
    target.recordMoreDialogTitle = null;
    target.recordMoreDialogText1Click = null;
    target.recordHaveMoreText2Click = null;
    target.recordMoreDialogCancelClick = null;
    target.recordMoreDialogShow = null;

    // Each listener is removed before its view reference is dropped, since afterwards there is no
    // handle left to reach it.
    view7f0c042a.setOnClickListener(null);
    view7f0c042a = null;
    view7f0c042b.setOnClickListener(null);
    view7f0c042b = null;
    view7f0c0433.setOnClickListener(null);
    view7f0c0433 = null;
    view7f0c0431.setOnClickListener(null);
    view7f0c0431 = null;
    view7f0c0441.setOnClickListener(null);
    view7f0c0441 = null;
    view7f0c0444.setOnClickListener(null);
    view7f0c0444 = null;
    view7f0c0443.setOnClickListener(null);
    view7f0c0443 = null;

    // Base cleanup runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
