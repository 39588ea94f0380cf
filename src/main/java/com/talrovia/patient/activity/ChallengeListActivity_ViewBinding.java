/*
 * Binds ChallengeListActivity's list, refresh layout and empty-state layout to their view ids
 * after the base binding runs, and clears them again in unbind.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;

public class ChallengeListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChallengeListActivity target;

  public ChallengeListActivity_ViewBinding(ChallengeListActivity target) {
    // With no source view given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeListActivity_ViewBinding(ChallengeListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view is of another
    // type.
    target.challengeRcy = Utils.findRequiredViewAsType(source, R.id.challenge_rcy, "field 'challengeRcy'", RecyclerView.class);
    target.challengeTrefresh = Utils.findRequiredViewAsType(source, R.id.challenge_trefresh, "field 'challengeTrefresh'", TwinklingRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChallengeListActivity target = this.target;
    // A second unbind throws, since the first one set target to null; the own fields are cleared
    // before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.challengeRcy = null;
    target.challengeTrefresh = null;
    target.noDataLayout = null;

    super.unbind();
  }
}
