/*
 * Generated ButterKnife binder that connects DoctorServiceInfoActivity's annotated fields and
 * back-button click to the views in its layout. The constructor looks up every required view, then
 * wires rl_view_back to the activity's onClick. unbind later clears those fields and the listener
 * exactly once, then hands off to the base binder.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.expandtextview.ExpandTextView;
import com.talrovia.patient.view.scrollview.ObservableScrollView;

public class DoctorServiceInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DoctorServiceInfoActivity target;

  private View rlViewBackView;

  public DoctorServiceInfoActivity_ViewBinding(DoctorServiceInfoActivity target) {
    // When no source view is given, the window's decor view is used, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source or has
   * another type. The name string only labels that error.
   */
  public DoctorServiceInfoActivity_ViewBinding(final DoctorServiceInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", ConstraintLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_post_title = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tv_post_title'", TextView.class);
    target.iv_doctor_avatar = Utils.findRequiredViewAsType(source, R.id.iv_doctor_avatar, "field 'iv_doctor_avatar'", ImageView.class);
    target.tv_doctor_desc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tv_doctor_desc'", ExpandTextView.class);
    target.serviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.serviceRecyclerView, "field 'serviceRecyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tvServiceTitle'", TextView.class);
    target.img_header_bg = Utils.findRequiredViewAsType(source, R.id.img_header_bg, "field 'img_header_bg'", ImageView.class);
    target.top_bar_2 = Utils.findRequiredView(source, R.id.top_bar_2, "field 'top_bar_2'");
    View view;
    view = Utils.findRequiredView(source, R.id.rl_view_back, "method 'onClick'");
    rlViewBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorServiceInfoActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar = null;
    target.scrollview = null;
    target.tv_hospital = null;
    target.tv_name = null;
    target.tv_post_title = null;
    target.iv_doctor_avatar = null;
    target.tv_doctor_desc = null;
    target.serviceRecyclerView = null;
    target.tv_title = null;
    target.tvServiceTitle = null;
    target.img_header_bg = null;
    target.top_bar_2 = null;

    // The click listener is removed so the view no longer holds a reference back to the activity.
    rlViewBackView.setOnClickListener(null);
    rlViewBackView = null;

    super.unbind();
  }
}
