/*
 * Binds the three option-row views of QuestionOptionAdapter.ViewHolder by id: the circular key
 * label, the status icon and the content text. unbind nulls them again. unbind works only once,
 * because it clears the stored holder, so a second call throws IllegalStateException.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.CircleTextView;

public class QuestionOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionOptionAdapter.ViewHolder target;

  @UiThread
  public QuestionOptionAdapter$ViewHolder_ViewBinding(QuestionOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ctv_key must be a CircleTextView; a row missing any of these ids fails at this point.
    target.ctv_key = Utils.findRequiredViewAsType(source, R.id.ctv_key, "field 'ctv_key'", CircleTextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionOptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctv_key = null;
    target.iv_status = null;
    target.tv_content = null;
  }
}
