/*
 * Runs the binding guide as a fixed sequence in one container: step 1, then step 2, then a scan
 * fragment added alongside. The scan result string goes to the presenter as the mattress id. The
 * step callbacks only swap fragments. The bind outcome comes back through onBindDeviceSuccess,
 * which posts bind_device_success and closes the screen, or onBindDeviceFailed, which hands over
 * to the presenter. The presenter's rebind then lands in showRebindView. presenter.initView runs
 * before the first step is shown.
 */
package com.talrovia.patient.MVP.activity;

import androidx.fragment.app.Fragment;

import com.talrovia.patient.MVP.fragment.ScanQRCodeFragment;
import com.talrovia.patient.MVP.fragment.SleepBedGuide1Fragment;
import com.talrovia.patient.MVP.fragment.SleepBedGuide2Fragment;
import com.talrovia.patient.MVP.presenter.ActivitySleepBedBindPresenter;
import com.talrovia.patient.MVP.presenter.ActivitySleepBedBindPresenterImpl;
import com.talrovia.patient.MVP.view.ActivitySleepBedBindView;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;

/**
 * Binding a smart mattress in two guide steps; the second scans the code on the mattress and binds
 * the device it names. A failed bind starts the guide again.
 */
public class SleepBedGuideActivity extends BaseActivity implements ActivitySleepBedBindView,
        SleepBedGuide1Fragment.CallBack, SleepBedGuide2Fragment.CallBack, ScanQRCodeFragment.OnScanCallback {
    /**
     * Device type for the bind request; SleepBedDeviceActivity uses the same literal when
     * unbinding.
     */
    private static final String DEVICE_TYPE = "00001";
    /**
     * Lets onConfirm2Click find an already added scan fragment, so repeated taps don't stack a
     * second one.
     */
    private static final String TAG_SCAN = "sleep_bed_scan";
    private ActivitySleepBedBindPresenter presenter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_bed_guide;
    }

    @Override
    protected void initView() {
        setMyTitle("绑定智能床垫");
        presenter = new ActivitySleepBedBindPresenterImpl(this);
        presenter.initView(this);
        showStep(new SleepBedGuide1Fragment());
    }

    @Override
    protected void initHttpData() {

    }

    private void showStep(Fragment fragment) {
        // Allowing state loss lets a step change go through after the activity's state has been
        // saved, for example after an asynchronous bind result; such a change may then be missing
        // on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.sleep_bed_guide_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onConfirm1Click() {
        showStep(new SleepBedGuide2Fragment());
    }

    @Override
    public void onJumpGuideClick() {
        // Skipping the guide lands on the same second step as confirming step 1.
        showStep(new SleepBedGuide2Fragment());
    }

    @Override
    public void onConfirm2Click() {
        // The scan fragment is added by tag with no container, so it sits beside the current step
        // instead of replacing it.
        if (getSupportFragmentManager().findFragmentByTag(TAG_SCAN) == null) {
            getSupportFragmentManager().beginTransaction().add(new ScanQRCodeFragment(), TAG_SCAN).commit();
        }
    }

    @Override
    public void onPreviousClick() {
        showStep(new SleepBedGuide1Fragment());
    }

    @Override
    public void onScanResult(String result) {
        // The scanned text is passed to the presenter as the device id without any check here.
        presenter.bindSleepBed(DEVICE_TYPE, result);
    }

    @Override
    public void onScanFailed() {
        showToast(getString(R.string.scan_qr_code_failed));
    }

    @Override
    public void onBindDeviceSuccess() {
        showToast("绑定成功");
        EventBus.getDefault().post(new EventBusModel("bind_device_success", null));
        removeActivity(this);
    }

    @Override
    public void onBindDeviceFailed() {
        // Leaves the decision to the presenter; showRebindView below is the view side of that
        // rebind.
        presenter.showRebindView();
    }

    @Override
    public void showRebindView() {
        showToast("绑定失败，请重新绑定");
        // Restarts the guide with a new step-1 fragment, so nothing from the earlier attempt
        // carries over in the container.
        showStep(new SleepBedGuide1Fragment());
    }
}
