/*
 * Fills MyTopicActivity's three bound view fields from the inflated layout and clears them again
 * on unbind. The base binding is set up first and torn down last.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;

public class MyTopicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyTopicActivity target;

  public MyTopicActivity_ViewBinding(MyTopicActivity target) {
    // With no root view given, the activity window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MyTopicActivity_ViewBinding(MyTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type fails here with an exception instead of leaving the
    // field null.
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTopicActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, code still running in MyTopicActivity, such as its delayed
    // refresh task, must check them before use.
    target.trefresh = null;
    target.recyclerview = null;
    target.ll_no_data = null;

    super.unbind();
  }
}
