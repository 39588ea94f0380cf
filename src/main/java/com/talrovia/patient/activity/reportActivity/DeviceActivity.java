/*
 * Shows the user's bound devices as a list screen: onResume loads them from App.getUserData(),
 * sorts them with SceneUtils.sort and hands them to DeviceAdapter, then ShowView switches between
 * the empty placeholder and the list and decides whether the smart-mode row appears. When a
 * sleep-dot device is bound, GetSleepTimeSettingTask runs afterwards, stores an AutoStartClock on
 * the monitoring device and redraws the list. Tapping a sleep-dot row opens its detail screen, the
 * add row opens device selection, and the smart-mode row may raise a reminder dialog. A device
 * type passed in the intent raises the change-device dialog once per arrival, because onPause
 * clears it.
 */
package com.talrovia.patient.activity.reportActivity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.bean.DialogBean;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.AutoStartClock;
import com.talrovia.patient.utils.BindResultDialog;
import com.talrovia.patient.utils.CheckUpdateUtil;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.DeviceType;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.view.HeaderView;
import com.talrovia.patient.view.ListViewInScrollview;
import com.talrovia.patient.view.reportview.SettingItem;

import java.util.ArrayList;

public class DeviceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.listView)
    ListViewInScrollview listView;
    @BindView(R.id.iv_empty)
    ImageView ivPic;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.add_rl)
    RelativeLayout addRl;
    @BindView(R.id.tips_clock)
    TextView tvTips;
    @BindView(R.id.smart_mode_container)
    LinearLayout mSmartModeContainer;
    @BindView(R.id.smart_mode_setting)
    SettingItem mSmartSet;

    private DeviceAdapter adapter;
    /**
     * Raw device list, reloaded on every onResume; onItemClick and the task read it directly,
     * while the adapter holds the result of SceneUtils.sort(devicesList).
     */
    private ArrayList devicesList;
    private static float scale;
    private Unbinder bind;

    private HeaderView.onClickLeftListener clickLeftListener = view -> finish();


    /**
     * Example: zero rows shows emptyView and hides the list; one row plus a type 18 device shows
     * the smart-mode container, while two rows hide it even with type 18 present. The null checks
     * allow for fields that unbinding sets to null.
     */
    private void ShowView(DeviceAdapter adapter) {
        int length = adapter.getCount();
        if (emptyView != null && listView != null) {
            if (length == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }

        if (mSmartModeContainer != null) {
            //只有1台设备且有类型18的设备时，显示智能联动设置
            if (length == 1 && App.getUserData().hasDevice((short) 18)) {
                mSmartModeContainer.setVisibility(View.VISIBLE);
            } else {
                mSmartModeContainer.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void init(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_device_list);
        // Views must be bound before any field below is used, and the Unbinder is kept so
        // onDestroy can release them.
        bind = ButterKnife.bind(this);
        headerView.setLeftListener(clickLeftListener);
        ivPic.setImageResource(R.drawable.device_pic_notadddevice);
        tvTips.setText(getString(R.string.devices_empty));
        scale = PelrerexApplication.getScale();
        // the device cloud's help pages (red light, battery, connection) for the device screens
        new Thread(SleepUtil::reSaveDescURL).start();
        adapter = new DeviceAdapter();
        listView.setAdapter(adapter);
        // Adding a footer makes the ListView wrap the adapter, so this empty stub becomes one
        // extra row after the device rows.
        listView.addFooterView(new ViewStub(this));
        listView.setOnItemClickListener(this);
        // The activity itself handles this click in onClick below.
        mSmartSet.setOnClickListener(this);
        addRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(SelectDeviceActivity2.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The reminder appears only when the sleep scene is active or its central manager reports
        // music playing; otherwise the tap does nothing.
        if (v == mSmartSet) {
            boolean playing = SceneUtils.getCenteralManager(this, SceneUtils.SLEEP_SCENE_ID).musicIsPlaying((Music.MusicType) null);
            if (!GlobalInfo.getSceneStatus() && !playing) {
                return;
            }
            DialogBean dialogBean = new DialogBean();
            dialogBean.setContent(getString(R.string.device_change_remind2));
            DialogUtil.showAlertDialog(this, dialogBean, new DialogUtil.AlertDialogListener() {
                @Override
                public void onConfirm() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound fields are null.
        bind.unbind();
    }

    /**
     * Holds a row's three child views in the row's tag so recycled rows skip findViewById.
     */
    final class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvVersion;
    }

    private class DeviceAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        /**
         * Starts empty so getCount returns 0 before the first refreshData; getCount's null check
         * covers a null passed to refreshData.
         */
        private ArrayList<Device> list = new ArrayList<>();

        public DeviceAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every position reports id 0, so onItemClick finds the device by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means a new row must be inflated; otherwise the holder stored in
            // its tag is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_device_item, null);
                holder = new ViewHolder();
                holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvVersion = (TextView) convertView.findViewById(R.id.tv_version);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Device device = (Device) this.getItem(position);


            // Makes sure iconRes[0] exists for every branch below: a missing or empty array is
            // replaced on the Device object itself with two copies of the same placeholder
            // drawable.
            if (device.iconRes == null || device.iconRes.length == 0) {
                device.iconRes = new int[]{R.drawable.device_pic_add_dot3, R.drawable.device_pic_add_dot3};
            }
            //尝试读取设备版本信息
            try {
                GlobalInfo.getDeviceVersion(device.deviceType);
            } catch (Throwable e) {
                // Any failure, errors included, is only printed, so the row still renders.
                e.printStackTrace();
            }

            // Three display branches: sleep-dot types show update or monitoring status, type 18
            // shows a model label in COLOR_4, and all other types leave the version line blank.
            if (DeviceType.isSleepDot(device.deviceType)) {
                holder.ivIcon.setImageResource(device.iconRes[0]);
                holder.tvName.setText(SleepUtil.getProductName(device.deviceType));

                // An available update takes precedence over monitoring status and is drawn in
                // COLOR_2.
                if (CheckUpdateUtil.showUpdateTips(device.deviceType)) {
                    holder.tvVersion.setTextColor(getResources().getColor(R.color.COLOR_2));
                    holder.tvVersion.setText(getString(R.string.dev_has_new_version));
                } else {
                    holder.tvVersion.setTextColor(getResources().getColor(R.color.evaluate_black1));
                    // Inside the sleep-dot range the row reads monitoring; outside it, the range
                    // from SceneUtils.getSleepdotRange() is formatted into set_sleep_time_time.
                    if (SceneUtils.isInSleepdotRange(device)) {
                        holder.tvVersion.setText(getString(R.string.monitoring));
                    } else {
                        holder.tvVersion.setText(getString(R.string.set_sleep_time_time, SceneUtils.getSleepdotRange()));
                    }
                }
            } else if (device.deviceType == 18) {
                holder.ivIcon.setImageResource(device.iconRes[0]);
                holder.tvVersion.setTextColor(getResources().getColor(R.color.COLOR_4));
                holder.tvName.setText(SleepUtil.getProductName(device.deviceType));
                holder.tvVersion.setText(DeviceActivity.this.getString(R.string.device_model));
            } else {
                holder.ivIcon.setImageResource(device.iconRes[0]);
                holder.tvVersion.setText("");
                // Type 12 is labelled by its type name rather than its product name.
                if (device.deviceType == 12) {
                    holder.tvName.setText(SleepUtil.getDeviceTypeName(device.deviceType));
                } else {
                    holder.tvName.setText(SleepUtil.getProductName(device.deviceType));
                }
            }

            return convertView;
        }

        /**
         * Keeps the given list reference rather than copying it, then tells the ListView to
         * redraw. ShowView is not called here, so the empty/list switch only changes in onResume.
         */
        public void refreshData(ArrayList<Device> list) {
            this.list = list;
            notifyDataSetChanged();
        }

    }

    /**
     * Started from onResume only when a sleep dot is bound; its result is stored on the monitoring
     * device and the list is redrawn.
     */
    class GetSleepTimeSettingTask extends AsyncTask<Void, Void, AutoStartClock> {

        private String deviceId;
        private short deviceType;

        @Override
        protected void onPreExecute() {
            //按类型16、17、10的顺序选取设备
            Device monitorDevice = App.getUserData().hasDevice((short) 16)
                    ? App.getUserData().getDevice((short) 16)
                    : App.getUserData().hasDevice((short) 17)
                    ? App.getUserData().getDevice((short) 17)
                    : App.getUserData().getDevice((short) 10);

            deviceId = monitorDevice.deviceId;
            this.deviceType = monitorDevice.deviceType;

        }

        @Override
        protected AutoStartClock doInBackground(Void... params) {
            AutoStartClock clock = new AutoStartClock();

            return clock;

        }

        @Override
        protected void onPostExecute(AutoStartClock result) {
            super.onPostExecute(result);
            // The task can finish after the activity has gone; returning early avoids touching its
            // views or adapter.
            boolean isActivityAlive = ActivityUtil.isActivityAlive(DeviceActivity.this);
            if (!isActivityAlive) {
                return;
            }
            Device device = App.getUserData().getDevice(SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID));
            device.autoStart = result;
            hideLoading();
            // Sorting again and refreshing redraws the rows after autoStart is updated.
            adapter.refreshData(SceneUtils.sort(devicesList));
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Device device = (Device) devicesList.get(position);
        Bundle data = new Bundle();
        // The device is passed as a Serializable under the key extra_device.
        data.putSerializable("extra_device", device);
        // A row opens SleepDotDetailActivity only when its type is a sleep dot and neither a
        // Reston type nor type 3; taps on any other row do nothing.
        if (!DeviceType.isReston(device.deviceType) && device.deviceType != 3) {
            if (DeviceType.isSleepDot(device.deviceType)) {
                //sleepdot
                startActivityWithBundle(SleepDotDetailActivity.class, data);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //重置设备类型，避免再次显示时重复弹出“切换设备”弹框
        getIntent().putExtra("device_type_key", (short) 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A nonzero type asks for the change-device dialog; 0 means none, and onPause writes 0
        // back.
        short deviceType = getIntent().getShortExtra("device_type_key", (short) 0);
        if (deviceType != 0) {
            BindResultDialog.isChangeDevice(DeviceActivity.this, (Dialog) null, deviceType, getIntent().getStringExtra("extra_from"));
        }
        // Devices are reloaded on every resume so changes made while the screen was hidden appear.
        devicesList = App.getUserData().getDevices();
        // With a null list the adapter keeps its previous rows, and ShowView still runs on them.
        if (devicesList != null) {
            adapter.refreshData(SceneUtils.sort(devicesList));
            //如果有SleepDot，获取定时器设置
            if (App.getUserData().hasSleepDot()) {
                new GetSleepTimeSettingTask().execute();
            }
        }
        ShowView(adapter);
    }
}
