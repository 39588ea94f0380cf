/*
 * Shows a grouped grid of device types the user can add and starts the pairing screen for the one
 * tapped. The list is parsed from JSON cached in shared preferences per language, or from a
 * bundled text file when no cache exists. initUI shows the list when the network is up and the
 * no-network panel otherwise. The retry button runs SelectDevicesGetTask, which fetches the list,
 * reloads it through initData and redraws it. A tap tries each of the item's device types through
 * go2AddDevcie until one returns true; hasDevice treats some types as interchangeable when
 * checking what is bound.
 */
package com.talrovia.patient.activity.reportActivity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.bean.DeviceListBean;
import com.talrovia.patient.bean.SelectDeviceBean;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.BindResultDialog;
import com.talrovia.patient.utils.DeviceType;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.JsonParser;
import com.talrovia.patient.utils.LanguageUtil;
import com.talrovia.patient.utils.NetUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.reportUtils.DensityUtil;
import com.talrovia.patient.view.HeaderView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectDeviceActivity2 extends BaseActivity {

    @BindView(R.id.lv_devices) LinearLayout deviceListLayout;
    @BindView(R.id.album_detail_bt_retry) Button mBtRetry;
    private ImageLoader instance;
    private DisplayImageOptions options;
    private String deviceServerInfos;
    /**
     * Device groups in display order, each with a name and a device list. Null when the JSON
     * parses to nothing, in which case initDeviceList draws no groups.
     */
    private ArrayList<SelectDeviceBean> SelectDevices;
    @BindView(R.id.header) HeaderView mHeaderView;
    @BindView(R.id.layout_no_netWork) View mNoNetLayout;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_device);
        ButterKnife.bind(this);
        initData();
        initUI();
    }

    private void initData() {
        instance = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;

        // The cache key ends with the current language, so each language keeps its own copy; a
        // missing or empty copy falls back to the bundled file.
        deviceServerInfos = mSp.getString("server_devices_info" + LanguageUtil.getLanguage(mContext), "");
        if (TextUtils.isEmpty(deviceServerInfos)) {
            deviceServerInfos = JsonParser.getLocalData("select_devices_list.txt");
        }
        Gson gson = new Gson();
        // The TypeToken subclass keeps the generic element type at runtime, so Gson builds
        // SelectDeviceBean items rather than maps.
        SelectDevices = gson.fromJson(deviceServerInfos, new TypeToken<ArrayList<SelectDeviceBean>>() {
        }.getType());
    }

    private void initUI() {
        // The connectivity check only picks which panel shows first; the list shown comes from the
        // cache or the bundled file, not from a fresh download.
        if (NetUtils.isNetworkConnected(mContext)) {
            initDeviceList();
        } else {
            initTipsView();
        }
        // The activity itself is the retry listener; onClick routes the button's id to reFreshUI.
        mBtRetry.setOnClickListener(this);
        // Adds a back handler only when the header has none, so a listener set elsewhere is kept.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_detail_bt_retry:
                reFreshUI();
                break;
        }
    }

    private void reFreshUI() {
        if (NetUtils.isNetworkConnected(SelectDeviceActivity2.this)) {
            // The request runs off the main thread in the task, and its onPostExecute updates the
            // views.
            new SelectDevicesGetTask().execute();
        } else {
            initTipsView();
        }
    }

    private void initDeviceList() {
        mNoNetLayout.setVisibility(View.GONE);
        deviceListLayout.setVisibility(View.VISIBLE);
        // Clearing first lets this run again after a refresh without duplicating groups.
        deviceListLayout.removeAllViews();
        int itemCounts = SelectDevices == null ? 0 : SelectDevices.size();
        for (int i = 0; i < itemCounts; i++) {
            final SelectDeviceBean deviceItem = SelectDevices.get(i);
            // Each group gets one inflated item; its title is the group name, and its row
            // container receives the device rows built below.
            View leaf = getLayoutInflater().inflate(R.layout.item_select_device, null);

            TextView catelogTitle = (TextView) leaf.findViewById(R.id.select_device_title);
            catelogTitle.setText(deviceItem.name);

            LinearLayout rowLayout = (LinearLayout) leaf.findViewById(R.id.layout_device_row);
            int length = deviceItem.getDeviceList().size();
            // three devices per row
            int rowNumber = (int) Math.ceil(length / 3.0f);
            int deviceIndex = 0;
            // Each entry holds the container, title and icon ids for one of the three slots;
            // count, reset for each row, picks the slot, while deviceIndex runs across the whole
            // group.
            int[][] recIds = {
                    {R.id.layout_item_1, R.id.device_select_title1, R.id.device_select_iv1},
                    {R.id.layout_item_2, R.id.device_select_title2, R.id.device_select_iv2},
                    {R.id.layout_item_3, R.id.device_select_title3, R.id.device_select_iv3}};
            for (int row = 0; row < rowNumber; row++) {
                View rowView = getLayoutInflater().inflate(R.layout.layout_row_select_device, null);
                int count = 0;
                for (int j = 0; j < 3; j++) {
                    if (deviceIndex < length) {
                        View itemView = rowView.findViewById(recIds[count][0]);
                        TextView title = (TextView) rowView.findViewById(recIds[count][1]);
                        ImageView icon = (ImageView) rowView.findViewById(recIds[count][2]);
                        final DeviceListBean deviceListBean = deviceItem.getDeviceList().get(deviceIndex);
                        // Only the first type in the item's list chooses the icon, so that list
                        // must not be empty.
                        int deviceType = deviceListBean.deviceTypeList.get(0);
                        int resId = SleepUtil.getSelectDeviceIconByType((short) deviceType);

                        // A type 12 item in the first slot of its row uses its own drawable
                        // instead of the one looked up by type.
                        if (deviceType == 12) {
                            if (count == 0) {
                                resId = R.drawable.device_pic_add_nox2_jianya;
                            }
                        }
                        // The icon side is a third of the screen width after a 10 dp margin, less
                        // 20 px. Example: on a 1080 px screen where dp2px(10) gives 30, (1080 -
                        // 30) / 3 = 350, so the icon is 330 x 330.
                        int widthnew = (PelrerexApplication.getWindowsWandH(mContext)[0] - DensityUtil.dp2px(10)) / 3;
                        ViewGroup.LayoutParams paramnew = icon.getLayoutParams();
                        paramnew.width = widthnew - 20;
                        paramnew.height = widthnew - 20;
                        icon.setLayoutParams(paramnew);
                        // The per-device icon is used when resId is set. Online, the remote image
                        // stands in for 0; offline, 0 leaves the icon unset.
                        if (resId != 0) {
                            icon.setImageResource(resId);
                        } else if (NetUtils.isNetworkConnected(mContext)) {
                            instance.displayImage("http://www.sleepapp.example/Public/images/web_logo.jpg", icon, options);
                        }
                        title.setText(deviceListBean.name);

                        // Types are tried in list order, and the loop stops at the first one for
                        // which go2AddDevcie returns true: either a tip was shown for an already
                        // bound device or a pairing screen was started.
                        itemView.setOnClickListener(v -> {
                            ArrayList<Integer> deviceList = deviceListBean.deviceTypeList;
                            for (int m = 0; m < deviceList.size(); m++) {
                                boolean go2AddDevice = go2AddDevcie((short) deviceList.get(m).intValue());
                                if (go2AddDevice) {
                                    break;
                                }
                            }
                        });
                        deviceIndex++;
                        count++;
                    }
                }
                rowLayout.addView(rowView);
            }
            deviceListLayout.addView(leaf);
        }
    }


    /**
     * @param type
     * @return isReturn true， View可以finish，调到具体的添加设备界面
     * false， View不能finish，可调具体的添加设备界面
     */
    private boolean go2AddDevcie(short type) {
        Intent intent = null;
        boolean isReturn = true;

        if (hasDevice(type)) {//已经绑定过
            DialogUtil.showTips(this, R.string.tips_has_common_device);
            // Returning true stops the caller's loop, so no other type of the same item is tried
            // after the tip.
            return true;
        }

        // These types, and those DeviceType.isReston accepts, create no intent, so they end in the
        // final else and return false.
        if (DeviceType.isReston(type) || type == 3 || type == 11
            || type == 12 || type == 23 || type == 24
                    || type == 30) {
            isReturn = true;
        } else if (DeviceType.isSleepDot(type)) {
            // Types 10 and 16 exclude each other: asking for one while the other is bound shows
            // the tip and returns false.
            if (type == 10 && App.getUserData().hasDevice((short) 16)
                    || type == 16 && App.getUserData().hasDevice((short) 10)) {
                DialogUtil.showTips(this, R.string.tips_has_common_device);
                return false;
            }
            // 睡眠精灵
            intent = new Intent(mContext, AddBleDeviceActivity.class);
            // The type goes to the BLE pairing screen as a short extra under "deviceType".
            intent.putExtra("deviceType", type);
        } else if (type != 2 && type != 18) {
            isReturn = false;
        }
        // Only a started screen can make the result true; with no intent the method returns false,
        // so the caller tries the item's next type.
        if (intent != null) {
            startActivity4I(intent);
            return isReturn;
        } else {
            return false;
        }
    }

    private boolean hasDevice(short type) {
        boolean hasDevice;
        // Types 1 and 9 share one slot, and 10, 16 and 17 share another, so owning any member of a
        // group counts as having the requested type. Example: asking for 17 while 10 is bound
        // gives true.
        switch (type) {
            case 1:
            case 9:
                hasDevice = App.getUserData().hasDevice((short) 1) || App.getUserData().hasDevice((short) 9);
                break;
            case 10:
                hasDevice = App.getUserData().hasDevice((short) 10) || App.getUserData().hasDevice((short) 16)
                            || App.getUserData().hasDevice((short) 17);
                break;
            case 16:
            case 17:
                hasDevice = App.getUserData().hasDevice((short) 16) || App.getUserData().hasDevice((short) 17)
                            || App.getUserData().hasDevice((short) 10);
                break;
            default:
                hasDevice = App.getUserData().hasDevice(type);
        }
        return hasDevice;
    }

    /**
     * Reverses the first two steps of initDeviceList; the two methods toggle which panel is
     * visible.
     */
    private void initTipsView() {
        deviceListLayout.setVisibility(View.GONE);
        mNoNetLayout.setVisibility(View.VISIBLE);
    }

    private class SelectDevicesGetTask extends AsyncTask<Object, Object, String> {
        @Override
        protected String doInBackground(Object... args) {
            String getUrl = WebUrlConfig.URL_SELECT_DEVICE_LIST;
            // No parameters are sent; the URL alone selects the list.
            Map<String, String> param = null;
            String data = NetUtils.post(getUrl, param);
            // Runs on the background thread, so any storing it does is finished before
            // onPostExecute reads the list back.
            JsonParser.parseSelectDevicesInfos(data);
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            // The list displayed is reloaded from the cache (just filled from the response) or the
            // local file; status decides whether it is shown.
            initData();
            // Defaults to 1, so a body that is not JSON leads to the no-network panel; a JSON body
            // with no status field gives 0 through optInt and shows the list.
            int status = 1;
            try {
                JSONObject json = new JSONObject(data);
                status = json.optInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The task can finish after the user has left; this check keeps it from touching the
            // views of a finished activity.
            if (!ActivityUtil.isActivityAlive(SelectDeviceActivity2.this)) {
                return;
            }
            if (status == 0) {
                initDeviceList();
            } else {
                initTipsView();
            }
        }
    }


    @Override
    public void finish() {
        // The stored key defaults to the device-list value, so with nothing saved the inner
        // condition holds.
        String fromKey = mSp.getString("add_device_from_key", "add_device_from_add_device_list");
        // When the screen was opened from the bind flow and the add began from the device list,
        // BindResultDialog.goDeviceActivity runs before the screen closes, for the back arrow and
        // for every other finish() call.
        if (mFrom.equals("from_bind_device")) {
            if (fromKey.equals("add_device_from_add_device_list")) {
                BindResultDialog.goDeviceActivity(this, true);
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
