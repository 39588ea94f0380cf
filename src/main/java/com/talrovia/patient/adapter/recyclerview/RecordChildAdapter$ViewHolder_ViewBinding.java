/*
 * Binds the title, answer and picture views of a RecordChildAdapter.ViewHolder by id, and nulls
 * them again on unbind. unbind works only once, because it clears the stored holder, so a second
 * call throws IllegalStateException.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class RecordChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordChildAdapter.ViewHolder target;

  @UiThread
  public RecordChildAdapter$ViewHolder_ViewBinding(RecordChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or the view is not of the given type, and it
    // names the field in the error.
    target.itemRecordTitle = Utils.findRequiredViewAsType(source, R.id.item_record_title, "field 'itemRecordTitle'", TextView.class);
    target.itemRecordAnswer = Utils.findRequiredViewAsType(source, R.id.item_record_answer, "field 'itemRecordAnswer'", TextView.class);
    target.itemRecordImg = Utils.findRequiredViewAsType(source, R.id.item_record_img, "field 'itemRecordImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecordChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecordTitle = null;
    target.itemRecordAnswer = null;
    target.itemRecordImg = null;
  }
}
