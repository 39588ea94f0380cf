/*
 * Connects TrainHtmlActivity's annotated fields to views in its layout and sends taps on the close
 * image to onViewClicked. The constructor looks up each view by id and fails if it is missing or
 * of the wrong type. unbind reverses every step, so the activity no longer holds the views.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class TrainHtmlActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrainHtmlActivity target;

  /**
   * Kept so unbind can detach the listener set in the constructor.
   */
  private View trainHtmlCloseBound;

  @UiThread
  public TrainHtmlActivity_ViewBinding(TrainHtmlActivity target) {
    // Searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainHtmlActivity_ViewBinding(final TrainHtmlActivity target, View source) {
    super(target, source);

    this.target = target;

    target.trainHtmlWebview = Utils.findRequiredViewAsType(source, R.id.train_html_webview, "field 'trainHtmlWebview'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.train_html_close, "field 'trainHtmlClose' and method 'onViewClicked'");
    target.trainHtmlClose = Utils.castView(view, R.id.train_html_close, "field 'trainHtmlClose'", ImageView.class);
    trainHtmlCloseBound = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TrainHtmlActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.trainHtmlWebview = null;
    target.trainHtmlClose = null;

    trainHtmlCloseBound.setOnClickListener(null);
    trainHtmlCloseBound = null;

    super.unbind();
  }
}
