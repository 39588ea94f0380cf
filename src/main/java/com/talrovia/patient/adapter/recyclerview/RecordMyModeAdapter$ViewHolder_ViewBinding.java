/*
 * Binds the three views of a RecordMyModeAdapter row to the matching ViewHolder fields when
 * constructed, and unbind() sets those fields back to null. A binding can be unbound only once; a
 * second call throws.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class RecordMyModeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so that unbind() can reach the holder; it becomes null once the bindings are cleared,
   * which is how a repeated unbind() is detected.
   */
  private RecordMyModeAdapter.ViewHolder target;

  public RecordMyModeAdapter$ViewHolder_ViewBinding(RecordMyModeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helpers, which throw with the quoted field name
    // if the id is missing from the row layout or, for the typed lookups, if the view has the
    // wrong class.
    target.itemRecordMyModeLine = Utils.findRequiredView(source, R.id.item_record_my_mode_line, "field 'itemRecordMyModeLine'");
    target.itemRecordMyModeTitle = Utils.findRequiredViewAsType(source, R.id.item_record_my_mode_title, "field 'itemRecordMyModeTitle'", TextView.class);
    target.itemRecordMyModeOkShow = Utils.findRequiredViewAsType(source, R.id.item_record_my_mode_ok_show, "field 'itemRecordMyModeOkShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordMyModeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecordMyModeLine = null;
    target.itemRecordMyModeTitle = null;
    target.itemRecordMyModeOkShow = null;
  }
}
