/*
 * Binds MainActivity's five tab buttons, their radio group, the pop-up text views, the ad
 * container and the view pager by id. Each tab button's clicks pass through a debouncing listener
 * to onViewClicked. unbind clears every field, detaches the five listeners and then runs the base
 * unbind, and it throws if called twice.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.HintRadioButton;
import com.talrovia.patient.view.viewpager.MyViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;
  /**
   * Each tab button is also kept as a plain View so that unbind can remove its listener.
   */
  private View viewRbMain;
  private View viewRbCommunity;
  private View viewRbAppointment;
  private View viewRbMessage;
  private View viewRbMy;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so all five tabs must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rb_main, "field 'rb_main' and method 'onViewClicked'");
    target.rb_main = Utils.castView(view, R.id.rb_main, "field 'rb_main'", HintRadioButton.class);
    viewRbMain = view;
    // Debouncing drops a second tap that arrives before the main thread has handled the first, so
    // a double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tab calls the same handler, which tells the tabs apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_community, "field 'rb_community' and method 'onViewClicked'");
    target.rb_community = Utils.castView(view, R.id.rb_community, "field 'rb_community'", HintRadioButton.class);
    viewRbCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_appointment, "field 'rb_appointment' and method 'onViewClicked'");
    target.rb_appointment = Utils.castView(view, R.id.rb_appointment, "field 'rb_appointment'", HintRadioButton.class);
    viewRbAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my, "field 'rb_my' and method 'onViewClicked'");
    target.rb_my = Utils.castView(view, R.id.rb_my, "field 'rb_my'", HintRadioButton.class);
    viewRbMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rb_message is bound after rb_my. The order does not matter, because each lookup is
    // independent.
    view = Utils.findRequiredView(source, R.id.rb_message, "field 'rb_message' and method 'onViewClicked'");
    target.rb_message = Utils.castView(view, R.id.rb_message, "field 'rb_message'", HintRadioButton.class);
    viewRbMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener here, so any checked-change handling is left to the activity.
    target.rg_main = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rg_main'", RadioGroup.class);
    target.mainIndexPop = Utils.findRequiredViewAsType(source, R.id.main_index_pop, "field 'mainIndexPop'", TextView.class);
    target.mainDiscoverPop = Utils.findRequiredViewAsType(source, R.id.main_discover_pop, "field 'mainDiscoverPop'", TextView.class);
    target.mainMyPop = Utils.findRequiredViewAsType(source, R.id.main_my_pop, "field 'mainMyPop'", TextView.class);
    target.mainDoctorAdvicePop = Utils.findRequiredViewAsType(source, R.id.main_doctor_advice_pop, "field 'mainDoctorAdvicePop'", TextView.class);
    target.containerAd = Utils.findRequiredViewAsType(source, R.id.container_ad, "field 'containerAd'", FrameLayout.class);
    target.mainMessagePop = Utils.findRequiredViewAsType(source, R.id.main_message_pop, "field 'mainMessagePop'", TextView.class);
    // MyViewPager is a custom type, so the cast fails at bind time if the layout uses a plain
    // ViewPager.
    target.my_viewpager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'my_viewpager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call rather than touching views that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_main = null;
    target.rb_community = null;
    target.rb_appointment = null;
    target.rb_my = null;
    target.rb_message = null;
    target.rg_main = null;
    target.mainIndexPop = null;
    target.mainDiscoverPop = null;
    target.mainMyPop = null;
    target.mainDoctorAdvicePop = null;
    target.containerAd = null;
    target.mainMessagePop = null;
    target.my_viewpager = null;

    // The anonymous listeners capture target, so detaching them breaks the path from the views
    // back to the activity.
    viewRbMain.setOnClickListener(null);
    viewRbMain = null;
    viewRbCommunity.setOnClickListener(null);
    viewRbCommunity = null;
    viewRbAppointment.setOnClickListener(null);
    viewRbAppointment = null;
    viewRbMessage.setOnClickListener(null);
    viewRbMessage = null;
    viewRbMy.setOnClickListener(null);
    viewRbMy = null;

    // Runs last so the base class can release its own bindings.
    super.unbind();
  }
}
