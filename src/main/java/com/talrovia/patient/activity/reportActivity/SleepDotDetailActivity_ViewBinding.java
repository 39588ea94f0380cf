/*
 * Connects SleepDotDetailActivity's @BindView fields to their views: the constructor finds each
 * view by id in the source view and casts it to the field's type, and unbind sets every field back
 * to null. ButterKnife.bind in the activity's init creates this binding and onDestroy calls
 * unbind, after which the activity's handler sees mPower as null.
 */
package com.talrovia.patient.activity.reportActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.HeaderView;
import com.talrovia.patient.view.reportview.SettingItem;

public class SleepDotDetailActivity_ViewBinding implements Unbinder {
  private SleepDotDetailActivity target;

  public SleepDotDetailActivity_ViewBinding(SleepDotDetailActivity target) {
    // Without an explicit source view, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SleepDotDetailActivity_ViewBinding(SleepDotDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
    // has another type, so the layout must contain all ten views.
    target.mDeviceCommonQuestion = Utils.findRequiredViewAsType(source, R.id.device_common_question, "field 'mDeviceCommonQuestion'", SettingItem.class);
    target.mDeviceCourse = Utils.findRequiredViewAsType(source, R.id.device_use_Course, "field 'mDeviceCourse'", SettingItem.class);
    target.mDeviceID = Utils.findRequiredViewAsType(source, R.id.device_deviceid, "field 'mDeviceID'", SettingItem.class);
    target.mDeviceMonitorTime = Utils.findRequiredViewAsType(source, R.id.device_monitor_time, "field 'mDeviceMonitorTime'", SettingItem.class);
    target.mDeviceVersion = Utils.findRequiredViewAsType(source, R.id.device_version, "field 'mDeviceVersion'", SettingItem.class);
    target.mPower = Utils.findRequiredViewAsType(source, R.id.device_power, "field 'mPower'", SettingItem.class);
    target.setting_sleep_time = Utils.findRequiredViewAsType(source, R.id.setting_sleep_time, "field 'setting_sleep_time'", SettingItem.class);
    target.end_sleep_time = Utils.findRequiredViewAsType(source, R.id.end_sleep_time, "field 'end_sleep_time'", SettingItem.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete_device, "field 'mTvDelete'", TextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    SleepDotDetailActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceCommonQuestion = null;
    target.mDeviceCourse = null;
    target.mDeviceID = null;
    target.mDeviceMonitorTime = null;
    target.mDeviceVersion = null;
    target.mPower = null;
    target.setting_sleep_time = null;
    target.end_sleep_time = null;
    target.mTvDelete = null;
    target.mHeaderView = null;
  }
}
