/*
 * Attaches MedicineDiaryFragment's view fields to views found by id in the inflated layout and
 * routes taps on the "come to today" text and the add image to onViewClicked. The constructor does
 * the lookups and the listener wiring. unbind reverses it, nulling every field and detaching both
 * listeners, which is why the fragment's callbacks null-check its views.
 */
package com.talrovia.patient.MVP.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MedicineDiaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so unbind can clear the same fragment's fields.
   */
  private MedicineDiaryFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View tvComeToTodayView;

  private View imgAddMedicineDiaryView;

  public MedicineDiaryFragment_ViewBinding(final MedicineDiaryFragment target, View source) {
    super(target, source);
    this.target = target;

    // Required lookups fail with an error naming the field when the id is missing from the layout,
    // instead of leaving the field null.
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    View view;
    // The raw View is looked up first, so it can be both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_come_to_today, "field 'tv_come_to_today' and method 'onViewClicked'");
    target.tv_come_to_today = Utils.castView(view, R.id.tv_come_to_today, "field 'tv_come_to_today'", TextView.class);
    tvComeToTodayView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_add_medicine_diary, "field 'imgAddMedicineDiary' and method 'onViewClicked'");
    target.imgAddMedicineDiary = Utils.castView(view, R.id.img_add_medicine_diary, "field 'imgAddMedicineDiary'", ImageView.class);
    imgAddMedicineDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.checkbox_clock_notification, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so the fields can still be cleared through it
    // afterwards.
    MedicineDiaryFragment target = this.target;
    super.unbind();

    target.ll_no_data = null;
    target.rl_no_data = null;
    target.tv_info = null;
    target.tv_come_to_today = null;
    target.recyclerview = null;
    target.imgAddMedicineDiary = null;
    target.switchButton = null;

    // Detaching the listeners drops the references to the fragment that they hold.
    tvComeToTodayView.setOnClickListener(null);
    tvComeToTodayView = null;
    imgAddMedicineDiaryView.setOnClickListener(null);
    imgAddMedicineDiaryView = null;
  }
}
