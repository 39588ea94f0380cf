/*
 * Links the three view fields of QuickinterrogationActivity to views found by id under a root
 * view, and clears them on unbind.
 */
package com.talrovia.patient.packagelv.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.scrollview.MyScrollview;

public class QuickinterrogationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuickinterrogationActivity target;

  public QuickinterrogationActivity_ViewBinding(QuickinterrogationActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public QuickinterrogationActivity_ViewBinding(QuickinterrogationActivity target, View source) {
    // The base binding runs first and binds the fields that BaseActivity declares.
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted string names the
    // field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nowCallScroll = Utils.findRequiredViewAsType(source, R.id.now_call_scroll, "field 'nowCallScroll'", MyScrollview.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuickinterrogationActivity target = this.target;
    // A second unbind on the same binding throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's own fields are cleared before super.unbind clears the base ones.
    target.recyclerview = null;
    target.nowCallScroll = null;
    target.llNoMessage = null;

    super.unbind();
  }
}
