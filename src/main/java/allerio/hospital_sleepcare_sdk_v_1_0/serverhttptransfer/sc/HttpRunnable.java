/*
 * Sends one authenticated, form-encoded POST each time it runs and hands the decoded reply to a
 * listener. Callers set the URL, body, request type and listener through the setters, then call
 * run(). The request carries headers built from the app key, a fresh nonce, the current time and a
 * checksum made from these. On HTTP 200 the whole reply is read, decoded into a result class
 * chosen by the type string, and passed to onResult when its code is 200, or to onError otherwise.
 * Other HTTP statuses and thrown exceptions also end in onError.
 */
package allerio.hospital_sleepcare_sdk_v_1_0.serverhttptransfer.sc;

import allerio.hospital_sleepcare_sdk_v_1_0.serverhttptransfer.common.Constants;
import allerio.hospital_sleepcare_sdk_v_1_0.serverhttptransfer.model.SCResult;
import allerio.hospital_sleepcare_sdk_v_1_0.serverhttptransfer.util.CheckSumBuilder;
import allerio.hospital_sleepcare_sdk_v_1_0.serverhttptransfer.util.Json;
import allerio.hospital_sleepcare_sdk_v_1_0.serverhttptransfer.util.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRunnable implements Runnable {

    /**
     * Target address, parsed by new URL inside run(). A malformed value throws there and is
     * reported as error 600.
     */
    private String sendurl;
    /**
     * Request body, sent as-is under a form-urlencoded content type. A null body makes getBytes
     * throw, which yields error 600.
     */
    private String sendbody;
    /**
     * Picks the result class that a 200 reply is decoded into. It is compared case-sensitively
     * against fixed names, so "login" matches nothing. It must be non-null whenever a 200 reply
     * arrives and a listener is set.
     */
    private String type;
    /**
     * Optional. When null, the request is still sent and the reply printed, but no callback is
     * made.
     */
    private SCResponseListener listener;

    /**
     * These setters only store values, and run() reads the fields without defaults, so URL, body
     * and type must be set before run().
     */
    public void setSendurl(String sendurl) {
        this.sendurl = sendurl;
    }

    public void setSendbody(String sendbody) {
        this.sendbody = sendbody;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setListener(SCResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        URL mURL;
        HttpURLConnection urlConnection = null;

        DataOutputStream out = null;
        BufferedReader in = null;
        try {
            // Everything from URL parsing onward is inside the try, so any failure up to the last
            // callback reaches the catch below.
            mURL = new URL(sendurl);
            urlConnection = (HttpURLConnection) mURL.openConnection();
            // doOutput must be on before getOutputStream is called, otherwise that call throws.
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setUseCaches(false);
            urlConnection.setInstanceFollowRedirects(true);
            // Both timeouts are in milliseconds: up to 7 s to connect and up to 12 s waiting on a
            // read. Exceeding either throws, and that becomes error 600.
            urlConnection.setConnectTimeout(7000);
            urlConnection.setReadTimeout(12000);

            /**
             * 设置应用程序要用的 HTTP 请求头。
             */
            urlConnection.setRequestProperty("AppKey", Constants.APPKEY);
            // Nonce and CurTime are produced fresh on each run, and CheckSum is built from the app
            // secret together with exactly these two values. All three headers must come from the
            // same call sequence to stay consistent.
            String Nonce = StringUtils.getRandomNonce();
            String CurTime = StringUtils.getCurrentTime();
            String CheckSum = CheckSumBuilder.getCheckSum(Constants.APPSECRET, Nonce, CurTime);
            urlConnection.setRequestProperty("Nonce", Nonce);
            urlConnection.setRequestProperty("CurTime", CurTime);
            urlConnection.setRequestProperty("CheckSum", CheckSum);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            // Content-Length is the UTF-8 byte count, not the character count. For example, the
            // body "a=中" has 3 characters but 5 bytes.
            byte[] bypes = sendbody.getBytes("UTF-8");
            urlConnection.setRequestProperty("Content-Length", String.valueOf(bypes.length));
            // All request headers must be set before connect(), because setting one after the
            // connection is open throws IllegalStateException.
            urlConnection.connect();
            out = new DataOutputStream(urlConnection.getOutputStream());
            out.write(bypes);
            out.flush();
            // Any other HTTP status goes to onError with that status and an empty message.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(
                        urlConnection.getInputStream(), "UTF-8"));
                // readLine drops line terminators, so a reply spread over several lines is joined
                // into one string with no separators.
                StringBuilder strBuilder = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null)
                    strBuilder.append(line);
                String responseString = strBuilder.toString();
                // The raw reply goes to standard output on every 200 response, whether or not a
                // listener is set.
                System.out.println("\n返回数据:" + responseString);
                if (listener != null) {
                    // Every branch follows the same rule: decode into the class for its type, then
                    // send a decoded code of 200 to onResult and any other code to onError with an
                    // empty message. For example, type "GetBedInfo" with a reply whose code is 403
                    // calls onError(403, ""). A type matching none of these names produces no
                    // callback at all.
                    if (type.equals("LOGIN")) {
                        SCResult.Result obj = (SCResult.Result) Json.decode(responseString, SCResult.Result.class);
                        // If decoding yields null, reading obj.code throws, and the catch reports
                        // 600 instead of this code.
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("LOGOUT")) {
                        SCResult.Result obj = (SCResult.Result) Json.decode(responseString, SCResult.Result.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("UnhandleAlarm")) {
                        SCResult.UnhandleAlarmResult obj = (SCResult.UnhandleAlarmResult) Json.decode(responseString, SCResult.UnhandleAlarmResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("GetAlarmSets")) {
                        SCResult.AlarmSetResult obj = (SCResult.AlarmSetResult) Json.decode(responseString, SCResult.AlarmSetResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("AddAlarmSet")) {
                        SCResult.Result obj = (SCResult.Result) Json.decode(responseString, SCResult.Result.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("ModifyAlarmSet")) {
                        SCResult.Result obj = (SCResult.Result) Json.decode(responseString, SCResult.Result.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("DeleteAlarmSet")) {
                        SCResult.Result obj = (SCResult.Result) Json.decode(responseString, SCResult.Result.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("SetNoticeURL")) {
                        SCResult.Result obj = (SCResult.Result) Json.decode(responseString, SCResult.Result.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("GetEquipmentID")) {
                        SCResult.EquipmentIDResult obj = (SCResult.EquipmentIDResult) Json.decode(responseString, SCResult.EquipmentIDResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("GetDaySignHistory")) {
                        SCResult.SignDayHistoryResult obj = (SCResult.SignDayHistoryResult) Json.decode(responseString, SCResult.SignDayHistoryResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("GetHourSignHistory")) {
                        SCResult.SignHourHistoryResult obj = (SCResult.SignHourHistoryResult) Json.decode(responseString, SCResult.SignHourHistoryResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("GetBedHistory")) {
                        SCResult.LeavebedHistoryResult obj = (SCResult.LeavebedHistoryResult) Json.decode(responseString, SCResult.LeavebedHistoryResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("GetAlarmHistory")) {
                        SCResult.AlarmHistoryResult obj = (SCResult.AlarmHistoryResult) Json.decode(responseString, SCResult.AlarmHistoryResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("GetSleepHistory")) {
                        SCResult.SleepHistoryResult obj = (SCResult.SleepHistoryResult) Json.decode(responseString, SCResult.SleepHistoryResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("GetBedInfo")) {
                        SCResult.BedInfoResult obj = (SCResult.BedInfoResult) Json.decode(responseString, SCResult.BedInfoResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("GetHospitalParts")) {
                        SCResult.HospitalPartsResult obj = (SCResult.HospitalPartsResult) Json.decode(responseString, SCResult.HospitalPartsResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("GetBedInfosOfPart")) {
                        SCResult.BedInfosResult obj = (SCResult.BedInfosResult) Json.decode(responseString, SCResult.BedInfosResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("GetSpecialBedInfo")) {
                        SCResult.SpecificBedInfoResult obj = (SCResult.SpecificBedInfoResult) Json.decode(responseString, SCResult.SpecificBedInfoResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("LoginAccount")) {
                        SCResult.LoginAccountResult obj = (SCResult.LoginAccountResult) Json.decode(responseString, SCResult.LoginAccountResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if (type.equals("DeleteAlarm")) {
                        SCResult.Result obj = (SCResult.Result) Json.decode(responseString, SCResult.Result.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    } else if(type.equals("GETALLHOSPITAL")){
                        SCResult.HospitalResult obj = (SCResult.HospitalResult) Json.decode(responseString, SCResult.HospitalResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    }
                    else if(type.equals("GETSLEEPCHART")){
                        SCResult.SleepchartResult obj = (SCResult.SleepchartResult) Json.decode(responseString, SCResult.SleepchartResult.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    }
                    else if(type.equals("OpenNotification")){
                        // The notification toggles decode into the plain Result class, the same
                        // one used by the login and alarm-set actions.
                        SCResult.Result obj = (SCResult.Result) Json.decode(responseString, SCResult.Result.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    }else if(type.equals("CloseNotification")){
                        SCResult.Result obj = (SCResult.Result) Json.decode(responseString, SCResult.Result.class);
                        if (obj.code != 200) {
                            listener.onError(obj.code, "");
                        } else {
                            listener.onResult(obj);
                        }
                    }
                }
            } else if (listener != null) {
                // HttpURLConnection keeps the status it already fetched, so this second
                // getResponseCode call returns the same value without sending the request again.
                listener.onError(urlConnection.getResponseCode(), "");
            }
        } catch (Exception e) {
            // Every thrown failure, including a bad URL, a timeout, encoding, decoding or the listener
            // itself, is reported as 600 with a fixed message. That value is outside the standard
            // HTTP status range.
            e.printStackTrace();
            if (listener != null) {
                listener.onError(600, "网络无法到达");
            }
        } finally {
            // Each close has its own try, so a failure closing the output stream still lets the
            // reader close and the connection disconnect.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs on the success, error and exception paths alike, after both streams are closed.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }


}
