/*
 * Posts device version parameters to the version-upload endpoint on a background thread. On a
 * status-0 reply it stores the returned data array per user under "deviceInfo" and passes it to
 * JsonParser.
 */
package com.talrovia.patient.utils;

import android.os.AsyncTask;

import com.talrovia.patient.configs.WebUrlConfig;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadDeviceVersionTask extends AsyncTask<Void, Void, Boolean> {

    private String TAG = UploadDeviceVersionTask.class.getSimpleName();

    private HashMap<String, Object> args;

    public UploadDeviceVersionTask(HashMap<String, Object> params) {
        args = params;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            String res = NetUtils.post(WebUrlConfig.URL_UPLOAD_VERSION, args);
            LogUtil.log(TAG + " upload version res:" + res);
            if (res != null) {
                JSONObject jsonObject = new JSONObject(res);
                int status = jsonObject.optInt("status");
                // A non-zero status leaves the stored deviceInfo unchanged.
                if (status != 0) {
                    return true;
                }
                JSONArray data = jsonObject.optJSONArray("data");
                // A missing data array stores an empty string, overwriting any earlier value.
                String deviceInfo = data != null ? data.toString() : "";
                SPUtils.saveWithUserId("deviceInfo", deviceInfo);
                JsonParser.parseDeviceInfo(deviceInfo, false);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
