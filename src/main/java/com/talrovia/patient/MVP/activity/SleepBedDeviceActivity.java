/*
 * Chooses one of two fragments for the mattress screen from the launching intent. With a bound
 * device it shows the detail fragment and adds a 解绑 title action, which asks for confirmation in a
 * dialog and then has the presenter unbind. Without one it shows the unbound fragment and passes
 * it the mallproduct extra. The presenter answers through onUnBindDeviceSuccess or
 * onUnBindDeviceFailed. Success posts bind_device_success on EventBus and closes the screen. The
 * unbound screen also closes when that event arrives, so a bind finished in the guide returns past
 * it.
 */
package com.talrovia.patient.MVP.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.talrovia.patient.MVP.fragment.SleepBedDetailFragment;
import com.talrovia.patient.MVP.fragment.SleepBedUnBindFragment;
import com.talrovia.patient.MVP.presenter.SleepBedUnBindPresenter;
import com.talrovia.patient.MVP.presenter.SleepBedUnBindPresenterImpl;
import com.talrovia.patient.MVP.view.ActivitySleepBedDeviceView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.view.dialog.AlertDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 智能床垫: with a bound device ("isbind" "Y" and its "equipmentid") its status and data, and
 * unbinding; without one the offer to bind ("mallproduct" links the product page). Binding or
 * unbinding posts "bind_device_success", on which the diary reloads its device.
 */
public class SleepBedDeviceActivity extends BaseActivity implements ActivitySleepBedDeviceView {
    /**
     * Device type code sent with the unbind request; SleepBedGuideActivity sends the same literal
     * when binding.
     */
    private static final String DEVICE_TYPE = "00001";
    private SleepBedUnBindPresenter presenter;
    /**
     * Null or empty when the screen was opened for an unbound mattress; onBindDevice uses that to
     * tell the two modes apart.
     */
    private String equipmentid;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_bed_device;
    }

    @Override
    protected void initView() {
        setMyTitle("智能床垫");
        presenter = new SleepBedUnBindPresenterImpl(this);
        equipmentid = getIntent().getStringExtra("equipmentid");
        // Both conditions are needed: isbind Y with a missing or empty equipmentid counts as
        // unbound and shows the unbound fragment with no unbind action.
        boolean bound = "Y".equals(getIntent().getStringExtra("isbind")) && !TextUtils.isEmpty(equipmentid);
        if (bound) {
            // The title action exists only in the bound case, so the unbound screen never offers
            // unbinding.
            getMyTitleBarView().setRightText("解绑", Color.parseColor("#333333"), 14, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog(SleepBedDeviceActivity.this, 0).builder()
                            .setTitle("提示")
                            .setMsg("确定解除绑定该床垫吗？")
                            .setPositiveButton("解绑", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Runs only after the user confirms in the dialog; the cancel
                                    // button's listener below is empty.
                                    presenter.unBindDevice(SleepBedDeviceActivity.this, DEVICE_TYPE, equipmentid);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
            });
        }
        // replace keeps exactly one of the two fragments in the container, and the choice uses the
        // same bound flag as the title action.
        getSupportFragmentManager().beginTransaction().replace(R.id.sleep_bed_container, bound
                ? SleepBedDetailFragment.newInstance(equipmentid)
                : SleepBedUnBindFragment.newInstance(getIntent().getStringExtra("mallproduct"))).commit();
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void onUnBindDeviceSuccess() {
        showToast("已解除绑定");
        // The event is posted before the screen closes. onBindDevice here ignores it, because a
        // bound screen always has a non-empty equipmentid.
        EventBus.getDefault().post(new EventBusModel("bind_device_success", null));
        removeActivity(this);
    }

    /**
     * A mattress bound from this screen's guide: back to the diary, which shows it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onBindDevice(EventBusModel eventBusModel) {
        // Only the unbound screen reacts, closing when a bind elsewhere succeeds; a bound screen
        // with its equipmentid set stays open on the same event.
        if ("bind_device_success".equals(eventBusModel.getCode()) && TextUtils.isEmpty(equipmentid)) {
            removeActivity(this);
        }
    }

    @Override
    public void onUnBindDeviceFailed() {
        // The screen stays open on failure, so the user can confirm 解绑 again.
        showToast("解除绑定失败");
    }
}
