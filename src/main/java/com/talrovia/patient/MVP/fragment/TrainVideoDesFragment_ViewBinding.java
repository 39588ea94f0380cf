/*
 * Binds the fragment's WebView field by id from the source view and clears it on unbind before the
 * base class unbinds.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class TrainVideoDesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TrainVideoDesFragment target;

  public TrainVideoDesFragment_ViewBinding(TrainVideoDesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.trainVideoWebView = Utils.findRequiredViewAsType(source, R.id.train_video_web_view, "field 'trainVideoWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    TrainVideoDesFragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainVideoWebView = null;

    super.unbind();
  }
}
