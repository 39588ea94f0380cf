/*
 * Shows a Bluetooth pairing guide for the Device passed in EXTRA_DEVICE. init picks an
 * illustration by language and device type and fills the tip text with the device's Bluetooth
 * name. The next button opens the system Bluetooth settings, and the already-paired link may
 * reopen DeviceActivity before closing the guide. Back, from the header or the hardware key, goes
 * through goBack, which may open the device screen via BindResultDialog before finishing.
 */
package com.talrovia.patient.activity.reportActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.BindResultDialog;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.LanguageUtil;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.view.HeaderView;

public class BluetoothPairingGuideActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView mHeaderView;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    Device mDeivce;
    String mExtraFrom;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_bluetooth_pairing_guide);
        ButterKnife.bind(this);
        mDeivce = (Device) getIntent().getSerializableExtra(EXTRA_DEVICE);
        mExtraFrom = getIntent().getStringExtra(EXTRA_FROM);
        // Without the device extra, creation is aborted with a RuntimeException.
        if (mDeivce == null) {
            throw new RuntimeException("使用 BluetoothPairingGuideActivity 需要传入设备信息");
        }
        // Example: in a non-Chinese locale, type 11 gets the plain nox2 image and type 30 the
        // English ew201w image, but any other type keeps this Chinese default. In a Chinese
        // locale, type 11 also keeps the default.
        int res = R.drawable.device_pic_nox2_connect_bluetooth_cn;
        if (LanguageUtil.isChiness()) {
            if (mDeivce.deviceType == 11) {
            } else if (mDeivce.deviceType == 30) {
                res = R.drawable.ew201w_pic_course_bluetooth_cn;
            }
        } else {
            if (mDeivce.deviceType == 11) {
                res = R.drawable.device_pic_nox2_connect_bluetooth;
            } else if (mDeivce.deviceType == 30) {
                res = R.drawable.ew201w_pic_course_bluetooth_en;
            }
        }
        ivPic.setImageResource(res);
        //添SA1001设备适配------------
        if(mDeivce.deviceType== 24) {
            // Each branch formats ble_match_reminder, after SleepUtil.appNamePlaceHolder, with one
            // device name: type 24 gets sa1001_2_ble_name, type 30 gets ble_music_name_ew201w, and
            // any other type gets sn902b_ble_name.
            String itemCushionText = getString(R.string.ble_match_reminder);
            itemCushionText = String.format(SleepUtil.appNamePlaceHolder(mContext, itemCushionText),getString(R.string.sa1001_2_ble_name));
            tvTips.setText(itemCushionText);
        } else if(mDeivce.deviceType==30) {
            String itemCushionText = getString(R.string.ble_match_reminder);
            itemCushionText = String.format(SleepUtil.appNamePlaceHolder(mContext, itemCushionText),getString(R.string.ble_music_name_ew201w));
            tvTips.setText(itemCushionText);
        } else {
            String itemCushionText = getString(R.string.ble_match_reminder);
            itemCushionText = String.format(SleepUtil.appNamePlaceHolder(mContext, itemCushionText), getString(R.string.sn902b_ble_name));
            tvTips.setText(itemCushionText);
        }

        // The header's back arrow takes the same path as the hardware back key.
        mHeaderView.setLeftListener(new HeaderView.onClickLeftListener() {
            @Override
            public void onLeftClick(View v) {
                goBack();
            }
        });
        if (mHeaderView != null && mHeaderView.getLeftListener() == null) {
            mHeaderView.setLeftListener(new HeaderView.onClickLeftListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    @OnClick({R.id.btn_next, R.id.tv_paired})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                openSetting();
                break;
            case R.id.tv_paired:
                // Reads the origin from this intent's EXTRA_FROM, while goBack reads it from
                // preferences. FLAG_ACTIVITY_CLEAR_TOP reuses an existing DeviceActivity in the
                // task and closes the activities above it. The guide finishes in both cases.
                if ("add_device_from_add_device_list".equals(mExtraFrom)) {
                    Intent in = new Intent(this, DeviceActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("device_type_key", mDeivce.deviceType);
                    in.putExtra(EXTRA_FROM, R.anim.appointmentbig);
                    startActivity(in);
                }
                finish();
                break;
        }
    }


    /**
     * goBack already finishes the activity; BaseActivity.onKeyDown then consumes KEYCODE_BACK, so
     * the system's own back handling does not run as well.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // A missing add_device_from_key counts as the add-device-list origin, so
        // BindResultDialog.goDeviceActivity runs unless some other origin has been stored.
        String addDeviceFrom = mSp.getString("add_device_from_key", "add_device_from_add_device_list");
        LogUtil.eThrowable(TAG, "goBack================== addDeviceFrom:" + addDeviceFrom);
        if (addDeviceFrom.equals("add_device_from_add_device_list")) {
            BindResultDialog.goDeviceActivity(this, true);
        }
        finish();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task. If no activity handles the
     * action, the exception is only printed and the guide stays open.
     */
    private void openSetting() {
        Intent intent = new Intent();
        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
