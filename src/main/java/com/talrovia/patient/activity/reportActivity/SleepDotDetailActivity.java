/*
 * Shows the detail screen for one sleep monitoring device: its name, battery level, version row,
 * monitoring time, help links and a delete action. init reads the Device extra. initManager then
 * picks a device manager, registers mCallback, and either requests battery power at once or
 * connects first and requests it on the first CONNECTED state. mCallback never touches views
 * itself; it posts message codes to mHandler, which turns them into subtitles on the power row.
 * onResume refreshes the version row and the auto-start clock, and deleting goes through
 * canUnbind, a confirmation dialog and UnBindTask2, while onDestroy unregisters mCallback before
 * the view fields are cleared.
 */
package com.talrovia.patient.activity.reportActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.WebViewActivity;
import com.talrovia.patient.bean.BaseTask;
import com.talrovia.patient.bean.SceneSleep;
import com.talrovia.patient.bean.VersionInfo;
import com.talrovia.patient.interfs.IDeviceManager;
import com.talrovia.patient.manager.CentralManager;
import com.talrovia.patient.manager.DeviceManager;
import com.talrovia.patient.manager.SleepDotManager;
import com.talrovia.patient.utils.AutoStartClock;
import com.talrovia.patient.utils.AutoStartHelper;
import com.talrovia.patient.utils.BaseCallback;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.CommonDialog;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.StringUtil;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.view.HeaderView;
import com.talrovia.patient.view.reportview.SettingItem;
import com.pelrerex.sdk.interfs.IResultCallback;

/**
 * 睡眠体征仪管理界面
 */
public class SleepDotDetailActivity extends BaseActivity {
	/**
	 * Returned by ButterKnife.bind in init and released in onDestroy; after release every bound
	 * view field is null.
	 */
	private Unbinder bind;
	@BindView(R.id.device_common_question)
	SettingItem mDeviceCommonQuestion;
	@BindView(R.id.device_use_Course)
	SettingItem mDeviceCourse;
	@BindView(R.id.device_deviceid)
	SettingItem mDeviceID;
	@BindView(R.id.device_monitor_time)
	SettingItem mDeviceMonitorTime;
	@BindView(R.id.device_version)
	SettingItem mDeviceVersion;
	@BindView(R.id.device_power)
	SettingItem mPower;
	@BindView(R.id.setting_sleep_time)
	SettingItem setting_sleep_time;
	@BindView(R.id.end_sleep_time)
	SettingItem end_sleep_time;
	@BindView(R.id.tv_delete_device)
	TextView mTvDelete;
	@BindView(R.id.header)
	HeaderView mHeaderView;


	/**
	 * The device this screen is about, taken from the "extra_device" intent extra and compared
	 * with scene devices by deviceId.
	 */
	private Device device;

	private VersionInfo bleVer;
	private short monitorDeviceType;

	/**
	 * True only while initManager has started a connection and is waiting for its outcome; the
	 * first CONNECTED or DISCONNECT state clears it, so power is requested or reported at most
	 * once per wait.
	 */
	private boolean mConnectedGetPower;
	private AutoStartClock autoStart;
	private DeviceManager mDevicemanager;
	/**
	 * Message codes for mHandler; each one selects which text goes into a row subtitle, and POWER
	 * carries the reading in a "power" byte.
	 */
	private final int VERSION = 0x100;
	private final int POWER = 0x101;
	private final int NOPOWER = 0x102;
	private final int NOCONNECT = 0x103;
	private final int POWER_GETIN = 0x104;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sleepdot_detail);
		bind = ButterKnife.bind(this);
		// The launching intent must carry extras holding a Device, otherwise getExtras() returns
		// null and this line throws. initManager runs before initUI because initUI reads
		// mDevicemanager's connection state.
		device = (Device) getIntent().getExtras().getSerializable("extra_device");
		initManager();
		initListener();
		initUI();
	}

	/**
	 * Unbinding is allowed when this device is not the sleep scene's monitor device, or when
	 * GlobalInfo reports the scene as not running; the monitor device of a running scene yields
	 * false, and the delete path shows a warning instead.
	 */
	private boolean canUnbind() {
		SceneSleep sleep = (SceneSleep) SceneUtils.getScene(SceneUtils.SLEEP_SCENE_ID);
		Device device = SceneUtils.getDevice(sleep.getMonitorDeviceId());
		return !this.device.deviceId.equals(device.deviceId) || !GlobalInfo.getSceneStatus();
	}


	public void initListener() {
		mDeviceVersion.setOnClickListener(this);
		mDeviceMonitorTime.setOnClickListener(this);
		mDeviceCourse.setOnClickListener(this);
		mDeviceCommonQuestion.setOnClickListener(this);
		mTvDelete.setOnClickListener(this);
		mPower.setOnClickListener(this);
		// A left listener already set on the header is kept; only when none exists does the back
		// arrow simply close this screen.
		if (mHeaderView != null && null == mHeaderView.getLeftListener()) {
			mHeaderView.setLeftListener(new HeaderView.onClickLeftListener() {
				@Override
				public void onLeftClick(View view) {
					finish();
				}
			});
		}
	}


	public void initUI() {
		mDeviceID.setAccessory(0);
		mDeviceID.setSubTitle(device.deviceName);
		mHeaderView.setTitle(SleepUtil.getProductName(device.deviceType));
		setting_sleep_time.setOnClickListener(this);
		end_sleep_time.setOnClickListener(this);

		mPower.setTitle(getString(R.string.change_battery));
		// Placeholder until mHandler receives a power result, a failure or a not-connected
		// message.
		if (mDevicemanager.getConnectionState() == CONNECTION_STATE.CONNECTED) {
			mPower.setSubTitle(getString(R.string.get_in_line));
		} else {
			mPower.setSubTitle(getString(R.string.scene_not_connected));
		}
		mDeviceMonitorTime.setTitle(getString(R.string.monitor_time));
		// Any failure while reading the stored version leaves bleVer as it was, so the screen
		// still opens.
		try {
			bleVer = GlobalInfo.getDeviceVersion(device.deviceType);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		monitorDeviceType = SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID);
	}

	@Override
	public void onClick(View v) {
		// Rows are told apart by identity against the bound views; the version row has no action.
		if (v == mDeviceMonitorTime) {
			Intent intent = new Intent(mContext, SleepTime1Activity.class);
			intent.putExtra("extra_from", "deviceDetail");
			Bundle bundle = new Bundle();
			bundle.putSerializable("device", device);
			intent.putExtras(bundle);
			startActivity4I(intent);
		} else if (v == mDeviceVersion) {
		} else if (v == mDeviceCourse) {
			Intent intent = new Intent(mContext, SleepDotTipsActivity.class);
			intent.putExtra("extra_title", getString(R.string.use_guide));
			startActivity4I(intent);



		} else if (v == mDeviceCommonQuestion) {
			Intent intent = new Intent(mContext, WebViewActivity.class);
			intent.putExtra("extra_title", getString(R.string.common_problem));
			startActivity4I(intent);
		} else if (v == mTvDelete) {
			DeleteDevice();
		} else if (v == setting_sleep_time) {
			Intent intent = new Intent(this, SetSleepTimeActivity.class);
			intent.putExtra("device", device);
			intent.putExtra("extra_from", "bindDevice");
			startActivity(intent);
			// This screen closes after opening the sleep time setup, so returning from that screen
			// does not land here.
			finish();
		} else if (v == end_sleep_time) {
			IResultCallback callback = new IResultCallback() {
				@Override
				public void onResultCallback(com.pelrerex.sdk.manager.CallbackData cbData) {
					// The result is moved onto the UI thread before a tip dialog is shown, since
					// Android views may only be touched there.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							if (checkStatus(cbData)) {
								DialogUtil.showTips(SleepDotDetailActivity.this, R.string.close_acquisition_success);
							}

						}
					});
				}
			};
			getSleepDotHelper().stopCollection(1000, callback);

		} else if (v == mPower) {
			// The help page depends on connection state and device type. A connected device of
			// type 10 gets the "sleepdot_change_battery" page, and a disconnected one of type 16
			// or 17 gets "sleepdot502t_connect_fail". Any other type leaves url empty, and the web
			// view is still opened.
			String url = "";
			if (mDevicemanager.getConnectionState() == CONNECTION_STATE.CONNECTED) {
				if (device.deviceType == 10) {
					url = SleepUtil.getDescUrl("sleepdot_change_battery");
				} else if (device.deviceType == 16 || device.deviceType == 17) {
					url = SleepUtil.getDescUrl("sleepdot502t_change_battery");
				}
			} else {
				if (device.deviceType == 10) {
					url = SleepUtil.getDescUrl("sleepdot_connect_fail");
				} else if (device.deviceType == 16 || device.deviceType == 17) {
					url = SleepUtil.getDescUrl("sleepdot502t_connect_fail");
				}
			}
			Intent intent = new Intent(SleepDotDetailActivity.this, WebViewActivity.class);
			intent.putExtra("extra_url", url);
			intent.putExtra("extra_describe_url", true);
			intent.putExtra("extra_need_host", false);
			startActivity(intent);
		}
	}

	/**
	 * On failure shows the text that getErrMsg gives for the status code and returns false; the
	 * TextView argument plays no part.
	 */
	public boolean checkStatus(com.pelrerex.sdk.manager.CallbackData cb, TextView view) {
		if (!cb.isSuccess()) {
			DialogUtil.showTips(this, getErrMsg(cb.getStatus()));
			return false;
		}
		return true;
	}

	/**
	 * Maps status codes -4 to -1 onto tip texts, e.g. -2 gives the time_out string; any other code
	 * returns an empty string.
	 */
	public String getErrMsg(int code) {
		String msg = "";
		if (code == -4) {
			msg = getString(R.string.not_bluetooth);
		} else if (code == -1) {
			msg = getString(R.string.reconnect_device);
		} else if (code == -2) {
			msg = getString(R.string.time_out);
		} else if (code == -3) {
			msg = getString(R.string.failure);
		}
		return msg;
	}

	/**
	 * Registered with the device manager in initManager; it only posts to mHandler, so view
	 * updates happen on the handler's thread.
	 */
	private BaseCallback mCallback = new BaseCallback() {
		@Override
		public void onDataCallback(CallbackData cbData) {
			Message msg = new Message();
			// 10007: power reading result
			if (cbData.getType() == 10007) {
				if (!cbData.isSuccess()) {
					mHandler.sendEmptyMessage(NOPOWER);
				} else {
					msg.what = POWER;
					Bundle data = new Bundle();
					// The result of a successful type 10007 callback is cast to Byte; any other
					// result type would throw ClassCastException here.
					data.putByte("power", (Byte) cbData.getResult());
					msg.setData(data);
					mHandler.sendMessage(msg);
				}
			}
		}

		@Override
		public void onStateChange(IDeviceManager manager, String devMacAddr, CONNECTION_STATE state) {
			// Every connection through a central manager pushes the current sleep scene config,
			// whether or not power was pending.
			if (state == CONNECTION_STATE.CONNECTED && mDevicemanager instanceof CentralManager) {
				CentralManager centralManager = (CentralManager) mDevicemanager;
				centralManager.sceneSleepConfigSet(SceneUtils.getSleepSceneConfig());
			}
			// Runs once after initManager started a connection: power is requested from whichever
			// manager type is in use, and the row shows the loading text until the reading
			// arrives.
			if (state == CONNECTION_STATE.CONNECTED && mConnectedGetPower) {
				mConnectedGetPower = false;
				if (mDevicemanager instanceof CentralManager) {
					CentralManager centralManager = (CentralManager) mDevicemanager;
					centralManager.powerGet();
				} else if (mDevicemanager instanceof SleepDotManager) {
					SleepDotManager sleepDotManager = (SleepDotManager) mDevicemanager;
					sleepDotManager.powerGet();
				}
				mHandler.sendMessage(mHandler.obtainMessage(POWER_GETIN));
			}
			// If the pending connection drops instead, the row reports not connected and no power
			// request is made.
			if (state == CONNECTION_STATE.DISCONNECT && mConnectedGetPower) {
				mConnectedGetPower = false;
				mHandler.sendMessage(mHandler.obtainMessage(NOCONNECT));
			}
		}

	};

	/**
	 * When this device is the sleep scene's monitor device, a central manager built from the
	 * scene's sleep-aid and monitor devices is used; otherwise a manager for this device alone is
	 * used. The callback is registered before the state check so that later state changes are not
	 * missed.
	 */
	private void initManager() {
		SceneSleep sleepScene = (SceneSleep) SceneUtils.getScene(SceneUtils.SLEEP_SCENE_ID);
		Device audioDevice = SceneUtils.getDevice(sleepScene.getSleepAidDeviceId());
		Device monitorDevice = SceneUtils.getDevice(sleepScene.getMonitorDeviceId());
		if (monitorDevice.deviceId.equals(device.deviceId)) {
			mDevicemanager = DeviceManager.getCentralManager(this, audioDevice, monitorDevice, audioDevice);
		} else {
			mDevicemanager = DeviceManager.getManager(this, device);
		}
		mDevicemanager.registCallBack(mCallback, TAG);
		if (mDevicemanager.getConnectionState() == CONNECTION_STATE.CONNECTED) {
			// Calling onStateChange directly while mConnectedGetPower is still false runs only its
			// config branch, so a central manager gets the scene config without a second power
			// request; TAG is passed as the address argument.
			mCallback.onStateChange(mDevicemanager, TAG, CONNECTION_STATE.CONNECTED);
			if (mDevicemanager instanceof CentralManager) {
				CentralManager centralManager = (CentralManager) mDevicemanager;
				centralManager.powerGet();
			} else if (mDevicemanager instanceof SleepDotManager) {
				SleepDotManager sleepDotManager = (SleepDotManager) mDevicemanager;
				sleepDotManager.powerGet();
			}
			mHandler.sendMessage(mHandler.obtainMessage(POWER_GETIN));
		} else {
			// Set before connectDevice so that the CONNECTED or DISCONNECT callback that follows
			// knows a power request is pending.
			mConnectedGetPower = true;
			mDevicemanager.connectDevice();
		}
	}

	/**
	 * Shows a bottom-anchored confirmation dialog when canUnbind allows it, otherwise a warning
	 * that the scene must be stopped first.
	 */
	private void DeleteDevice() {
		if (canUnbind()) {
			CommonDialog dialog = new CommonDialog(this, R.style.DateDialog, R.layout.dialog_view_account_exit, 1.0f);
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.common_dialog_style);
			dialog.setMethod((dialog1, view) -> {
				view.findViewById(R.id.dialog_exit_confirm).setOnClickListener(view12 -> {
					// The dialog is dismissed before the task starts, so only the task's loading
					// indicator stays on screen.
					dialog1.dismiss();
					new UnBindTask2(this, device).execute();
				});
				view.findViewById(R.id.dialog_exit_cancel).setOnClickListener(view1 -> dialog1.dismiss());
				String unBind = getString(R.string.unbind_device_tips);
				// Fills the app name into the unbind tip text before it is set as the dialog
				// title.
				String appName = SleepUtil.appNamePlaceHolder(mContext, unBind);
				TextView title = view.findViewById(R.id.dialog_exit_title);
				title.setText(appName);
				TextView confirm = view.findViewById(R.id.dialog_exit_confirm);
				confirm.setText(getString(R.string.delete_device));
			});
			dialog.show();
		} else {
			DialogUtil.showWarningType(this, getString(R.string.can_not_be_delete), getString(R.string.device_need_stop_scene_before_delete), getString(R.string.confirm), true);
		}
	}

	/**
	 * Runs the removal of the device: onPreExe shows a loading indicator, doInBackground returns
	 * true, and onPostExecute hides the indicator and takes the removal branch.
	 */
	public class UnBindTask2 extends BaseTask<Void, Void, Boolean> {
		Device device;
		String errMsg;
		Context context;

		UnBindTask2(Context context, Device device) {
			super(context);
			this.context = context;
			this.device = device;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return true;
		}

		@Override
		protected void onPostExecute(Boolean succ) {
			super.onPostExecute(succ);
			hideLoading();
			if (succ) {
				// The device's manager is released before the device is removed from user data,
				// and then the screen closes.
				DeviceManager deviceManager = DeviceManager.getManager(SleepDotDetailActivity.this, device);
				deviceManager.release();
				App.getUserData().deleteDevice(device);
				// Removing the last device resets both sleep scene preference flags to false.
				if (App.getUserData().getDeviceCount() == 0) {
					SharedPreferences.Editor editor = mSp.edit();
					editor.putBoolean(SceneUtils.KEY_SP_IS_FIRST_CLICK_SLEEP_SCENE, false);
					editor.putBoolean(SceneUtils.KEY_SP_ADD_NEW_DEVICE, false);
					editor.apply();
				}
				finish();
			} else {
				// With no error text set, the generic unbind_fail string is shown.
				if (TextUtils.isEmpty(errMsg)) {
					errMsg = getString(R.string.unbind_fail);
				}
				DialogUtil.showTips(context, errMsg);
			}
		}

		@Override
		protected void onPreExe() {
			showLoading(R.string.waiting);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering first stops the manager from calling mCallback; messages already queued
		// still reach mHandler, which drops them once the view fields are null.
		mDevicemanager.unRegistCallBack(mCallback);
		bind.unbind();
		super.onDestroy();
	}

	/**
	 * Bands the reading into texts, with later checks overriding earlier ones: 75 gives
	 * power_hight, 55 gives power_mid, 25 gives power_low and 5 gives power_lowest. A value such
	 * as 110 first matches power_hight and is then replaced by get_power_faile.
	 */
	private String setPower(byte power) {
		String pow = null;
		if (power >= 70)
			pow = getString(R.string.power_hight);
		if (power >= 40 & power < 70)
			pow = getString(R.string.power_mid);
		if (power > 10 && power < 40)
			pow = getString(R.string.power_low);
		if (power > 0 && power <= 10)
			pow = getString(R.string.power_lowest);
		if (power > 100 || power < 0) {
			pow = getString(R.string.get_power_faile);
		}
		return pow;
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// ButterKnife's unbind sets mPower to null in onDestroy, so messages that arrive
			// afterwards are ignored.
			if (mPower == null) return;
			switch (msg.what) {
				case VERSION:
					mDeviceVersion.setSubTitle(device.versionName);
					break;
				case POWER:
					byte pow = msg.getData().getByte("power");
					String power = setPower(pow);
					mPower.setSubTitle(power);
					break;
				case NOPOWER:
					mPower.setSubTitle(getString(R.string.get_power_faile));
					break;
				case NOCONNECT:
					mPower.setSubTitle(getString(R.string.scene_not_connected));
					break;
				case POWER_GETIN:
					mPower.setSubTitle(getString(R.string.get_in_line));
					break;
			}
			super.handleMessage(msg);
		}

		;
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read into a local on every resume, independent of the field set in initUI.
		VersionInfo bleVer = null;
		try {
			bleVer = GlobalInfo.getDeviceVersion(device.deviceType);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		/* 软件版本号 */
		if (bleVer == null) {
			// No version is known, so the version row is left as it is.
		} else if (SceneUtils.hasNox1()) {
			mDeviceVersion.setSubTitle("V" + bleVer.curVerName);
		} else {
			if (bleVer.hasNewVersion()) {
				mDeviceVersion.setSubTitleTextColor(getResources().getColor(R.color.COLOR_2));
				mDeviceVersion.setSubTitle(getString(R.string.have_new_update));
			} else {
				mDeviceVersion.setSubTitleTextColor(getResources().getColor(R.color.COLOR_4));
				mDeviceVersion.setSubTitle("" + bleVer.curVerName);
			}
		}
		// A per-device clock from AutoStartHelper takes precedence, and the sleep scene's local
		// clock is the fallback. updateAutoStartStatus dereferences autoStart, so the fallback
		// must not return null.
		autoStart = AutoStartHelper.getLocalConfig(device);
		if (autoStart != null) {
			LogUtil.d("onResume::autoStart:" + autoStart.toString());
		}
		if (null == autoStart) {
			autoStart = SceneUtils.getLocalMilky(SceneUtils.SLEEP_SCENE_ID);
		}
		Log.e(TAG, "onResume============= autoStart = " + autoStart);
		updateAutoStartStatus();

	}

	private void updateAutoStartStatus() {
		SpannableStringBuilder ssb;
		if (TimeUtill.HourIs24()) {
			String start = StringUtil.DF_2.format(autoStart.startHour) + ":" + StringUtil.DF_2.format(autoStart.startMinute);
			String end = StringUtil.DF_2.format(autoStart.endHour) + ":" + StringUtil.DF_2.format(autoStart.endMinute);
			String timeStr = start + "~" + end;
			ssb = new SpannableStringBuilder(timeStr);
		} else {
			// An hour of 24 is stored back into autoStart as 0, so it shows with the am marker.
			if (autoStart.startHour == 24) {
				autoStart.startHour = 0;
			}
			// Both markers start as am and become pm for hours of 12 and above; a start of 22 and
			// an end of 7 give pm for the start and am for the end.
			String h1 = getString(R.string.am), h2 = getString(R.string.am);
			if (autoStart.startHour >= 12) {
				h1 = getString(R.string.pm);
			}
			if (autoStart.endHour >= 12) {
				h2 = getString(R.string.pm);
			}
			String start = StringUtil.DF_2.format(TimeUtill.getHour12(autoStart.startHour)) + ":" + StringUtil.DF_2.format(autoStart.startMinute) + " " + h1;
			String end = StringUtil.DF_2.format(TimeUtill.getHour12(autoStart.endHour)) + ":" + StringUtil.DF_2.format(autoStart.endMinute) + " " + h2;
			String timeStr = start + "~" + end;
			// indexOf finds the start marker and lastIndexOf finds the end one, so each span lands
			// on its own marker even when both markers are the same text; the spans draw the
			// markers at 0.6 of the text size.
			int h1offset = timeStr.indexOf(h1), h2offset = timeStr.lastIndexOf(h2);
			ssb = new SpannableStringBuilder(timeStr);
			ssb.setSpan(new RelativeSizeSpan(0.6F), h1offset, h1offset + h1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new RelativeSizeSpan(0.6F), h2offset, h2offset + h2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		mDeviceMonitorTime.setSubTitle(SceneUtils.getSleepdotRange());
	}
}
