/*
 * Binds the activity_challenge_web WebView by id from the source view to the activity; the source
 * is the decor view unless another root is given. Unbind nulls the field, which the activity's
 * title callback checks before use, and then releases the base bindings.
 */
package com.talrovia.patient.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.tencent.smtt.sdk.WebView;

public class ChallengeInfosActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChallengeInfosActivity target;

  public ChallengeInfosActivity_ViewBinding(ChallengeInfosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeInfosActivity_ViewBinding(ChallengeInfosActivity target, View source) {
    super(target, source);

    this.target = target;

    target.activityChallengeWeb = Utils.findRequiredViewAsType(source, R.id.activity_challenge_web, "field 'activityChallengeWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    ChallengeInfosActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityChallengeWeb = null;

    super.unbind();
  }
}
