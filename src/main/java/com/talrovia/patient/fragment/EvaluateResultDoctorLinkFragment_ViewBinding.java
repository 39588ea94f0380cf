/*
 * Binds EvaluateResultDoctorLinkFragment's views and connects its two buttons in Butter Knife's
 * generated style. The constructor assigns each view looked up by id to the fragment's fields. It
 * gives the recommend button and the doctor-link button debouncing listeners that both call
 * onViewClicked with the tapped view. unbind clears the fields and listeners and may be called
 * only once.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class EvaluateResultDoctorLinkFragment_ViewBinding implements Unbinder {
  private EvaluateResultDoctorLinkFragment target;

  /**
   * The button views are kept so unbind can remove their listeners.
   */
  private View btnRecommendView;

  private View btnDoctorLinkView;

  public EvaluateResultDoctorLinkFragment_ViewBinding(final EvaluateResultDoctorLinkFragment target,
      View source) {
    this.target = target;

    View view;
    target.container_doctor_link = Utils.findRequiredView(source, R.id.container_doctor_link, "field 'container_doctor_link'");
    target.tv_doctor_link_title = Utils.findRequiredViewAsType(source, R.id.tv_doctor_link_title, "field 'tv_doctor_link_title'", TextView.class);
    target.tv_doctor_link_content = Utils.findRequiredViewAsType(source, R.id.tv_doctor_link_content, "field 'tv_doctor_link_content'", TextView.class);
    target.container_recommend = Utils.findRequiredView(source, R.id.container_recommend, "field 'container_recommend'");
    target.img_recommend = Utils.findRequiredViewAsType(source, R.id.img_recommend, "field 'img_recommend'", ImageView.class);
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    target.tv_recommend_content = Utils.findRequiredViewAsType(source, R.id.tv_recommend_content, "field 'tv_recommend_content'", TextView.class);
    // The recommend button is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_recommend, "field 'btn_recommend' and method 'onViewClicked'");
    target.btn_recommend = Utils.castView(view, R.id.btn_recommend, "field 'btn_recommend'", TextView.class);
    btnRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // The doctor-link button has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_doctor_link, "method 'onViewClicked'");
    btnDoctorLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateResultDoctorLinkFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_doctor_link = null;
    target.tv_doctor_link_title = null;
    target.tv_doctor_link_content = null;
    target.container_recommend = null;
    target.img_recommend = null;
    target.tv_recommend_title = null;
    target.tv_recommend_content = null;
    target.btn_recommend = null;

    // Removing both listeners drops their references to the fragment.
    btnRecommendView.setOnClickListener(null);
    btnRecommendView = null;
    btnDoctorLinkView.setOnClickListener(null);
    btnDoctorLinkView = null;
  }
}
