/*
 * Checks for app and device firmware updates and decides whether to show an upgrade prompt. The
 * background task posts the app version and fixed parameters to the update URL, writes the newest
 * app info into GlobalInfo.appVerInfo, hands the device version list to JsonParser, and reports 0
 * or 256 to the callback. The checkUpdate(BaseActivity, short) overload reads stored versions,
 * routes by device type to updateNoxPro, updateNoxPro2 or a generic BLE path, and may show an
 * UpgradeDialog. Each shown dialog sets GlobalInfo.mClickedCloseUpdate, which stops further
 * prompts through that overload; choosing ignore stores the offered version code in the activity's
 * preferences under the user id followed by the device type, so that version is not offered again.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.bean.BaseTask;
import com.talrovia.patient.bean.VersionInfo;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.interfs.SleepCallBack;
import com.talrovia.patient.manager.DeviceManager;
import com.talrovia.patient.manager.Nox2WManager;
import com.talrovia.patient.manager.NoxManager;
import com.talrovia.patient.view.UpgradeDialog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckUpdateUtil {
	private static final String TAG = CheckUpdateUtil.class.getSimpleName();

	/**
	 * The task is built with the application instance; the cxt argument is not passed on.
	 */
	public static void checkUpdate(SleepCallBack cb,Context cxt){
		new CheckUpdateTask(cb, PelrerexApplication.getInstance()).execute();
	}

	/**
	 * 检查固件版本
	 * @param dType 设备类型新
	 * @return 是否弹出了更新提示
	 */
	public static boolean checkUpdate(BaseActivity activity, final short dType){
		// Returns false without any check when offline or once a prompt has already set
		// GlobalInfo.mClickedCloseUpdate.
		if(NetUtils.isNetworkConnected(activity) && !GlobalInfo.mClickedCloseUpdate){
			Device device = GlobalInfo.user.getDevice(dType);
			VersionInfo versionInfo = null;
			// A failure to read the stored version is only printed and versionInfo stays null.
			try {
				versionInfo = GlobalInfo.getDeviceVersion(dType);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// The preference key is the user id string with the type appended, e.g. user "u1" and
			// type 2 give "u12"; with nothing stored the ignored version is 0, so any real new
			// version code passes the inequality checks below.
			final float ignorVer = activity.mSp.getFloat(GlobalInfo.user.getUserId() + dType, 0);
			LogUtil.log(TAG + " checkUpdate dType:" + dType + ",versionInfo:" + versionInfo + ",ignorVer:" + ignorVer);
			// Type 2 goes to updateNoxPro, types 12 and 23 to updateNoxPro2, other BLE types
			// except 30 to the generic prompt, and every remaining type returns false.
			if(dType == 2){
				return updateNoxPro(versionInfo, ignorVer, activity, device);
			}else if(dType == 12 || dType == 23){
				return updateNoxPro2(versionInfo, ignorVer, activity, device);
			}else if(dType != 30 && DeviceType.isBleDevice(dType)){
				// The generic prompt needs Bluetooth on, a newer version, and that version
				// differing from the one the user ignored.
				if(BluetoothUtil.isBluetoothEnabled() && versionInfo.hasNewVersion() && versionInfo.newVerCode != ignorVer){
					if(SceneUtils.hasNox() && SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID) == dType){
						//当前设备类型在情景模式中被作为监测设备使用，则不显示更新提示
						return false;
					}else{
						UpgradeDialog.OperationListener operation = new UpgradeDialog.OperationListener() {
							@Override
							public void onUpgrade() {
								
							}
							
							@Override
							public void onIgnor() {
								// The version is re-read when the user taps ignore, so the stored
								// code is the newest one known at that moment.
								try {
									activity.mSp.edit().putFloat(GlobalInfo.user.getUserId() + dType, GlobalInfo.getDeviceVersion(dType).newVerCode).commit();
								} catch (Throwable e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void onClose() {
								
							}
						};
						UpgradeDialog upgradeDialog = new UpgradeDialog(activity, dType);
						upgradeDialog.setOperationListener(operation);
						upgradeDialog.show();
						// Set after show so later calls of this overload return false straight
						// away.
						GlobalInfo.mClickedCloseUpdate = true;
						return true;
					}
				}else{
					return false;
				}
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	/**
	 * 判断指定设备类型固件是否有新版本
	 */
	public static boolean hasNewVersion(short dType){
		// Reports a new version for dType unless dType is the sleep scene's monitor device and the
		// scene uses type 2 as its sleep-help or alarm device; any Throwable from the lookups
		// yields false.
		try {
			boolean res = GlobalInfo.getDeviceVersion(dType).hasNewVersion();
			if(res){
				boolean noSceneOfNox = false;
				// Example: monitor type 9 with sleep-help type 2 makes hasNewVersion(9) false even
				// when newer firmware exists, while hasNewVersion(2) is not affected by this rule.
				if(dType == SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID)){
					if(SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID) == 2){
						//nox为唤醒设备，固件不提更新，需要先进入nox的Ota升级模式，再升级
						noSceneOfNox = true;
					}else if(SceneUtils.getAlarmDeviceType(SceneUtils.SLEEP_SCENE_ID) == 2){
						//nox为闹钟，固件不提更新，需要先进入nox的Ota升级模式，再升级
						noSceneOfNox = true;
					}
				}
				if(noSceneOfNox){
					return false;
				}else{
					return true;
				}
			}else{
				return false;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public static boolean showUpdateTips(short dType){
		// Same rule as hasNewVersion, except the second suppressing case is a sleep-help device of
		// type 12 rather than an alarm device of type 2.
		try {
			boolean res = GlobalInfo.getDeviceVersion(dType).hasNewVersion();
			if(res){
				boolean noSceneOfNox = false;
				if(dType == SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID)){
					if(SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID) == 2){
						//nox为唤醒设备，固件不提更新，需要先进入nox的Ota升级模式，再升级
						noSceneOfNox = true;
					}else if(SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID) == 12){
						noSceneOfNox = true;
					}
				}
				if(noSceneOfNox){
					return false;
				}else{
					return true;
				}
			}else{
				return false;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
	}

	
	/**
	 * Shows the prompt for a type 2 device only when its manager reports both connected and device
	 * online; the BLE online state is read only for logging and the monitor-device checks.
	 */
	public static boolean updateNoxPro(VersionInfo versionInfo, 
			final float ignorVer, final BaseActivity activity, final Device device){
		// The subtraction is non-zero exactly when the new version code differs from the ignored
		// one.
		if(versionInfo.hasNewVersion() && (versionInfo.newVerCode - ignorVer != 0)){
			NoxManager noxManager = (NoxManager) DeviceManager.getManager(activity, device);
			LogUtil.log(TAG + " checkUpdateNox nox isConnect:" + noxManager.isConnected() + ",noxOnlie:" + noxManager.isNoxOnline() + ",bleOnline:" + noxManager.isBleOnline());
			if(noxManager.isConnected() && noxManager.isNoxOnline()){
				// In the scene branch the monitor device's version is read and logged before the
				// dialog; both branches show the same dialog and return true.
				if(SceneUtils.hasDevice(SceneUtils.SLEEP_SCENE_ID, device.deviceType)){
					final short bleDevice = SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID);
					VersionInfo bleVerInfo = null;
					try {
						bleVerInfo = GlobalInfo.getDeviceVersion(bleDevice);
					} catch (Throwable e) {
						e.printStackTrace();
					}
					
					LogUtil.log(TAG + " updateNoxPro bleVer:" + bleVerInfo + ",inRange:" + SceneUtils.isInSleepdotRange(null) + ",bleOnline:" + noxManager.isBleOnline());
					if(DeviceType.isReston(bleDevice)){
						if(bleVerInfo.hasNewVersion() && (!GlobalInfo.getSceneStatus()) && noxManager.isBleOnline()){
							GlobalInfo.user.getDevice(bleDevice);
						}
					}else if(DeviceType.isSleepDot(bleDevice)){
						if(bleVerInfo.hasNewVersion() && (!SceneUtils.isInSleepdotRange(null)) && noxManager.isBleOnline()){
							GlobalInfo.user.getDevice(bleDevice);
						}
					}else if(DeviceType.isPillow(bleDevice)){
						if(bleVerInfo.hasNewVersion() && (!GlobalInfo.getSceneStatus()) && noxManager.isBleOnline()){
							GlobalInfo.user.getDevice(bleDevice);
						}
					}
					
					UpgradeDialog upgradeDialog = new UpgradeDialog(activity, device.deviceType);
					upgradeDialog.setOperationListener(new UpgradeDialog.OperationListener() {
						@Override
						public void onUpgrade() {
						}
						
						@Override
						public void onIgnor() {
							try {
								activity.mSp.edit().putFloat(GlobalInfo.user.getUserId() + device.deviceType,  GlobalInfo.getDeviceVersion(device.deviceType).newVerCode).commit();
							} catch (Throwable e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onClose() {
							
						}
					});
					upgradeDialog.show();
					GlobalInfo.mClickedCloseUpdate = true;
					return true;
				}else{
					UpgradeDialog upgradeDialog = new UpgradeDialog(activity, device.deviceType);
					upgradeDialog.setOperationListener(new UpgradeDialog.OperationListener() {
						@Override
						public void onUpgrade() {
						}
						
						@Override
						public void onIgnor() {
							try {
								activity.mSp.edit().putFloat(GlobalInfo.user.getUserId() + device.deviceType,  GlobalInfo.getDeviceVersion(device.deviceType).newVerCode).commit();
							} catch (Throwable e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onClose() {
							
						}
					});
					upgradeDialog.show();
					GlobalInfo.mClickedCloseUpdate = true;
					return true;
				}
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	/**
	 * 判断Nox设备固件是否有更新，有则弹出更新提示
	 * 当监测设备有可更新的新版本时，不提示更新Nox固件
	 */
	public static boolean updateNoxPro2(VersionInfo version, 
			final float ignorVer, final BaseActivity activity, final Device device){
		// Unlike updateNoxPro, no connection state is required here; isConnected is only logged.
		if(version.hasNewVersion() && (version.newVerCode - ignorVer != 0)){
			Nox2WManager nox2WManager = (Nox2WManager) DeviceManager.getManager(activity, device);
			LogUtil.log(TAG + " checkUpdateNox nox isConnect:" + nox2WManager.isConnected());
			if(SceneUtils.hasDevice(SceneUtils.SLEEP_SCENE_ID, device.deviceType)){
				final short bleDevice = SceneUtils.getMonitorDeviceType(SceneUtils.SLEEP_SCENE_ID);
				Device bleDeviceImpl = null;
				// Example: monitor type 9 with a new version while getSceneStatus() is false sets
				// bleDeviceImpl, so the method returns false and the Nox prompt waits; a monitor
				// of another type leaves bleDeviceImpl null and the dialog is shown.
				if(bleDevice == 1 || bleDevice == 9 || bleDevice == 10 || bleDevice == 16){
					VersionInfo bleVerInfo = null;
					try {
						bleVerInfo = GlobalInfo.getDeviceVersion(bleDevice);
					} catch (Throwable e) {
						e.printStackTrace();
					}
					if(bleDevice == 1 || bleDevice == 9){
						if(bleVerInfo.hasNewVersion() && (!GlobalInfo.getSceneStatus())){
							bleDeviceImpl = GlobalInfo.user.getDevice(bleDevice);
						}
					}else{
						// Types 10 and 16 are held back by the sleepdot range check instead of the
						// scene status.
						if(bleVerInfo.hasNewVersion() && (!SceneUtils.isInSleepdotRange(null))){
							bleDeviceImpl = GlobalInfo.user.getDevice(bleDevice);
						}
					}
				}
				//有可更新的监测设备时，暂不提示更新Nox固件
				if(bleDeviceImpl != null){
					return false;
				}
				//弹出更新Nox固件提示框
				UpgradeDialog.OperationListener upgradeNoxProListener = new UpgradeDialog.OperationListener() {
					@Override
					public void onUpgrade() {
						
					}
					
					@Override
					public void onIgnor() {
						try {
							activity.mSp.edit().putFloat(GlobalInfo.user.getUserId() + device.deviceType,  GlobalInfo.getDeviceVersion(device.deviceType).newVerCode).commit();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onClose() {
						
					}
				};
				UpgradeDialog upgradeNoxProDialog = new UpgradeDialog(activity, device.deviceType);
				upgradeNoxProDialog.setOperationListener(upgradeNoxProListener);
				upgradeNoxProDialog.show();
				GlobalInfo.mClickedCloseUpdate = true;
				return true;
			}else{//没有监测设备，弹出更新Nox固件提示框
				UpgradeDialog.OperationListener upgradeNoxProListener = new UpgradeDialog.OperationListener() {
					@Override
					public void onUpgrade() {
						
					}
					
					@Override
					public void onIgnor() {
						try {
							activity.mSp.edit().putFloat(GlobalInfo.user.getUserId() + device.deviceType,  GlobalInfo.getDeviceVersion(device.deviceType).newVerCode).commit();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onClose() {
						
					}
				};
				UpgradeDialog upgradeNoxProDialog = new UpgradeDialog(activity, device.deviceType);
				upgradeNoxProDialog.setOperationListener(upgradeNoxProListener);
				upgradeNoxProDialog.show();
				GlobalInfo.mClickedCloseUpdate = true;
				return true;
			}
		}else{
			return false;
		}
	}

	/**
	 * Runs the app update query through BaseTask and converts the outcome to a callback code: 0
	 * when the response had status 0 and was parsed, 256 when offline, on a null response, on a
	 * parse failure or on cancellation.
	 */
	private static final class CheckUpdateTask extends BaseTask<Void, Void, Boolean>{

		/**
		 * May be null, in which case the result is dropped.
		 */
		private SleepCallBack cb;

		CheckUpdateTask(SleepCallBack sleepCb, Context cxt) {
			super(cxt);
			this.cb = sleepCb;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			if(!NetUtils.isNetworkConnected(PelrerexApplication.getInstance())){
				return false;
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			String lang = "zh-cn";
			if(TextUtils.isEmpty(lang)){
				LanguageUtil.restartAppWhenLanguageChange(PelrerexApplication.getInstance());
			}
			// Every request parameter is fixed except appVer, which the (int) cast sends as a
			// whole-number string.
			map.put("lang", "zh-cn");
			map.put("platform", "1");
			map.put("appVer", String.valueOf((int) GlobalInfo.appVerInfo.curVerCode));
			map.put("status", String.valueOf(3));
			map.put("channelId", "10000");
			try {
				String result = NetUtils.post(WebUrlConfig.URL_CHECK_UPDATE, map, false);
				LogUtil.log(TAG + " check update res:" + result);
				if(result == null){
					return false;
				}
				JSONObject jo = new JSONObject(result);
				// optInt yields 0 when status is absent or not numeric, which takes the same path
				// as an explicit 0.
				int status = jo.optInt("status");
				if(status == 0){
					JSONObject joData = jo.optJSONObject("data");
					// If data is absent, joData is null and the resulting NullPointerException is
					// swallowed by the outer catch, giving false.
					JSONObject appVerInfo = joData.optJSONObject("newestApp");
					try {
						// A missing newestApp leaves the previous app version fields unchanged
						// while upgradeType and device versions are still updated.
						if(appVerInfo != null){
							GlobalInfo.appVerInfo.newVerCode = appVerInfo.optInt("appVerCode");
							GlobalInfo.appVerInfo.newVerName = appVerInfo.optString("appVerName");
							GlobalInfo.appVerInfo.updateInfo = appVerInfo.optString("descr");
							GlobalInfo.appVerInfo.fileUrl = appVerInfo.optString("url");
							GlobalInfo.appVerInfo.fileLen = appVerInfo.optInt("fileLen");
						}
						GlobalInfo.appVerInfo.updateType = joData.optInt("upgradeType");
						JSONArray deviceVersions = joData.optJSONArray("deviceVersions");
						// An exception while parsing device versions makes the task report false
						// even though the app fields above were already written.
						JsonParser.parseVersionInfoArray(deviceVersions);
					} catch (Exception e) {
						return false;
					}
					return true;
				}
			} catch (Exception e) {
			}
			return false;
		}

		@Override
		protected void onPreExe() {
		
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if(cb != null){
				// 0 signals success and 256 failure to the SleepCallBack; the message is always
				// empty.
				int back = result ? 0 : 256;
				cb.sleepCallBack(back, "");
			}
		}

		@Override
		public void onCancel() {
			// Cancellation reports 256, the same code as a failed check.
			super.onCancel();
			if(cb != null){
				cb.sleepCallBack(256, "");
			}
		}
	}
}
