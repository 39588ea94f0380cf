/*
 * Static helpers shared across the app's screens. They turn a hue angle into RGB bytes on a
 * NoxLight, parse server JSON (night light, clock dormancy, centre-button settings, localized
 * text, description links) into beans or SharedPreferences entries, map numeric device types to
 * icons, names and first-run guide kinds, and format alarm times and sleep scores. They also
 * launch WebViewActivity with extras. Much of the state lives outside the class: the application's
 * mSp preferences, per-user SPUtils keys and GlobalInfo fields. So getTextByKey, getDescUrl and
 * getClockDormancyTime only find data after saveWebTextInfos, reSaveDescURL and
 * localClockDormancyTime have stored it. The static confirmNoxGuideCallBack must be set before a
 * guide dialog is confirmed, and that dialog's dismissal clears it again.
 */
package com.talrovia.patient.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.talrovia.patient.R;
import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.activity.WebViewActivity;
import com.talrovia.patient.bean.ClockDormancyBean;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.InterpretationURLBean;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.bean.SleepMusic;
import com.talrovia.patient.bean.User;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.socket.nox.NoxLight;
import com.talrovia.patient.socket.nox.NoxLightingSceneConfig;
import com.talrovia.patient.view.reportview.GraphView;
import com.talrovia.patient.view.reportview.OnItemSelectedListener;
import com.talrovia.patient.view.reportview.WheelView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Nearly every member is static; setOnConfirmListener and initWheelView are instance methods, so
 * they need an instance even though setOnConfirmListener only writes a static field.
 */
public class SleepUtil {
    private static final String TAG = SleepUtil.class.getSimpleName();

    public static final int MSG_LIGHT_ONOFF = 6;
    public static final int MSG_WORK_MODE   = 4;

    /**
     * Values of the max argument that setColor switches on to choose how a hue becomes channel
     * values.
     */
    public static final int SLEEP_HELP_LIGHT = 80;   // 助睡灯
    public static final int COLORFULE_LIGHT  = 99;   // 多彩灯
    public static final int SINGLE_LIGHT     = 10;   // 单色灯

    /**
     * getSleepLevel returns these, and getColorLevel and getStrLevel switch on them.
     */
    public static final int GOOD    = 3;
    public static final int GENEAL  = 2;
    public static final int SUPPER  = 4;
    public static final int BAD     = 1;

    // 1:LIGHTSleep, 2:REMSleep 3:DeepSleep
    public static final int LIGHTSleep  = 1;
    public static final int REMSleep    = 2;
    public static final int DeepSleep   = 3;

    // 就寝点、清醒点
    public static final int SLEEP_POINT     = 1;
    public static final int AWAKE_POINT     = 2;

    // 连接装置的状态代码表
    public static final int STATUS_DEVICE_CONNECTED             = 0;
    public static final int STATUS_DEVICE_DISCONNECTED          = 1;
    public static final int STATUS_DEVICE_CONNECTING            = 2;
    public static final int STATUS_DEVICE_BLE_UNCONNECT         = 3;
    public static final int STATUS_WIFI_UNCONNECT               = 5;
    public static final int STATUS_DEVICE_NET_UNCONNECT 		  = 7;
    /**
     * 无操作
     */
    public static final int CONN_NO_JUMP                 = 1;
    /**
     * 纯文本
     */
    public static final int CONN_PURE_TXT                = 2;
    /**
     * 不显示标题
     */
    public static final int CONN_APP_TITLE               = 3;
    /**
     * 使用app返回标题
     */
    public static final int CONN_USE_APP_BACK_TITLE      = 4;

    /**
     * 外部链接，不需要认证拼接参数
     */
    public static final int CONN_OUTSIDE_LINK            = 6;

    /**
     * 无其他操作
     */
    public static final int CONN_HOLD            = 5;

    private static final String APP_NAME_PLACE_HOLDER 		= "[%%Sleepace%%]";
    private static final String SINGLEAPP_NAME_PLACE_HOLDER 		= "[%Sleepace%]";

    /**
     * Any max other than the three light kinds leaves light untouched. Only the colourful and
     * sleep-help mappings write channels, and they only fill fields on the passed NoxLight;
     * mnoxManager is carried along but not read by them.
     */
    public static void setColor(float hue, int max, INoxManager mnoxManager, NoxLight light) {
        switch (max) {
            case SINGLE_LIGHT:
                setSingleLightness(hue, mnoxManager, light);
                break;
            case COLORFULE_LIGHT:       // 多彩灯
                setColorfulLight(hue, mnoxManager, light);
                break;
            case SLEEP_HELP_LIGHT:      // 助睡灯
                setSleepHelpColorLight(hue, mnoxManager, light);
                break;
        }
    }

    public static void setSingleLightness(float hue, INoxManager mnoxManager, NoxLight light) {
    }

    /**
     * Splits the hue wheel into six 60-degree sectors; in each, one channel is held at 255 or 0
     * while another ramps by 4 per degree. Worked numbers: hue 30 gives r 255, g 120, b 0; hue 90
     * gives r 255-120=135, g 255; hue 200 gives g 255-80=175, b 255. A rising ramp reaches 240 at
     * its sector's end, since 60*4 is 240. 360 / 6 is integer division, giving 60.
     */
    public static void setColorfulLight(float hue, INoxManager mnoxManager, NoxLight light){
        if (hue <= 360 / 6) {
            light.r = (byte) 0xff;
            light.g = (byte) (int) (hue * 4);
            light.b = 0;
        } else if (hue > 360 / 6 && hue <= 120) {
            light.r = (byte) (0xff - (int) ((hue - 360 / 6) * 4));
            light.g = (byte) 0xff;
            light.b = 0;
        } else if (hue > 120 && hue <= 180) {
            light.r = 0;
            light.g = (byte) 0xff;
            light.b = (byte) (int) ((hue - 120) * 4);
        } else if (hue > 180 && hue <= 240) {
            light.r = 0;
            light.g = (byte) (0xff - (int) ((hue - 180) * 4));
            light.b = (byte) 0xff;
        } else if (hue > 240 && hue <= 300) {
            light.r = (byte) (int) ((hue - 240) * 4);
            light.g = 0;
            light.b = (byte) 0xff;
        } else if (hue > 300 && hue <= 360) {
            light.r = (byte) 0xff;
            light.g = 0;
            light.b = (byte) (0xff - (int) ((hue - 300) * 4));
        }
    }

    /**
     * Maps hue to a red-to-amber scale: red is fixed at 255 and green follows a V shape that is
     * 120 at hue 0, 0 at hue 180 and 120 again at 360. Worked: hue 90 gives 120 - 60 = 60; hue 270
     * gives 90*120/180 = 60. White is cleared to 0 each time.
     */
    public static void setSleepHelpColorLight(float hue, INoxManager mnoxManager, NoxLight light) {
        int value = 0;
        if (hue < 180) {
            value = 120 - (int) (hue * 120 / 180);
        } else {
            value = (int) ((hue - 180) * 120 / 180);
        }
        light.r = (byte) 0xff;
        light.g = (byte) value;
        light.b = 0;
        light.w = 0;
    }

    /**
     * Returns null only for empty or unparsable JSON. A non-zero status, a missing data object or
     * a missing nightLight object each return a config whose smallNightLight is a new, unfilled
     * NoxLight, so callers can tell parse failure from "no night light".
     */
    public static NoxLightingSceneConfig ParseSmallLightData(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        NoxLightingSceneConfig config = new NoxLightingSceneConfig();
        config.smallNightLight = new NoxLight();
        JSONObject data;
        try {
            JSONObject jobj = new JSONObject(json);
            if (jobj.optInt("status") != 0) {
                return config;
            }
            data = jobj.optJSONObject("data");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            return null;
        }
        if (data == null) {
            return config;
        }
        JSONObject nightLight = data.optJSONObject("nightLight");
        if (nightLight == null) {
            return config;
        }
        // lightRGB is expected as three comma-separated integers such as "255,128,0"; each part is
        // parsed and stored as a raw byte.
        String rgb = nightLight.optString("lightRGB");
        String[] rgbs = rgb.split(",");
        // Every field is narrowed to a byte, keeping the low 8 bits: 200 is stored as -56, which
        // is still 0xC8 on the wire.
        config.smallNightLight.startHour = (byte) nightLight.optInt("startHour");
        config.smallNightLight.startMinute = (byte) nightLight.optInt("startMinute");
        config.smallNightLight.endHour = (byte) nightLight.optInt("endHour");
        config.smallNightLight.endMinute = (byte) nightLight.optInt("endMinute");
        config.smallNightLight.brightness = (byte) nightLight.optInt("lightIntensity");
        config.smallNightLight.lightFlag = (byte) nightLight.optInt("nightLightFlag");
        config.smallNightLight.w = (byte) nightLight.optInt("lightW");
        if (rgbs != null) {
            config.smallNightLight.r = (byte) Integer.parseInt(rgbs[0]);
            config.smallNightLight.g = (byte) Integer.parseInt(rgbs[1]);
            config.smallNightLight.b = (byte) Integer.parseInt(rgbs[2]);
        }
        config.seqId = nightLight.optInt("seqId");
        return config;
    }

    public static float eTempC2eTempF(float celsius) {
        // Worked number: 20 °C gives 36 + 32.5 = 68.5, rounded half-up to one decimal. The extra
        // 0.5 makes the callers' (int) cast round to the nearest degree: 21 °C gives 70.3, so 70.
        return new BigDecimal(celsius * 1.8F + 32.5F).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Returns the first point whose x is at or beyond the requested x, which is the nearest point
     * to the right when the array is ordered by x. The guard returns null for a null or empty
     * array or an x before the first point, and the loop falls through to null when x is past the
     * last point. Worked: xs 0,10,20 with x 12 gives the point at 20; x 25 gives null.
     */
    public static GraphView.GraphViewData findNear(GraphView.GraphViewData[] datas, int x) {
        if (datas != null && datas.length != 0 && datas[0].getX() <= x) {
            for (int i = 0; i < datas.length; i++) {
                if (datas[i].getX() >= x) {
                    return datas[i];
                }
            }
        }
        return null;
    }

    /**
     * Same search as the two-argument findNear, but a matching point whose x equals any excluded
     * point's x is replaced by the next point. The next point is not checked against the excludes
     * again, and an excluded last point is still returned because there is no next one. Worked: xs
     * 0,10,20, x 5, excludes holding x 10 gives the point at 20.
     */
    public static GraphView.GraphViewData findNear(GraphView.GraphViewData[] datas, int x,
            List<GraphView.GraphViewData> excludes) {
        if (datas != null && datas.length != 0 && datas[0].getX() <= x) {
            for (int i = 0; i < datas.length; i++) {
                if (datas[i].getX() >= x) {
                    if (excludes != null) {
                        // 已被占用的点取下一个
                        for (GraphView.GraphViewData data : excludes) {
                            if (data.getX() == datas[i].getX() && i + 1 < datas.length) {
                                return datas[i + 1];
                            }
                        }
                    }
                    return datas[i];
                }
            }
        }
        return null;
    }

    /**
     * Reads the clock dormancy window from the JSON that localClockDormancyTime saved via Gson, so
     * the keys read here must match the bean's serialized field names.
     */
    public static ClockDormancyBean getClockDormancyTime() {
        String json = com.talrovia.patient.utils.reportUtils.SPUtils.get("key_ew201w_sleep_clock", "");
        ClockDormancyBean bean = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                bean = new ClockDormancyBean();
                JSONObject jobj = new JSONObject(json);
                // endMin and endHour use optInt and default to 0, but flag, startHour and startMin
                // use getInt, which throws when a key is missing; the catch then returns the
                // partly filled bean rather than null.
                bean.setEndMin(jobj.optInt("endMin"));
                bean.setEndHour(jobj.optInt("endHour"));
                bean.setFlag(jobj.getInt("flag"));
                bean.setStartHour(jobj.getInt("startHour"));
                bean.setStartMin(jobj.getInt("startMin"));
                return bean;
            }
            // Nothing saved yet: falls back to a 22:00 to 07:00 window with flag 0.
            LogUtil.eThrowable(TAG, "使用默认闹钟休眠");
            bean = new ClockDormancyBean();
            bean.setStartHour(22);
            bean.setStartMin(0);
            bean.setEndHour(7);
            bean.setEndMin(0);
            bean.setFlag(0);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return bean;
        }
    }

    /**
     * A null bean is ignored so an existing saved window is kept.
     */
    public static void localClockDormancyTime(ClockDormancyBean bean) {
        if (bean != null) {
            String json = new Gson().toJson(bean);
            com.talrovia.patient.utils.reportUtils.SPUtils.save("key_ew201w_sleep_clock", json);
            LogUtil.eThrowable(TAG, " clockDormancyConfig:" + json);
        }
    }

    /**
     * Rounds a graph's range up to whole steps with one spare step above the data, then returns it
     * as a top value. Worked: min 0, max 45, step 10 gives (4+2)*10 = 60; min 20, max 20, step 5
     * gives 30. The second check covers max far below min: min 50, max 20, step 10 gives 40, which
     * is less than one step above min, so 60 is returned. step must not be 0.
     */
    public static int getGraphMaxValue(int min, int max, int step) {
        int value = ((max - min) / step + 2) * step + min;
        return value - min < step ? min + step : value;
    }

    /**
     * Rounds value up to the next multiple of step, moving a full step even when value is already
     * a multiple: 45 with step 10 gives 50, 50 gives 60. Values below step return step itself.
     */
    public static int getGraphMaxValueCanMax(int value, int step) {
        return value >= step ? step - value % step + value : step;
    }

    /**
     * Per-user setting read through SPUtils; 1 is returned when this user has never saved one.
     */
    public static int getTempUnit() {
        return com.talrovia.patient.utils.reportUtils.SPUtils.getWithUserId("the_temperature_unit", 1).intValue();
    }

    /**
     * Clears the caller's map and reuses it as the request parameters, so anything the caller put
     * there is lost. The response string is cached under "user_ad" only when it parses and its
     * status is 0; commit() writes to disk before returning.
     */
    public static void getUserAd(HashMap<String, Object> params) {
        params.clear();
        params.put("size", "720x1000");
        String result = NetUtils.get(WebUrlConfig.URL_GET_USER_AD, params, false);
        if (!TextUtils.isEmpty(result)) {
            JSONObject jobj;
            try {
                jobj = new JSONObject(result);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                jobj = null;
            }
            if (jobj != null && jobj.optInt("status") == 0) {
                PelrerexApplication.getInstance().mSp.edit().putString("user_ad", result).commit();
            }
        }
    }

    /**
     * Builds a JSON array text by joining each user's own JSON with commas; a null or empty list
     * gives "" rather than "[]".
     */
    public static String getUsersJsonArrayString(ArrayList<User> users) {
        StringBuilder sb = new StringBuilder();
        int size = users == null ? 0 : users.size();
        if (size > 0) {
            sb.append("[");
            for (int i = 0; i < size; i++) {
                sb.append(users.get(i).getJsonString());
                if (i < size - 1) {
                    sb.append(",");
                }
            }
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * month is 1-based while Calendar.MONTH is 0-based, hence the +1: month 3 matches
     * Calendar.MARCH.
     */
    public static boolean isCurrentMonth(int year, int month) {
        Calendar calendar = TimeUtill.getCalendar(-100.0F);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        return year == currentYear && month == currentMonth;
    }

    /**
     * Reads the internal status_bar_height dimension id by reflection; any failure, such as the
     * class or field being absent, yields 0. getStatusBarHeight reaches the same resource through
     * getIdentifier instead.
     */
    public static int getStatusHei(Activity activity) {
        try {
            Class<?> clz = Class.forName("com.android.internal.R$dimen");
            Object obj = clz.newInstance();
            int resId = Integer.parseInt(clz.getField("status_bar_height").get(obj).toString());
            return activity.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Each key is replaced literally (String.replace, not a regex) in the map's iteration order,
     * so with a HashMap the order of overlapping keys is not fixed. A null map returns text as
     * given.
     */
    public static String setReplaceStr(String text, Map<String, String> replaces) {
        if (replaces != null) {
            for (String key : replaces.keySet()) {
                text = text.replace(key, replaces.get(key));
            }
        }
        return text;
    }

    public static void checkNoxStatus(Activity activity, int status) {
    }

    /**
     * Element 0 is the selected icon and element 1 the unselected one. A new array is built on
     * every call, so callers may change it; types not listed keep the reston icon in both slots.
     */
    public static int[] getDeviceIconByType(short deviceType) {
        int[] resId = {R.drawable.device_icon_reston /* 选中 */
                    , R.drawable.device_icon_reston};   // 未选中
        switch (deviceType) {
            case -1 :   // 手机
                resId[0] = R.drawable.device_icon_phone;
                resId[1] = R.drawable.device_icon_phone_dis;
                break;
            case 2 :    // 光影仪
                resId[0] = R.drawable.device_icon_nox;
                resId[1] = R.drawable.device_icon_nox_dis;
                break;
            case 3 :
                resId[0] = R.drawable.device_icon_xiangshuipillow;
                resId[1] = R.drawable.device_icon_xiangshuipillow_dis;
                break;
            case 1 :
                resId[0] = R.drawable.device_icon_reston;
                resId[1] = R.drawable.device_icon_reston;
                break;
            case 9 :
                resId[0] = R.drawable.device_icon_reston;
                resId[1] = R.drawable.device_icon_reston;
                break;
            case 10 :  // 助眠仪
                resId[0] = R.drawable.device_icon_dot;
                resId[1] = R.drawable.device_icon_dot;
                break;
            case 16 :  // 助眠仪2
                resId[0] = R.drawable.device_icon_dot2;
                resId[1] = R.drawable.device_icon_dot2_dis;
                break;
            case 17 :
                resId[0] = R.drawable.device_icon_dot2;
                resId[1] = R.drawable.device_icon_dot2_dis;
                break;
            case 20000 :  // 不想睡
                resId[0] = R.drawable.device_icon_notwant;
                resId[1] = R.drawable.device_icon_notwant;
                break;
            case 11 : // Nox2
                resId[0] = R.drawable.device_icon_nox2;
                resId[1] = R.drawable.device_icon_nox2_dis2;
                break;
            case 12 : // Nox2W
                resId[0] = R.drawable.device_icon_nox2_wifi;
                resId[1] = R.drawable.device_icon_nox2_wifi_sel;
                break;
            case 18 :
                resId[0] = R.drawable.device_icon_yinyueyanzhao;
                resId[1] = R.drawable.device_icon_yinyueyanzhao_dis;
                break;
            case 22 :
                resId[0] = R.drawable.device_icon_reston_z400t;
                resId[1] = R.drawable.device_icon_reston_z400t_sel;
                break;
            case 23:
                resId[0] = R.drawable.device_icon_aroma_light;
                resId[1] = R.drawable.device_icon_aroma_light_dis;
                break;
            case 24:
                resId[0] = R.drawable.device_icon_aroma_light_sa1001_2;
                resId[1] = R.drawable.device_icon_aroma_light_sa1001_2_dis;
                break;
            case 30:
                resId[0] = R.drawable.device_icon_ew201w;
                resId[1] = R.drawable.device_icon_ew201w_sel;
                break;
            default:
        }
        return resId;
    }

    /**
     * Unknown types fall back to the same mobile alarm icon as type -1.
     */
    public static int getClockDeviceIcon(short deviceType) {
        switch (deviceType) {
            case -1:
                return R.drawable.index_icon_alarm_mobile;
            case 2:
                return R.drawable.index_icon_alarm_nox;
            case 11:
                return R.drawable.index_icon_alarm_nox2;
            case 12:
                return R.drawable.index_icon_alarm_nox2_wifi;
            case 23:
                return R.drawable.index_icon_alarm_aroma_light;
            case 24:
                return R.drawable.index_icon_alarm_aroma_light_sa1001_2;
            case 30:
                return R.drawable.index_icon_alarm_ew201w;
            default: return R.drawable.index_icon_alarm_mobile;
        }
    }

    /**
     * Several types prefer server-supplied text from getTextByKey and fall back to the bundled
     * string when that lookup returns "". Returns null for type 20000 and for any unlisted type,
     * so callers must handle null.
     */
    public static String getDeviceTypeName(int deviceType) {
        switch (deviceType) {
            case -1 :   // 手机
                return PelrerexApplication.getInstance().getString(R.string.main_control);
            case 2 :    // 光影仪
                return PelrerexApplication.getInstance().getString(R.string.nox);
            case 3:
                String name = getTextByKey("pillow_name1");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.pillow_name1) : name;
            case 1 :
            case 9 :
                return PelrerexApplication.getInstance().getString(R.string.reston);
            case 10 :  // 助眠仪
                // name was declared in the first case; a switch body is one block in Java, so
                // later cases can reuse the variable, but they must assign it because its
                // initializer only runs when case 3 is taken.
                name = getTextByKey("sleepdot_pname");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.sleepdot_pname) : name;
            case 16 :  // 助眠仪2
            case 17 :
                name = getTextByKey("device_sleepdot2");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.device_sleepdot2) : name;
            case 20000 :  // 不想睡
                return null;
            case 11 : // Nox2
                return PelrerexApplication.getInstance().getString(R.string.nox2);
            case 12 : // Nox2W
                return PelrerexApplication.getInstance().getString(R.string.nox2w_pname);
            case 18 :
                name = getTextByKey("headphone_name");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.headphone_name) : name;
            case 22 :
                name = getTextByKey("restonz4_name1");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.restonz4_name1) : name;
            case 23:
                name = getTextByKey("sa1001_name1");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.sa1001_name1) : name;
            case 24:
                name = getTextByKey("sa1001_2_name1");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.sa1001_2_name1) : name;
            case 30:
                return PelrerexApplication.getInstance().getString(R.string.device_name_ew201w);
            default:
                return null;
        }
    }

    /**
     * Types -1, 30 and unlisted ones return 0, which is not a valid resource id, so callers should
     * check for 0 before loading.
     */
    public static int getSelectDeviceIconByType(short deviceType) {
        switch (deviceType) {
            case -1:
                break;
            case 2:    // 光影仪
                return R.drawable.device_pic_add_nox1;
            case 3:
                return R.drawable.device_pic_add_pillow_yimian;
            case 1:
                return R.drawable.device_pic_add_reston;
            case 9:
                return R.drawable.device_pic_add_reston;
            case 10:  // 助眠仪
                return R.drawable.device_pic_add_dot;
            case 16:  // 助眠仪2
                return R.drawable.device_pic_add_dot3;
            case 17:
                return R.drawable.device_pic_add_dot3;
            case 11: // Nox2
                return R.drawable.device_pic_add_nox2_music;
            case 12: // Nox2W
                return R.drawable.device_pic_add_nox2_ertong;
            case 18:
                return R.drawable.device_pic_add_yanzhao;
            case 22:
                return R.drawable.device_pic_add_reston_z400;
            case 23:
                return R.drawable.device_pic_add_aroma_sa1001;
            case 24:
                return R.drawable.device_pic_add_aroma_sa1001_2;
        }
        return 0;
    }
    /**
     * Passes subDeviceType 0, so type 12 always gets the default Nox2W product name here.
     */
    public static String getProductName(int deviceType) {
        return getProductName(deviceType, 0);
    }
    /**
     * Like getDeviceTypeName but looks up the "...2" text keys; subDeviceType only matters for
     * type 12, where 3 selects noxw_pname2. Type 20000 and unlisted types return null.
     */
    public static String getProductName(int deviceType, int subDeviceType) {
        switch (deviceType) {
            case -1 :   // 手机
                return PelrerexApplication.getInstance().getString(R.string.phone_name);
            case 2 :    // 光影仪
                return PelrerexApplication.getInstance().getString(R.string.nox_pname);
            case 3:
                String name = getTextByKey("pillow_name2");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.pillow_name1) : name;
            case 1 :
            case 9 :
                return PelrerexApplication.getInstance().getString(R.string.reston_pname);
            case 10 :  // 助眠仪
                name = getTextByKey("sleepdot_pname");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.sleepdot_pname) : name;
            case 16 :  // 助眠仪2
            case 17 :
                name = getTextByKey("device_sleepdot2");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.device_sleepdot2) : name;
            case 20000 :  // 不想睡
                return null;
            case 11 : // Nox2
                return PelrerexApplication.getInstance().getString(R.string.nox2_pname);
            case 12 : // Nox2W
            	if (subDeviceType == 3) {
            		return PelrerexApplication.getInstance().getString(R.string.noxw_pname2);
				}
                return PelrerexApplication.getInstance().getString(R.string.nox2w_pname);
            case 18 :
                name = getTextByKey("headphone_name");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.headphone_name) : name;
            case 22 :
                name = getTextByKey("restonz4_name2");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.restonz4_name2) : name;
            case 23:
                name = getTextByKey("sa1001_name2");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.sa1001_name2) : name;
            case 24:
                name = getTextByKey("sa1001_2_name2");
                return TextUtils.isEmpty(name) ? PelrerexApplication.getInstance().getString(R.string.sa1001_2_name2) : name;
            case 30:
                return PelrerexApplication.getInstance().getString(R.string.device_name_ew201w);
        }
        return null;
    }

    /**
     * Compares the package of the top activity in the most recent task with this app's package.
     * getRunningTasks is deprecated, and since Android 5.0 it only reports the caller's own tasks.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks != null && tasks.size() > 0
                && tasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

    public static String getProcessName(Context context, int pid) {
        return null;
    }

    /**
     * Values of the ELF identification byte at index EI_CLASS: 1 marks a 32-bit object, 2 a 64-bit
     * one.
     */
    private static final int ELFCLASS32 = 0x01;
    private static final int ELFCLASS64 = 0x02;

    /**
     * Checks the 32-bit library path first, then the 64-bit one; true as soon as either file's
     * header reports the 64-bit class. Missing files or unreadable headers give false.
     */
    private static boolean isLibc64() {
        File libc = new File(SYSTEM_LIB_C_PATH);
        if (libc.exists()) {
            byte[] head = readELFHeadrIndentArray(libc);
            if (head != null && head[EI_CLASS] == ELFCLASS64) {
                return true;
            }
        }

        libc = new File(SYSTEM_LIB_C_PATH_64);
        if (libc.exists()) {
            byte[] head = readELFHeadrIndentArray(libc);
            if (head != null && head[EI_CLASS] == ELFCLASS64) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the 16-byte ELF identification block from the file's start. A single read that returns
     * fewer than 16 bytes, or any Throwable while opening or reading, yields null; the stream is
     * closed in finally either way.
     */
    private static byte[] readELFHeadrIndentArray(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream mFileInputStream = null;
        try {
            mFileInputStream = new FileInputStream(file);
            byte[] bTemp = new byte[16];
            int nRet = mFileInputStream.read(bTemp, 0, 16);
            if (nRet == 16) {
                return bTemp;
            }
        } catch (Throwable mThrowable) {
        } finally {
            if (mFileInputStream != null) {
                try {
                    mFileInputStream.close();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * System property that lists 64-bit ABIs; isCPU32 treats a non-empty value as proof of a
     * 64-bit device.
     */
    private static final String CPU_ARCHITECTURE_KEY_64 = "ro.product.cpu.abilist64";
    private static final String PROC_CPU_INFO_PATH = "/proc/cpuinfo";
    private static final String SYSTEM_LIB_C_PATH = "/system/lib/libc.so";
    private static final String SYSTEM_LIB_C_PATH_64 = "/system/lib64/libc.so";
    /**
     * Offset of the class byte inside the 16-byte ELF identification block.
     */
    private static final int EI_CLASS = 0x04;

    /**
     * Substring match on the primary ABI, so both "x86" and "x86_64" count as x86.
     */
    public static boolean checkIfCPUx86() {
        return getSystemProperty("ro.product.cpu.abi", "arm").contains("x86");
    }

    /**
     * 32-bit only when all three probes say no; the && chain stops early, so the libc files are
     * read only when the property is empty and isCPUInfo64 is false. context is not used.
     */
    public static boolean isCPU32(Context context) {
        return getSystemProperty(CPU_ARCHITECTURE_KEY_64, "").length() <= 0 && !isCPUInfo64() && !isLibc64();
    }

    private static boolean isCPUInfo64() {
        return false;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get by reflection; it is static, so the
     * receiver passed to invoke is ignored.
     */
    private static String getSystemProperty(String key, String defValue) {
        try {
            @SuppressWarnings("rawtypes")
            Class clz = Class.forName("android.os.SystemProperties");
            @SuppressWarnings("unchecked")
            java.lang.reflect.Method get = clz.getMethod("get", String.class, String.class);
            // "" is passed as the hidden API's own default, so a missing property comes back as ""
            // and defValue is returned only when the reflective call throws.
            return (String) get.invoke(clz, key, "");
        } catch (Exception e) {
            LogUtil.log("getSystemProperty fail------------");
        }
        return defValue;
    }

    public static String appNamePlaceHolder(Context context, String text) {
        return "";
    }

    public static String singleAppNamePlaceHolder(Context context, String text) {
        return "";
    }

    /**
     * Removes the first member whose id matches. The break right after remove matters: continuing
     * the enhanced-for loop after removing from a fail-fast collection such as ArrayList would
     * throw ConcurrentModificationException.
     */
    public static void delMember(String id) {
        for (User mn : GlobalInfo.members) {
            if (TextUtils.equals(mn.getUserId(), id)) {
                GlobalInfo.members.remove(mn);
                break;
            }
        }
    }

    // 显示样例图片
    public static void MeasureIv(Context context, ImageView iv, int drawableID) {
        // Decodes the whole drawable only to read its pixel size; the bitmap is not attached to
        // the view.
        Bitmap bitMap = BitmapFactory.decodeResource(context.getResources(), drawableID);
        int height = bitMap.getHeight();
        int width = bitMap.getWidth();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Sizes the view to the full display width and scales the height by the bitmap's aspect
        // ratio, adding 0.5 to the width divisor. Worked: a 720x1000 bitmap on a 1080-wide screen
        // gives 1080/720.5*1000, about 1498.96, truncated to 1498. The view must already have
        // layout params.
        int w = wm.getDefaultDisplay().getWidth();
        double w1 = w;
        double w2 = width;
        w2 = w2 + 0.5;
        double h2 = height;
        double h1 = w1 / w2 * h2;
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = w;
        params.height = (int) h1;
        iv.setLayoutParams(params);
    }

    public static void ScrollAPM(final int H, final int L, final int N, final WheelView wh1,
                                 final changeTime ct) {
    }

    public static void showPop(Activity context, String msg, WARM_BG_COLOR type) {
    }

    public enum WARM_BG_COLOR {
        COLOR_RED, COLOR_GREEN
    }

    private static void showPop(Context context, String msg, WARM_BG_COLOR type, View view) {
    }

    /**
     * 返回屏幕亮度0-255
     * @return
     */
    public static int getScreenBrightness(Context context) {
        ContentResolver localContentResolver = context.getContentResolver();
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(localContentResolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException localSettingNotFoundException) {
        }
        return screenBrightness;
    }

    /**
     * Overrides brightness for this activity's window only, leaving the system setting alone.
     * VALUE is scaled to 0..1: 128 gives about 0.502. A negative VALUE yields a negative
     * brightness, which the platform treats as no override.
     */
    public static void setScreenBrightness(Activity context,int VALUE) {
        WindowManager.LayoutParams localLayoutParams = context.getWindow().getAttributes();
        float f = VALUE / 255.0F;
        localLayoutParams.screenBrightness = f;
        context.getWindow().setAttributes(localLayoutParams);
    }

    public static void SetWheelView(WheelView wv, int[] rang, OnItemSelectedListener listener) {
    }

    private void initWheelView(final WheelView pmHourWheel, final WheelView hourwh,
                               final WheelView minuteWheel, final boolean sleepOrClock, OnItemSelectedListener listener0,
                               OnItemSelectedListener listener1, OnItemSelectedListener listener2) {
    }

    /**
     * getType picks one of these from a screen tag and a device type.
     */
    public enum NoviceGuideType {
        NOX1_MAIN,                  // nox1弹出首页的新手引导
        NOX1_ADJUST_VOLUME,         // nox1在音乐播放中通过设置上下按键来调节音量
        NOX1_LIGHT_AND_LIGHTNESS,   // nox1光影场景（控制）中调节亮度和灯光模式的新手引导
        NOX1_CLOCK,                 // nox1闹铃添加界面开启智能唤醒闹铃的新手引导

        NOX2_MAIN,                   // nox2弹出首页的新手引导
        NOX2_W_MAIN,                 // nox2W弹出首页的新手引导
        NOX2_ADJUST_VOLUME,          // nox2在添加音乐播放界面通过设置上下按键来调节音量
        NOX2_LIGHT_AND_LIGHTNESS,    // nox2光影场景（控制）中调节亮度和灯光模式的新手引导
        NOX2_CLOCK_LAZY,             // nox2懒人模式的新手引导

        SA_MAIN,                      // SA1001首页弹出的新手引导
        SA_SLEEP_MAIN,
        SA_CONTROL,                   // SA1001光影场景（控制）中添加香薰、切换对应模式和光影调节的新手引导
        SA_ALARM_DETAIL,              // SA1001闹铃详情展示香薰和灯光的操作的新手引导

        SAB_MAIN,                      // SA1001_2首页弹出的新手引导
        SAB_CONTROL,                   // SA1001_2光影场景（控制）中添加香薰和灯光调节的新手引导
        SAB_ALARM_DETAIL,              // SA1001_2闹铃详情展示香薰和灯光的操作的新手引导

        EW201W_CONTROL,                //彩甜控制新手引导
        EW201W_CLOCK,                  //彩甜闹铃新手引导
    }

    /**
     * Works in two steps: the screen tag becomes a command number, then the command plus device
     * type selects the guide. Returns null for an unknown tag, a null device, or a device with no
     * guide on that screen. Worked: ("ClockListActivity", type 12) gives command 1 and
     * NOX2_CLOCK_LAZY; ("MainActivity", type 30) gives null because that branch lists no type 30.
     * A null tag makes the string switch throw NullPointerException.
     */
    public static NoviceGuideType getType(String tag, Device device) {
        int command;
        switch (tag) {
            case "MainActivity":
                command = 0;
                break;
            case "ClockListActivity":
                command = 1;
                break;
            case "DevicesControlCenterActivity":
                command = 2;
                break;
            case "SleepActivity":
                command = 3;
                break;
            default:
                command = -1;
        }
        NoviceGuideType type = null;
        switch (command) {
            case 0:
                if (device != null) {
                    if (device.deviceType == 2) {   // nox1
                        type = NoviceGuideType.NOX1_MAIN;
                    } else if (device.deviceType == 11) {   // nox2

                        type = NoviceGuideType.NOX2_MAIN;
                    } else if (device.deviceType == 12) {   // nox2W

                        type = NoviceGuideType.NOX2_W_MAIN;
                    } else if (device.deviceType == 23) {   // SA1001
                        type = NoviceGuideType.SA_MAIN;
                    } else if (device.deviceType == 24) {   // SA1001_2
                        type = NoviceGuideType.SAB_MAIN;
                    }
                }
                break;
            case 1:
                if (device != null) {
                    if (device.deviceType == 2) {   // nox1
                        type = NoviceGuideType.NOX1_CLOCK;
                    } else if (device.deviceType == 11) {   // nox2
                        type = NoviceGuideType.NOX2_CLOCK_LAZY;
                    } else if (device.deviceType == 12) {   // nox2W
                        type = NoviceGuideType.NOX2_CLOCK_LAZY;
                    } else if (device.deviceType == 23) {   // SA1001
                        type = NoviceGuideType.SA_ALARM_DETAIL;
                    } else if (device.deviceType == 24) {   // SA1001_2
                        type = NoviceGuideType.SAB_ALARM_DETAIL;
                    } else if (device.deviceType == 30) {   // EW201W
                        type = NoviceGuideType.EW201W_CLOCK;
                    }
                }
                break;
            case 2:
                if (device != null) {
                    if (device.deviceType == 2) {   // nox1
                        type = NoviceGuideType.NOX1_LIGHT_AND_LIGHTNESS;
                    } else if (device.deviceType == 11) {   // nox2
                        type = NoviceGuideType.NOX2_LIGHT_AND_LIGHTNESS;
                    } else if (device.deviceType == 12) {   // nox2W
                        type = NoviceGuideType.NOX2_LIGHT_AND_LIGHTNESS;
                    } else if (device.deviceType == 23) {   // SA1001
                        type = NoviceGuideType.SA_CONTROL;
                    } else if (device.deviceType == 24) {   // SAB1001
                        type = NoviceGuideType.SAB_CONTROL;
                    } else if (device.deviceType == 30) {   // EW201W
                        type = NoviceGuideType.EW201W_CONTROL;
                    }
                }
                break;
            case 3:
                if (device != null) {
                    if (device.deviceType == 11) {   // nox2
                        type = NoviceGuideType.NOX2_ADJUST_VOLUME;
                    } else if (device.deviceType == 12) {   // nox2W
                        type = NoviceGuideType.NOX2_ADJUST_VOLUME;
                    } else if (device.deviceType == 23) {   // SA1001
                        type = NoviceGuideType.SA_SLEEP_MAIN;
                    }
                }
                break;
            case -1:
            default:
                break;
        }
        return type;
    }

    public static void setNoxGuideSp(Device device, SharedPreferences mNSp) {
        LogUtil.e(TAG, "===设置Nox Sp==");
    }

    /**
     * Resets the four per-screen "guide shown" flags for this device type to false, so
     * showNoviceGuide shows each screen's guide again. The keys follow tag + "key_nox_guide" +
     * deviceType, the same format showNoviceGuide reads and writes.
     */
    public static void initGuideDialogSp(Device device) {
        if (device != null) {
            LogUtil.e(TAG, "初始化新手引导");
            PelrerexApplication.getInstance().mSp.edit().putBoolean("MainActivity" + "key_nox_guide" + device.deviceType, false).commit();
            PelrerexApplication.getInstance().mSp.edit().putBoolean("SleepActivity" + "key_nox_guide" + device.deviceType, false).commit();
            PelrerexApplication.getInstance().mSp.edit().putBoolean("ClockListActivity" + "key_nox_guide" + device.deviceType, false).commit();
            PelrerexApplication.getInstance().mSp.edit().putBoolean("DevicesControlCenterActivity" + "key_nox_guide" + device.deviceType, false).commit();
        }
    }


    /**
     * Unlike showNoviceGuide, this ignores the stored "shown" flag and never sets it, so the guide
     * appears on every call while the user has a Nox device. getType may return null, and that
     * null is passed on to DialogUtil as is.
     */
    public static CommonDialog showNoxGuideDialog(final String tag, Activity activity, final Device device) {
        CommonDialog commonDialog = null;
        if (GlobalInfo.user.hasNox()) {           //有nox1和nox2设备
            commonDialog = DialogUtil.showNoviceGuideV2(activity, getType(tag, device), new DialogUtil.AlertDialogListener() {
                @Override
                public void onConfirm() {
                    LogUtil.e(TAG, "confirmNoxGuideCallBack");
                    if (confirmNoxGuideCallBack != null) {
                        LogUtil.e(TAG, "confirmNoxGuideCallBack is not null");
                        confirmNoxGuideCallBack.onConfirmCall();
                    }
                }
            });
            if (commonDialog != null) {
                // Clearing the static callback on dismiss ties one registration to one dialog; a
                // later dialog needs setOnConfirmListener again.
                commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (confirmNoxGuideCallBack != null) {
                            confirmNoxGuideCallBack = null;
                        }
                    }
                });
            }
        }
        return commonDialog;
    }

    /**
     * Shared by every guide dialog; showNoxGuideDialog and showNoviceGuide call it on confirm and
     * null it on dismiss.
     */
    public static ConfirmNoxGuideCallBack confirmNoxGuideCallBack = null;

    /**
     * Instance method writing the static field, so any instance of this class sets the callback
     * for all later dialogs.
     */
    public void setOnConfirmListener(ConfirmNoxGuideCallBack onConfirmListener) {
        confirmNoxGuideCallBack = onConfirmListener;
    }

    public interface ConfirmNoxGuideCallBack {
        void onConfirmCall();
    }

    /**
     * <p>作用:点击新手引导对话框
     * <p>有nox1和nox2设备：触发新手引导
     * <p>其它情况：正常操作
     * @param tag           activity的class
     * @param activity      当前activity
     * @param device        device
     */
    public static CommonDialog showNoviceGuide(final String tag, Activity activity, final Device device) {
        CommonDialog commonDialog = null;
        // The EW201W check is extra compared with showNoxGuideDialog. device must be non-null on
        // this path, because it is dereferenced for the flag key even though getType tolerates
        // null.
        if (GlobalInfo.user.hasNox() || GlobalInfo.user.hasEW201W()) {           //有nox1和nox2设备
            NoviceGuideType type = getType(tag, device);
            // Worked key: tag "MainActivity" with device type 11 reads
            // "MainActivitykey_nox_guide11"; false means the guide has not been confirmed yet.
            boolean userGuideB = PelrerexApplication.getInstance().mSp.getBoolean(tag + "key_nox_guide"+device.deviceType, false);
            LogUtil.e(TAG, "======userGuideB弹出对话框===:" + userGuideB+"====device.deviceType==:"+device.deviceType);
            if (!userGuideB) {
                commonDialog = DialogUtil.showNoviceGuideV2(activity, type, new DialogUtil.AlertDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The flag is set only on confirm, so dismissing the dialog any other way
                        // shows the guide again next time.
                        PelrerexApplication.getInstance().mSp.edit().putBoolean(tag + "key_nox_guide"+device.deviceType, true).commit();
                        LogUtil.e(TAG, "confirmNoxGuideCallBack");
                        if (confirmNoxGuideCallBack != null) {
                            LogUtil.e(TAG, "confirmNoxGuideCallBack is not null");
                            confirmNoxGuideCallBack.onConfirmCall();
                        }
                    }
                });
                if (commonDialog != null) {
                    commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (confirmNoxGuideCallBack != null) {
                                confirmNoxGuideCallBack = null;
                            }
                        }
                    });
                }
            }
        }
        return commonDialog;
    }

    /**
     * Wraps content in a minimal HTML page. The colour is formatted from the ARGB int by dropping
     * its first two hex digits: 0xFF336699 gives "ff336699" and then "#336699". This needs an
     * alpha byte of at least 0x10 so the hex text has eight digits. alpha is a percentage, so 80
     * gives opacity 0.8. content is inserted without escaping.
     */
    public static String getWebViewContent(String content, int fontSize, int color, int alpha) {
        StringBuilder sb = new StringBuilder();
        String colorStr = "#" + Integer.toHexString(color).substring(2);
        sb.append("<html>")
                .append("<head>")
                .append("</head>")
                .append("<body style=\"text-align:justify;color:" + colorStr + ";opacity:" + alpha / 100f + ";" + "font-family:sans-serif-light;" + "font-size:" + fontSize + "px;\">");
        sb.append(content).append("</body>").append("</html>");
        return sb.toString();
    }

    /**
     * 解析中心按键设置并保存到本地
     *
     * @param infos
     * @param deviceType
     */
    public static void parseSetInfos(String infos, short deviceType) {
        if (!TextUtils.isEmpty(infos)) {
            String deviceId = "";
            int deviceType0 = 0;
            long seqid = 0L;
            String settingItem = "";
            String settingValue = "";
            int userId = 0;

            JSONObject ob = null;
            try {
                ob = new JSONObject(infos);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            // Malformed JSON or a missing data object saves nothing.
            if (ob == null || ob.isNull("data"))
                return;
            ob = ob.optJSONObject("data");
            if (!ob.isNull("centerButton")) {
                ob = ob.optJSONObject("centerButton");
                if (!ob.isNull("deviceId")) {
                    deviceId = ob.optString("deviceId");
                }
                if (!ob.isNull("deviceType")) {
                    deviceType0 = ob.optInt("deviceType");
                }
                if (!ob.isNull("seqid")) {
                    seqid = ob.optLong("seqid");
                }

                if (!ob.isNull("settingItem")) {
                    settingItem = ob.optString("settingItem");
                }
                if (!ob.isNull("settingValue")) {
                    settingValue = ob.optString("settingValue");
                }

                if (!ob.isNull("userId")) {
                    userId = ob.optInt("userId");
                }

                // Each flag is the text "true" or "false" from a substring test on settingValue.
                // With a comma the three flags are written twice, giving nine entries, otherwise
                // six. Worked: "light,music" gives
                // "true,true,false,true,true,false,false,false,false"; "light" gives
                // "true,false,false,false,false,false".
                StringBuilder sb = new StringBuilder();
                if (settingValue.contains(",")) {
                    sb.append(settingValue.contains("light") + ",");
                    sb.append(settingValue.contains("music") + ",");
                    sb.append(settingValue.contains("aroma") + ",");
                }

                sb.append(settingValue.contains("light") + ",");
                sb.append(settingValue.contains("music") + ",");
                sb.append(settingValue.contains("aroma") + ",");
                sb.append("false,false,false");

                // Every key is suffixed with the deviceType argument, not the parsed deviceType0:
                // argument 23 writes "key_center_key_value23". All six values go to the current
                // user's storage.
                com.talrovia.patient.utils.reportUtils.SPUtils.saveWithUserId("key_center_key_value" + (int) deviceType, sb.toString());
                com.talrovia.patient.utils.reportUtils.SPUtils.saveWithUserId("key_center_key_deviceid" + (int) deviceType, deviceId);
                com.talrovia.patient.utils.reportUtils.SPUtils.saveWithUserId("key_center_key_device_type" + (int) deviceType, deviceType0);
                com.talrovia.patient.utils.reportUtils.SPUtils.saveWithUserId("key_center_key_seqid" + (int) deviceType, seqid);
                com.talrovia.patient.utils.reportUtils.SPUtils.saveWithUserId("key_center_key_setting_item" + (int) deviceType, settingItem);
                com.talrovia.patient.utils.reportUtils.SPUtils.saveWithUserId("key_center_key_user_id" + (int) deviceType, userId);
            }
        }
    }

    /**
     * Stores the raw response that getTextByKey parses on each lookup; empty input keeps the
     * previous text.
     */
    public static void saveWebTextInfos(String json) {
        if (!TextUtils.isEmpty(json)) {
            PelrerexApplication.getInstance().mSp.edit().putString("web_txt_infos", json).commit();
        }
    }

    /**
     * Looks up data.copyinfo.<language>.<key> in the cached JSON, rewriting the hyphenated
     * language tags to their underscore form ("zh-cn" becomes "zh_cn"); other tags are used
     * unchanged. Returns "" for an empty key, no cache, a non-zero status, any missing level, or
     * any exception while parsing. The cache is parsed again on every call.
     */
    public static String getTextByKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            String json = PelrerexApplication.getInstance().mSp.getString("web_txt_infos", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jobj = null;
                    String language = LanguageUtil.getLanguageFromAssign(PelrerexApplication.getInstance());
                    if (language.equals("zh-cn")) {
                        language = "zh_cn";
                    } else if (language.equals("zh-tw")) {
                        language = "zh_tw";
                    } else if (language.equals("en-us")) {
                        language = "en_us";
                    }
                    jobj = new JSONObject(json);
                    if (jobj.optInt("status") != 0) {
                        return "";
                    }
                    jobj = jobj.optJSONObject("data");
                    if (!jobj.isNull("version")) {
                        jobj.optString("version");
                    }
                    jobj = jobj.optJSONObject("copyinfo");
                    if (jobj != null) {
                        if (!jobj.isNull(language)) {
                            jobj = jobj.optJSONObject(language);
                            if (jobj != null) {
                                if (!jobj.isNull(key)) {
                                    return jobj.optString(key);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.log(TAG+" getTextByKey Exception:"+e.toString());
                }
            }
        }
        return "";
    }

    /**
     * @param infos
     * @param music
     * @return
     */
    public static List<Short> parseShortArray(String infos, List<Short> music) {
        music.clear();
        JSONArray ja1 = null;
        if (!TextUtils.isEmpty(infos)) {
            try {
                ja1 = new JSONArray(infos);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        int size = ja1 == null ? 0 : ja1.length();
        for (int i = 0; i < size; i++) {
            music.add((short) ja1.optInt(i));
        }
        return music;
    }

    /**
     * Only the exact, case-sensitive text "true" counts; null or "TRUE" gives false.
     */
    public static void SetGlobalInfos(String sleepsystem, String chunyu, String smplan, String xmly) {
        boolean isSleepSystem = "true".equals(sleepsystem) ? true : false;
        boolean isChunyu = "true".equals(chunyu) ? true : false;
        boolean isSmplan = "true".equals(smplan) ? true : false;
        boolean isXmly = "true".equals(xmly) ? true : false;
        GlobalInfo.sleepSystem = isSleepSystem;
        GlobalInfo.chunyu = isChunyu;
        GlobalInfo.smplan = isSmplan;
        GlobalInfo.setXmly(isXmly);
    }

    /**
     * From KitKat on, the status bar becomes translucent so the layout draws beneath it. The root
     * view then gets top padding equal to the bar height to keep content below it; this replaces
     * any padding the view had on all four sides.
     */
    public static void initAfterSetContentView(Activity activity, View rootView) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//Transparent status bar
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (rootView != null) {
                rootView.setPadding(0, getStatusBarHeight(activity), 0, 0);
            }
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean judgeNight(int time0) {
        return time0 >= 10800;
    }
    public static int getLeaveDeviceCountLabelRes(ReportGraphsUtils.DataType dataType){
        switch (dataType){
            case DATA_PILLOW_AND_OTHER:
                return R.string.report_pillow_bed;
            case DATA_PILLOW:
                return R.string.leave_pillow_count;
            case DATA_NO_PILLOW:
                return R.string.label_leaveBedTimes;
            default:
                return R.string.label_leaveBedTimes;
        }
    }

    public static int getLeaveDeviceCountLabelRes(){
        return R.string.label_leaveBedTimes;

    }
    public static boolean isSimpleChinese() {
        return true;
    }

    /**
     * Maps a 0-100 style score through getSleepLevel, which only yields 1 to 4. Worked: 85 gives
     * GOOD and the monthring_good colour.
     */
    public static int getColorLevel(Context context, int level) {
        int lv = getSleepLevel(level);
        int color = 0;
        switch (lv) {
            case BAD:
                color = context.getResources().getColor(R.color.monthring_bad);
                break;
            case GENEAL:
                color = context.getResources().getColor(R.color.monthring_general);
                break;
            case GOOD:
                color = context.getResources().getColor(R.color.monthring_good);
                break;
            case SUPPER:
                color = context.getResources().getColor(R.color.monthring_super);
                break;
            default:
                color = context.getResources().getColor(R.color.monthring_bad);
                break;
        }
        return color;
    }

    /**
     * Same mapping as getColorLevel but to a label: 72 gives GENEAL and R.string.GENERAL.
     */
    public static String getStrLevel(Context context, int level) {
        int lv = getSleepLevel(level);
        String result = "";
        switch (lv) {
            case BAD:
                result = context.getString(R.string.BAD);
                break;
            case GENEAL:
                result = context.getString(R.string.GENERAL);
                break;
            case GOOD:
                result = context.getString(R.string.GOOD);
                break;
            case SUPPER:
                result = context.getString(R.string.SUPERB);
                break;
        }
        return result;
    }


    /**
     * Thresholds are inclusive lower bounds: 90 and up SUPPER, 80-89 GOOD, 60-79 GENEAL, anything
     * lower, negative included, BAD.
     */
    public static int getSleepLevel(int sq) {
        if (sq >= 90) {
            return SUPPER;
        } else if (sq >= 80) {
            return GOOD;
        } else if (sq >= 60) {
            return GENEAL;
        }
        return BAD;
    }

    public static ArrayList<SleepMusic> getLocalSleepMusic(int pType, byte mType, long userId) {
        return null;

    }


    /**
     * Brand match ignores case and the model only needs the SM-N9 prefix, so any model in that
     * series matches; the other checks below need exact, case-sensitive values.
     */
    public static boolean isSamsungNote3() {
        return Build.BRAND.toLowerCase().indexOf("samsung") != -1
                && Build.MODEL.toUpperCase().startsWith("SM-N9");
    }

    public static boolean isMeizuM1() {
        return Build.BRAND.equals("Meizu") && Build.MODEL.equals("m1");
    }
    public static boolean isGoogleNexus6() {
        return Build.BRAND.equals("google") && Build.MODEL.equals("Nexus 6");
    }

    public static boolean isHuaWeiEVAAL00() {
        return Build.BRAND.equals("HUAWEI") && Build.MODEL.equals("EVA-AL00");
    }
    public static boolean isHuaWeiSTFAL00() {
        return Build.BRAND.equals("HONOR") && Build.MODEL.equals("STF-AL00");
    }

    public static boolean isSamsungSMC5000() {
        return Build.BRAND.equals("samsung")&&Build.MODEL.equals("SM-C5000");
    }

    public static boolean isHTC_M8St(){
    	return Build.MODEL.toUpperCase().equals("HTC M8ST");
    }

    /**
     * True on every device except one that matches isGoogleNexus6 exactly.
     */
    public static boolean needDisableOthers() {
        return !SleepUtil.isGoogleNexus6();
    }

    /**
     * True only for device types 30, 12 and 23.
     */
    public static boolean isBleConfigWifiDevice(short deviceType) {
        if (deviceType == 30 || deviceType == 12 || deviceType == 23) {
            return true;
        }
        return false;
    }

    public static boolean isAppRunning(Context context) {
        return true;
    }

    /**
     * Most codes return their message at once. Codes 0 and 7 break out and return errStr, which is
     * "" for 7. Unknown codes give "Unknown Err!code:" plus the number, such as "Unknown
     * Err!code:42". Codes 12 and 13 share one message.
     */
    public static String parseResultCode(short errcode) {
        String errStr = "";
        Resources res = PelrerexApplication.getInstance().getResources();
        switch (errcode) {
            case 0:// 成功
                errStr = res.getString(R.string.Ack_notice_Success);
                break;
            case 1:// 服务器故障
                return res.getString(R.string.Ack_notice_ServerWrong);
            case 2:// 未登录
                return res.getString(R.string.Ack_notice_NoLogin);
            case 3:// LIGHT 未绑定
                return res.getString(R.string.Ack_notice_LightNoBind);
            case 4:// REST-ON 未绑定
                return StringUtil.stringNameReplace(R.string.Ack_notice_RestOnNoBind, 100);
            case 5:// REST-ON 已绑定
                return StringUtil.stringNameReplace(R.string.Ack_notice_RestOnBinded, 100);
            case 6:// LIGHT 未上线
                return res.getString(R.string.Ack_notice_LightNoLine);
            case 7:
                errStr = "";
                break;
            case 8:// REST-ON 未上线
                return StringUtil.stringNameReplace(R.string.Ack_notice_RestOnNoLine, 100);
            case 9:// 请求的数据不存在
                return res.getString(R.string.Ack_notice_RequestDataNoExit);
            case 10:// 无权做该操作
                return res.getString(R.string.Ack_notice_NoPermission);
            case 11:// 操作失败
                return res.getString(R.string.ActionIsFail);
            case 12:
                return StringUtil.stringNameReplace(R.string.RestOnNotFind, 100);
            case 13:
                return StringUtil.stringNameReplace(R.string.RestOnNotFind, 100);
            case 14:
                return res.getString(R.string.BLEBusing);
            case 15:
                return res.getString(R.string.DeviceIsUpdating);
            case 254:
                return res.getString(R.string.nox1_connect_fail);
            case -1://A request times out
                return res.getString(R.string.Requst_timeOut);
            default:
                errStr = "Unknown Err!" + "code:" + errcode;
                break;
        }
        return errStr;
    }

    /**
     * extra_contentStatus is added only for CONN_USE_APP_BACK_TITLE, and statuses other than the
     * three cases leave extra_show unset. The intent is built even for an empty url, but nothing
     * is launched then. requestCode 0 means start without a result; any other value starts for a
     * result.
     */
    public static void checkContentStatus(Activity activity, String url, int contentStatus, int requestCode, String title, int linkType, String tutorialId) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        switch (contentStatus) {
            case CONN_APP_TITLE:
                intent.putExtra("extra_show", false);
                break;
            case CONN_USE_APP_BACK_TITLE:
                intent.putExtra("extra_show", true);
                intent.putExtra("extra_contentStatus", CONN_USE_APP_BACK_TITLE);
                break;
            case CONN_OUTSIDE_LINK:
                intent.putExtra("extra_show", false);
                break;
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("extra_title", title);
        }

        intent.putExtra("extra_link_type", linkType);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_tutorial_id", tutorialId);
        if (contentStatus == CONN_OUTSIDE_LINK) {
            intent.putExtra("extra_describe_url", false);
            intent.putExtra("extra_need_host", false);
        } else {
            intent.putExtra("extra_describe_url", true);
        }
        if (!TextUtils.isEmpty(url)) {
            if (requestCode == 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Unlike the seven-argument overload, this always passes contentStatus, then changes it to
     * CONN_USE_APP_BACK_TITLE when launching for a result. Worked: CONN_APP_TITLE with requestCode
     * 7 sends extra_show false and extra_contentStatus 4.
     */
    public static void checkContentStatus(Activity activity, String url, int contentStatus, int requestCode, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        switch (contentStatus) {
            case CONN_APP_TITLE:
                intent.putExtra("extra_show", false);
                break;
            case CONN_USE_APP_BACK_TITLE:
                intent.putExtra("extra_show", true);
                break;
            case CONN_OUTSIDE_LINK:
                intent.putExtra("extra_show", false);
                break;
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("extra_title", title);
        }
        intent.putExtra("extra_contentStatus", contentStatus);
        intent.putExtra("extra_url", url);
        if (contentStatus == CONN_OUTSIDE_LINK) {
            intent.putExtra("extra_describe_url", false);
            intent.putExtra("extra_need_host", false);
        } else {
            intent.putExtra("extra_describe_url", true);
        }
        if (!TextUtils.isEmpty(url)) {
            if (requestCode == 0) {
                activity.startActivity(intent);
            } else {
                intent.putExtra("extra_contentStatus", CONN_USE_APP_BACK_TITLE);
                activity.startActivityForResult(intent, requestCode);
            }
        }

    }

    /**
     * Posts the channel id and caches the whole response under "url_interpretation" only when its
     * descriptions array is non-empty. It also stores the version and sets "netURL_2_native" true.
     * getDescUrl later reads that cache, so an empty or failed response keeps the older cache.
     */
    public static void reSaveDescURL() {
        JSONObject jsonObject;
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("channelId", "10000");
            String result = NetUtils.post(WebUrlConfig.URL_DESCRIPTION, params, false);
            if (!TextUtils.isEmpty(result)) {
                JSONObject jobj = new JSONObject(result);
                if (jobj.optInt("status") != 0) {
                    return;
                } else {
                    jsonObject = (JSONObject) jobj.opt("data");
                    if (jsonObject == null) {
                        return;
                    }
                    JSONArray jsonArray = jsonObject.optJSONArray("descriptions");
                    if (jsonArray == null) {
                        return;
                    }
                    int arrayLen = jsonArray.length();
                    if (arrayLen > 0) {
                        PelrerexApplication.getInstance().mSp.edit().putString("url_interpretation", result).commit();
                        String newVersion = (String) jsonObject.opt("version");
                        // 更新app中的版本号
                        PelrerexApplication.getInstance().mSp.edit().putString("newest_desc_version", newVersion).commit();
                        PelrerexApplication.getInstance().mSp.edit().putBoolean("netURL_2_native", true).commit();
                    }
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到设备连接失败原因的h5页面
     * @param deviceType
     */
    public static void deviceConnFailReasonH5(Activity activity, short deviceType) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("extra_describe_url", true);
        if (deviceType == 2) {   // Nox1 error
            intent.putExtra("extra_url", getDescUrl("nox_connect_fail"));
        } else if (deviceType == 11) {   // Nox2 error
            intent.putExtra("extra_url", getDescUrl("nox2_connect_fail"));
        } else if (deviceType == 10) {   // sleepdot error
            intent.putExtra("extra_url", getDescUrl("sleepdot_connect_fail"));
        } else if (deviceType == 16) {   // sleepdot502t error
            intent.putExtra("extra_url", getDescUrl("sleepdot502t_connect_fail"));
        } else if (deviceType == 12) {   // Nox2w error
            intent.putExtra("extra_url", getDescUrl("nox2w_connect_fail"));
        } else if (deviceType == 1 || deviceType == 9) {   // reston error
            intent.putExtra("extra_url", getDescUrl("reston_connect_fail"));
        }
        intent.putExtra("extra_need_host", false);
        intent.putExtra("extra_show", false);
        activity.startActivity(intent);
    }

    /**
     * With smart wake on, shows the window from smartOffset minutes before the alarm up to the
     * alarm, otherwise only the alarm time. Worked: 07:30 with offset 20 gives minute 450 - 20 =
     * 430, so "07:10~07:30" in 24-hour mode.
     */
    public static String getAlarmRange(SceneAlarmClock clock) {
        String alarmRange = "";
        if (clock != null) {
            boolean smartWake = clock.smartFlag == 1;
            String startTime = "";
            if (TimeUtill.HourIs24()) {
                startTime = StringUtil.DF_2.format(clock.startHour) + ":" + StringUtil.DF_2.format(clock.startMinute);
            } else {
                int hour24 = clock.startHour;
                int hour12 = TimeUtill.getHour12(hour24);
                String amOrPm = TimeUtill.isAM(clock.startHour, clock.startMinute) ? "AM" : "PM";
                int minute = clock.startMinute;
                startTime = hour12 + ":" + StringUtil.DF_2.format(minute) + amOrPm;
            }
            int startTime2Min = clock.startHour * 60 + clock.startMinute;
            int endTime2Min = startTime2Min - clock.smartOffset;
            int hour = endTime2Min / 60;
            int min = endTime2Min % 60;
            String hourStr = StringUtil.DF_2.format(hour);
            String minStr = StringUtil.DF_2.format(min);
            String hour12Str = "12";
            String amOrPm = "PM";
            // A window that starts before midnight: 00:10 with offset 30 gives -20 minutes, shown
            // as hour 23 and minute -20+60 = 40, i.e. "23:40" or "11:40PM".
            if (endTime2Min < 0) {
                hour12Str = "11";
                hour = 23;
                minStr = (endTime2Min + 60) + "";
            } else {
                // 12-hour label for the window start: above 12 gives hour-12 PM, 12 stays "12" PM,
                // and 0 keeps "12" with AM in 12-hour mode; 1-11 are AM.
                int hour24 = Integer.valueOf(hourStr);
                if (hour24 > 12) {
                    hour12Str = hour24 % 12 + "";
                } else if (hour24 != 12) {
                    // 12小时制下0点显示为12
                    if (TimeUtill.HourIs24() || hour24 != 0) {
                        hour12Str = hour24 % 12 + "";
                    }
                    amOrPm = "AM";
                }
            }
            String endTime = "";
            if (TimeUtill.HourIs24()) {
                endTime = hour < 10 ? "0" + hour + ":" + minStr : hour + ":" + minStr;
            } else { // 12小时
                endTime = hour12Str + ":" + minStr + amOrPm;
            }
            alarmRange = smartWake ? endTime + "~" + startTime : startTime;
        }
        return alarmRange;
    }

    /**
     * Formats the clock's own start time. In 12-hour mode 13 gives "1:...PM" and 12 gives
     * "12:...PM"; hour 0 takes the hour % 12 branch, so 00:05 becomes "0:05AM".
     */
    public static String getAlarmEndTime(SceneAlarmClock clock) {
        String endTime = "";
        if (clock != null) {
            String hourStr = StringUtil.DF_2.format(clock.startHour);
            String minStr = StringUtil.DF_2.format(clock.startMinute);
            String amOrPm = "PM";
            if (TimeUtill.HourIs24()) {
                endTime = hourStr + ":" + minStr;
            } else {
                int hour24 = Integer.valueOf(hourStr);
                if (hour24 > 12) {
                    hourStr = hour24 % 12 + "";
                } else {
                    if (hour24 == 12) {
                        hourStr = "12";
                    } else {
                        hourStr = hour24 % 12 + "";
                        amOrPm = "AM";
                    }

                }
                endTime = hourStr + ":" + minStr + amOrPm;
            }
        }
        return endTime;
    }

    /**
     * Math.random() lies in [0, 1), so the result runs from 1 to maxValue inclusive for a positive
     * maxValue; 0 or 1 always gives 1.
     */
    public static int GetRandom(int maxValue) {
        double randomValue = Math.random() * maxValue;
        return (int) randomValue + 1;
    }

    /**
     * 获取本地ip地址
     * @return
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> ipAddr = intf.getInetAddresses(); ipAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = ipAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "0";
    }

    /**
     * Key is the user id, then "local_music_", then the music id: user 42 and music 7 give
     * "42local_music_7".
     */
    public static void putLocalSleepMusic(int musicID, String filePath, long userID) {
                    PelrerexApplication.getInstance().mSp.edit().putString(userID + "local_music_" + musicID, filePath).commit();
    }

    // zh-tw中文繁体
    // zh-cn中文简体
    // en-us英文
    public static String getLanguage() {
        return "zh-cn";
    }

    public static String getViewIdStr(int id) {
        switch (id) {

            default:
                return "";
        }
    }

    /**
     * Music ids 1 and 2 count as present without looking at any file. Others count only when the
     * file named by the id exists in Constants.MUSIC_DIR and its length equals sm.size exactly, so
     * a partial file reports false.
     */
    public static boolean isMusicDownload(short productType, SleepMusic sm) {
        if (sm.id == 1 || sm.id == 2) {
            return true;
        }
        File musicFile = new File(Constants.MUSIC_DIR, sm.id + "");
        boolean isMusicDownload = musicFile.exists() && musicFile.length() == sm.size;
        return isMusicDownload;
    }

    public static void setView(Activity act, FrameLayout parent, int resID, ConnectStatusListener pcsl) {
    }

    public interface ConnectStatusListener {
        void ConnectStataus(View contentView);
    }


    /**
     * 将int数组逐个转换为char数组
     *
     * @param source
     */
    public static char[] int2CharArray(int[] source) {
        char[] dest = new char[source.length];
        for (int i = 0; i < dest.length; i++) {
            dest[i] = (char) source[i];
        }

        return dest;
    }

    public static short[] int2ShortArray(int[] source) {
        short[] dest = new short[source.length];
        for (int i = 0; i < dest.length; i++) {
            dest[i] = (short) source[i];
        }

        return dest;
    }

    public static byte[] int2ByteArray(int[] source) {
        byte[] dest = new byte[source.length];
        for (int i = 0; i < dest.length; i++) {
            dest[i] = (byte) source[i];
        }

        return dest;
    }

    /**
     * Formats the current time with the pattern and parses it back, which drops every field the
     * pattern lacks: "yyyy-MM-dd" gives today at midnight in the default time zone. Returns null
     * if the round trip cannot be parsed.
     */
    public static Date getCurrentTime(String formater) {

        SimpleDateFormat sdf = new SimpleDateFormat(formater);
        String time = sdf.format(new Date());
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public interface changeTime {
        void changeTime(boolean pm);
    }

    // 取得版本号
    public static int getVerCode(Context context) {
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verCode;
    }

    // 取得版本名称
    public static String getVerName(Context context) {
        String verName = null;
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return verName;
    }

    /**
     * 获取系统设置的所在国家
     *
     * @return country
     */
    public static String getCountry(Context context) {
        // Uses the configuration's primary locale; the country may be "" when the locale has none.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * 设置Html颜色
     *
     * @param content
     * @param color
     * @param alpha
     * @param webView
     */
    public static void setWebviewContent(String content, int color, int alpha, WebView webView) {

        StringBuilder sb = new StringBuilder();
        String colorStr = "#" + Integer.toHexString(color).substring(2);
        sb.append("<html>")
                .append("<head>")
                .append("</head>")
                .append("<body style=\"text-align:justify;color:" + colorStr + ";opacity:" + alpha / 100f + ";" + "font-family:sans-serif-light;" + "font-size:18px;\">");
        sb.append(content).append("</body>").append("</html>");

        webView.loadDataWithBaseURL("", sb.toString(), "text/html", "utf-8", "");
    }

    /**
     * 二进制数组，如01101转成10进制13
     *
     * @param data
     * @return
     */
    public static byte getWeekRepeat(byte[] data) {
        StringBuilder sb = new StringBuilder();

        sb.append("0");

        for (int i = 6; i >= 0; --i) {
            sb.append(data[i]);
        }

        return Byte.valueOf(sb.toString(), 2);
    }

    /**
     * 10进制数b<128转成二进制，低位起到高位
     *
     * @param b
     * @return
     */
    public static byte[] getWeekRepeat(byte b) {
        String str = Integer.toBinaryString(b);

        int fmt_len = 7 - str.length();
        if (fmt_len > 0) {
            str = String.format("%0" + fmt_len + "d", 0) + str;
        }

        byte[] ret = new byte[7];
        for (int i = 0; i < ret.length; ++i) {
            ret[i] = Byte.valueOf(str.charAt(str.length() - 1 - i) + "");
        }

        return ret;

    }

    /**
     * Returns 1 for a rise, -1 for a fall and 0 for no real change. When either value is 0 the
     * comparison is exact; otherwise a difference smaller than mistake*curr counts as unchanged.
     * Worked with mistake 0.1 and curr 100: last 95 gives 0, last 85 gives 1, last 120 gives -1.
     * The tolerance is taken from curr, and a difference equal to it counts as a change.
     */
    public static byte compareReault(int curr, int last, float mistake) {
        int bound = (int) (mistake * curr);
        if (curr == 0 || last == 0) {
            if (curr > last) {
                return 1;
            } else {
                return (byte) (curr == last ? 0 : -1);
            }
        } else {
            if(last > curr) {
                return (byte) (last-curr < bound ? 0 : -1);
            } else if (curr > last) {
                return (byte) (curr-last < bound ? 0 : 1);
            } else {
                return 0;
            }
        }
    }

    /**
     * 将图片进行压缩
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        // Re-encodes at quality 90, 80 and so on down to 0 until the integer kilobyte count is at
        // most 100, i.e. under 103424 bytes. The loop ends after quality 0 even if the data is
        // still larger.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        // The decoded bitmap has the same pixel size, so it takes as much memory as the input;
        // JPEG also drops any alpha. The input bitmap is left as is.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Sets only the translucent-status flag, with no version check and without the top padding
     * that initAfterSetContentView adds.
     */
    public static void setStatus(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(lp);
    }


    /**
     * Parses the cache written by reSaveDescURL on every call and returns the content of the first
     * description whose type equals key. null when nothing is cached, key is null, or no type
     * matches.
     */
    public static String getDescUrl(String key) {
        String desUrl = null;
        String infos = PelrerexApplication.getInstance().mSp.getString("url_interpretation", null);
        if(infos!=null){
            InterpretationURLBean interpretationURLBean = new Gson().fromJson(infos, InterpretationURLBean.class);
            if(interpretationURLBean!=null){
                List<InterpretationURLBean.DataBean.DescriptionsBean> descriptions = interpretationURLBean.getData().getDescriptions();
                if (descriptions != null && descriptions.size() > 0) {
                    for (int i = 0; i < descriptions.size(); i++) {
                        InterpretationURLBean.DataBean.DescriptionsBean descriptionsBean = descriptions.get(i);
                        if(descriptionsBean!=null){
                            String type = descriptionsBean.getType();
                            boolean bol = key != null;
                            if (type.equals(key) & bol) {
                                desUrl = descriptionsBean.getContent();
                                break;
                            }
                        }

                    }

                }
            }
        }

        return desUrl;
    }

    /**
     * 同一天的数据只保留时长最长的一条
     * @param monthResults
     * @return
     */
    public static List<DataBean> selectMonthResults(List<DataBean> monthResults) {
        final int size = monthResults == null ? 0 : monthResults.size();
        List<DataBean> data = new ArrayList<DataBean>(size);
        DataBean ed = null;
        Map<Object, DataBean> tempMap = new HashMap<>();
        for (int idx = 0; idx < size; ++idx) {
            ed = monthResults.get(idx);
            if(!tempMap.containsKey(ed.getSumm().getDay())) {
                data.add(ed);
                tempMap.put(ed.getSumm().getDay(), ed);
            } else {
                DataBean one = tempMap.get(ed.getSumm().getDay());
                if(ed.getSumm().getDuration()>one.getSumm().getDuration()) {
                    data.remove(one);
                    data.add(ed);
                    tempMap.put(ed.getSumm().getDay(), ed);
                }
            }
        }
        return data;
    }

    /**
     * Classifies an epoch-seconds time against local midnight: 0 today up to now, -1 yesterday, -2
     * the day before, and -3 for anything else, including future times. Milliseconds are not
     * zeroed, but dividing by 1000 drops them.
     */
    public static int getDay(int timeSeconds) {
        Calendar calendar = Calendar.getInstance();
        int nowTime = (int) (calendar.getTimeInMillis() / 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        int todayTime = (int) (calendar.getTimeInMillis() / 1000);
        int yesterdayTime = todayTime - 60 * 60 * 24;
        int beforeYesterdayTime = yesterdayTime - 60 * 60 * 24;
        if(timeSeconds >= todayTime && timeSeconds <= nowTime) {// 今天
            return 0;
        } else if(timeSeconds >= yesterdayTime && timeSeconds < todayTime) {
            return -1;
        } else if(timeSeconds >= beforeYesterdayTime && timeSeconds < yesterdayTime) {
            return -2;
        } else {
            return -3;
        }
    }

    /**
     * For each aroma device type the user has (24, then 23), requests the timer list when nothing
     * is cached under the per-user key for that type. The value returned by NetUtils.post is not
     * read here.
     */
    public static void getAllSaxTimingList() {
        List<Short> remotes = new ArrayList<>();
        if (SceneUtils.hasNoxSab()) {
            remotes.add((short) 24);
        }
        if (SceneUtils.hasNoxSaw()) {
            remotes.add((short) 23);
        }
        for (int i = 0; i < remotes.size(); i++) {
            String json1 = com.talrovia.patient.utils.reportUtils.SPUtils.getWithUserId("key_aroma_timing_open_list" + remotes.get(i), "");
            if (TextUtils.isEmpty(json1)) {
                Device device = SceneUtils.getDevice(remotes.get(i));
                HashMap<String, Object> params = new HashMap<>();
                params.put("deviceType", device.deviceType);
                params.put("deviceId", device.deviceId);
                NetUtils.post(WebUrlConfig.URL_AROMA_TIMER_OPEN_LIST, params);
            }
        }
    }

    /**
     * Sets each wheel to the item it already shows, then reports the item to its listener. Each
     * listener must be non-null when its wheel is. In clock mode (sleepOrClock false) the picker
     * steps back one item. hourwh then goes to item 0 if it showed 10000, otherwise to item 1.
     */
    public static void moveToTarget(WheelView picker, WheelView clockHourWheel, WheelView hourwh, boolean sleepOrClock, OnItemSelectedListener l0, OnItemSelectedListener l1, OnItemSelectedListener l2) {
        if (clockHourWheel != null) {
            clockHourWheel.setCurrentItem(clockHourWheel.getCurrentItem());
            l1.onItemSelected(clockHourWheel.getCurrentItem());
            clockHourWheel.clearAnimation();
        }
        if (picker != null) {
            picker.clearAnimation();
            if (sleepOrClock) {
                picker.setCurrentItem(picker.getCurrentItem());
            } else {
                picker.setCurrentItem(picker.getCurrentItem()-1);
            }
            l0.onItemSelected(picker.getCurrentItem());
        }
        if (hourwh != null) {
            if (!sleepOrClock) {
                if (hourwh.getCurrentItem() == 10000) {
                    hourwh.setCurrentItem(0);
                } else {
                    hourwh.setCurrentItem(1);
                }
                l2.onItemSelected(hourwh.getCurrentItem());
                hourwh.clearAnimation();
            }
        }
    }

    public static void showReportPop(Activity activity, boolean hasData, int status, short deviceType, DialogUtil.AlertDialogListener aDListener) {
    }
}
