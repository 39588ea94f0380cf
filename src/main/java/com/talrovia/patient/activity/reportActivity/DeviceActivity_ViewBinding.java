/*
 * Binds each annotated view field of DeviceActivity to its view in the layout and later releases
 * them. Each lookup throws an exception naming the field when the id is missing or the view has a
 * different type, so a layout mismatch shows up at bind time.
 */
package com.talrovia.patient.activity.reportActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.HeaderView;
import com.talrovia.patient.view.ListViewInScrollview;
import com.talrovia.patient.view.reportview.SettingItem;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // With no explicit root, views are searched from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivPic'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewInScrollview.class);
    target.mSmartModeContainer = Utils.findRequiredViewAsType(source, R.id.smart_mode_container, "field 'mSmartModeContainer'", LinearLayout.class);
    target.mSmartSet = Utils.findRequiredViewAsType(source, R.id.smart_mode_setting, "field 'mSmartSet'", SettingItem.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_clock, "field 'tvTips'", TextView.class);
    target.addRl = Utils.findRequiredViewAsType(source, R.id.add_rl, "field 'addRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceActivity target = this.target;
    // Unbinding twice throws, because target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here.
    target.emptyView = null;
    target.headerView = null;
    target.ivPic = null;
    target.listView = null;
    target.mSmartModeContainer = null;
    target.mSmartSet = null;
    target.tvTips = null;
    target.addRl = null;
  }
}
