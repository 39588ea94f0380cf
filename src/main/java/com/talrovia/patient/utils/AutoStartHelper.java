/*
 * Keeps a device's auto-start settings in the private "app" preferences under keys built from the
 * current user id and device id, and uploads them on a background task. The JSON copy sits at
 * autoStart_<uid>_<deviceId> and a pending-sync flag at the same key plus _needSyc.
 * saveConfig2Server posts device.autoStart, then on the main thread writes the local copy in every
 * case and sets the flag to the inverse of success, so isConfigNeedSync reports true after a
 * failed upload; the callback then gets 0 or 256.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talrovia.patient.App.App;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.interfs.SleepCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoStartHelper {
    private static final String TAG = AutoStartHelper.class.getSimpleName();

    /**
     * Removes only the stored JSON; the device's _needSyc flag stays as it was. commit writes
     * synchronously on the calling thread.
     */
    public static void clearLocalConfig(Device device) {
        SharedPreferences app = App.getInstance()
                .getSharedPreferences("app", Context.MODE_PRIVATE);
        String uid = GlobalInfo.user.getUserId();
        app.edit().remove("autoStart_" + uid + "_" + device.deviceId)
                .commit();
    }

    /**
     * Returns null for a null device, a missing or empty entry, or text that fails to parse as
     * JSON; otherwise JsonParser builds the clock from the stored object.
     */
    public static AutoStartClock getLocalConfig(Device device) {
        if (device != null) {
            SharedPreferences sp = App.getInstance().getSharedPreferences("app", Context
                    .MODE_PRIVATE);
            String uid = GlobalInfo.user.getUserId();
            String autoStartConfig = sp.getString("autoStart_" +
                    uid + "_" + device.deviceId, null);
            try {
                if (!TextUtils.isEmpty(autoStartConfig)) {
                    return JsonParser.parseAutoStart(new JSONObject(autoStartConfig));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Defaults to false when no flag has been stored for this user and device.
     */
    public static boolean isConfigNeedSync(Device device) {
        SharedPreferences app = App.getInstance()
                .getSharedPreferences("app", Context.MODE_PRIVATE);
        String uid = GlobalInfo.user.getUserId();
        return app.getBoolean("autoStart_" + uid + "_" + device.deviceId
                + "_needSyc", false);  //拿到对应的该设备控制命令的标志位的本地记录
    }

    public static void saveConfig2Local(final Device device) {
        SharedPreferences app = App.getInstance()
                .getSharedPreferences("app", Context.MODE_PRIVATE);
        String uid = GlobalInfo.user.getUserId();
        Gson gson = new Gson();
        // Stores Gson's JSON form of device.autoStart under the same key getLocalConfig reads.
        app.edit().putString("autoStart_" + uid + "_" + device.deviceId,
                gson.toJson(device.autoStart)).commit();
    }

    /**
     * 配置保存到服务器，并同步更新本地记录
     */
    public static void saveConfig2Server(Device device, SleepCallBack callBack) {
        // Returns at once; the upload, the local save and the flag update all happen later through
        // SaveConfigTask.
        new SaveConfigTask(device, callBack).execute();
    }

    /**
     * @param need       是否需要与服务器做同步
     * @param device
     */
    public static void setConfigNeedSync(boolean need, Device device) {
        SharedPreferences app = App.getInstance()
                .getSharedPreferences("app", Context.MODE_PRIVATE);
        String uid = GlobalInfo.user.getUserId();
        app.edit().putBoolean("autoStart_" + uid + "_" + device.deviceId
                + "_needSyc", need).commit();//保存一个对应设备的控制命令的标志位
    }

    private static class SaveConfigTask extends AsyncTask<Void, Void, Boolean> {

        private Device device;
        private SleepCallBack callBack;

        public SaveConfigTask(Device device, SleepCallBack callBack) {
            this.device = device;
            this.callBack = callBack;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean isSuccess = false;
            // The flag and weekday strings put here are replaced in both branches below, because
            // HashMap.put on an existing key overwrites the value.
            AutoStartClock autoStart = device.autoStart;
            HashMap<String, Object> params = new HashMap<>();
            params.put("flag", String.valueOf(autoStart.flag));
            params.put("weekday", String.valueOf(autoStart.getWeekday()));

            String url;
            // Sleep-dot devices post to the scene-config URL with raw numeric values including the
            // end time; other devices post to the auto-start URL with string ids and start times,
            // numeric flag and weekday, and no end time.
            if (DeviceType.isSleepDot(device.deviceType)) {
                url = WebUrlConfig.URL_SCENE_CONFIG_MILKY;
                params.put("sceneId", String.valueOf(100));
                params.put("deviceId", device.deviceId);
                params.put("deviceType", device.deviceType);
                params.put("weekday", autoStart.weekday);
                params.put("startHour", autoStart.startHour);
                params.put("startMinute", autoStart.startMinute);
                params.put("endHour", autoStart.endHour);
                params.put("endMinute", autoStart.endMinute);
                params.put("flag", autoStart.flag);

            } else {
                url = WebUrlConfig.URL_SET_AUTO_START_CONFIG;
                params.put("sceneId", String.valueOf(100));
                params.put("deviceId", device.deviceId);
                params.put("deviceType", String.valueOf(device.deviceType));
                params.put("startHour", String.valueOf(autoStart.startHour));
                params.put("startMinute", String.valueOf(autoStart.startMinute));
                params.put("flag", autoStart.flag);     //可说是一个开关的作用
                params.put("weekday", autoStart.weekday);
            }

            try {
                // Runs on the AsyncTask worker thread, so the blocking post does not hold up the
                // UI thread.
                String res = NetUtils.post(url, params);//同步保存至服务器
                LogUtil.logE(TAG + " setAutoStartSync res:" + res);
                // Success needs a non-null reply that parses as JSON with status 0; a null reply,
                // any other status or any exception leaves it false.
                if (res != null) {
                    JSONObject resObj = new JSONObject(res);
                    if (resObj.optInt("status") == 0) {
                        isSuccess = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            // onPostExecute runs on the main thread; the local copy is written whether or not the
            // upload worked, so it always holds the latest edit.
            super.onPostExecute(isSuccess);
            // 更新本地
            saveConfig2Local(device);

            // 因为可能是失败的情况，所以需要更新本地网络同步的标志位
            if (isSuccess) {
                setConfigNeedSync(false, device);
            } else {
                setConfigNeedSync(true, device);
            }

            if (callBack != null) {
                // Passes 256 on failure and 0 on success, with null as the second argument.
                callBack.sleepCallBack(!isSuccess ? 256 : 0, null);
            }
        }
    }
}
