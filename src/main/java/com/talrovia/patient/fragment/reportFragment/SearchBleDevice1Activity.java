/*
 * Lists nearby Bluetooth LE devices of the one device type passed in the launching Intent, and
 * binds the one the user taps. initUI picks a BleManager for that type and starts a scan 300 ms
 * later. Found devices arrive through deviceFoundListener on the UI thread, and BleAdapter drops
 * repeats by address. Tapping a row stops the scan, may swap the manager to the row's type, then
 * calls go2Nox2WConfig or runs BindTask, whose success path shows a result dialog and finishes the
 * activity. mManager is shared state: mCallback is registered on it in onResume and on each swap,
 * and unregistered in onPause.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.bean.BaseTask;
import com.talrovia.patient.interfs.IDeviceManager;
import com.talrovia.patient.manager.AppManager;
import com.talrovia.patient.manager.BleManager;
import com.talrovia.patient.manager.DeviceManager;
import com.talrovia.patient.manager.Nox2BManager;
import com.talrovia.patient.manager.SleepDotManager;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.BaseCallback;
import com.talrovia.patient.utils.BindResultDialog;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepSceneConfig;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.reportUtils.BleDevice;
import com.talrovia.patient.utils.reportUtils.BleHelper;
import com.talrovia.patient.view.HeaderView;
import com.talrovia.patient.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchBleDevice1Activity extends BaseActivity {
    /**
     * Request code shared by the location permission request and the enable-Bluetooth intent;
     * onActivityResult rescans when the enable request comes back with success.
     */
    private final static int PERMISSION_REQUEST_COARSE_LOCATION = 2457;
    /**
     * Set in init to the most recently initialised activity.
     */
    public static SearchBleDevice1Activity instance;
    private final Object placeholder = 0;
    /**
     * connRes, checkUpdate, needUpdate and loginComplete are reset on each row tap and set to
     * their finished values when request 1015 returns.
     */
    private boolean checkUpdate = true;
    private boolean connRes = false;
    private BleDevice bleDevice;
    private BleManager mManager;
    SleepDotManager sleepDotManager;
    /**
     * Called by the manager for each scan hit, so the list update is posted to the UI thread;
     * scaned records that at least one device was reported during the current scan.
     */
    private BleManager.DeviceFoundListener deviceFoundListener = new BleManager.DeviceFoundListener() {
        @Override
        public void onDeviceFound(final BleDevice blEdevice) {
            runOnUiThread(() -> {
                scaned = true;
                bleAdapter.addBleDevice(blEdevice);
                bleAdapter.notifyDataSetChanged();
            });
        }
    };
    private View vRefresh;
    private TextView tvRefresh;
    private ImageView ivRefresh;
    private RotateAnimation animation;
    private ListView listView;
    private BleAdapter bleAdapter;
    /**
     * Type read from the Intent extra "deviceType", or -1 when absent; it selects the first
     * manager, the title and the picture, and row taps never change it.
     */
    private short deviceType;
    private boolean scaned;
    private boolean isShowDisconnectTip = true;
    private boolean loginComplete = false;
    private Unbinder bind;
    /**
     * Attached to whichever manager mManager holds at the time; it only logs data and state
     * changes.
     */
    private BaseCallback mCallback = new BaseCallback() {
        @Override
        public void onDataCallback(CallbackData data) {
            LogUtil.log(TAG + " onDataCallback state:");
        }

        @Override
        public void onStateChange(final IDeviceManager manager, final String address, final CONNECTION_STATE state) {
            LogUtil.log(TAG + " onStateChangeCallBack state:" + state);
            SearchBleDevice1Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
    private LayoutInflater inflater;
    Runnable mConnectTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            mManager.disconnect();
        }
    };
    private TextView tvSelectTips;
    /**
     * Created with the activity on the main thread and used to delay the first scan.
     */
    private Handler mHandler = new Handler();
    private ImageView ivPic;
    private LoadingDialog loadingDialog;
    private boolean needUpdate = false;
    /**
     * Flags are reset first so a previous attempt's state does not carry over, and the scan is
     * stopped before binding. The tapped device is added to the user's device list before any bind
     * result is known.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            connRes = false;
            loginComplete = false;
            checkUpdate = true;
            needUpdate = false;

            mManager.stopScan();
            bleDevice = bleAdapter.getItem(position);
            App.getUserData().addDevice(bleDevice);
            // A row can report a type other than the one the screen was opened for. The callback
            // then moves to the manager for that type, so onPause later unregisters it from the
            // manager actually in use. Because the field deviceType is not updated, every later
            // tap on such a row repeats the swap.
            if (bleDevice.deviceType != deviceType) {
                mManager.unRegistCallBack(mCallback);
                mManager = (BleManager) DeviceManager.getManager(mContext, bleDevice);
                mManager.registCallBack(mCallback, TAG);
            }

            mManager.setDevice(bleDevice);
            loginComplete = false;
            isShowDisconnectTip = false;
            // Types 12, 23 and 30 go to go2Nox2WConfig; every other type is bound through
            // BindTask.
            if (bleDevice.deviceType == 12 || bleDevice.deviceType == 23
                    || bleDevice.deviceType == 30) {
                go2Nox2WConfig();
            } else {
                new BindTask(mContext).execute();
            }
        }
    };
    private HeaderView mHeaderView;

    private void go2Nox2WConfig() {
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_device", bleDevice);
        short deviceType = this.deviceType;
    }

    /**
     * When the result dialog is dismissed, the user goes to the device screen only if the stored
     * "add_device_from_key" value equals "add_device_from_add_device_list", which is also the
     * default when the key is missing. The activity finishes either way.
     */
    private void goBack() {
        com.talrovia.patient.utils.BindResultDialog mBindResultDialog = new com.talrovia.patient.utils.BindResultDialog(mContext, bleDevice);
        mBindResultDialog.setOnDismissListener(dialog -> {
            dialog.dismiss();
            if (mSp.getString("add_device_from_key", "add_device_from_add_device_list")
                    .equals("add_device_from_add_device_list")) {
                BindResultDialog.goDeviceActivity(this, true);
            }
            finish();
        });
        mBindResultDialog.show();
    }

    private void initRefreshView() {
        tvRefresh.setText(R.string.tips_seach_device);
        ivRefresh.clearAnimation();
        ivRefresh.setImageResource(R.drawable.bg_refresh);
    }

    /**
     * Searching state: the loading icon spins with the endless rotation built in initUI.
     */
    private void initSearchView() {
        tvRefresh.setText(R.string.searching);
        ivRefresh.setImageResource(R.drawable.device_loading);
        ivRefresh.startAnimation(animation);
    }

    /**
     * Takes the first branch that applies. On Android 6.0 or later without coarse location it only
     * requests permission and does not scan. With Bluetooth on it clears the list and scans for
     * BleHelper.SCAN_PERIOD. Otherwise it asks the system to enable Bluetooth, and
     * onActivityResult calls this method again on success.
     */
    @TargetApi(value = Build.VERSION_CODES.M)
    public void scanBleDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_COARSE_LOCATION);

        } else if (mManager.isBluetoothOpen()) {
            // Clearing first means a tap on the refresh control starts from an empty list instead
            // of merging in the old results.
            scaned = false;
            bleAdapter.clearData();
            bleAdapter.notifyDataSetChanged();
            initSearchView();
            // Set again because a row tap may have replaced mManager with a manager that never
            // received this listener.
            mManager.setDeviceListener(deviceFoundListener);
            // Any Throwable from the scan is only printed, and the searching animation keeps
            // running.
            try {
                mManager.scan(BleHelper.SCAN_PERIOD);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, PERMISSION_REQUEST_COARSE_LOCATION);
        }
    }

    public void findView() {
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        tvSelectTips = (TextView) findViewById(R.id.tips);
        vRefresh = findViewById(R.id.layout_refresh);
        tvRefresh = (TextView) findViewById(R.id.tv_refresh);
        ivRefresh = (ImageView) findViewById(R.id.iv_refresh);
        listView = (ListView) findViewById(R.id.list);
        mHeaderView = (HeaderView) findViewById(R.id.header);
    }

    /**
     * Views must be found before initListener and initUI use them, so this order has to be kept.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_ble1);
        bind = ButterKnife.bind(this);
        instance = this;
        findView();
        initListener();
        initUI();
    }

    public void initListener() {
        vRefresh.setOnClickListener(this);
        listView.setOnItemClickListener(onItemClickListener);
        // A left-button listener the header already has is kept; otherwise the back button just
        // finishes the activity.
        if (mHeaderView != null && mHeaderView.getLeftListener() == null) {
            mHeaderView.setLeftListener(new HeaderView.onClickLeftListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
        }
    }

    public void initUI() {

        deviceType = getIntent().getShortExtra("deviceType", (short) -1);
        inflater = getLayoutInflater();
        LogUtil.log(TAG + " initUI dtype:" + deviceType);
        bleDevice = new BleDevice();
        bleDevice.deviceType = deviceType;
        // The manager is chosen from a fresh BleDevice that carries only the requested type.
        mManager = (BleManager) DeviceManager.getManager(mContext, bleDevice);
        mManager.setDeviceListener(deviceFoundListener);

        // One full turn every 2000 ms around the icon's centre, with a linear interpolator and
        // endless repeats, so the spin runs at a steady speed.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        mHeaderView.setTitle(getString(R.string.search_device_, SleepUtil.getDeviceTypeName(deviceType)));
        tvSelectTips.setText(getString(R.string.tips_select_device_id_, SleepUtil.getDeviceTypeName(deviceType)));
        // Picture by requested type: 12 reuses the picture of 11, and any type not listed,
        // including -1, gets the default picture.
        if (deviceType == 10) {
            ivPic.setImageResource(R.drawable.device_pic_dot_dotid);
            SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_dot_dotid);
        } else if (deviceType == 16) {
            ivPic.setImageResource(R.drawable.device_pic_dot2_dot2id);
            SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_dot2_dot2id);
        } else if (deviceType == 11) {
            ivPic.setImageResource(R.drawable.device_pic_nox2_nox2id);
            SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_nox2_nox2id);
        } else if (deviceType == 12) {
            ivPic.setImageResource(R.drawable.device_pic_nox2_nox2id);
            SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_nox2_nox2id);
        } else if (deviceType == 30) {
            ivPic.setImageResource(R.drawable.ew201w_pic_id);
            SleepUtil.MeasureIv(this, ivPic, R.drawable.ew201w_pic_id);
        } else if (deviceType == 23) {
            ivPic.setImageResource(R.drawable.device_pic_aroma_sa1001_id);
            SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_aroma_sa1001_id);
        } else if (deviceType == 24) {
            ivPic.setImageResource(R.drawable.device_pic_aroma_sa1001_2_id);
            SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_nox2_nox2id);
        } else if (deviceType == 3) {
            ivPic.setImageResource(R.drawable.device_pic_xiangshuipillow_id);
            SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_xiangshuipillow_id);
        } else if (22 == deviceType) {
            ivPic.setImageResource(R.drawable.device_pic_reston_z400t_id);
            SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_reston_z400t_id);
        } else {
            ivPic.setImageResource(R.drawable.device_pic_reston_id);
            SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_reston_id);
        }
        bleAdapter = new BleAdapter();
        listView.setAdapter(bleAdapter);

        // The first scan runs 300 ms after setup, posted to the main-thread handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanBleDevice();
            }
        }, 300);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //打开蓝牙请求
        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION) {
            if ((SleepUtil.isSamsungNote3() && resultCode == 0) || resultCode == RESULT_OK) {
                scanBleDevice();
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            //升级请求
        } else if (requestCode == 1015) {
            connRes = true;
            checkUpdate = false;
            needUpdate = false;
            loginComplete = true;
            float curVerCode = 0f;
            String curVerName = "";
            if (resultCode == RESULT_OK) {
                curVerCode = data.getFloatExtra("curVerCode", 0f);
                curVerName = data.getStringExtra("curVerName");
                bleDevice.versionCode = curVerCode;
                bleDevice.versionName = curVerName;
            }
            LogUtil.log(TAG + " onActivityResult upgrade connRes:" + connRes + ",curVerCode:" + curVerCode + ",curVerName:" + curVerName);
            new BindTask(this).execute();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == vRefresh) {
            scanBleDevice();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        deviceFoundListener = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so mCallback stays attached only while the activity is in the
        // foreground.
        mManager.unRegistCallBack(mCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mManager.registCallBack(mCallback, TAG);
    }

    @Override
    public void showLoading() {
        isShowDisconnectTip = false;
        super.showLoading();
    }

    /**
     * Holds the list rows in the order they were found, with at most one entry per address.
     */
    class BleAdapter extends BaseAdapter {
        private List<BleDevice> list = new ArrayList<BleDevice>();

        /**
         * Linear search by getAddress, so each add costs O(n). A later report of an address
         * already in the list is dropped and the first entry is kept; stored devices must not
         * return a null address.
         */
        public void addBleDevice(BleDevice device) {
            boolean isExist = false;
            for (BleDevice ble : list) {
                if (ble.getAddress().equals(device.getAddress())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                list.add(device);
                notifyDataSetChanged();
            }
        }

        public void clearData() {
            list.clear();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public List<BleDevice> getData() {
            return list;
        }

        @Override
        public BleDevice getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0; onItemClick identifies rows by position, not by id.
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_reston_item, null);
                holder = new ViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvDeviceId = (TextView) convertView.findViewById(R.id.tv_deviceid);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BleDevice device = getItem(position);
            holder.tvName.setText(device.modelName);

            holder.tvDeviceId.setText(device.deviceName);
            return convertView;
        }

        public void removeTips(BleDevice device) {
            list.remove(device);
        }

        class ViewHolder {
            TextView tvName;
            TextView tvDeviceId;
        }

    }

    /**
     * Bind flow for the chosen device, started from a row tap or after request 1015 returns.
     * onPreExe shows a blocking loading dialog, the background step returns true, and
     * onPostExecute acts on that result.
     */
    class BindTask extends BaseTask<Void, Integer, Boolean> {
        private boolean showErrMsg = true;
        private String errMsg;
        private AppManager appManager;


        BindTask(Context context) {
            super(context);
            appManager = AppManager.getInstance(mContext);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // All UI work is skipped if the activity is gone by the time the task ends.
            if (!ActivityUtil.isActivityAlive(SearchBleDevice1Activity.this)) {
                return;
            }
            if (result) {
                // The two SceneUtils flags are written only when GlobalInfo.getSceneStatus is
                // false; apply stores them asynchronously.
                if (!GlobalInfo.getSceneStatus()) {
                    SharedPreferences.Editor editor = mSp.edit();
                    editor.putBoolean(SceneUtils.KEY_SP_IS_FIRST_CLICK_SLEEP_SCENE, true);
                    editor.putBoolean(SceneUtils.KEY_SP_ADD_NEW_DEVICE, true);
                    editor.apply();
                }
                // Scene settings are pushed only when the current manager is a Nox2BManager and
                // SceneUtils.hasNox2B is true.
                if (mManager instanceof Nox2BManager && SceneUtils.hasNox2B()) {
                    SleepSceneConfig sceneConfig = SceneUtils.getSleepSceneConfig();
                    ((Nox2BManager) mManager).sceneConfigSetSync(sceneConfig);
                }

                loadingDialog.dismiss();
                goBack();
            } else {
                loadingDialog.dismiss();
                if (showErrMsg) {
                    // Falls back to the generic bind_fail text when no specific message was set.
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = getString(R.string.bind_fail);
                    }
                    DialogUtil.showTips(mContext, errMsg);
                }
            }

        }

        @Override
        protected void onPreExe() {
            // The dialog cannot be cancelled by back or by an outside touch, so it stays until
            // onPostExecute or a negative progress value dismisses it.
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setMessage(R.string.waiting);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (!ActivityUtil.isActivityAlive(SearchBleDevice1Activity.this)) {
                return;
            }
            // A negative first progress value means the connection failed. The dialog is closed
            // and the connect-fail dialog is shown for the requested type, not the tapped row's
            // type.
            if (values[0] < 0) {
                loadingDialog.dismiss();
                DialogUtil.showConnectFailDialg(deviceType, SearchBleDevice1Activity.this);
            }
        }
    }

}
