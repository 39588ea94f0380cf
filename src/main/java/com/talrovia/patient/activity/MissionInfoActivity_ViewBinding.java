/*
 * Binds the back layout, the three progress texts and the reward grid of MissionInfoActivity by
 * id. It also wires the back layout's click to onViewClicked through a DebouncingOnClickListener,
 * which drops rapid repeat clicks. unbind may run only once: it nulls target first and throws on a
 * repeat call. It then clears every bound field and detaches the click listener before calling the
 * parent's unbind.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.gridview.MyGridView;

public class MissionInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MissionInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View missionInfoBackClickView;

  @UiThread
  public MissionInfoActivity_ViewBinding(MissionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionInfoActivity_ViewBinding(final MissionInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so this id must exist for either to
    // bind.
    view = Utils.findRequiredView(source, R.id.mission_info_back_click, "field 'missionInfoBackClick' and method 'onViewClicked'");
    target.missionInfoBackClick = Utils.castView(view, R.id.mission_info_back_click, "field 'missionInfoBackClick'", LinearLayout.class);
    missionInfoBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.missionInfoMissionNum1 = Utils.findRequiredViewAsType(source, R.id.mission_info_mission_num1, "field 'missionInfoMissionNum1'", TextView.class);
    target.missionInfoMissionJiang = Utils.findRequiredViewAsType(source, R.id.mission_info_mission_jiang, "field 'missionInfoMissionJiang'", TextView.class);
    target.missionInfoMissionNum2 = Utils.findRequiredViewAsType(source, R.id.mission_info_mission_num2, "field 'missionInfoMissionNum2'", TextView.class);
    target.missionInfoGrid = Utils.findRequiredViewAsType(source, R.id.mission_info_grid, "field 'missionInfoGrid'", MyGridView.class);
  }

  @Override
  public void unbind() {
    MissionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionInfoBackClick = null;
    target.missionInfoMissionNum1 = null;
    target.missionInfoMissionJiang = null;
    target.missionInfoMissionNum2 = null;
    target.missionInfoGrid = null;

    // Detaching the listener drops its captured reference to target, so the view no longer reaches
    // the closed activity.
    missionInfoBackClickView.setOnClickListener(null);
    missionInfoBackClickView = null;

    super.unbind();
  }
}
