/*
 * Binds the four views SelectDeviceActivity2 declares with @BindView, looking them up under the
 * given root. No clicks are wired here, since the activity sets its own listeners. unbind() may
 * run once; it nulls the fields, and a second call throws.
 */
package com.talrovia.patient.activity.reportActivity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.HeaderView;

public class SelectDeviceActivity2_ViewBinding implements Unbinder {
  private SelectDeviceActivity2 target;

  public SelectDeviceActivity2_ViewBinding(SelectDeviceActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDeviceActivity2_ViewBinding(SelectDeviceActivity2 target, View source) {
    this.target = target;

    target.deviceListLayout = Utils.findRequiredViewAsType(source, R.id.lv_devices, "field 'deviceListLayout'", LinearLayout.class);
    target.mBtRetry = Utils.findRequiredViewAsType(source, R.id.album_detail_bt_retry, "field 'mBtRetry'", Button.class);
    // mNoNetLayout is bound as a plain View, so no type check is made and the layout may use any
    // view class for it.
    target.mNoNetLayout = Utils.findRequiredView(source, R.id.layout_no_netWork, "field 'mNoNetLayout'");
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    SelectDeviceActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceListLayout = null;
    target.mBtRetry = null;
    target.mNoNetLayout = null;
    target.mHeaderView = null;
  }
}
