/*
 * Wires the views of an EvaluateReportActivity layout into that activity's fields and sends clicks
 * on nine of them to its single onViewClicked handler. unbind later undoes all of it. The
 * constructor looks up each view by resource id under the given root and casts it to the field's
 * declared type. For each clickable view it also keeps a private reference so the listener can be
 * removed later. Every click goes to the same target method, which must tell the views apart by
 * id. unbind may run only once: a second call throws, and the superclass bindings are released
 * last.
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

public class EvaluateReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private EvaluateReportActivity target;

  /**
   * Views that were given click listeners, kept so unbind can remove those listeners.
   * tvReportTitleView is held only here, because the activity has no field for that view.
   */
  private View tvEvaReportBackView;
  private View imgEvaReportHistoryView;
  private View imgEvaReportChartView;
  private View tvEvaReportEvaluateNowView;
  private View tvEvaReportConsultDocView;
  private View evaReportRecommendCBTView;
  private View evaReportRecommendMusicView;
  private View evaReportRecommendLiveView;
  private View tvReportTitleView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window,
   * including the content the activity set.
   */
  public EvaluateReportActivity_ViewBinding(EvaluateReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * super binds the base activity's views first. Each lookup below throws if its id is missing
   * from source, and the description string is what that error message shows.
   */
  public EvaluateReportActivity_ViewBinding(final EvaluateReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Clickable views use separate find and cast calls, because the untyped View is also needed
    // for the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.tv_eva_report_back, "field 'tvEvaReportBack' and method 'onViewClicked'");
    target.tvEvaReportBack = Utils.castView(view, R.id.tv_eva_report_back, "field 'tvEvaReportBack'", ImageView.class);
    tvEvaReportBackView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread has
    // run again after the first one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eva_report_history, "field 'imgEvaReportHistory' and method 'onViewClicked'");
    target.imgEvaReportHistory = Utils.castView(view, R.id.img_eva_report_history, "field 'imgEvaReportHistory'", ImageView.class);
    imgEvaReportHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eva_report_chart, "field 'imgEvaReportChart' and method 'onViewClicked'");
    target.imgEvaReportChart = Utils.castView(view, R.id.img_eva_report_chart, "field 'imgEvaReportChart'", ImageView.class);
    imgEvaReportChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call. They get no listener and no saved
    // reference.
    target.tvEvaReportDays = Utils.findRequiredViewAsType(source, R.id.tv_eva_report_days, "field 'tvEvaReportDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_eva_report_evaluate_now, "field 'tvEvaReportEvaluateNow' and method 'onViewClicked'");
    target.tvEvaReportEvaluateNow = Utils.castView(view, R.id.tv_eva_report_evaluate_now, "field 'tvEvaReportEvaluateNow'", TextView.class);
    tvEvaReportEvaluateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEvaReportEvaDays = Utils.findRequiredViewAsType(source, R.id.ll_eva_report_eva_days, "field 'llEvaReportEvaDays'", LinearLayout.class);
    target.tvEvaReportPeriod = Utils.findRequiredViewAsType(source, R.id.tv_eva_report_period, "field 'tvEvaReportPeriod'", TextView.class);
    target.rcyEvaReport = Utils.findRequiredViewAsType(source, R.id.rcy_eva_report, "field 'rcyEvaReport'", RecyclerView.class);
    target.imgEvaReportDoctorPic = Utils.findRequiredViewAsType(source, R.id.img_eva_report_doctor_pic, "field 'imgEvaReportDoctorPic'", ImageView.class);
    target.tvEvaReportDocTitle = Utils.findRequiredViewAsType(source, R.id.tv_eva_report_doc_title, "field 'tvEvaReportDocTitle'", TextView.class);
    target.tvEvaReportDocSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_eva_report_doc_subtitle, "field 'tvEvaReportDocSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_eva_report_consult_doc, "field 'tvEvaReportConsultDoc' and method 'onViewClicked'");
    target.tvEvaReportConsultDoc = Utils.castView(view, R.id.tv_eva_report_consult_doc, "field 'tvEvaReportConsultDoc'", TextView.class);
    tvEvaReportConsultDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eva_report_recommend_CBT, "field 'evaReportRecommendCBT' and method 'onViewClicked'");
    target.evaReportRecommendCBT = Utils.castView(view, R.id.eva_report_recommend_CBT, "field 'evaReportRecommendCBT'", LinearLayout.class);
    evaReportRecommendCBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eva_report_recommend_music, "field 'evaReportRecommendMusic' and method 'onViewClicked'");
    target.evaReportRecommendMusic = Utils.castView(view, R.id.eva_report_recommend_music, "field 'evaReportRecommendMusic'", LinearLayout.class);
    evaReportRecommendMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eva_report_recommend_live, "field 'evaReportRecommendLive' and method 'onViewClicked'");
    target.evaReportRecommendLive = Utils.castView(view, R.id.eva_report_recommend_live, "field 'evaReportRecommendLive'", LinearLayout.class);
    evaReportRecommendLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEvaReportPeriodTime = Utils.findRequiredViewAsType(source, R.id.tv_eva_report_period_time, "field 'tvEvaReportPeriodTime'", TextView.class);
    // This view is bound for clicks only. Its description names no field, and nothing is assigned
    // on the target.
    view = Utils.findRequiredView(source, R.id.tv_report_title, "method 'onViewClicked'");
    tvReportTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first makes a repeated unbind fail fast
    // with IllegalStateException, before it touches cleared state.
    EvaluateReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets those views be collected even if the activity
    // object itself is still referenced.
    target.tvEvaReportBack = null;
    target.imgEvaReportHistory = null;
    target.imgEvaReportChart = null;
    target.tvEvaReportDays = null;
    target.tvEvaReportEvaluateNow = null;
    target.llEvaReportEvaDays = null;
    target.tvEvaReportPeriod = null;
    target.rcyEvaReport = null;
    target.imgEvaReportDoctorPic = null;
    target.tvEvaReportDocTitle = null;
    target.tvEvaReportDocSubtitle = null;
    target.tvEvaReportConsultDoc = null;
    target.evaReportRecommendCBT = null;
    target.evaReportRecommendMusic = null;
    target.evaReportRecommendLive = null;
    target.tvEvaReportPeriodTime = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, which captured target.
    tvEvaReportBackView.setOnClickListener(null);
    tvEvaReportBackView = null;
    imgEvaReportHistoryView.setOnClickListener(null);
    imgEvaReportHistoryView = null;
    imgEvaReportChartView.setOnClickListener(null);
    imgEvaReportChartView = null;
    tvEvaReportEvaluateNowView.setOnClickListener(null);
    tvEvaReportEvaluateNowView = null;
    tvEvaReportConsultDocView.setOnClickListener(null);
    tvEvaReportConsultDocView = null;
    evaReportRecommendCBTView.setOnClickListener(null);
    evaReportRecommendCBTView = null;
    evaReportRecommendMusicView.setOnClickListener(null);
    evaReportRecommendMusicView = null;
    evaReportRecommendLiveView.setOnClickListener(null);
    evaReportRecommendLiveView = null;
    tvReportTitleView.setOnClickListener(null);
    tvReportTitleView = null;

    // The base bindings are released after this class's own, the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
