/*
 * Looks up the container, tv_label and recycler views in the fragment's layout and assigns them to
 * its fields, then clears those fields in unbind so the fragment holds no views after teardown.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.leochuan.AutoPlayRecyclerView;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class RelaxMusicRecommendViewPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RelaxMusicRecommendViewPagerFragment target;

  public RelaxMusicRecommendViewPagerFragment_ViewBinding(
      RelaxMusicRecommendViewPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.tv_label = Utils.findRequiredView(source, R.id.tv_label, "field 'tv_label'");
    // Each lookup throws if the id is missing; the recycler is also checked to be an
    // AutoPlayRecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", AutoPlayRecyclerView.class);
  }

  @Override
  public void unbind() {
    RelaxMusicRecommendViewPagerFragment target = this.target;
    // A second unbind throws; the local copy lets the fields be cleared after this.target has been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tv_label = null;
    target.recycler = null;

    super.unbind();
  }
}
