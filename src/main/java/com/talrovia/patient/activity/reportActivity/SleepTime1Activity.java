/*
 * Lets the user pick a start and end time for automatic monitoring on wheel pickers and writes
 * that schedule to the monitoring device through an IMonitorManager. On success it stores the
 * schedule locally, and for managers other than NoxManager also on the server. Tapping the start
 * or end panel picks which pair of working fields (sHour/sMinute or eHour/eMinute) the hour,
 * minute and AM/PM wheel listeners update, and the time labels are redrawn after each change.
 * Saving first syncs the fields from the wheels, then checks the span, the network and Bluetooth,
 * and either sends the schedule at once or sets a pending flag that the registered BaseCallback or
 * the Bluetooth-enable result acts on later. Device replies are moved to the main thread with
 * runOnUiThread or mHandler. Success shows SuccessDialog, and every exit goes through goBack,
 * which either sets the activity result or continues the bind flow.
 */
package com.talrovia.patient.activity.reportActivity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.bean.BaseBean;
import com.talrovia.patient.bean.SceneConfigMilky;
import com.talrovia.patient.fragment.DayNightReportFragment;
import com.talrovia.patient.interfs.IDeviceManager;
import com.talrovia.patient.interfs.IMonitorManager;
import com.talrovia.patient.interfs.SleepCallBack;
import com.talrovia.patient.manager.DeviceManager;
import com.talrovia.patient.manager.NoxManager;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.AutoStartClock;
import com.talrovia.patient.utils.AutoStartHelper;
import com.talrovia.patient.utils.BaseCallback;
import com.talrovia.patient.utils.BindResultDialog;
import com.talrovia.patient.utils.BitmapFillet;
import com.talrovia.patient.utils.BluetoothUtil;
import com.talrovia.patient.utils.CONNECTION_STATE;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.CommonDialog;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LanguageUtil;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.NetUtils;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.StringUtil;
import com.talrovia.patient.utils.TimeUtill;
import com.talrovia.patient.utils.reportUtils.DensityUtil;
import com.talrovia.patient.view.HeaderView;
import com.talrovia.patient.view.LoadingDialog;
import com.talrovia.patient.view.reportview.NumericWheelAdapter;
import com.talrovia.patient.view.reportview.WheelView;
import com.talrovia.patient.view.reportview.OnItemSelectedListener;

import java.util.Calendar;

/**
 * 生理监测时间选择界面
 */
public class SleepTime1Activity extends BaseNetActivity {

	/**
	 * Name of the private preferences file and the key in it that isFirstTime reads; the key
	 * counts as true when absent.
	 */
	public static final String SP_FOR_FIRST_TIME_NAME = "first_time_name";
	public static final String SP_FOR_FIRST_TIME_KEY = "first_time_key";
	private static final int END_TIME = 1;
	private static final int START_TIME = 3;
	/**
	 * 0 means the start panel is active and END_TIME (1) the end panel; the wheel listeners pass
	 * this value as the type argument of setHourTime, setMinuteTime and setAPMTime.
	 */
	private int CURRENT_TIME = 0; // 当前时间选择的是起床时间还是入睡时间
	private boolean is24;
	/**
	 * sHour and eHour always hold 24-hour values 0–23, whatever the display mode; sapm and eapm
	 * hold 0 for AM and 1 for PM as computed in initView.
	 */
	private int sapm, sMinute, sHour, eHour, eMinute, eapm;
	private View startTimeView;
	private View endTimeView;
	private TextView tvStartTime;
	private TextView tvEndTime;
	private TextView tv_tips_set_sleep_time;
	private WheelView wvHour,wvMinute,wvAPM;
	private Button btSave;
	private SharedPreferences sharedPreferencesForFirstTime;
	/**
	 * AM/PM wheel item implied by the current hour, 0 for AM and 1 for PM, written by setNewItem
	 * and setTime.
	 */
	int newStartItem, newEndItem;
	private String[] hourItems, minuteItems = new String[60];
	private HeaderView mHeaderView;
	private TextView tvStartWord;
	private TextView tvEndWord;
	private Device device;
	
	
	/**
	 * Snapshot taken in initView; isModify compares the working fields against it to decide
	 * whether leaving needs a save prompt.
	 */
	private int initSapm, initSMinute, initSHour, initEHour, initEMinute, initEapm;
	private String from;
	private IMonitorManager deviceManager;
	/**
	 * mConnectedSaveConfig marks a save that waits for the connection, and onStateChange clears it
	 * before retrying or reporting. mMilkyLineStateSaveConfig marks an online-state query sent by
	 * saveConfig, so only that query's 1025 reply is acted on.
	 */
	private boolean mConnectedSaveConfig;
	private boolean mMilkyLineStateSaveConfig;
	private static final int MSG_TYPE_SAVE_CONFIG = 1;
	private static final int MSG_TYPE_SHOW_NOCONNECT = 2;
	/**
	 * All UI work in this callback is posted with runOnUiThread or mHandler, so it runs on the
	 * main thread whichever thread delivers the reply.
	 */
	private BaseCallback callBack = new BaseCallback() {
		@Override
		public void onDataCallback(final CallbackData data) {
			Log.e(TAG, "onDataCallback==================== callbackData:" + data);
			boolean res = false;
			switch (data.getType()) {
			// Types 33 and 770 share one path: isSuccess decides between storing the new schedule
			// and reporting the error.
			case 33:
			case 770:
				res = data.isSuccess();
				
				LogUtil.log(TAG + " onDataCallback data:" + data + "," + "res:" + res);
				if (res) {
					// 设置成功，保存本地自动监测配置
					AutoStartClock milky = getCurAutoStartConfig();
					// getDevice may return null for this type, so only an existing global entry
					// gets the new schedule; the page's own device copy is always updated.
					if (null != GlobalInfo.user.getDevice(device.deviceType)) {
						GlobalInfo.user.getDevice(device.deviceType).autoStart = milky;
					}
					device.autoStart = milky;
					// 将自动生理监测配置信息保存本地
					SceneConfigMilky milkyScene = new SceneConfigMilky();
					milkyScene.setSceneId(100);
					milkyScene.setSceneSubId(0);
					milkyScene.setDeviceId(device.deviceId);
					milkyScene.setDeviceType(device.deviceType);
					// parseLong throws NumberFormatException unless the stored user id is a
					// decimal number, so this path needs a numeric id.
					long curUserId = Long.parseLong(App.getUserData().getUserid());
					milkyScene.setUserId(curUserId);

					milkyScene.startHour = milky.startHour;
					milkyScene.startMinute = milky.startMinute;
					milkyScene.endHour = milky.endHour;
					milkyScene.endMinute = milky.endMinute;
					milkyScene.flag = milky.flag;
					milkyScene.weekday = milky.weekday;
					// 将自动生理监测配置，本地化
					SceneUtils.initMonitorMilky(milkyScene);

					// A NoxManager calls saveConfig2Local and shows success at once. Other
					// managers call saveConfig2Server and show success when it calls back, without
					// looking at the callback's type or obj.
					if (deviceManager instanceof NoxManager) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								hideLoading();
								AutoStartHelper.saveConfig2Local(device);
								new SuccessDialog().show();
							}
						});
					} else {
						// 同步自动生理监测配置到服务器
						AutoStartHelper.saveConfig2Server(device, new SleepCallBack() {

							@Override
							public void sleepCallBack(int type, Object obj) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										hideLoading();
										new SuccessDialog().show();
									}
								});
							}
						});
					}

				} else {
					// 设置失败
					final String tips = getString(R.string.tips_set_autostart_fail);
					// A null result maps to -100, which the generic-failure branch below handles.
					// Otherwise the result's text must parse as an integer, or Integer.valueOf
					// throws. Example: result 13 takes the not-online branch, and result 5 goes to
					// parseResultCode((short) 5).
					int errorCode = data.getResult() == null ? -100 : Integer.valueOf(data.getResult().toString());
					final String failMsg;
					if (errorCode == -1 || errorCode == 13) {
						String param = StringUtil.stringNameReplace(R.string.sleepdot_pname, 400);
						failMsg = getString(R.string.tips_set_autostart_device_not_online_, param);
					} else if (errorCode == -100) {
						failMsg = getString(R.string.tips_set_autostart_fail);
					} else {
						failMsg = SleepUtil.parseResultCode((short) errorCode);
					}
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							hideLoading();
							DialogUtil.showTips(mContext, failMsg);
							// Every failed write leaves through goBack(false), so the page closes
							// after the tip is shown.
							goBack(false);
						}
					});
				}
				break;
			// Reply to the queryDeviceLine call from saveConfig. The flag is cleared first, so a
			// later reply of this type is ignored unless another save sets it again.
			case 1025:
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(mMilkyLineStateSaveConfig){
							mMilkyLineStateSaveConfig = false;
							if(!data.isSuccess()){
								hideLoading();
								mHandler.sendMessage(mHandler.obtainMessage(MSG_TYPE_SHOW_NOCONNECT));
								return;
							}
							// The result must be a Byte. A state of 0 shows the no-connect dialog,
							// 1 goes on to the actual write, and any other value does nothing
							// here, so the loading indicator stays up.
							byte state = (Byte)data.getResult();
							if(state == 0){
								hideLoading();
								mHandler.sendMessage(mHandler.obtainMessage(MSG_TYPE_SHOW_NOCONNECT));
							}else if(state == 1){
								//查询到心率呼吸在线
								AutoStartClock milky = getCurAutoStartConfig();
								((NoxManager) deviceManager).setAutoStartAsy(milky);
							}
						}
					}
				});
				break;
			}
		}

		@Override
		public void onStateChange(IDeviceManager deviceManager, String deviceId, CONNECTION_STATE connectionState) {
			LogUtil.e(TAG, "onStateChange============== state = " + connectionState);
			LogUtil.e(TAG, "onStateChange============== mConnectedSaveConfig = " + mConnectedSaveConfig);
			// Only a save deferred by saveConfig reacts to state changes. The flag is cleared
			// before posting, so a repeated CONNECTED or DISCONNECT event posts nothing more.
			if (connectionState == CONNECTION_STATE.CONNECTED) {
				if (mConnectedSaveConfig) {
					mConnectedSaveConfig = false;
					mHandler.sendMessage(mHandler.obtainMessage(MSG_TYPE_SAVE_CONFIG));
				}
			}
			if (connectionState == CONNECTION_STATE.DISCONNECT) {
				if (mConnectedSaveConfig) {
					mConnectedSaveConfig = false;
					mHandler.sendMessage(mHandler.obtainMessage(MSG_TYPE_SHOW_NOCONNECT));
				}
			}
		}
	};
	/**
	 * Created with the no-argument constructor while the activity is built on the main thread, so
	 * messages are handled there. MSG_TYPE_SAVE_CONFIG re-enters saveAndExit, which calls
	 * saveConfig again now that the device is connected, but only if the times still differ from
	 * the snapshot.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_TYPE_SAVE_CONFIG:
				saveAndExit();
				break;
			case MSG_TYPE_SHOW_NOCONNECT:
				DialogUtil.showConnectFailDialg(device.deviceType, mContext);
				hideLoading();
				break;
			}
		}

	};

	/**
	 * The hour adapter spans 0–23 in 24-hour mode and 1–12 otherwise. That is why the wheel index
	 * equals the hour in one mode and the hour minus one in the other. The start panel begins with
	 * the selected background.
	 */
	public void findView() {
		startTimeView = findViewById(R.id.layout_start_time);
		endTimeView = findViewById(R.id.layout_end_time);
		tvStartTime = (TextView) findViewById(R.id.tv_start_time);
		tvEndTime = (TextView) findViewById(R.id.tv_end_time);
		tv_tips_set_sleep_time = (TextView) findViewById(R.id.tv_tips_set_sleep_time);
		wvHour = (WheelView) findViewById(R.id.hour);
		wvMinute = (WheelView) findViewById(R.id.minute);
		wvAPM = (WheelView) findViewById(R.id.apm);
		btSave = (Button) findViewById(R.id.btn_save);
		mHeaderView = (HeaderView) findViewById(R.id.header);
		tvStartWord = (TextView) findViewById(R.id.tv_start_word);
		tvEndWord = (TextView) findViewById(R.id.tv_end_word);
		btSave.setVisibility(View.GONE);
		startTimeView.setBackgroundColor(getResources().getColor(R.color.COLOR_bg));
		if (TimeUtill.HourIs24()) {
			wvHour.setAdapter(new NumericWheelAdapter(0, 23));
		} else {
			wvHour.setAdapter(new NumericWheelAdapter(1, 12));
		}
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sleep_time);
		ButterKnife.bind(this);
		findView();
		initListener();
		initUI();
	}

	public void initListener() {
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		if (mHeaderView != null) {
			if (mHeaderView.getLeftListener() == null) {
				mHeaderView.setLeftListener(new HeaderView.onClickLeftListener() {
					@Override
					public void onLeftClick(View v) {
						SleepTime1Activity.this.finish();
					}
				});
			}
		}
	}
	
	/**
	 * Uses the manager of the user's Nox1 device when this device's type is the sleep scene's
	 * monitor type, a Nox1 exists and the page was not opened from binding. Otherwise it uses the
	 * manager of the device from the intent. needOpenBle tests the same condition, so Bluetooth is
	 * only required in the second case.
	 */
	private void initManager() {
		boolean needManager = false;
		if (SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID) == device.deviceType && SceneUtils.hasNox1() && !isFromBindDevice()) {
			needManager = true;
		}
		if (needManager) {
			deviceManager = (IMonitorManager) DeviceManager.getManager(this, GlobalInfo.user.getNox1());
		} else {
			deviceManager = (IMonitorManager) DeviceManager.getManager(this, device);
		}
		// Registered once here and removed in onDestroy; every device reply for this page comes
		// through callBack.
		deviceManager.registCallBack(callBack, TAG);
	}

	public void initUI() {
		from = getIntent().getStringExtra("extra_from");
		LogUtil.e(TAG, "inintUI===================== from :" + from);
		// device must be read before initManager, which tests its type.
		device = (Device) getIntent().getSerializableExtra("device");
		initManager();
		LogUtil.e(TAG, "initUI========================= deviceManager :" + deviceManager);
		sharedPreferencesForFirstTime = getSharedPreferences(SP_FOR_FIRST_TIME_NAME, Context.MODE_PRIVATE);
		mHeaderView.setTitle(getString(R.string.monitor_time));
		int padding = getResources().getDimensionPixelSize(R.dimen.activity_margin);
		mHeaderView.setRightIconPadding(padding, 0, padding, 0);
		tv_tips_set_sleep_time.setText(getString(R.string.monitor_time_tips,SleepUtil.getDeviceTypeName(device.deviceType)));

		if (TimeUtill.HourIs24()) {
			hourItems = new String[24];
		} else {
			hourItems = new String[12];
		}
		// A single loop over the 60 minute slots also fills the shorter hour array. In 12-hour
		// mode index i holds hour i+1, zero-padded while i is below 9: i=8 gives "09", i=9 gives
		// "10" and i=11 gives "12".
		for (int i = 0; i < minuteItems.length; i++) {
			if (hourItems.length == 24) {
				if (i < hourItems.length) {
					hourItems[i] = StringUtil.DF_2.format(i);
				}
			} else {
				if (i < hourItems.length) {
					if (i < 9) {
						hourItems[i] = "0" + String.valueOf(i + 1);
					} else {
						hourItems[i] = String.valueOf(i + 1);
					}
				}
			}
			minuteItems[i] = StringUtil.DF_2.format(i);
		}
		String[] amPmItems = new String[] { getString(R.string.am), getString(R.string.pm) };
		// initWheelView must run before initView, because setHour, reached from initView, reads
		// is24, which initWheelView sets. initView(null) first shows the locally stored schedule,
		// and the task then replaces it with its own result.
		initWheelView();
		initView(null);
		new GetSleepTimeSettingTask().execute();
	}
	
	/**
	 * Shows a non-cancelable loading dialog, returns a newly constructed AutoStartClock from the
	 * background thread and passes it to initView, which also resets the modification snapshot.
	 * The alive check keeps the dialog and views untouched once the page is gone.
	 */
	class GetSleepTimeSettingTask extends AsyncTask<Void, Void, AutoStartClock>{
		
		private LoadingDialog loadingDialog;

		@Override
		protected AutoStartClock doInBackground(Void... params) {
			AutoStartClock result = new AutoStartClock();
			return result;
		}
		
		@Override
		protected void onPreExecute() {
			loadingDialog = new LoadingDialog(mContext);
			loadingDialog.setMessage(R.string.waiting);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
		}
		
		@Override
		protected void onPostExecute(AutoStartClock result) {
			super.onPostExecute(result);
			if (ActivityUtil.isActivityAlive(SleepTime1Activity.this)) {
				loadingDialog.dismiss();
				Log.e(TAG, "onPostExecute=============== result = " + result);
				initView(result);
			}
		}
	}

	/**
	 * 初始化试图
	 */
	private void initView(AutoStartClock clock) {
		// A null clock falls back to the local schedule of the sleep scene. Each working value is
		// copied into its init counterpart, so isModify is false right after this call, and the
		// wheels are placed on the start time.
		if (clock == null) {
			clock = SceneUtils.getLocalMilky(SceneUtils.SLEEP_SCENE_ID);
		}

		sHour = clock.startHour;
		initSHour = sHour;
		sMinute = clock.startMinute;
		initSMinute = sMinute;
		eHour = clock.endHour;
		initEHour = eHour;
		eMinute = clock.endMinute;
		initEMinute = eMinute;

		sapm = 0;
		if (!TimeUtill.isAM(sHour, sMinute)) {
			sapm = 1;
		}
		initSapm = sapm;
		eapm = 0;
		if (!TimeUtill.isAM(eHour, eMinute)) {
			eapm = 1;
		}
		initEapm = eapm;
		setTimeText();
		setWheelViewText(clock.startHour, clock.startMinute);
	}

	@Override
	public void onClick(View v) {
		// The tag "checked" marks the active panel, so tapping the panel that is already active
		// changes nothing. Switching panels moves the wheels to the other pair of values and swaps
		// the colours.
		if (v == startTimeView) {
			CURRENT_TIME = 0;
			if (v.getTag() == null) {
				v.setTag("checked");
				endTimeView.setTag(null);
				selectTime = 0;
				setWheelViewText(sHour, sMinute);
				startTimeView.setBackgroundColor(getResources().getColor(R.color.COLOR_bg));
				tvStartWord.setTextColor(getResources().getColor(R.color.COLOR_12));
				tvStartTime.setTextColor(getResources().getColor(R.color.COLOR_12));
				tvEndWord.setTextColor(getResources().getColor(R.color.COLOR_4));
				tvEndTime.setTextColor(getResources().getColor(R.color.COLOR_4));
				endTimeView.setBackgroundResource(R.color.COLOR_8);
			}
		} else if (v == endTimeView) {
			CURRENT_TIME = END_TIME;
			if (v.getTag() == null) {
				v.setTag("checked");
				startTimeView.setTag(null);
				selectTime = END_TIME;
				startTimeView.setBackgroundResource(R.color.COLOR_8);
				setWheelViewText(eHour, eMinute);
				tvStartWord.setTextColor(getResources().getColor(R.color.COLOR_4));
				tvStartTime.setTextColor(getResources().getColor(R.color.COLOR_4));
				tvEndWord.setTextColor(getResources().getColor(R.color.COLOR_12));
				tvEndTime.setTextColor(getResources().getColor(R.color.COLOR_12));
				endTimeView.setBackgroundColor(getResources().getColor(R.color.COLOR_bg));
			}
		}
	}

	private int selectTime = 0;

	/**
	 * In 12-hour mode the Calendar step places the hour wheel from Calendar.HOUR, and setHour then
	 * places it again, so setHour's mapping is the one that stays. lapm becomes 1 whenever
	 * TimeUtill.isAM reports false, and it picks the AM/PM item.
	 */
	private void setWheelViewText(int h, int m) {
		int lapm = 0;
		if (!TimeUtill.isAM(h, m)) {
			lapm = 1;
		}
		LogUtil.log(TAG + " setWheelViewText h:" + h + "," + "m:" + m);
		if (TimeUtill.HourIs24()) {
			wvAPM.setVisibility(View.GONE);
			wvHour.setCurrentItem(h);
		} else {
			wvAPM.setVisibility(View.VISIBLE);
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.AM_PM, lapm);
			calendar.set(Calendar.HOUR_OF_DAY, h);
			calendar.set(Calendar.MINUTE, m);
			int lh = calendar.get(Calendar.HOUR);
			wvHour.setCurrentItem(lh - 1);
		}
		setHour(h);
		if (lapm == 0) {
			wvAPM.setCurrentItem(0);
		} else {
			wvAPM.setCurrentItem(1);
		}
		wvMinute.setCurrentItem(m);
	}

	private OnItemSelectedListener onAmPmItemSelectedListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(int index) {
			setAPMTime(CURRENT_TIME, index);
		}
	};

	/**
	 * Applies an AM/PM wheel choice to the active time by moving its 24-hour value across noon.
	 */
	private void setAPMTime(int type, int itemIndex) {
		setNewItem(type);
		boolean isAm = false;
		// Only index 0 counts as AM. Every other index selects PM.
		if (itemIndex == 0) {
			isAm = true;
		} else {
			isAm = false;
		}
		setTime(CURRENT_TIME, isAm);
	}

	/**
	 * Derives the AM/PM item from the 24-hour value: hours 0–11 give 0 and 12–23 give 1, since
	 * hour <= 12 && hour != 12 is the same test as hour < 12.
	 */
	private void setNewItem(int type) {
		if (type == 0) {
			if (sHour <= 12 && sHour != 12) {
				newStartItem = 0;
			} else {
				newStartItem = 1;
			}
		} else if (type == END_TIME) {
			if (eHour <= 12 && eHour != 12) {
				newEndItem = 0;
			} else {
				newEndItem = 1;
			}
		}
	}

	/**
	 * Keeps the hour on the same clock-face position while switching sides. PM adds 12 below noon
	 * (7 → 19, 0 → 12). AM subtracts 12 above noon (19 → 7) and turns 12 into 0. A value already
	 * on the chosen side is left as is, and the label is redrawn.
	 */
	private void setTime(int type, boolean isAm) {
		if (type == 0) {
			if (!isAm) {
				if (sHour < 12) {
					sHour = sHour + 12;
				}
				newStartItem = 1;
			} else {
				if (sHour > 12) {
					sHour = sHour - 12;
				} else if (sHour == 12) {
					sHour = 0;
				}
				newStartItem = 0;
			}
			setStartTimeText();
		} else if (type == END_TIME) {
			if (!isAm) {
				if (eHour < 12) {
					eHour = eHour + 12;
				}
				newEndItem = 1;
			} else {
				if (eHour > 12) {
					eHour = eHour - 12;
				} else if (eHour == 12) {
					eHour = 0;
				}
				newEndItem = 0;
			}
			setEndTimeText();
		}
	}

	private OnItemSelectedListener onHourItemSelectedListener = new OnItemSelectedListener() {
		@Override
		public void onItemSelected(int index) {
			setHourTime(CURRENT_TIME, index);
		}
	};

	/**
	 * setNewItem runs first, so the 12-hour start branch knows whether the current hour is AM or
	 * PM before it translates the wheel index.
	 */
	private void setHourTime(int type, int index) {
		setNewItem(type);
		if (type == 0) {
			if (is24) {
				sHour = index;
			} else {
				// In 12-hour mode item 0 is hour 1, so the index is shifted by one to get the hour
				// number. In PM, hour 3 gives 15 and hour 12 stays 12. In AM, hour 12 gives 0. The
				// modulo keeps the result within 0–23.
				index = index + 1;
				if (newStartItem == 1) {
					if (index == 12) {
						sHour = index;
					} else {
						sHour = index + 12;
					}
				}
				if (newStartItem == 0) {
					if (index == 12) {
						sHour = 0;
					} else {
						sHour = index;
					}
				}

				sHour = sHour % 24;
			}
			setStartTimeText();
		} else if (type == END_TIME) {
			if (is24) {
				eHour = index;
			} else {
				// Item 0 is hour 1 here too, so the hour number is index + 1.
				eHour = TimeUtill.getHour24(index + 1, eMinute, newEndItem);
			}
			setEndTimeText();
		}
	}

	private OnItemSelectedListener onMiniteItemSelectedListener = new OnItemSelectedListener() {
		@Override
		public void onItemSelected(int index) {
			setMinuteTime(CURRENT_TIME, index);
		}
	};

	/**
	 * The minute wheel spans 0–59, so the index is the minute itself.
	 */
	private void setMinuteTime(int type, int index) {
		if (type == 0) {
			if (sMinute != index) {
				sMinute = index;
			}
			setStartTimeText();
		} else if (type == END_TIME) {
			if (eMinute != index) {
				eMinute = index;
			}
			setEndTimeText();
		}
	}

	/**
	 * 设置起床时和入睡时的显示text
	 */
	private void setStartTimeText() {
		// 24-hour mode shows HH:mm. 12-hour mode converts the hour with getHour12 and appends the
		// AM string for hours below 12 and the PM string otherwise.
		if (TimeUtill.HourIs24()) {
			tvStartTime.setText(StringUtil.DF_2.format(sHour) + ":" + StringUtil.DF_2.format(sMinute));
		} else {
			tvStartTime.setText(StringUtil.DF_2.format(TimeUtill.getHour12(sHour)) + ":"
					+ StringUtil.DF_2.format(sMinute) + (sHour < 12 ? getString(R.string.am) : getString(R.string.pm)));
		}
	}

	private void setEndTimeText() {
		if (TimeUtill.HourIs24()) {
			tvEndTime.setText(StringUtil.DF_2.format(eHour) + ":" + StringUtil.DF_2.format(eMinute));
		} else {
			tvEndTime.setText(StringUtil.DF_2.format(TimeUtill.getHour12(eHour)) + ":"
					+ StringUtil.DF_2.format(eMinute) + (eHour < 12 ? getString(R.string.am) : getString(R.string.pm)));
		}
	}

	private void setTimeText() {
		setStartTimeText();
		setEndTimeText();
	}

	/**
	 * 设置小时滚轮的位置
	 */
	public void setHour(int hour) {
		// Maps a 0–23 hour, with 24 also accepted, onto the 12-hour wheel, whose item 0 is "1".
		// For example, 0, 12 and 24 go to item 11 ("12"), 7 goes to item 6, and 15 goes to item 2
		// ("3"). In 24-hour mode the index is the hour.
		if (!is24) {
			if (hour == 0 || hour == 12 || hour == 24) {
				wvHour.setCurrentItem(11);
			} else if (hour < 12) {
				wvHour.setCurrentItem(hour - 1);
			} else {
				wvHour.setCurrentItem(hour - 13);
			}
		} else {
			wvHour.setCurrentItem(hour);
		}
	}

	/**
	 * Sets is24, which setHour and the hour and wheel logic read afterwards. The AM/PM wheel is
	 * not cyclic, so it stops at both ends, and it is hidden in 24-hour mode.
	 */
	private void initWheelView() {
		int[] apm = PelrerexApplication.getAPM();
		is24 = TimeUtill.HourIs24();
		wvHour.setTextSize(20);
		wvHour.setCyclic(true);
		wvHour.setOnItemSelectedListener(onHourItemSelectedListener);
		wvMinute.setAdapter(new NumericWheelAdapter(0, 59));
		wvMinute.setTextSize(20);
		wvMinute.setCyclic(true);
		wvMinute.setOnItemSelectedListener(onMiniteItemSelectedListener);

		wvAPM.setAdapter(new NumericWheelAdapter(apm, 0));
		wvAPM.setTextSize(20);
		wvAPM.setCyclic(false);
		wvAPM.setOnItemSelectedListener(onAmPmItemSelectedListener);

		if (is24) {
			wvHour.setRate(1.25f);
			wvMinute.setRate(0.5f);
			wvAPM.setVisibility(View.GONE);
		} else {
			wvHour.setRate(1.5f);
			wvMinute.setRate(1.0f);
			wvAPM.setRate(0.5f);
			wvAPM.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The header's left button and the hardware back key in onKeyDown both go through
	 * checkBeforeExit. The right button saves only when something changed and otherwise just
	 * leaves.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHeaderView.setLeftListener(new HeaderView.onClickLeftListener() {
			@Override
			public void onLeftClick(View v) {
				checkBeforeExit();
			}
		});
		
		mHeaderView.setRightListener(new HeaderView.onClickRightListener() {

			@Override
			public void onRightClick(View v) {
				saveAndExit();
			}
		});
	}
	
	/**
	 * With unsaved changes the user is asked first: the left button discards them and leaves, and
	 * the right one starts saveConfig.
	 */
	private void checkBeforeExit() {
		boolean isModify = isModify();
		if (isModify) {
			DialogUtil.showSaveAndNetDialog(this, getString(R.string.content_modify_save),
					getString(R.string.no_save), getString(R.string.save), new DialogUtil.AlertDialogListener() {

				@Override
				public void onConfirm() {

				}

				@Override
				public void leftButton(CommonDialog dialog) {
					super.leftButton(dialog);
					goBack(false);
				}

				@Override
				public void rightButton(CommonDialog dialog) {
					super.rightButton(dialog);
					saveConfig();
				}
			});
		} else {
			goBack(false);
		}
	}
	
	private void saveAndExit() {
		boolean isModify = isModify();
		if (isModify) {
			saveConfig();
		}else{
			goBack(false);
		}
	}

	/**
	 * 是否已修改时间
	 */
	private boolean isModify() {
		LogUtil.log(TAG + " isModify " + "ish:" + initSHour + ",sh:" + sHour + "," + "ism:" + initSMinute + ",sm:"
				+ sMinute + "," + "ieh:" + initEHour + "," + "eh:" + eHour + "," + "iem:" + initEMinute + "," + "em:"
				+ eMinute + "," + "isapm:" + initSapm + ",sapm:" + sapm + "," + "ieapm:" + initEapm + ",eapm:" + eapm);
		// AM/PM changes are caught through the hours, because setTime shifts sHour or eHour by 12,
		// so a flip shows up as an hour difference.
		return (initSHour != sHour || initSMinute != sMinute || initEHour != eHour
				|| initEMinute != eMinute || initSapm != sapm || initEapm != eapm);
	}

	/**
	 * Pushes each wheel's current item through its listener, so the active panel's working fields
	 * match what the wheels show before getCurAutoStartConfig reads them. Minute and hour go first
	 * and AM/PM last, so setTime applies the AM/PM side to the hour the hour listener just set. In
	 * 24-hour mode the AM/PM step is skipped.
	 */
	private void moveToTarget() {
		if (wvMinute != null) {
			wvMinute.setCurrentItem(wvMinute.getCurrentItem());
			onMiniteItemSelectedListener.onItemSelected(wvMinute.getCurrentItem());
			wvMinute.clearAnimation();
		}
		if (wvHour != null) {
			wvHour.clearAnimation();
			if (is24) {
				wvHour.setCurrentItem(wvHour.getCurrentItem());
			} else {
				// In 12-hour mode the hour wheel is set to its current item before its position is
				// passed to the hour listener.
				wvHour.setCurrentItem(wvHour.getCurrentItem());
			}
			onHourItemSelectedListener.onItemSelected(wvHour.getCurrentItem());
		}
		if (wvAPM != null) {
			if (!is24) {
				if (wvAPM.getCurrentItem() == 0) {
					wvAPM.setCurrentItem(0);
				} else {
					wvAPM.setCurrentItem(1);
				}
				onAmPmItemSelectedListener.onItemSelected(wvAPM.getCurrentItem());
				wvAPM.clearAnimation();
			}
		}
	}

	/**
	 * 获取当前用户设置的自动监测配置
	 */
	private AutoStartClock getCurAutoStartConfig() {
		// Built from the working fields; hours 0–23 and minutes 0–59 fit the byte casts unchanged.
		AutoStartClock milky = new AutoStartClock();
		milky.flag = 1;
		milky.startHour = (byte) sHour;
		milky.startMinute = (byte) sMinute;
		milky.endHour = (byte) eHour;
		milky.endMinute = (byte) eMinute;
		milky.weekday = (byte) 0x7F;
		return milky;
	}
	
	/**
	 * The retry button reconnects when reconnect is true and otherwise runs saveConfig again; the
	 * other button leaves without success.
	 */
	private void showOpenMilkDialog(final boolean reconnect) {
		DialogUtil.showSaveAndNetDialog(this, getString(R.string.sleepdot_connect_fail_desc),
				getString(R.string.retry), getString(R.string.try_next_time), new DialogUtil.AlertDialogListener() {

			@Override
			public void onConfirm() {

			}

			@Override
			public void leftButton(CommonDialog dialog) {
				super.leftButton(dialog);
				if (reconnect) {
					deviceManager.connectDevice();
				} else {
					saveConfig();
				}
			}

			@Override
			public void rightButton(CommonDialog dialog) {
				super.rightButton(dialog);
				goBack(false);
			}
		});
	}

	/**
	 * 保存当前用户设置的时间段
	 */
	private void saveConfig() {
		// moveToTarget must run first so the schedule reflects the wheels. A getSleepTime above
		// 960 or below 180 stops with a tip and keeps the page open, while 180 and 960 themselves
		// pass.
		moveToTarget();
		AutoStartClock milky = getCurAutoStartConfig();
		if (milky.getSleepTime() > 960) {
			DialogUtil.showTips(this, R.string.tips_sleep_time_too_long);
		} else if (milky.getSleepTime() < 180) {
			DialogUtil.showTips(this, R.string.tips_sleep_time_too_short);
		} else {
			// Without a network the left button leaves and the right one retries by calling
			// saveConfig again.
			if (NetUtils.getNetworkType(this) == NetUtils.NetworkType.NETTYPE_NONET) {
				DialogUtil.showSaveAndNetDialog(this, getString(R.string.net_failed_try_layter),
						getString(R.string.try_next_time), getString(R.string.retry), new DialogUtil.AlertDialogListener() {

					@Override
					public void onConfirm() {

					}

					@Override
					public void leftButton(CommonDialog dialog) {
						super.leftButton(dialog);
						goBack(false);
					}

					@Override
					public void rightButton(CommonDialog dialog) {
						super.rightButton(dialog);
						saveConfig();
					}
				});
			} else {
				// When Bluetooth is needed but off, the enable request is answered in
				// onActivityResult under code 2457, which connects and marks the save as pending.
				if (needOpenBle() && !BluetoothUtil.isBluetoothEnabled()) {
					startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2457);
				} else {
					showLoading(R.string.waiting);
					// When the device is not connected, the save waits for onStateChange, which
					// posts MSG_TYPE_SAVE_CONFIG on CONNECTED or the no-connect dialog on
					// DISCONNECT.
					if (!deviceManager.isConnected()) {
						// 蓝牙未连接，蓝牙连接后保存服务器
						deviceManager.connectDevice();
						mConnectedSaveConfig = true;
					} else {
						LogUtil.e(TAG, "saveConfig======================== deviceManager : " + deviceManager);
						LogUtil.e(TAG, "saveConfig======================== deviceManager.getConnectionState() : " + deviceManager.getConnectionState());
						
						// A NoxManager queries the device's online state first and writes in the
						// 1025 reply. Other managers write right away, and the callback handles
						// the outcome.
						if (deviceManager.getConnectionState() == CONNECTION_STATE.CONNECTED) {
							if (deviceManager instanceof NoxManager) {
								//自动监测wifi产品，保存前先判断一下心率呼吸心跳是否在线
								mMilkyLineStateSaveConfig = true;
								((NoxManager)deviceManager).queryDeviceLine(device.deviceId,device.deviceType);
							} else {
								// 蓝牙已连接,直接保存
								deviceManager.setAutoStartAsy(milky);
							}
						} else {
							// If isConnected was true but the state is not CONNECTED, the loading
							// indicator is dropped and only a NoxManager gets a retry dialog.
							hideLoading();
							if (deviceManager instanceof NoxManager) {
								DialogUtil.showSaveAndNetDialog(this, getString(R.string.net_failed_try_layter),
										getString(R.string.retry), getString(R.string.cancel), new DialogUtil.AlertDialogListener() {

									@Override
									public void onConfirm() {

									}

									@Override
									public void leftButton(CommonDialog dialog) {
										super.leftButton(dialog);
										saveConfig();
									}

									@Override
									public void rightButton(CommonDialog dialog) {
										super.rightButton(dialog);
										goBack(false);
									}
								});
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Returns true unless the Nox1 branch of initManager applies, so Bluetooth is demanded only
	 * when the page talks to the device from the intent.
	 */
	private boolean needOpenBle() {
		boolean needmanager = true;
		if (SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID) == device.deviceType && SceneUtils.hasNox1()
				&& !isFromBindDevice()) {
			needmanager = false;
		} else {
			needmanager = true;
		}
		return needmanager;
	}

	/**
	 * Full-screen, non-cancelable confirmation that shows the saved start and end times; tapping
	 * its OK image dismisses it and leaves through goBack(true).
	 */
	class SuccessDialog extends Dialog {

		private TextView tvTitle;
		private TextView tvTips;
		private ImageView ivOk;

		public SuccessDialog() {
			super(SleepTime1Activity.this, R.style.Dialog_FullScreen);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_set_sleeptime);
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			tvTitle = (TextView) findViewById(R.id.tv_title);
			tvTips = (TextView) findViewById(R.id.tv_msg);
			ivOk = (ImageView) findViewById(R.id.iv_ok);
			ivOk.setOnClickListener(clickListener);
			tvTitle.setText(R.string.set_success);

			// The two times are joined with "-" when LanguageUtil.isChiness() is true and with "
			// to " otherwise.
			String startTime = "";
			String endTime = "";
			if (TimeUtill.HourIs24()) {
				startTime = TimeUtill.formatMinute(sHour, sMinute);
				endTime = TimeUtill.formatMinute(eHour, eMinute);
			} else {
				startTime = TimeUtill.isAM(sHour, sMinute) ? getString(R.string.am) : getString(R.string.pm);
				startTime = TimeUtill.getHour12(sHour) + ":" + TimeUtill.formatMinute(sMinute) + startTime;

				endTime = TimeUtill.isAM(eHour, eMinute) ? getString(R.string.am) : getString(R.string.pm);
				endTime = TimeUtill.getHour12(eHour) + ":" + TimeUtill.formatMinute(eMinute) + endTime;
				DayNightReportFragment fragment = new DayNightReportFragment();
				Bundle bundle = new Bundle();
				bundle.putString("DATA", endTime);
				fragment.setArguments(bundle);
			}
			String timeStr = "";
			if (LanguageUtil.isChiness()) {
				timeStr = startTime + "-" + endTime;
			} else {
				timeStr = startTime + " to " + endTime;
			}
			tvTips.setText(getString(R.string.tips_set_sleeptime_success_, SleepUtil.getDeviceTypeName(device.deviceType), timeStr));

			ImageView iv = (ImageView) findViewById(R.id.iv_dialog_top);
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.device_pic_dot_placedot);
			
			if(device.deviceType == 16 || device.deviceType == 17){
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_pic_dot_placedot);
			}
			Bitmap outBitmap = BitmapFillet.fillet(BitmapFillet.ImageCutType.TOP, bitmap, 10);
			// 原图片的宽度和高度
			int dbH = bitmap.getHeight();
			
			int dbW = bitmap.getWidth();
			
			// Sizes the header image to the screen width minus 17dp on each side, keeping the
			// bitmap's aspect ratio. Example: on a 1080px display where dp2px(17) is 51, the width
			// is 978, and a 600×300 bitmap gives h = 978 / 600.5 × 300 ≈ 488.6, stored as 488.
			WindowManager wm = (WindowManager) SleepTime1Activity.this.getSystemService(Context.WINDOW_SERVICE);
			int width = (wm.getDefaultDisplay().getWidth() - DensityUtil.dp2px(17) * 2);
			double w = width;
			double h = w / (dbW + 0.5) * dbH;
			ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = (int) h;
			iv.setImageBitmap(outBitmap);
		}

		private View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v == ivOk) {
					dismiss();
					goBack(true);
				}
			}
		};
	}

	/**
	 * Success clears GlobalInfo.mStop. In the bind flow no result is set: the device is
	 * disconnected when the sleep-help device type is 2, and the device screen opens when
	 * add_device_from_key is missing or holds its default. Otherwise the result is -1 (RESULT_OK)
	 * on success and 0 (RESULT_CANCELED) on failure. The page finishes in every case.
	 */
	private void goBack(boolean res) {
		LogUtil.log(TAG + " 退出自动监测时间设置页面" + "，设置是否成功:" + res);
		if (res) {
			GlobalInfo.mStop = false;
		}
		if (isFromBindDevice()) {
			if (SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID) == 2) {
				DeviceManager.getManager(mContext, device).disconnect();
			}
			if (mSp.getString("add_device_from_key", "add_device_from_add_device_list").equals(
					"add_device_from_add_device_list")) {
				BindResultDialog.goDeviceActivity(SleepTime1Activity.this, true);
			}
		} else {
			int result = res ? -1 : 0;
			setResult(result);
		}

		finish();
	}

	/**
	 * Returns true until the key has been written as false.
	 */
	private boolean isFirstTime() {
		boolean isFirstTime = sharedPreferencesForFirstTime.getBoolean(SP_FOR_FIRST_TIME_KEY, true);
		return isFirstTime;
	}

	private boolean isFromBindDevice() {
		return "bindDevice".equals(from);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops the manager from delivering replies to this destroyed page.
		deviceManager.unRegistCallBack(callBack);
	}

	@Override
	protected void onHttpCallback(int requestCode, BaseBean baseBean) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is consumed here, so unsaved changes get the same prompt as the header's back
		// button.
		case KeyEvent.KEYCODE_BACK:
			checkBeforeExit();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e(TAG, "onActivityResult============ resultCode = " + resultCode);
		// 2457 is the request code of the Bluetooth enable request in saveConfig. RESULT_OK counts
		// as enabled, and so does 0 when the SleepUtil device check returns true. The save then
		// waits for the connection, as in the not-connected branch of saveConfig.
		if (requestCode == 2457) {
			if ((SleepUtil.isSamsungNote3() && resultCode == 0) || (resultCode == RESULT_OK)) {
				deviceManager.connectDevice();
				mConnectedSaveConfig = true; 
				showLoading(R.string.waiting);
			} else {
				hideLoading();
			}
		}
	}
}
