/*
 * Binds HeaderView's four header views by ID, failing with the field name when one is missing or
 * of the wrong type, and nulls them again in unbind.
 */
package com.talrovia.patient.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class HeaderView_ViewBinding implements Unbinder {
  private HeaderView target;

  public HeaderView_ViewBinding(HeaderView target) {
    // The header itself is the search root.
    this(target, target);
  }

  public HeaderView_ViewBinding(HeaderView target, View source) {
    this.target = target;

    target.im_right = Utils.findRequiredViewAsType(source, R.id.header_im_right, "field 'im_right'", ImageView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.header_tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.header_tv_right, "field 'tv_right'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderView target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_right = null;
    target.tv_left = null;
    target.tv_right = null;
    target.tv_title = null;
  }
}
