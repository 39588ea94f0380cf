/*
 * Fills BaseInfoFragment's fields with eight TextView and LinearLayout pairs looked up by id, and
 * sends clicks on those eight rows to one handler. The constructor stores each TextView and its
 * row on the target. It then attaches a debouncing listener to the row that passes the clicked
 * view to target.onViewClicked. The row views are also kept in this object so unbind can remove
 * those listeners later. unbind must run once, after the constructor: it clears the target's
 * fields, removes the listeners and then lets the base binding clear its own fields.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

/**
 * Extends the base binding, so fields declared on the parent fragment class are bound by the super
 * constructor and cleared by super.unbind.
 */
public class BaseInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind reads null here as a sign of a second call.
   */
  private BaseInfoFragment target;

  /**
   * Each ...Click field keeps the row view that got a listener, because unbind nulls the target's
   * own row fields before it removes the listeners.
   */
  private View llNameClick;

  private View llSexClick;

  private View llBirthClick;

  private View llIdcardClick;

  private View llHeightClick;

  private View llWeightClick;

  private View llEduClick;

  private View llWorkClick;

  @UiThread
  public BaseInfoFragment_ViewBinding(final BaseInfoFragment target, View source) {
    // The base binding runs first, so the parent class's fields are set before this class's rows.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text only names the field in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The row is fetched as a plain View so one reference can be cast into the typed field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameClick = view;
    // DebouncingOnClickListener suppresses rapid repeated taps; each row passes the clicked view
    // itself, so onViewClicked must tell rows apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The sex, birth, idcard, height, weight, edu and work rows repeat the same lookup, store and
    // listener steps with their own ids.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birth, "field 'llBirth' and method 'onViewClicked'");
    target.llBirth = Utils.castView(view, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
    llBirthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_idcard, "field 'llIdcard' and method 'onViewClicked'");
    target.llIdcard = Utils.castView(view, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
    llIdcardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_height, "field 'llHeight' and method 'onViewClicked'");
    target.llHeight = Utils.castView(view, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    llHeightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight' and method 'onViewClicked'");
    target.llWeight = Utils.castView(view, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    llWeightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edu, "field 'llEdu' and method 'onViewClicked'");
    target.llEdu = Utils.castView(view, R.id.ll_edu, "field 'llEdu'", LinearLayout.class);
    llEduClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last row; if any earlier id is missing, the constructor throws before it gets here and the
    // later fields stay unset.
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'llWork' and method 'onViewClicked'");
    target.llWork = Utils.castView(view, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    llWorkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseInfoFragment target = this.target;
    // A second unbind fails fast instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as used even if a later line in this
    // method fails.
    this.target = null;

    // Dropping these references lets the views be collected while the fragment object itself stays
    // alive.
    target.tvName = null;
    target.llName = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBirth = null;
    target.llBirth = null;
    target.tvIdcard = null;
    target.llIdcard = null;
    target.tvHeight = null;
    target.llHeight = null;
    target.tvWeight = null;
    target.llWeight = null;
    target.tvEdu = null;
    target.llEdu = null;
    target.tvWork = null;
    target.llWork = null;

    // Listeners are removed through the kept row views, because the target's row fields were just
    // set to null.
    llNameClick.setOnClickListener(null);
    llNameClick = null;
    llSexClick.setOnClickListener(null);
    llSexClick = null;
    llBirthClick.setOnClickListener(null);
    llBirthClick = null;
    llIdcardClick.setOnClickListener(null);
    llIdcardClick = null;
    llHeightClick.setOnClickListener(null);
    llHeightClick = null;
    llWeightClick.setOnClickListener(null);
    llWeightClick = null;
    llEduClick.setOnClickListener(null);
    llEduClick = null;
    llWorkClick.setOnClickListener(null);
    llWorkClick = null;

    // The base binding is cleared last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
