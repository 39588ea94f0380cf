/*
 * Shows a full-width, non-cancelable dialog after a device is bound and routes the user onward.
 * The OK button opens the pairing guide or the sleep-time screen for some device types, and only
 * dismisses the dialog for others. The add-more button returns to device selection. The
 * constructor stores the device type and the origin in static fields, which the static helpers
 * goAddDeviceActivity and goDeviceActivity later read, so a dialog must be constructed before
 * either helper runs. isChangeDevice separately decides whether binding a monitor or sleep-helper
 * device needs a change prompt, by checking the bound devices of that category and the global
 * scene status.
 */
package com.talrovia.patient.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.activity.reportActivity.BluetoothPairingGuideActivity;
import com.talrovia.patient.activity.reportActivity.DeviceActivity;
import com.talrovia.patient.activity.reportActivity.SelectDeviceActivity2;
import com.talrovia.patient.activity.reportActivity.SetSleepTimeActivity;
import com.talrovia.patient.bean.DialogBean;
import com.talrovia.patient.view.reportview.UnifiedButtonListender;

import java.util.ArrayList;
import java.util.Iterator;

public class BindResultDialog extends Dialog {
    private String TAG = getClass().getSimpleName();
    private BaseActivity context;
    private Device device;
    private int markType = TYPE_INTRODUCTION_SHOW;
    public static int TYPE_INTRODUCTION_SHOW = 0;
    public static int TYPE_INTRODUCTION_UNSHOW = 1;
    public static final String ADD_DEVICE_FROM_KEY = "add_device_from_key";
    public static final String ADD_DEVICE_FROM_ADD_DEVICE_LIST = "add_device_from_add_device_list";//添加设备列表点击两个睿思通风机跳转过来
    public static final String ADD_DEVICE_FROM_NOX2W_DETAIL = "add_device_from_nox2w_detail";//NOX2代详情 配对无线风机跳转过来
    public static final String ADD_DEVICE_FROM_REGISTER = "add_device_from_register";//注册 引导页跳转过来
    public static final String DEVICE_TYPE_KEY = "device_type_key";//装备类型
    //设备类型
    private static short deviceType;
    //来自哪
    private static String from;

    private Button btnOk;
    private Button btnAddMoreDevice;
    private TextView tvTips;
    private TextView tvTitle;

    /**
     * Only applies the theme; callers reach it through the public constructor, which passes
     * R.style.DateDialog.
     */
    private BindResultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The origin comes from the host activity's shared preferences under ADD_DEVICE_FROM_KEY and
     * falls back to ADD_DEVICE_FROM_ADD_DEVICE_LIST when nothing was saved; both it and the device
     * type overwrite static fields, so the most recently built dialog decides what the static
     * helpers send.
     */
    public BindResultDialog(BaseActivity context, Device device) {
        this(context, R.style.DateDialog);
        this.context = context;
        this.device = device;
        deviceType = device.deviceType;
        from = context.mSp.getString(ADD_DEVICE_FROM_KEY, ADD_DEVICE_FROM_ADD_DEVICE_LIST);
    }


    /**
     * One listener serves both buttons and tells them apart by identity against the fields
     * assigned in onCreate, so clicks are only recognised after onCreate has run.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnOk) {
                // Types 24, 11 and 30 open the Bluetooth pairing guide with the device and stored
                // origin, then finish the host activity.
                if (device.deviceType == 24 ||
                        device.deviceType == 11 ||
                        device.deviceType == 30) {
                    Intent intent = new Intent(context, BluetoothPairingGuideActivity.class);
                    intent.putExtra("extra_device", device);
                    intent.putExtra("extra_from", from);
                    context.startActivity(intent);
                    context.finish();
                } else if (DeviceType.isNox(device.deviceType) || device.deviceType == 18) {
                    dismiss();
                } else if (DeviceType.isReston(device.deviceType) || device.deviceType == 3) {
                    // 睿思通设备不做处理
                } else if (DeviceType.isSleepDot(device.deviceType)) {
                    // SleepDot devices get the fixed origin "bindDevice" instead of the stored
                    // one; a type matching none of these branches leaves the dialog open after OK,
                    // as the Reston branch does.
                    Intent intent = new Intent(context, SetSleepTimeActivity.class);
                    intent.putExtra("device", device);
                    intent.putExtra("extra_from", "bindDevice");
                    context.startActivity(intent);
                    context.finish();
                }
            } else if (v == btnAddMoreDevice) {
                // Add-more finishes the host activity after opening device selection, whatever the
                // device type.
                goAddDeviceActivity(context);
                context.finish();
            }
        }
    };

    /**
     * 进入设备添加界面
     *
     * @param context
     */
    private static void goAddDeviceActivity(Context context) {
        Intent intent = new Intent(context, SelectDeviceActivity2.class);
        // from is the static field set by the constructor and is null until a dialog has been
        // built, so this needs a dialog constructed first; every origin other than registration
        // sends "from_bind_device".
        if (from.equals(ADD_DEVICE_FROM_REGISTER)) {
            //注册时从引导页点击 “添加设备” 按钮过来，跳转回到引导页
            intent.putExtra("extra_from", "GuideActivity");
        } else {
            intent.putExtra("extra_from", "from_bind_device");
        }
        context.startActivity(intent);
    }

    /**
     * 进入设备界面
     *
     * @param shouldDestroyLast 是否携带设备类型和来源
     */
    public static void goDeviceActivity(Context context, boolean shouldDestroyLast) {
        Intent intent = new Intent(context, DeviceActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP is only added on API 21 and above; on older versions a
        // DeviceActivity is started without it.
        if (Build.VERSION.SDK_INT >= 21) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // When true, passes the static deviceType and origin saved by the latest dialog
        // constructor.
        if (shouldDestroyLast) {
            intent.putExtra(DEVICE_TYPE_KEY, deviceType);
            intent.putExtra("extra_from", from);
        }
        context.startActivity(intent);
    }

    public static void goNoxBleDetailActivity(Context context, Device device) {

    }

    /**
     * Returns true and shows the change prompt, after dismissing the given dialog when it is
     * non-null, if the type is a monitor or sleep-helper device and either another device of that
     * category is bound or a scene is running; all other types return false and show nothing. For
     * example, a monitor type with a different monitor already bound returns true without
     * consulting the scene status.
     */
    public static boolean isChangeDevice(BaseActivity activity, Dialog dialog, short deviceType, String deviceName) {
        if (DeviceType.isMonitorDevice(deviceType)) {//微动设备
            if (!isFirstMonitorDevice(deviceType)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showChangeMonitorDevice(activity, deviceName);
                return true;
            } else {
                if (GlobalInfo.getSceneStatus()) {
                    //正在检测中
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    showChangeMonitorDevice(activity, deviceName);
                    return true;
                }
            }
        } else if (SceneUtils.isSleepHelperDevice(deviceType)) {//SleepDot 助眠设备
            if (!isFirestSleepHelperDevice(deviceType)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showChangeSleepHelperDevice(activity, deviceName);
                return true;
            } else {
                if (GlobalInfo.getSceneStatus()) {
                    //正在检测中
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    showChangeSleepHelperDevice(activity, deviceName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否只绑定了一台整夜模式的助眠设备
     *
     * @return true:只绑定了一台
     */
    private static boolean isFirestSleepHelperDevice(short type) {
        // Removes each entry whose type is -1, 20000 or the candidate type, then treats an empty
        // remainder as "first device".
        ArrayList<Device> allSleepHelperDevices = SceneUtils.getAllSleepHelperDevices();
        for (Iterator<Device> iterator = allSleepHelperDevices.iterator(); iterator.hasNext(); ) {
            Device device = iterator.next();
            // Example: bound types [-1, 5, 7] with candidate 5 leave only 7, so the result is
            // false; bound types [5] leave nothing, so it is true.
            if (device.deviceType != -1 && device.deviceType != 20000 && device.deviceType != type) {
                continue;
            }
            iterator.remove();
        }
        boolean firstSleepHelperDevice = allSleepHelperDevices.size() > 0 ? false : true;//是否是第一个整夜模式的助眠设备
        return firstSleepHelperDevice;
    }

    /**
     * 是否只绑定了一台微动设备
     *
     * @return true:只绑定了一台
     */
    private static boolean isFirstMonitorDevice(short type) {
        ArrayList<Device> allMonitorDevices = SceneUtils.getAllMonitorDevices();
        for (Iterator<Device> iterator = allMonitorDevices.iterator(); iterator.hasNext(); ) {
            Device device = iterator.next();
            // Same filter as the sleep-helper check: -1, 20000 and the candidate type never count
            // as another device.
            if (device.deviceType != -1 && device.deviceType != 20000 && device.deviceType != type) {
                continue;
            }
            iterator.remove();
        }
        boolean firstMonitorDevice = allMonitorDevices.size() > 0 ? false : true;//是否是第一个微动设备
        // Logs the devices left after filtering, which are exactly the ones that make the result
        // false.
        LogUtil.logTemp("监测设备列表:");
        for (Device device : allMonitorDevices) {
            LogUtil.logTemp("监测设备:" + device);
        }
        return firstMonitorDevice;
    }

    /**
     * Builds an untitled two-button prompt whose left button only dismisses it.
     */
    private static void showChangeMonitorDevice(BaseActivity activity, String deviceName) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setTitle(null);
        dialogBean.setContent(activity.getString(R.string.device_sleepaid_several));
        dialogBean.setBtnLeftName(activity.getString(R.string.device_change_no));
        dialogBean.setBtnRightName(activity.getString(R.string.device_change_yes));
        DialogUtil.showUnifiedDialog(activity, dialogBean, new UnifiedButtonListender() {

            @Override
            public void rightButton(CommonDialog dialog) {
            }

            @Override
            public void leftButton(CommonDialog dialog) {
                dialog.dismiss();
            }
        }, true);

    }

    /**
     * Builds the same prompt as showChangeMonitorDevice, with the same message string and button
     * labels.
     */
    private static void showChangeSleepHelperDevice(BaseActivity activity, String deviceName) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setTitle(null);
        dialogBean.setContent(activity.getString(R.string.device_sleepaid_several));
        dialogBean.setBtnLeftName(activity.getString(R.string.device_change_no));
        dialogBean.setBtnRightName(activity.getString(R.string.device_change_yes));
        DialogUtil.showUnifiedDialog(activity, dialogBean, new UnifiedButtonListender() {

            @Override
            public void rightButton(CommonDialog dialog) {
            }

            @Override
            public void leftButton(CommonDialog dialog) {
                dialog.dismiss();
            }
        }, true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only here, so the button fields stay null until show() triggers
        // onCreate.
        setContentView(R.layout.dialog_bind_result);

        tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvTips = ((TextView) findViewById(R.id.tv_msg));
        String tipsTemp = context.getString(R.string.bind_success_msg);
        // The success message passes through SleepUtil.appNamePlaceHolder, with the host activity
        // as context, before it is displayed.
        String tips = SleepUtil.appNamePlaceHolder(context, tipsTemp);
        tvTips.setText(tips);

        btnOk = ((Button) findViewById(R.id.btn_ok));
        btnOk.setOnClickListener(clickListener);

        btnAddMoreDevice = ((Button) findViewById(R.id.btn_add_more));
        btnAddMoreDevice.setOnClickListener(clickListener);

        // Neither Back nor an outside tap closes the dialog, so it ends through a button or an
        // explicit dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        //dialog 宽度铺满屏幕
        Window window = this.getWindow();
        // Widens the window to the screen width after setContentView; the height keeps the theme's
        // value.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * The mode defaults to TYPE_INTRODUCTION_SHOW until this is called.
     */
    public void setType(int type) {
        markType = type;
    }
}
