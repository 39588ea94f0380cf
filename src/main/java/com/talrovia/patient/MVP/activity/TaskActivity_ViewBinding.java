/*
 * Looks up every view TaskActivity needs under a root view and writes each one into the activity's
 * fields. Every clickable view gets a debounced listener that calls the activity's single
 * onViewClicked with the tapped view. Those clickable views are also stored in this class's own
 * view fields, and target is kept, so unbind can later null the activity's fields and detach the
 * listeners. Every lookup is required, so the activity's layout must be in place before
 * construction. unbind may run only once per instance.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for TaskActivity: the check-in calendar, the check-in popup, the task list and the VIP banner. The six clickable views go to onViewClicked.
 */
public class TaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind. unbind sets it to null and reads that null to
   * reject a second call.
   */
  private TaskActivity target;

  /**
   * Holds the task_qd_success_cj_click view. Like the five fields below, it exists only so unbind
   * can remove the listener, and nothing else reads it.
   */
  private View view7f0934aa;

  /**
   * Holds the task_qd_success_close_click view.
   */
  private View view7f09783b;

  /**
   * Holds the task_qd_success_show layout.
   */
  private View view7f099d7c;

  /**
   * Holds the task_vip_show_click layout.
   */
  private View view7f0941b1;

  /**
   * Holds the task_top_smb text view.
   */
  private View view7f09808f;

  /**
   * Holds the ic_back view, which has no field on TaskActivity.
   */
  private View view7f09ed8d;

  public TaskActivity_ViewBinding(TaskActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted description if the id is
    // missing or the view is not of the given class. A renamed or retyped view therefore fails
    // when the binding is created, not later as a null field.
    target.taskFirstday = Utils.findRequiredViewAsType(source, R.id.task_firstday, "field 'taskFirstday'", TextView.class);
    target.taskFirstmoney = Utils.findRequiredViewAsType(source, R.id.task_firstmoney, "field 'taskFirstmoney'", TextView.class);
    target.taskFirstll = Utils.findRequiredViewAsType(source, R.id.task_firstll, "field 'taskFirstll'", LinearLayout.class);
    target.taskSecondday = Utils.findRequiredViewAsType(source, R.id.task_secondday, "field 'taskSecondday'", TextView.class);
    target.taskSecondmoney = Utils.findRequiredViewAsType(source, R.id.task_secondmoney, "field 'taskSecondmoney'", TextView.class);
    target.taskSecondll = Utils.findRequiredViewAsType(source, R.id.task_secondll, "field 'taskSecondll'", LinearLayout.class);
    target.taskThirdday = Utils.findRequiredViewAsType(source, R.id.task_thirdday, "field 'taskThirdday'", TextView.class);
    target.taskThirdmoney = Utils.findRequiredViewAsType(source, R.id.task_thirdmoney, "field 'taskThirdmoney'", TextView.class);
    target.taskThirdll = Utils.findRequiredViewAsType(source, R.id.task_thirdll, "field 'taskThirdll'", LinearLayout.class);
    target.taskFourthday = Utils.findRequiredViewAsType(source, R.id.task_fourthday, "field 'taskFourthday'", TextView.class);
    target.taskFourthmoney = Utils.findRequiredViewAsType(source, R.id.task_fourthmoney, "field 'taskFourthmoney'", TextView.class);
    target.taskFourthll = Utils.findRequiredViewAsType(source, R.id.task_fourthll, "field 'taskFourthll'", LinearLayout.class);
    // The day text, money text and LinearLayout triple repeats in the same shape for days one
    // through six.
    target.taskFivethday = Utils.findRequiredViewAsType(source, R.id.task_fivethday, "field 'taskFivethday'", TextView.class);
    target.taskFivethmoney = Utils.findRequiredViewAsType(source, R.id.task_fivethmoney, "field 'taskFivethmoney'", TextView.class);
    target.taskFivethll = Utils.findRequiredViewAsType(source, R.id.task_fivethll, "field 'taskFivethll'", LinearLayout.class);
    target.taskSixthday = Utils.findRequiredViewAsType(source, R.id.task_sixthday, "field 'taskSixthday'", TextView.class);
    target.taskSixthmoney = Utils.findRequiredViewAsType(source, R.id.task_sixthmoney, "field 'taskSixthmoney'", TextView.class);
    target.taskSixthll = Utils.findRequiredViewAsType(source, R.id.task_sixthll, "field 'taskSixthll'", LinearLayout.class);
    // The seventh day binds only a day text and a RelativeLayout, with no money text, unlike the
    // six before it.
    target.taskSeventhday = Utils.findRequiredViewAsType(source, R.id.task_seventhday, "field 'taskSeventhday'", TextView.class);
    target.taskSeventhll = Utils.findRequiredViewAsType(source, R.id.task_seventhll, "field 'taskSeventhll'", RelativeLayout.class);
    // Clickable views follow a four-step pattern. The view is found untyped, cast into the
    // activity's field, remembered in this class for unbind, and then given its listener. The
    // description string names both the field and the method for the exception message.
    view = Utils.findRequiredView(source, R.id.task_qd_success_cj_click, "field 'taskQdSuccessCjClick' and method 'onViewClicked'");
    target.taskQdSuccessCjClick = Utils.castView(view, R.id.task_qd_success_cj_click, "field 'taskQdSuccessCjClick'", ImageView.class);
    view7f0934aa = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click,
    // further clicks on any debounced view are dropped until the main thread runs the re-enable it
    // posts. A quick double tap, or two views tapped together, therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so the handler can tell the six sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_qd_success_close_click, "field 'taskQdSuccessCloseClick' and method 'onViewClicked'");
    target.taskQdSuccessCloseClick = Utils.castView(view, R.id.task_qd_success_close_click, "field 'taskQdSuccessCloseClick'", ImageView.class);
    view7f09783b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The popup's outer layout is clickable too and shares the same handler as its buttons.
    view = Utils.findRequiredView(source, R.id.task_qd_success_show, "field 'taskQdSuccessShow' and method 'onViewClicked'");
    target.taskQdSuccessShow = Utils.castView(view, R.id.task_qd_success_show, "field 'taskQdSuccessShow'", ConstraintLayout.class);
    view7f099d7c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The popup's inner layout and number text are display-only and get no listeners.
    target.taskQdSuccessSmbShow = Utils.findRequiredViewAsType(source, R.id.task_qd_success_smb_show, "field 'taskQdSuccessSmbShow'", LinearLayout.class);
    target.taskQdSuccessNumber = Utils.findRequiredViewAsType(source, R.id.task_qd_success_number, "field 'taskQdSuccessNumber'", TextView.class);
    target.taskTaskRcy = Utils.findRequiredViewAsType(source, R.id.task_task_rcy, "field 'taskTaskRcy'", RecyclerView.class);
    // The avatar, name, tips and VIP prompt views are plain fields with no listeners.
    target.civ_user_avatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'civ_user_avatar'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_openviptips = Utils.findRequiredViewAsType(source, R.id.tv_openviptips, "field 'tv_openviptips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_vip_show_click, "field 'taskVipShowClick' and method 'onViewClicked'");
    target.taskVipShowClick = Utils.castView(view, R.id.task_vip_show_click, "field 'taskVipShowClick'", LinearLayout.class);
    view7f0941b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // task_top_smb is bound as a TextView and is clickable.
    view = Utils.findRequiredView(source, R.id.task_top_smb, "field 'taskTopSmb' and method 'onViewClicked'");
    target.taskTopSmb = Utils.castView(view, R.id.task_top_smb, "field 'taskTopSmb'", TextView.class);
    view7f09808f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.task_qd_success_dialog = Utils.findRequiredViewAsType(source, R.id.task_qd_success_dialog, "field 'task_qd_success_dialog'", ConstraintLayout.class);
    // ic_back is bound for its click only; view7f09ed8d is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    view7f09ed8d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it nulls every activity field, detaches each stored listener, then
   * calls the base unbind. A second call throws instead of failing on already cleared views.
   */
  @Override
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the check above rejects a repeat call even if a later step
    // throws.
    this.target = null;

    target.taskFirstday = null;
    target.taskFirstmoney = null;
    target.taskFirstll = null;
    target.taskSecondday = null;
    target.taskSecondmoney = null;
    target.taskSecondll = null;
    target.taskThirdday = null;
    target.taskThirdmoney = null;
    target.taskThirdll = null;
    target.taskFourthday = null;
    target.taskFourthmoney = null;
    target.taskFourthll = null;
    target.taskFivethday = null;
    target.taskFivethmoney = null;
    target.taskFivethll = null;
    target.taskSixthday = null;
    target.taskSixthmoney = null;
    target.taskSixthll = null;
    target.taskSeventhday = null;
    target.taskSeventhll = null;
    target.taskQdSuccessCjClick = null;
    target.taskQdSuccessCloseClick = null;
    target.taskQdSuccessShow = null;
    target.taskQdSuccessSmbShow = null;
    target.taskQdSuccessNumber = null;
    target.taskTaskRcy = null;
    target.civ_user_avatar = null;
    target.tv_user_name = null;
    target.tv_tips = null;
    target.tv_openviptips = null;
    target.taskVipShowClick = null;
    target.taskTopSmb = null;
    target.task_qd_success_dialog = null;

    // Each listener captured target, so removing it stops the view from keeping the activity
    // reachable; each stored view is then dropped as well.
    view7f0934aa.setOnClickListener(null);
    view7f0934aa = null;
    view7f09783b.setOnClickListener(null);
    view7f09783b = null;
    view7f099d7c.setOnClickListener(null);
    view7f099d7c = null;
    view7f0941b1.setOnClickListener(null);
    view7f0941b1 = null;
    view7f09808f.setOnClickListener(null);
    view7f09808f = null;
    view7f09ed8d.setOnClickListener(null);
    view7f09ed8d = null;

    // The base cleanup runs last, after this class has released everything it bound.
    super.unbind();
  }
}
