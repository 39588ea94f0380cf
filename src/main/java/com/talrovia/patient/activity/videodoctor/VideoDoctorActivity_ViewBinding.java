/*
 * Connects VideoDoctorActivity's view fields to the views in its layout and routes their clicks to
 * the activity, using ButterKnife's lookup helpers. The one-argument constructor supplies the
 * window's decor view as the root, and the two-argument constructor does the lookups. unbind
 * reverses the lookups. Eight clickable views are stored twice, once in the activity's field and
 * once in a private field here, so unbind can still detach their listeners after the activity's
 * references are cleared. The superclass binds its own views first and is unbound last.
 */
package com.talrovia.patient.activity.videodoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.scrollview.MyHorizontalScrollView;

public class VideoDoctorActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private VideoDoctorActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The other View fields below serve
   * their views the same way.
   */
  private View videoDoctorOneConView;

  private View videoDoctorThreeConView;

  private View beginVideoBtnView;

  private View handActivateTvView;

  private View addUserTvView;

  private View videoDoctorBackView;

  private View fileListTvView;

  private View videoConView;

  /**
   * Every id is searched in the whole window, so the activity's content view must be set before
   * this runs.
   */
  public VideoDoctorActivity_ViewBinding(VideoDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDoctorActivity_ViewBinding(final VideoDoctorActivity target, View source) {
    // Lets the base binding attach the views it declares before this class looks up its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if the id is
    // not in the layout. castView then throws if the view is not a ConstraintLayout, so binding
    // stops at the first missing or mistyped view.
    view = Utils.findRequiredView(source, R.id.video_doctor_one_con, "field 'videoDoctorOneCon' and method 'onViewClicked'");
    target.videoDoctorOneCon = Utils.castView(view, R.id.video_doctor_one_con, "field 'videoDoctorOneCon'", ConstraintLayout.class);
    videoDoctorOneConView = view;
    // ButterKnife's debouncing listener ignores any click, on this or any other debounced view,
    // that arrives before its posted re-enable task has run. A fast double tap therefore reaches
    // onViewClicked once. All eight listeners in this constructor pass the clicked view to
    // onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_doctor_three_con, "field 'videoDoctorThreeCon' and method 'onViewClicked'");
    target.videoDoctorThreeCon = Utils.castView(view, R.id.video_doctor_three_con, "field 'videoDoctorThreeCon'", ConstraintLayout.class);
    videoDoctorThreeConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.begin_video_btn, "field 'begin_video_btn' and method 'onViewClicked'");
    target.begin_video_btn = Utils.castView(view, R.id.begin_video_btn, "field 'begin_video_btn'", ImageView.class);
    beginVideoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hand_activate_tv, "field 'hand_activate_tv' and method 'onViewClicked'");
    target.hand_activate_tv = Utils.castView(view, R.id.hand_activate_tv, "field 'hand_activate_tv'", TextView.class);
    handActivateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_user_tv, "field 'add_user_tv' and method 'onViewClicked'");
    target.add_user_tv = Utils.castView(view, R.id.add_user_tv, "field 'add_user_tv'", TextView.class);
    addUserTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_doctor_back, "field 'videoDoctorBack' and method 'onViewClicked'");
    target.videoDoctorBack = Utils.castView(view, R.id.video_doctor_back, "field 'videoDoctorBack'", ImageView.class);
    videoDoctorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_list_tv, "field 'fileListTv' and method 'onViewClicked'");
    target.fileListTv = Utils.castView(view, R.id.file_list_tv, "field 'fileListTv'", TextView.class);
    fileListTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step. A missing id or a wrong type
    // throws here in the same way.
    target.videoDoctorNameTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_name_tv, "field 'videoDoctorNameTv'", TextView.class);
    target.videoDoctorTitleTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_title_tv, "field 'videoDoctorTitleTv'", TextView.class);
    target.videoDoctorSubtitleTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_subtitle_tv, "field 'videoDoctorSubtitleTv'", TextView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", ImageView.class);
    // Bound as an ImageView, so the layout element with this id must be an ImageView whatever the
    // field is called. The same holds for tvMoneyThree below.
    target.videoDoctorPriceTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_price_tv, "field 'videoDoctorPriceTv'", ImageView.class);
    target.videoDoctorSeeLegalTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_see_legal_tv, "field 'videoDoctorSeeLegalTv'", TextView.class);
    target.videoDoctorThreeNameTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_three_name_tv, "field 'videoDoctorThreeNameTv'", TextView.class);
    target.videoDoctorThreeTitleTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_three_title_tv, "field 'videoDoctorThreeTitleTv'", TextView.class);
    // Two distinct ids are bound here, video_doctor_thre_subtitle_tv and
    // video_doctor_three_subtitle_tv, so the layout must contain both.
    target.videoDoctorThreSubtitleTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_thre_subtitle_tv, "field 'videoDoctorThreSubtitleTv'", TextView.class);
    target.videoDoctorThreeSubtitleTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_three_subtitle_tv, "field 'videoDoctorThreeSubtitleTv'", TextView.class);
    target.buyThreeBtn = Utils.findRequiredViewAsType(source, R.id.buy_three_btn, "field 'buyThreeBtn'", ImageView.class);
    target.tvMoneyThree = Utils.findRequiredViewAsType(source, R.id.tv_money_three, "field 'tvMoneyThree'", ImageView.class);
    target.videoDoctorThreeSeeLegalTv = Utils.findRequiredViewAsType(source, R.id.video_doctor_three_see_legal_tv, "field 'videoDoctorThreeSeeLegalTv'", TextView.class);
    target.video_doctor_rl = Utils.findRequiredViewAsType(source, R.id.video_doctor_rl, "field 'video_doctor_rl'", RecyclerView.class);
    // The description names onViewClicked twice because two overloads are wired to this one view.
    view = Utils.findRequiredView(source, R.id.video_con, "field 'videoCon', method 'onViewClicked', and method 'onViewClicked'");
    target.videoCon = Utils.castView(view, R.id.video_con, "field 'videoCon'", ConstraintLayout.class);
    videoConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click on videoCon calls onViewClicked(View) first and then the no-argument
        // onViewClicked(), both under one debounce check.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.scll = Utils.findRequiredViewAsType(source, R.id.scll, "field 'scll'", MyHorizontalScrollView.class);
    target.videoTopLayout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'videoTopLayout'", ConstraintLayout.class);
    target.equitiesLayout = Utils.findRequiredViewAsType(source, R.id.equities_layout, "field 'equitiesLayout'", LinearLayout.class);
  }

  /**
   * Must run at most once. It clears the activity's fields, then detaches the listeners, and only
   * then lets the superclass release its bindings.
   */
  @Override
  public void unbind() {
    VideoDoctorActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the view tree. Any later use of these fields in the
    // activity fails with a NullPointerException.
    target.videoDoctorOneCon = null;
    target.videoDoctorThreeCon = null;
    target.begin_video_btn = null;
    target.hand_activate_tv = null;
    target.add_user_tv = null;
    target.videoDoctorBack = null;
    target.fileListTv = null;
    target.videoDoctorNameTv = null;
    target.videoDoctorTitleTv = null;
    target.videoDoctorSubtitleTv = null;
    target.buyBtn = null;
    target.videoDoctorPriceTv = null;
    target.videoDoctorSeeLegalTv = null;
    target.videoDoctorThreeNameTv = null;
    target.videoDoctorThreeTitleTv = null;
    target.videoDoctorThreSubtitleTv = null;
    target.videoDoctorThreeSubtitleTv = null;
    target.buyThreeBtn = null;
    target.tvMoneyThree = null;
    target.videoDoctorThreeSeeLegalTv = null;
    target.video_doctor_rl = null;
    target.videoCon = null;
    target.scll = null;
    target.videoTopLayout = null;
    target.equitiesLayout = null;

    // Listeners are removed through the views kept in this class, because the activity's fields
    // were just cleared. This stops a late click from reaching an unbound activity.
    videoDoctorOneConView.setOnClickListener(null);
    videoDoctorOneConView = null;
    videoDoctorThreeConView.setOnClickListener(null);
    videoDoctorThreeConView = null;
    beginVideoBtnView.setOnClickListener(null);
    beginVideoBtnView = null;
    handActivateTvView.setOnClickListener(null);
    handActivateTvView = null;
    addUserTvView.setOnClickListener(null);
    addUserTvView = null;
    videoDoctorBackView.setOnClickListener(null);
    videoDoctorBackView = null;
    fileListTvView.setOnClickListener(null);
    fileListTvView = null;
    videoConView.setOnClickListener(null);
    videoConView = null;

    // Runs last, so the base bindings are released after this class's bindings, the reverse of the
    // constructor order.
    super.unbind();
  }
}
