/*
 * Static helpers that link the scene, sleep-aid config and alarm data held in memory by
 * App.getUserData() and User with user-scoped copies in preferences (through SPUtils) and with
 * server endpoints (through NetUtils). parseCompositeInfo and getClockInfos clear the shared lists
 * in User and refill them from server JSON through parseOneScene and parseOneClock. They then
 * write the lists back to preferences. Most lookup methods search the in-memory lists first,
 * reload from preferences on a miss, and otherwise build a default object. Device lookups fall
 * back to a lazily created phone device (type -1) or a placeholder no-device entry (type 20000).
 * getSleepSceneConfig merges the sleep scene's helper and monitor choices into one
 * SleepSceneConfig, and checkNoxStatus checks Bluetooth, Wi-Fi and connection state before a
 * sleep-aid device is used.
 */
package com.talrovia.patient.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.bean.AllSceneMusicData;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.bean.BannerBean;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.bean.SceneAtmosphere;
import com.talrovia.patient.bean.SceneBase;
import com.talrovia.patient.bean.SceneConfigBase;
import com.talrovia.patient.bean.SceneConfigMilky;
import com.talrovia.patient.bean.SceneConfigMobile;
import com.talrovia.patient.bean.SceneConfigNox;
import com.talrovia.patient.bean.SceneConfigReston;
import com.talrovia.patient.bean.SceneDevice;
import com.talrovia.patient.bean.SceneItem;
import com.talrovia.patient.bean.SceneLighting;
import com.talrovia.patient.bean.SceneReading;
import com.talrovia.patient.bean.SceneSleep;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.bean.User;
import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.db.AnalysisDao;
import com.talrovia.patient.db.SummaryDao;
import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.manager.CentralManager;
import com.talrovia.patient.manager.DeviceManager;
import com.talrovia.patient.manager.Nox2WManager;
import com.talrovia.patient.socket.nox.NoxLight;
import com.talrovia.patient.utils.reportUtils.BleDevice;
import com.talrovia.patient.utils.reportUtils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static. The mutable state these methods work on lives in User, App.getUserData()
 * and GlobalInfo, not in this class.
 */
public class SceneUtils {
    private static final String TAG = SceneUtils.class.getSimpleName();


    public static final int TIPS_REASON_AUTO_START_SCENE = 4;

    /**
     * Scene ids match the sceneId field in server scene JSON. parseOneScene maps 100 to 103 onto
     * their SceneBase subclasses, and getScene builds a SceneSleep for SLEEP_SCENE_ID when no such
     * scene is loaded.
     */
    public static final int DISCOVERY_SCENE_ID = 99;
    public static final int SLEEP_SCENE_ID = 100;
    public static final int LIGHTING_SCENE_ID = 101;
    public static final int READING_SCENE_ID = 102;
    public static final int ATOMSPHERE_SCENE_ID = 103;

    public static final int DISCOVER_ALARM_MUSIC_SCENE_ID = 98;

    /**
     * Light types understood by getAngle; any other value makes getAngle return 0.
     */
    public static final int LIGHT_TYPE_WHITE = 0;
    public static final int LIGHT_TYPE_COLOR = 1;
    public static final int LIGHT_TYPE_SLEEP = 3;

    /**
     * Sort keys stored in Device.order and compared by sort, sort2 and sortDevices.
     * initgetNullDevice gives the no-device placeholder ORDER_NULL, so it comes first in ascending
     * order, and initPhoneDevice gives the phone ORDER_PHONE.
     */
    public static final int ORDER_NULL = 0;
    public static final int ORDER_PHONE = 1;
    public static final int ORDER_SA = 2;
    public static final int ORDER_NOX1 = 3;
    public static final int ORDER_NOX2 = 4;
    public static final int ORDER_NOX2W = 5;
    public static final int ORDER_PATCH = 6;
    public static final int ORDER_RESTON_Z400 = 7;
    public static final int ORDER_SLEEPDOT2 = 8;
    public static final int ORDER_PILLOW = 9;
    /**
     * These two are aliases, so a device using them ties with ORDER_RESTON_Z400 or
     * ORDER_SLEEPDOT2. sortDevices keeps every device on a tie.
     */
    public static final int ORDER_RESTON = ORDER_RESTON_Z400;
    public static final int ORDER_SLEEPDOT = ORDER_SLEEPDOT2;

    public static final int SCENE_SELECT_DEVICE_TYPE_MONITOR = 1;
    public static final int SCENE_SELECT_DEVICE_TYPE_SLEEP_HELPER = 2;
    public static final int SCENE_SELECT_DEVICE_TYPE_ALARM = 3;
    public static final int SCENE_SELECT_DEVICE_TYPE_OTHER = 4;

    public static final int REPORT_FAIL_MONITOR_TIME_LESS_LIMIT = 0;

    public static final int REPORT_SUCCESS = 3;


    public static final byte UpDateRealTime = 3;

    /**
     * Preference key names shared with other code; none of them is read inside this class.
     */
    public static final String KEY_SP_REPROT_START_TIME = "report_start_time";//开始时间
    public static final String KEY_SP_NOT_SHOW_AGAIN = "not_show_again";//不再提醒
    public static String KEY_SP_IS_FIRSR_IN_RESTON_WAVE = "is_first_in_reston_wave";
    public static String KEY_SP_IS_FIRST_IN_DAY_REPORT_WAVE = "is_first_in_day_report_wave";
    public static String KEY_SP_IS_FIRST_IN_DAY_REPORT_TITILE = "is_first_in_day_report_title";
    public static String KEY_SP_IS_FIRST_IN_WEEK_REPORT = "is_first_in_week_report";
    public static String KEY_SP_IS_FIRST_IN_SLEEP_STATISTICS = "is_first_in_sleep_statistics";
    public static String KEY_SP_IS_FIRST_IN_SCORE_SLEEP_FEELING = "is_first_in_score_feelings";
    public static String KEY_SP_IS_FIRST_IN_SUBTRACT_SCORE = "is_first_in_subtract_score";
    public static String KEY_SP_IS_FIRST_IN_DAY_REPORT = "is_first_in_day_report";
    public static String KEY_SP_IS_FIRST_IN_DAY_MORE_REPRORT = "is_first_in_day_more_report";
    public static String KEY_SP_SCENE_INFOS = "sceneInfos";
    public static String KEY_SP_IS_FIRST_CLICK_SLEEP_SCENE = "isFirstClickSleepScene";
    public static String KEY_SP_IS_GO_TO_SELECT_DEVICE = "isGotoSelectDevice";
    public static String KEY_SP_NOX2_GUIDE = "nox2_guide_show";
    public static String KEY_SP_SHOW_NEXT = "showNex";
    public static String KEY_SP_IS_FIRST_IN_SCENE = "is_first_time_in";//判断是不是第一次进入场景的SP的KEY
    public static String KEY_SP_ADD_NEW_DEVICE = "add_new_device";//增加新设备的SP的KEY
    public static String KEY_SP_NOX2_ALARM_TIME = "nox2_alarm_time";
    public static String KEY_SP_IS_FIRST_IN_START_SLEEP = "is_first_in_sleep";

    /**
     * 将当前时间转换成12小时的时间
     */
    public static String[] HourIs12(int h, int m) {
        StringBuffer sb = new StringBuffer();
        String[] s = new String[2];
        // hours starts at 12, so noon, midnight (0) and 24 all display as 12; every other hour is
        // reduced modulo 12. Example: h=13, m=5 gives {"01:05", "PM"}, and h=0, m=30 gives
        // {"12:30", "AM"}.
        int hours = 12;
        // 24 is kept out of the PM branch, so it is labelled AM like midnight.
        if (h >= 12 && h != 24) {
            s[1] = "PM";
        } else {
            s[1] = "AM";
        }
        if (h != 12 && h != 0 && h != 24) {
            hours = h % 12;
        }
        // Hour and minute are zero-padded to two digits by hand. The hour is always 1..12 here.
        if (hours < 10) {
            sb.append("0");
        }
        sb.append(hours);
        sb.append(":");
        if (m < 10) {
            sb.append("0");
        }
        sb.append(m);
        s[0] = sb.toString();
        return s;
    }

    // ----------------------------- sleephelper start----------//
    public static List<SceneAlarmClock> getAllAlarms() {
        // Returns whatever User holds. When the in-memory list is empty, it is first reset to the
        // list AlarmUtils.alarmGetLocal reads back from preferences.
        if (!User.getSceneConfigAlarmArrayList().isEmpty()) {
            return User.getSceneConfigAlarmArrayList();
        } else {
            Log.e(TAG, "从本地获取闹钟信息");
            User.setSceneConfigAlarmArrayList(AlarmUtils.alarmGetLocal());
            return User.getSceneConfigAlarmArrayList();
        }
    }


    /**
     * Picks the next alarm to show for one device type and returns a list of zero or one element.
     * scene_id takes no part in the selection.
     */
    public static ArrayList<SceneAlarmClock> getShowAlarm(int scene_id, int device_type) {
        ArrayList<SceneAlarmClock> show = new ArrayList<SceneAlarmClock>();
        ArrayList<SceneAlarmClock> clockList = new ArrayList<SceneAlarmClock>();

        // Nulls are dropped while copying into a working list. If device_type is 30 (the type
        // hasEW201W checks) and memory holds no such alarm, the saved or default one from
        // getEW201WAlarm is added, so that device type always has a candidate.
        boolean hasEw201wAlarm = false;
        for (SceneAlarmClock clock : User.getSceneConfigAlarmArrayList()) {
            if (clock == null) {
                continue;
            }
            clockList.add(clock);

            if (clock.deviceType == 30) {
                hasEw201wAlarm = true;
            }
        }

        if (device_type == 30 && !hasEw201wAlarm) {
            clockList.add(SceneUtils.getEW201WAlarm());
        }

        // Orders by effective ring minute of the day: start time minus smartOffset when smartFlag
        // is 1, with ties broken by smartOffset. Example: a smart 07:00 alarm with offset 30
        // scores 390 and a plain 06:40 alarm scores 400, so the smart one sorts first.
        Collections.sort(clockList, new Comparator<SceneAlarmClock>() {
            @Override
            public int compare(SceneAlarmClock lhs, SceneAlarmClock rhs) {
                int loffset = lhs.startHour * 60 + lhs.startMinute;

                if (lhs.smartFlag == 1) {
                    loffset -= lhs.smartOffset;
                }

                int roffset = rhs.startHour * 60 + rhs.startMinute;

                if (rhs.smartFlag == 1) {
                    roffset -= rhs.smartOffset;
                }

                if (loffset == roffset) {
                    return lhs.smartOffset - rhs.smartOffset;
                } else {
                    return loffset - roffset;
                }
            }
        });

        // 寻找下次响铃闹钟
        for (SceneAlarmClock clock : clockList) {
            Calendar now = Calendar.getInstance();
            int WeekDay = now.get(Calendar.DAY_OF_WEEK);
            // cc1 has today's date at the alarm's hour and minute and carries over the current
            // seconds, so it can be compared directly with now.
            Calendar cc1 = getCalendar(clock.startHour, clock.startMinute);//build a alarmClock obj

            if (clock.deviceType == device_type && clock.isOpen == 1) {
                if ((cc1.after(now) && clock.isCurWeekDayEnable(WeekDay)) || (clock.isValidForOnceAlarm(App.getInstance().mSp) && clock.isOnceAlarmToday(App.getInstance().mSp))) {
                    show.add(clock); // 这是今天离现在最近响铃的闹钟
                    break;
                }
            }
        }

        // 今天没有待响的闹钟时，查找明天的闹钟
        if (show.size() == 0) {
            for (SceneAlarmClock clock : clockList) {
                Calendar now = Calendar.getInstance();
                int curTime = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
                int nextTime = clock.startHour * 60 + 24 * 60 + clock.startMinute;
                now.add(Calendar.MINUTE, 24 * 60);
                int WeekDay = now.get(Calendar.DAY_OF_WEEK);

                if (clock.deviceType == device_type && clock.isOpen == 1 && nextTime - curTime <= 24 * 60) {
                    if (clock.isCurWeekDayEnable(WeekDay) || clock.isValidForOnceAlarm(App.getInstance().mSp)) {
                        show.add(clock); // 这是离一天现在最近响铃的闹钟
                        break;
                    }
                }
            }
        }

        // 验证之前的逻辑，是否有获取不到闹钟
        if (show.size() == 0) {
            if (device_type == -1) {
                User.setSceneConfigAlarmArrayList(AlarmUtils.alarmGetLocal());
                for (SceneAlarmClock clock : User.getSceneConfigAlarmArrayList()) {
                    if (clock.deviceType == device_type && clock.isOpen == 1) {
                        show.add(clock);
                        break;
                    }
                }

            }
        }
        return show;
    }

    public static String getSleepdotRange() {
        // getLocalMilky falls back to an init()-ed default when nothing is stored, so the range
        // shown is either the saved sleep-dot window or the default one.
        SceneConfigMilky configMilky = getLocalMilky(SceneUtils.SLEEP_SCENE_ID);
        String range = "";
        // The 24-hour form joins two-digit hour and minute fields. The 12-hour form appends the
        // AM/PM suffix from HourIs12 to each end. Example: 22:00 to 07:30 becomes 10:00PM~07:30AM.
        if (TimeUtill.HourIs24()) {
            String start = StringUtil.DF_2.format(configMilky.startHour) + ":" + StringUtil.DF_2.format(configMilky.startMinute);
            String end = StringUtil.DF_2.format(configMilky.endHour) + ":" + StringUtil.DF_2.format(configMilky.endMinute);
            range = start + "~" + end;

        } else {
            String[] startHour = SceneUtils.HourIs12(configMilky.startHour, configMilky.startMinute);
            String[] endHour = SceneUtils.HourIs12(configMilky.endHour, configMilky.endMinute);
            range = startHour[0] + startHour[1] + "~" + endHour[0] + endHour[1];
        }

        return range;
    }

    // 根据不同场景返回闹钟列表
    public static ArrayList<SceneAlarmClock> getAlarmClocks(int scene_id, int device_type) {
        ArrayList<SceneAlarmClock> alarmClockList = new ArrayList<SceneAlarmClock>();
        for (SceneAlarmClock alarmClock : User.getSceneConfigAlarmArrayList()) {
            if (alarmClock.deviceType == device_type) {
                alarmClockList.add(alarmClock);
            }
        }

        if (alarmClockList.size() == 0) {
            LogUtil.logE(TAG + "-从本地获取getAlarmClock");
            User.setSceneConfigAlarmArrayList(AlarmUtils.alarmGetLocal());
            for (SceneAlarmClock alarmClock : User.getSceneConfigAlarmArrayList()) {
                if (alarmClock.deviceType == device_type) {
                    alarmClockList.add(alarmClock);
                }
            }
        }

        // This sort ignores smartFlag and smartOffset, unlike the ordering in getShowAlarm.
        Collections.sort(alarmClockList, new Comparator<SceneAlarmClock>() {

            @Override
            public int compare(SceneAlarmClock lhs, SceneAlarmClock rhs) {
                return (lhs.startHour * 60 + lhs.startMinute) - (rhs.startHour * 60 + rhs.startMinute);
            }

        });

        return alarmClockList;
    }

    // 根据不同场景返回闹钟列表
    public static ArrayList<SceneAlarmClock> getOpenAlarmClocks(int scene_id, int device_type) {
        ArrayList<SceneAlarmClock> alarmClockList = new ArrayList<SceneAlarmClock>();
        for (SceneAlarmClock alarmClock : User.getSceneConfigAlarmArrayList()) {
            if (alarmClock.getSceneId() == scene_id && alarmClock.deviceType == device_type && alarmClock.isOpen == 1) {
                alarmClockList.add(alarmClock);
            }
        }

        if (alarmClockList.size() == 0) {
            LogUtil.logE(TAG + "-从本地获取getAlarmClock");
            User.setSceneConfigAlarmArrayList(AlarmUtils.alarmGetLocal());
            for (SceneAlarmClock alarmClock : User.getSceneConfigAlarmArrayList()) {
                if (alarmClock.getSceneId() == scene_id && alarmClock.deviceType == device_type && alarmClock.isOpen == 1) {
                    alarmClockList.add(alarmClock);
                }
            }
        }

        Collections.sort(alarmClockList, new Comparator<SceneAlarmClock>() {
            @Override
            public int compare(SceneAlarmClock lhs, SceneAlarmClock rhs) {
                return (lhs.startHour * 60 + lhs.startMinute) - (rhs.startHour * 60 + rhs.startMinute);
            }

        });

        return alarmClockList;
    }


    /**
     * 20000 is the type initgetNullDevice gives the no-device placeholder, so this is true when
     * the sleep scene's chosen monitor is that placeholder.
     */
    public static boolean isMonitorDeviceNull() {
        return isSceneMonitorDevice(SLEEP_SCENE_ID, (short) 20000);
    }

    /**
     * -1 is the phone device type set in initPhoneDevice.
     */
    public static boolean isMonitorDevicePhone() {
        return isSceneMonitorDevice(SLEEP_SCENE_ID, (short) -1);
    }

    /**
     * getScene never returns null, so for an unknown id the comparison runs against a freshly
     * built SceneBase.
     */
    public static boolean isSceneMonitorDevice(int id, short deviceType) {
        SceneBase scene = getScene(id);
        return scene != null && scene.getMonitorDeviceType() == deviceType;
    }

    /**
     * Both checks must pass. A type still listed in the scene but no longer among the user's bound
     * devices does not count.
     */
    public static boolean hasDevice(int id, short deviceType) {
        SceneBase scene = getScene(id);
        if (scene == null) {
            return false;
        }
        return scene.hasDevice(deviceType) && App.getUserData().hasDevice(deviceType);
    }

    /**
     * The phone (-1) and every Nox type count as sleep helpers.
     */
    public static boolean isSleepHelperDevice(short type) {
        return type == -1 || DeviceType.isNox(type);
    }


    /**
     * Returns the first alarm matching scene and type, retrying once after reloading preferences.
     * A miss yields a new, unsaved SceneAlarmClock rather than null.
     */
    public static SceneAlarmClock getAlarmClock(int scene_id, int device_type) {
        for (SceneAlarmClock alarmClock : User.getSceneConfigAlarmArrayList()) {
            if (alarmClock.getSceneId() == scene_id && alarmClock.deviceType == device_type) {
                return alarmClock;
            }
        }

        LogUtil.logE(TAG + "-从本地获取getAlarmClock");
        User.setSceneConfigAlarmArrayList(AlarmUtils.alarmGetLocal());

        for (SceneAlarmClock alarmClock : User.getSceneConfigAlarmArrayList()) {
            if (alarmClock.getSceneId() == scene_id && alarmClock.deviceType == device_type) {
                return alarmClock;
            }
        }

        return new SceneAlarmClock();
    }

    /**
     * Same two-step search as getAlarmClock, but keyed by seqid.
     */
    public static SceneAlarmClock getAlarmClockById(long seqId) {
        for (SceneAlarmClock alarmClock : User.getSceneConfigAlarmArrayList()) {
            if (alarmClock.getSeqid() == seqId) {
                return alarmClock;
            }
        }

        LogUtil.logE(TAG + "-从本地获取getAlarmClock");
        User.setSceneConfigAlarmArrayList(AlarmUtils.alarmGetLocal());

        for (SceneAlarmClock alarmClock : User.getSceneConfigAlarmArrayList()) {
            if (alarmClock.getSeqid() == seqId) {
                return alarmClock;
            }
        }

        return new SceneAlarmClock();
    }

    /**
     * Phone alarms (type -1), sorted by start time. If neither memory nor preferences hold one, a
     * default from initPhoneDefaultAlarm is returned in the result only and is not added to the
     * shared list. scene_id is not consulted.
     */
    public static ArrayList<SceneAlarmClock> getPhoneClock(int scene_id) {
        ArrayList<SceneAlarmClock> alarmClockList = new ArrayList<SceneAlarmClock>();
        App.getUserData();
        for (SceneAlarmClock alarmClock : User.getSceneConfigAlarmArrayList()) {
            if (alarmClock.deviceType == -1) {
                alarmClockList.add(alarmClock);
            }
        }

        if (alarmClockList.size() == 0) {
            LogUtil.logE(TAG + "-从本地获取getAlarmClock");
            User.setSceneConfigAlarmArrayList(AlarmUtils.alarmGetLocal());
            for (SceneAlarmClock alarmClock : User.getSceneConfigAlarmArrayList()) {
                if (alarmClock.deviceType == -1) {
                    alarmClockList.add(alarmClock);
                }
            }
        }

        if (alarmClockList.size() == 0) {
            SceneAlarmClock alarmClock = new SceneAlarmClock();
            alarmClock.initPhoneDefaultAlarm();
            alarmClockList.add(alarmClock);
        }

        Collections.sort(alarmClockList, new Comparator<SceneAlarmClock>() {

            @Override
            public int compare(SceneAlarmClock lhs, SceneAlarmClock rhs) {
                return (lhs.startHour * 60 + lhs.startMinute) - (rhs.startHour * 60 + rhs.startMinute);
            }

        });

        return alarmClockList;
    }


    /**
     * Today's date with the given hour and minute; seconds and milliseconds keep the current
     * time's values.
     */
    public static Calendar getCalendar(int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        return calendar;
    }


    /**
     * Matches the argument against both deviceId and deviceName of every bound device. With no
     * match, an empty, "NULL" or own-user-id argument maps to the phone device, and any other
     * unknown id maps to the no-device placeholder.
     */
    public static Device getDevice(String deviceId) {
        ArrayList<BleDevice> devices = App.getUserData().getDevices();
        for (BleDevice d : devices) {
            Device device = (Device) d;
            if (device.deviceId.equals(deviceId) || device.deviceName.equals(deviceId)) {
                return device;
            }
        }

        if (TextUtils.isEmpty(deviceId) || deviceId.equals("NULL") || deviceId.equals(String.valueOf(App.getUserData().getUserid()))) {
            if (App.getUserData().getPhoneDevice() == null) {
                SceneUtils.initPhoneDevice();
            }
            // The phone device's id is rewritten to the current user id on each such lookup,
            // keeping it in step if the logged-in user changes.
            App.getUserData().getPhoneDevice().deviceId = String.valueOf(App.getUserData().getUserid());
            return App.getUserData().getPhoneDevice();
        } else {
            if (App.getUserData().getNullDevice() == null) {
                SceneUtils.initgetNullDevice();
            }
            return App.getUserData().getNullDevice();
        }
    }

    /**
     * Returns the first bound device of that type. Any unmatched type, 20000 included, returns the
     * phone device.
     */
    public static Device getDevice(int deviceType) {
        ArrayList<BleDevice> devices = App.getUserData().getDevices();
        for (BleDevice d : devices) {
            Device device = (Device) d;
            if (device.deviceType == deviceType) {
                return device;
            }
        }
        if (App.getUserData().getPhoneDevice() == null) {
            SceneUtils.initPhoneDevice();
        }
        return App.getUserData().getPhoneDevice();
    }


    /**
     * 获取场景配置信息
     *
     * @param deviceType
     * @return
     */
    public static SceneConfigBase getSceneSleepHelperConfig(int sceneId, short deviceType) {
        // Lookup order: the in-memory configs matched by both type and scene, then the preference
        // copy for the type, then a default.
        for (SceneConfigBase base : User.sleepHelperConfigs) {
            LogUtil.logTemp(TAG + "getSceneSleepHelperConfig=============== " + base);
            if (base == null) {
                continue;
            }
            if (deviceType == base.getDeviceType() && base.getSceneId() == sceneId) {
                return base;
            }
        }

        // The stored copy is keyed by device type only, ignoring sceneId, and only Nox and phone
        // types are deserialized. It is returned without being added to sleepHelperConfigs.
        SceneConfigBase base = getSleepSceneConfigFromLocal(deviceType);
        if (base != null) {
            return base;
        }

        LogUtil.log(TAG + " getSceneSleepHelperConfig init");
        // A phone default is rebuilt on every call and not cached. A Nox default is initialised
        // from the bound device and appended to sleepHelperConfigs, so the next call finds it in
        // memory.
        if (deviceType == -1) {
            SceneConfigMobile configMobile = new SceneConfigMobile();
            configMobile.init();
            return configMobile;
        }
        if (DeviceType.isNox(deviceType)) {
            SceneConfigNox noxConfig = new SceneConfigNox();
            noxConfig.init(App.getUserData().getDevice(deviceType));
            User.sleepHelperConfigs.add(noxConfig);
            return noxConfig;
        }
        // The no-device type yields null, which getSleepSceneConfig reads as "no sleep-aid
        // settings". Any other type gets a plain SceneConfigBase.
        if (deviceType == 20000) {
            return null;
        }
        return new SceneConfigBase();
    }

    /**
     * Reads the JSON that sceneConfigInitLocal wrote under sp_sleep_configs plus the type, for
     * example sp_sleep_configs-1 for the phone. It uses the same date format as that writer.
     */
    public static SceneConfigBase getSleepSceneConfigFromLocal(short deviceType) {
        Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        String configStr = SPUtils.getWithUserId("sp_sleep_configs" + deviceType, "");
        LogUtil.logTemp(TAG + "未获取到云端的场景信息，从手机本地获取场景：" + configStr);
        if (!TextUtils.isEmpty(configStr)) {
            if (DeviceType.isNox(deviceType)) {
                return mGson.fromJson(configStr, SceneConfigNox.class);
            }
            if (DeviceType.isPhone(deviceType)) {
                return mGson.fromJson(configStr, SceneConfigMobile.class);
            }
        }
        return null;
    }


    /**
     * The helper type comes from getSleepHelpDeviceType, which returns -1 (phone) once the scene's
     * aid device is no longer bound.
     */
    public static SleepSceneConfig getSleepSceneConfig() {
        return getSleepSceneConfig(getSleepHelpDeviceType(SLEEP_SCENE_ID));
    }

    public static SleepSceneConfig getSleepSceneConfig(short sleepHelperDeviceType) {
        return getSleepSceneConfig(sleepHelperDeviceType, getMonitorDeviceType(SLEEP_SCENE_ID));
    }

    /**
     * 在切换正在使用的辅助类设备时，生成下发到SDK的场景配置信息
     *
     * @param sleepHelperDeviceType 辅助类设备，即nox | phone
     * @param monitorDeviceType     监测类设备，即resonon
     * @return
     */
    public static SleepSceneConfig getSleepSceneConfig(short sleepHelperDeviceType, short monitorDeviceType) {
        // seqId and sceneId are fixed to the sleep scene, so each call describes the same single
        // scene to the SDK.
        SleepSceneConfig config = new SleepSceneConfig();
        config.seqId = 100L;
        config.sceneId = SLEEP_SCENE_ID;
        config.sceneType = 0;

        SceneConfigBase sceneConfigBase = getSceneSleepHelperConfig(SLEEP_SCENE_ID, sleepHelperDeviceType);
        LogUtil.log(TAG + " getSleepSceneConfig sleepHelperDeviceType:" + sleepHelperDeviceType + ",monitorDeviceType:" + monitorDeviceType + ",sceneConfigBase:" + sceneConfigBase);
        // When a helper config exists, its flags fill the music, sleep-aid and timer fields.
        // sleepAidFlag and sleepAidOpenFlag both take sleepAidingflag, and the music volume is
        // fixed at 1.
        if (sceneConfigBase != null) {
            Music music = new Music();
            music.musicType = Music.MusicType.SLEEP_HELPER;
            music.voloume = 1;
            music.musicOpenFlag = (byte) sceneConfigBase.getMusicFlag();
            config.music = music;
            config.sleepAidFlag = (byte) sceneConfigBase.getSleepAidingflag();
            config.sleepAidOpenFlag = (byte) sceneConfigBase.getSleepAidingflag();
            config.sleepAidSmartFlag = (byte) sceneConfigBase.getSmartStopFlag();
            config.sleepAidCountTime = (byte) sceneConfigBase.getAidingTime();

            // Nox configs also supply the light, with lightFlag forced on. Types 23 and 24, the
            // types hasNoxSaw and hasNoxSab check, also supply the aroma speed.
            if (sceneConfigBase instanceof SceneConfigNox) {
                SceneConfigNox configNox = (SceneConfigNox) sceneConfigBase;

                config.light = configNox.getNoxLight();
                if (config.light != null) {
                    config.light.lightFlag = 1;
                }

                if (sleepHelperDeviceType == 23 || sleepHelperDeviceType == 24) {
                    config.aromatherapySpeed = INoxManager.AromatherapySpeed.fromValue((byte) configNox.getAromaSpeed());
                }
            }
        }

        Device monitorDevice = getDevice(monitorDeviceType);
        // A no-device helper always ends with sleepAidFlag 0, whatever was set above.
        if (sleepHelperDeviceType == 20000) {
            config.sleepAidFlag = 0;
        }
        config.monitorDeviceType = monitorDeviceType;
        // The monitoring flag is on for any monitor except the no-device type.
        if (monitorDeviceType != 20000) {
            config.monitorFlag = 1;
        } else {
            config.monitorFlag = 0;
        }
        // The monitor name is filled only for helper type 2 (the type hasNox1 checks). It becomes
        // a run of thirteen zeros when no device is found.
        if (sleepHelperDeviceType == 2) {
            if (monitorDevice != null) {
                config.monitorDeviceName = monitorDevice.deviceName;
            } else {
                config.monitorDeviceName = "0000000000000";
            }
        }

        // The monitor id comes from the resolved device, or else from the scene. A phone monitor
        // (-1) is then overridden with thirteen zeros.
        if (monitorDevice != null) {
            config.monitorDeviceId = monitorDevice.deviceId;
        } else {
            config.monitorDeviceId = getMonitorDeviceId(SLEEP_SCENE_ID);
        }

        if (monitorDeviceType == -1) {
            config.monitorDeviceId = "0000000000000";
        }

        // Nox helpers always get smart alarm enabled; other helpers leave the field at its
        // default.
        if (DeviceType.isNox(sleepHelperDeviceType)) {
            config.smartAlarmFlag = 1;
        }

        return config;
    }

    /**
     * Linear search of the user's scenes. A miss returns a new, unregistered SceneSleep for
     * SLEEP_SCENE_ID or a SceneBase for any other id, so the result is never null.
     */
    public static SceneBase getScene(int id) {
        for (SceneBase scene : App.getUserData().getScenes()) {
            if (scene.getSceneId() == id) {
                return scene;
            }
        }

        if (id == SLEEP_SCENE_ID) {
            return new SceneSleep();
        } else {
            return new SceneBase();
        }
    }

    // 根据不同场景返回监测设备Id
    public static String getMonitorDeviceId(int scene_id) {
        SceneBase config = getScene(scene_id);

        if (config != null)
            return config.getMonitorDeviceId();
        else
            return "";
    }

    // 根据不同场景返回监测设备Type
    public static short getMonitorDeviceType(int scene_id) {
        SceneBase config = getScene(scene_id);

        if (config != null)
            return config.getMonitorDeviceType();
        else
            return -1;
    }

    // 根据不同场景返回辅助设备Id
    public static String getSleepHelpDeviceId(int scene_id) {
        SceneBase config = getScene(scene_id);
        if (config != null)
            return config.getSleepAidDeviceId();
        else
            return "";
    }

    // 根据不同场景返回辅助设备Type
    // 这里增加各项的处理，防止场景里的某一项不存在了
    public static short getSleepHelpDeviceType(int scene_id) {
        // Falls back to the phone type -1 when the scene's aid device is not among the user's
        // bound devices, so callers do not configure a device that was removed.
        SceneBase config = getScene(scene_id);
        if (config != null && App.getUserData().hasDevice(config.getSleepAidDeviceType()))
            return config.getSleepAidDeviceType();
        else
            return -1;
    }

    public static String getAlarmDeviceId(int scene_id) {
        SceneBase config = getScene(scene_id);

        if (config != null) {
            return config.getClockDeviceId();
        } else {
            return "";
        }
    }

    /**
     * scene_id is not consulted: the type is that of the sleep scene's sleep-aid device, resolved
     * through getDevice(String), which maps unknown ids to the phone or no-device entry.
     */
    public static int getAlarmDeviceType(int scene_id) {
        Device device = getDevice(getScene(SLEEP_SCENE_ID).getSleepAidDeviceId());
        if (device != null) {
            return device.deviceType;
        } else {
            return 20000;
        }
    }


    /**
     * Posts the Nox config fields and waits for the reply string. Returns true only when the reply
     * parses as JSON with status 0; an empty reply or bad JSON gives false.
     */
    public static boolean configNox(SceneConfigNox config) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("lightFlag", config.getLightFlag());
        param.put("sceneId", config.getSceneId());
        param.put("sceneSubId", config.getSceneSubId());
        param.put("deviceId", config.getDeivceId());
        param.put("deviceType", config.getDeviceType());
        param.put("sleepAidingflag", config.getSleepAidingflag());
        param.put("musicFlag", config.getMusicFlag());
        param.put("musicSeqid", config.getMusicSeqid());
        param.put("musicFrom", config.getMusicFrom());
        param.put("volum", config.getVolume());
        param.put("lightIntensity", config.getLightIntensity());
        param.put("lightRGB", config.getLightRGB());
        param.put("lightW", config.getLightW());
        param.put("smartStopFlag", config.getSmartStopFlag());
        param.put("aidingTime", config.getAidingTime());
        String json = NetUtils.post(WebUrlConfig.URL_SCENE_CONFIG_NOX, param);
        LogUtil.logTemp(TAG + " configNox args:" + param + ",res:" + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jobj = new JSONObject(json);
                if (jobj.optInt("status") == 0) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same request shape and result rule as configNox, plus aroma flag and speed and music type
     * and channel, sent to URL_SCENE_CONFIG_NOXSA.
     */
    public static boolean configNoxSa(SceneConfigNox config) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("aromaFlag", config.getAromaFlag());
        param.put("lightFlag", config.getLightFlag());
        param.put("musicType", config.getMusicType());
        param.put("musicChannel", config.getMusicChannel());
        param.put("aromaSpeed", config.getAromaSpeed());
        param.put("sceneId", config.getSceneId());
        param.put("sceneSubId", config.getSceneSubId());
        param.put("deviceId", config.getDeivceId());
        param.put("deviceType", config.getDeviceType());
        param.put("sleepAidingflag", config.getSleepAidingflag());
        param.put("musicFlag", config.getMusicFlag());
        param.put("musicSeqid", config.getMusicSeqid());
        param.put("musicFrom", config.getMusicFrom());
        param.put("volum", config.getVolume());


        param.put("lightIntensity", config.getLightIntensity());
        param.put("lightRGB", config.getLightRGB());
        param.put("lightW", config.getLightW());
        param.put("smartStopFlag", config.getSmartStopFlag());
        param.put("aidingTime", config.getAidingTime());

        String json = NetUtils.post(WebUrlConfig.URL_SCENE_CONFIG_NOXSA, param);
        LogUtil.log(TAG + " configNoxSa args:" + param + ",res:" + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jobj = new JSONObject(json);
                if (jobj.optInt("status") == 0) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds the phone config from a SleepSceneConfig rather than a stored config. The volume
     * comes from the saved sp_key_sleephelper_volume preference (default 6), the device id is the
     * user id and the type is -1.
     */
    public static boolean configMobile(SleepSceneConfig config) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("volum", SPUtils.get("sp_key_sleephelper_volume", 6));
        param.put("sceneId", SLEEP_SCENE_ID);
        param.put("sceneSubId", 0);
        param.put("deviceId", App.getUserData().getUserid());
        param.put("deviceType", (short) -1);
        param.put("sleepAidingflag", config.sleepAidFlag);
        // A missing music object sends 0 for the flag, and a missing music object or source sends
        // 0 as the track id.
        param.put("musicFlag", config.music == null ? 0 : config.music.musicOpenFlag);
        param.put("musicSeqid", config.music == null || config.music.musicFromConfig == null ? 0 : config.music.musicFromConfig.id);
        param.put("smartStopFlag", config.sleepAidSmartFlag);
        param.put("aidingTime", config.sleepAidCountTime);

        String json = NetUtils.post(WebUrlConfig.URL_SCENE_CONFIG_PHONE, param);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jobj = new JSONObject(json);
                if (jobj.optInt("status") == 0) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Resolves the scene's monitor and sleep-aid ids to devices through getDevice(String). The
     * sleep-aid device is passed as both the first and the third argument.
     */
    public static CentralManager getCenteralManager(Context context, int id) {
        SceneBase config = getScene(id);
        Device monitorDevice = getDevice(config.getMonitorDeviceId());
        Device sleepHelpDevice = getDevice(config.getSleepAidDeviceId());
        CentralManager mCentralManager = DeviceManager.getCentralManager(context, sleepHelpDevice, monitorDevice, sleepHelpDevice);
        return mCentralManager;
    }

    // ----------------------------- sleephelper end----------//
    public static boolean initSleepDotSceneStatus() {

        // Auto-start through a sleep dot is considered only with no Nox bound and at least one
        // sleep dot bound.
        if (SceneUtils.hasNox() || !SceneUtils.hasSleepDot()) {
            return false;
        }

        //如果已经问过，直接退出
        if (GlobalInfo.mStart) {
            GlobalInfo.setSceneStatus(true);
            return true;
        } else {
            //获取当前场景的监测设备
            Device mBading = getDevice(((SceneSleep) (SceneUtils.getScene(SLEEP_SCENE_ID))).getMonitorDeviceId());
            if (!GlobalInfo.mStop && isInSleepdotRange(mBading)) {
                GlobalInfo.setSceneStatus(true);
                return true;
            }
        }

        return false;
    }

    public static boolean isInSleepdotRange(Device d) {
        // Prefers the device's own auto-start config, then the stored or default milky config;
        // false only when both are null.
        AutoStartClock milkConfig = AutoStartHelper.getLocalConfig(d);
        if (milkConfig == null) {
            milkConfig = getLocalMilky(SceneUtils.SLEEP_SCENE_ID);
        }
        return milkConfig != null ? milkConfig.isNowInMonitor() : false;
    }

    /**
     * Each has* check asks hasDevice about one device type in the sleep scene, so every one of
     * them requires the type to be both chosen in the scene and bound to the user.
     */
    public static boolean hasNox1() {
        return hasDevice(SLEEP_SCENE_ID, (short) 2);
    }

    public static boolean hasNox2B() {
        return hasDevice(SLEEP_SCENE_ID, (short) 11);
    }

    public static boolean hasNox2W() {
        return hasDevice(SLEEP_SCENE_ID, (short) 12);
    }

    public static boolean hasNoxSab() {
        return hasDevice(SLEEP_SCENE_ID, (short) 24);
    }

    public static boolean hasNoxSaw() {
        return hasDevice(SLEEP_SCENE_ID, (short) 23);
    }

    public static boolean hasEW201W() {
        return hasDevice(SLEEP_SCENE_ID, (short) 30);
    }

    public static boolean hasNox() {
        return hasNox1() || hasNox2B() || hasNox2W() || hasNoxSab() || hasNoxSaw() || hasEW201W();
    }

    public static boolean hasZ400T() {
        // The getDevice((short) 22) call is reached only after hasDevice confirmed type 22 is
        // bound; material 3 then picks out the variant.
        return hasDevice(SLEEP_SCENE_ID, (short) 22) && App.getUserData().getDevice((short) 22).material == 3;
    }

    public static boolean hasZ1() {
        return hasDevice(SLEEP_SCENE_ID, (short) 1);
    }

    public static boolean hasZ2() {
        return hasDevice(SLEEP_SCENE_ID, (short) 9);
    }

    public static boolean hasZ4() {
        return hasDevice(SLEEP_SCENE_ID, (short) 22);
    }

    public static boolean hasRestOn() {
        return hasZ1() || hasZ2() || hasZ4();
    }

    public static boolean hasPillow() {
        return hasDevice(SLEEP_SCENE_ID, (short) 3);
    }

    public static boolean hasSleepDotB502() {
        return hasDevice(SLEEP_SCENE_ID, (short) 16);
    }

    public static boolean hasSleepDotB502T() {
        return hasDevice(SLEEP_SCENE_ID, (short) 17);
    }

    public static boolean hasSleepDot() {
        return hasDevice(SLEEP_SCENE_ID, (short) 10) || hasSleepDotB502() || hasSleepDotB502T();
    }

    public static boolean hasBleMonitorDevice() {
        return hasSleepDot() || hasRestOn() || hasPillow();
    }

    public static boolean hasHeartBreathDevice() {
        return hasRestOn() || hasPillow();
    }


    /**
     * Types of bound helper devices only, duplicates kept; unlike getAllSleepHelperDevices, no
     * phone or no-device entry is added.
     */
    public static List<Short> getAllSleepHelperDeviceType() {
        List<Short> types = new ArrayList<Short>();
        for (BleDevice d : App.getUserData().getDevices()) {
            if (d == null) {
                continue;
            }
            Device device = (Device) d;
            if (device.isHelper) {
                types.add(device.deviceType);
            }
        }
        return types;
    }

    /**
     * 根据灯光颜色计算色环上的角度
     */
    public static float getAngle(NoxLight light, int lightType) {
        // Channels are masked to 0..255. For the sleep and white types, green 1..119 maps linearly
        // onto 180..0 degrees, e.g. g=60 gives 90; any other green gives 0.
        int r = light.r & 0xff;
        int g = light.g & 0xff;
        int b = light.b & 0xff;
        float angle = 0.0f;
        if (lightType == LIGHT_TYPE_SLEEP) {
            if (g > 0 && g < 120) {
                angle = (120 - g) * 180.0f / 120.0f;
            }
        } else if (lightType == LIGHT_TYPE_COLOR) {
            // The color type walks the hue wheel in six segments, each chosen by which channels
            // sit at 0 or 255. Example: r=255, b=0, g=90 gives 90/4.5 = 20 degrees. A color
            // fitting no segment gives 0.
            if (r == 255 && b == 0) {
                angle = g / 4.5f;
            } else if (g == 255 && b == 0) {
                angle = (255.0f - r) / 4.0f + 60.0f;
            } else if (r == 0 && b == 255) {
                angle = (255.0f - g) / 4.0f + 180.0f;
            } else if (r == 0 && g == 255) {
                // This branch and the next use integer division. Example: b = 128 gives 32 + 120 =
                // 152 (b = 255 is taken by the branch above).
                angle = b / 4 + 120;
            } else if (g == 0 && b == 255) {
                angle = r / 4 + 240;
            } else if (r == 255 && g == 0) {
                angle = (255.0f - b) / 4.0f + 300.0f;
            }
            return angle % 360.0f;
        } else if (lightType == LIGHT_TYPE_WHITE && g > 0 && g < 120) {
            return (120 - g) * 180.0f / 120.0f;
        }
        return angle;
    }

    /**
     * Parses a banner response and collects the warm tips whose period string, of the form
     * hh:mm~hh:mm, covers the current time. It returns one of them at random, or "" when the
     * selection step throws.
     */
    public static String getWarms(String s) {
        Gson gson = new Gson();
        BannerBean bannerBean = gson.fromJson(s, BannerBean.class);
        List<BannerBean.DataBean.SceneBannerWarmtipsBean> sceneBannerWarmtips = bannerBean.getData().getSceneBannerWarmtips();
        List<HashMap<Integer, String>> maps = new ArrayList<>();
        List<Integer> keys = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int time_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int time_mint = calendar.get(Calendar.MINUTE);
        for (int i = 0; i < sceneBannerWarmtips.size(); i++) {
            BannerBean.DataBean.SceneBannerWarmtipsBean sceneBannerWarmtipsBean = sceneBannerWarmtips.get(i);
            String period = sceneBannerWarmtipsBean.getPeriod();
            String[] times = period.split("~");
            String start = times[0];
            String end = times[1];
            String[] start_s = start.split(":");
            String[] end_s = end.split(":");
            int start_hour = Integer.parseInt(start_s[0]);
            int start_mint = Integer.parseInt(start_s[1]);
            int end_hour = Integer.parseInt(end_s[0]);
            int end_mint = Integer.parseInt(end_s[1]);
            int seqId = sceneBannerWarmtipsBean.getSeqId();
            String content = sceneBannerWarmtipsBean.getContent();
            // Strictly between the start and end hours any minute matches; in the start or end
            // hour the minute is compared. Example: 21:30~23:15 matches 22:05, 21:40 and 23:10 but
            // not 21:20 or 23:20.
            if (time_hour > start_hour && time_hour < end_hour) {
                HashMap<Integer, String> map = new HashMap();
                map.put(seqId, content);
                maps.add(map);
                keys.add(seqId);
            } else if (time_hour == start_hour && time_mint >= start_mint || time_hour == end_hour && time_mint <= end_mint) {
                HashMap<Integer, String> map = new HashMap();
                map.put(seqId, content);
                maps.add(map);
                keys.add(seqId);
            }
        }
        try {
            // Math.round(random * n) can equal n, and that index is pulled back to the last tip.
            // Example with 3 tips: random 0.9 rounds 2.7 to 3, so tip 2 is used. With no matching
            // tips, the fallback reads index -1, which throws, is caught, and ends in "".
            double random = Math.random();
            int indexs = maps.size();
            int index = (int) Math.round(random * indexs);
            Map<Integer, String> c;
            Integer key;
            if (index < maps.size()) {
                c = maps.get(index);
                key = keys.get(index);
            } else {
                c = maps.get(maps.size() - 1);
                key = keys.get(maps.size() - 1);
            }
            String s1 = c.get(key);
            return s1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Fetches all alarms with no parameters. Only a reply with status 0 clears the shared list,
     * parses each entry through parseOneClock, writes the list to preferences and prepares
     * once-only alarms. An empty reply or a nonzero status leaves the in-memory alarms as they
     * were.
     */
    public static boolean getClockInfos() {
        String res = NetUtils.post(WebUrlConfig.URL_SCENE_ALARM_GET, (Map) null);
        if (TextUtils.isEmpty(res)) {
            return false;
        }
        try {
            JSONObject jobj = new JSONObject(res);
            if (jobj.optInt("status") != 0) {
                return false;
            }

            User.getSceneConfigAlarmArrayList().clear();
            JSONArray clocks = jobj.optJSONArray("data");
            int clockCount = clocks == null ? 0 : clocks.length();
            for (int i = 0; i < clockCount; i++) {
                parseOneClock(clocks.getJSONObject(i));
            }

            AlarmUtils.alarmInitLocal(User.getSceneConfigAlarmArrayList());
            // Failures while preparing once-only alarms are logged and swallowed, so a successful
            // download still returns true.
            try {
                AlarmUtils.initOnceAlarm(User.getSceneConfigAlarmArrayList());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Handles the combined scene, clock and banner reply. After the status check it rebuilds
     * everything in memory, then mirrors it into preferences, in that order.
     */
    public static boolean parseCompositeInfo(String res) {
        LogUtil.saveLog("compositeInfo.json", res);
        try {
            if (TextUtils.isEmpty(res)) {
                return false;
            }
            JSONObject jobj = new JSONObject(res);
            int status = jobj.optInt("status");
            if (status != 0) {
                return false;
            }

            // From here on, any JSONException is logged and the method still returns true, so true
            // means only that the reply had status 0.
            App.getUserData().getScenes().clear();
            User.sleepHelperConfigs.clear();
            User.getSceneConfigAlarmArrayList().clear();


            JSONObject jdata = jobj.optJSONObject("data");
            // getJSONArray throws when "scene" is absent, which ends the parse before any clock or
            // banner is read.
            JSONArray scenes = jdata.getJSONArray("scene");
            int sceneCount = scenes == null ? 0 : scenes.length();
            if (sceneCount > 0) {
                // The raw scene array is cached under scene_ plus the user id, wrapped as {data,
                // msg:"", status:0}.
                JSONObject jobjUpdate = new JSONObject();
                jobjUpdate.put("data", scenes);
                jobjUpdate.put("msg", "");
                jobjUpdate.put("status", 0);
                App.getInstance().mSp.edit().putString("scene_" + App.getUserData().getUserid(), jobjUpdate.toString()).commit();
            }

            for (int i = 0; i < sceneCount; i++) {
                JSONObject jscene = scenes.optJSONObject(i);
                if (jscene != null) {
                    parseOneScene(jscene, false);
                }
            }

            JSONArray clocks = jdata.optJSONArray("clock");
            int clockCount = clocks == null ? 0 : clocks.length();
            for (int i = 0; i < clockCount; i++) {
                parseOneClock(clocks.getJSONObject(i));
            }

            // Alarms are written to preferences and once-only alarms prepared before the scene
            // copies, with the same swallowed-failure rule as getClockInfos.
            AlarmUtils.alarmInitLocal(User.getSceneConfigAlarmArrayList());
            try {
                AlarmUtils.initOnceAlarm(User.getSceneConfigAlarmArrayList());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The preference copies are written only after parseOneScene has refilled the lists.
            // The Reston and milky monitor configs saved are whatever parseOneScene last assigned
            // to User.
            sceneInitLocal(App.getUserData().getScenes());
            sceneConfigInitLocal(User.sleepHelperConfigs);
            SceneUtils.initMonitorRestOn(User.sceneConfigReston);
            SceneUtils.initMonitorMilky(User.sceneConfigMilky);

            // 缓存banner保存起来
            JSONObject bannerJSon = jdata.getJSONObject("banner");
            JSONObject jobjUpdate = new JSONObject();

            jobjUpdate.put("data", bannerJSon);
            jobjUpdate.put("msg", "");
            jobjUpdate.put("status", 0);
            App.getInstance().mSp.edit().putString("value_banner", jobjUpdate.toString()).commit();

            JSONObject musicAlbumJSon = bannerJSon.optJSONObject("musicAlbum2");
            if (musicAlbumJSon != null) {
                JSONObject musicAlbum = new JSONObject();
                musicAlbum.put("status", 0);
                musicAlbum.put("data", musicAlbumJSon);
                SceneBase sceneBase = getScene(SLEEP_SCENE_ID);
                App.getUserData().hasDevice(sceneBase.getSleepAidDeviceType());
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }

        return true;
    }


    public static boolean parseSceneInfos(String res) {
        synchronized (SceneUtils.class) {
            return parseSceneInfos(res, false);
        }
    }

    public static boolean parseSceneInfos(String res, boolean useLocal) {
        return false;
    }


    /**
     * Deserializes sceneBase into the SceneBase subclass chosen by sceneId and appends it to the
     * user's scenes. An id outside 100, 101, 102 and 103 keeps the plain SceneBase created above.
     */
    private static void parseOneScene(JSONObject jscene, boolean useLocal) {
        SceneBase scene = new SceneBase();
        String key = "";
        try {
            JSONObject JSONSceneBase = jscene.getJSONObject("sceneBase");
            JSONObject JSONDeviceConfigs = jscene.getJSONObject("deviceConfigs");
            int sceneId = JSONSceneBase.optInt("sceneId");
            Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            switch (sceneId) {
                case SLEEP_SCENE_ID:
                    scene = mGson.fromJson(JSONSceneBase.toString(), SceneSleep.class);
                    break;
                case LIGHTING_SCENE_ID:
                    scene = mGson.fromJson(JSONSceneBase.toString(), SceneLighting.class);
                    break;
                case READING_SCENE_ID:
                    scene = mGson.fromJson(JSONSceneBase.toString(), SceneReading.class);
                    break;
                case ATOMSPHERE_SCENE_ID:
                    scene = mGson.fromJson(JSONSceneBase.toString(), SceneAtmosphere.class);
                    break;
            }
            App.getUserData().getScenes().add(scene);
            LogUtil.eThrowable(TAG, " parseOneScene:" + scene);
            ArrayList<SceneDevice> devices = scene.getDevices();
            // Each device's config is found in deviceConfigs under the role, a dash and the device
            // id, e.g. sleepAid- followed by the id. getString throws when the key is missing,
            // which skips the remaining devices of this scene.
            for (SceneDevice device : devices) {
                short deviceType = device.getDeviceType();
                String role = device.getDeviceRole();
                key = role + "-" + device.getDeviceId();
                if (role.equals("sleepAid")) {
                    if (DeviceType.isNox(deviceType)) {
                        SceneConfigNox sceneConfigNox = mGson.fromJson(JSONDeviceConfigs.getString(key), SceneConfigNox.class);
                        LogUtil.log(TAG + " parse scene sceneConfigNox:" + sceneConfigNox);
                        if (sceneConfigNox == null) {
                            continue;
                        }

                        // Aid times of 90 or 120 are rewritten to 45 before caching, so those
                        // values reach neither sleepHelperConfigs nor the preference copy written
                        // later.
                        if (sceneConfigNox.getAidingTime() == 90 || sceneConfigNox.getAidingTime() == 120) {
                            sceneConfigNox.setAidingTime(45);
                        }

                        User.sleepHelperConfigs.add(sceneConfigNox);
                        LogUtil.e(TAG, "=====sceneConfigNox.getVolume()===:" + sceneConfigNox.getVolume());
                    } else if (deviceType == -1) {
                        SceneConfigMobile sceneConfigMobile = mGson.fromJson(JSONDeviceConfigs.getString(key), SceneConfigMobile.class);
                        LogUtil.log(TAG + " parse scene sceneConfigMobile:" + sceneConfigMobile);
                        if (sceneConfigMobile == null) {
                            continue;
                        }

                        if (sceneConfigMobile.getAidingTime() == 90 || sceneConfigMobile.getAidingTime() == 120) {
                            sceneConfigMobile.setAidingTime(45);
                        }

                        // Phone configs always get musicFlag 1, whatever the server sent.
                        sceneConfigMobile.setMusicFlag(1);
                        User.sleepHelperConfigs.add(sceneConfigMobile);

                        // 首次以手机作为助眠设备时，保存其音量
                        if (getSleepHelpDeviceType(SLEEP_SCENE_ID) == -1) {
                            boolean isFirst = SPUtils.get("is_first_user_phone_as_sleepaid", true).booleanValue();

                            if (isFirst) {
                                SPUtils.save("sp_key_sleephelper_volume", sceneConfigMobile.getVolume());
                                SPUtils.save("is_first_user_phone_as_sleepaid", false);
                            }
                        }
                    }
                } else if (role.equals("monitor")) {
                    // Only monitor types 1 and 9 (hasZ1 and hasZ2) replace User.sceneConfigReston.
                    // With useLocal, the stored copy is used instead of the server one, and a null
                    // result keeps the previous value.
                    if (deviceType == 1 || deviceType == 9) { //仅恒呼1/2代更新数据
                        SceneConfigReston sceneConfig = mGson.fromJson(JSONDeviceConfigs.getString(key), SceneConfigReston.class);
                        if (useLocal) {
                            sceneConfig = getLocalReston(SceneUtils.SLEEP_SCENE_ID, deviceType);
                        }
                        if (sceneConfig != null) {
                            User.sceneConfigReston = sceneConfig;
                        }
                    } else if (DeviceType.isSleepDot(deviceType)) { //仅滴答睡眠点更新数据
                        // Sleep-dot monitors replace User.sceneConfigMilky in the same way. With
                        // useLocal, getLocalMilky supplies the stored or default config.
                        SceneConfigMilky sceneMilky = mGson.fromJson(JSONDeviceConfigs.getString(key), SceneConfigMilky.class);
                        if (useLocal) {
                            sceneMilky = getLocalMilky(SceneUtils.SLEEP_SCENE_ID);
                        }
                        if (sceneMilky != null) {
                            User.sceneConfigMilky = sceneMilky;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Gson fills the fields whose JSON names match. hour, minute and aromaFlag arrive under other
     * names and are copied by hand, with aromaFlag becoming aromatherapySpeed. The clock is
     * appended without a duplicate check, so getClockInfos and parseCompositeInfo clear the list
     * before parsing.
     */
    public static void parseOneClock(JSONObject clock) {
        Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Log.e(TAG, "parseOneClock====================" + " clock.toString:" + clock.toString());
        SceneAlarmClock alarmClock = mGson.fromJson(clock.toString(), SceneAlarmClock.class);
        alarmClock.startHour = clock.optInt("hour");
        alarmClock.startMinute = clock.optInt("minute");
        alarmClock.aromatherapySpeed = INoxManager.AromatherapySpeed.fromValue((byte) clock.optInt("aromaFlag"));
        // A missing musicFrom counts as LOCAL, and any non-LOCAL value is treated as XMLY_SINGLE.
        // Both build their source config from the clock's music seqid.
        int musicFrom = clock.optInt("musicFrom", Music.MusicFrom.LOCAL.value);
        if (musicFrom == Music.MusicFrom.LOCAL.value) {
            alarmClock.musicFrom = Music.MusicFrom.LOCAL;
            alarmClock.musicFromConfig = new Music.MusicFromConfigLocalOther(alarmClock.getMusicSeqid());
        } else {
            alarmClock.musicFrom = Music.MusicFrom.XMLY_SINGLE;
            alarmClock.musicFromConfig = new Music.MusicFromConfigXMLASingle(alarmClock.getMusicSeqid());
        }

        // Phone alarms have a smart offset of 45 turned into 20, and weekday forced to 127 on
        // every parse.
        if (alarmClock.deviceType == -1) {
            if (alarmClock.smartOffset == 45) {
                alarmClock.smartOffset = 20;
            }
            alarmClock.weekday = 127;
        }
        User.getSceneConfigAlarmArrayList().add(alarmClock);
    }

    /**
     * Returns false for null or empty input, leaving the old copies in place. Otherwise it removes
     * the keys for scene ids 100 to 103 and writes each scene under sp_scenes plus its id.
     */
    public static boolean sceneInitLocal(List<SceneBase> scenes) {
        if (scenes == null || scenes.size() == 0) {
            return false;
        }

        SPUtils.removeWithUserId("sp_scenes100");
        SPUtils.removeWithUserId("sp_scenes101");
        SPUtils.removeWithUserId("sp_scenes102");
        SPUtils.removeWithUserId("sp_scenes103");

        Gson mGson = new Gson();
        // The loop runs over a copy filled by addAll, not over the caller's list.
        CopyOnWriteArrayList<SceneBase> clone = new CopyOnWriteArrayList<SceneBase>();
        clone.addAll(scenes);
        for (SceneBase scene : clone) {
            SPUtils.saveWithUserId("sp_scenes" + scene.getSceneId(), mGson.toJson(scene));
        }
        return true;
    }

    /**
     * One key per device type, so two configs of the same type overwrite each other and the last
     * one wins. Keys for types no longer present are not removed here.
     */
    public static boolean sceneConfigInitLocal(List<SceneConfigBase> scenes) {

        if (scenes == null) {
            return false;
        }

        Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        for (SceneConfigBase base : scenes) {
            if (base == null) {
                continue;
            }
            SPUtils.saveWithUserId("sp_sleep_configs" + base.getDeviceType(), mGson.toJson(base));
        }
        return true;
    }

    /**
     * Keyed by the config's scene id; null writes nothing and returns false. deleteMonitorRestOn
     * and deleteMonitorMilky remove these keys.
     */
    public static boolean initMonitorRestOn(SceneConfigReston config) {
        Gson mGson = new Gson();
        if (config != null) {
            SPUtils.saveWithUserId("sp_reston" + config.getSceneId(), mGson.toJson(config));
            return true;
        }
        return false;
    }

    public static boolean initMonitorMilky(SceneConfigMilky config) {
        Gson mGson = new Gson();
        if (config != null) {
            SPUtils.saveWithUserId("sp_milk" + config.getSceneId(), mGson.toJson(config));
            return true;
        }
        return false;
    }

    public static void deleteMonitorRestOn(int id) {
        SPUtils.removeWithUserId("sp_reston" + id);
    }

    public static void deleteMonitorMilky(int id) {
        SPUtils.removeWithUserId("sp_milk" + id);
    }

    /**
     * Returns the stored config only when its device type matches. Otherwise it returns an
     * init()-ed config: the deserialized object when the type differs, or a new one when nothing
     * is stored.
     */
    public static SceneConfigReston getLocalReston(int id, short deviceType) {
        SceneConfigReston config = new SceneConfigReston();
        Gson gson = new Gson();
        String restonConfigStr = SPUtils.getWithUserId("sp_reston" + id, "");
        if (!TextUtils.isEmpty(restonConfigStr)) {
            config = gson.fromJson(restonConfigStr, SceneConfigReston.class);
            if (config.getDeviceType() == deviceType) {
                return config;
            }
        }
        config.init();
        return config;
    }

    /**
     * No device-type check here. The stored JSON is returned as parsed, and an init()-ed default
     * is returned when nothing is stored.
     */
    public static SceneConfigMilky getLocalMilky(int id) {
        Gson gson = new Gson();
        String milkyConfigStr = SPUtils.getWithUserId("sp_milk" + id, "");
        if (!TextUtils.isEmpty(milkyConfigStr)) {
            return gson.fromJson(milkyConfigStr, SceneConfigMilky.class);
        }
        SceneConfigMilky config = new SceneConfigMilky();
        config.init();
        return config;
    }

    /**
     * Sorts the given list in place by ascending order and returns that same list.
     */
    public static ArrayList<Device> sort(ArrayList<Device> devices) {
        Collections.sort(devices, new Comparator<Device>() {

            @Override
            public int compare(Device lhs, Device rhs) {
                return lhs.order - rhs.order;
            }

        });
        return devices;
    }

    /**
     * Sorts in place by ascending order and returns the same list.
     */
    public static ArrayList<Device> sort(ArrayList<Device> devices, Device last) {
        Collections.sort(devices, new Comparator<Device>() {

            @Override
            public int compare(Device lhs, Device rhs) {
                return lhs.order - rhs.order;
            }
        });
        return devices;
    }

    /**
     * Descending counterpart of sort, also in place.
     */
    public static ArrayList<Device> sort2(ArrayList<Device> devices) {
        Collections.sort(devices, new Comparator<Device>() {
            @Override
            public int compare(Device lhs, Device rhs) {
                return rhs.order - lhs.order;
            }
        });
        return devices;
    }

    /**
     * Builds a new list grouped by ascending order. It sorts the order values, skips repeated
     * values so each group is added once, and appends every device with that value in its original
     * position. Example: orders [5, 1, 5] give [the 1, the first 5, the second 5]. null gives an
     * empty list.
     */
    public static ArrayList<Device> sortDevices(ArrayList<Device> devices) {
        if (devices == null) {
            return new ArrayList<Device>();
        } else {
            int[] a = new int[devices.size()];
            for (int i = 0; i < a.length; i++) {
                a[i] = devices.get(i).order;
            }
            Arrays.sort(a);
            ArrayList<Device> newDevices = new ArrayList<Device>(a.length);
            for (int i = 0; i < a.length; i++) {
                if (i > 0 && a[i] == a[i - 1]) {
                    continue;
                }
                for (Device d : devices) {
                    if (d.order == a[i]) {
                        newDevices.add(d);
                    }
                }
            }
            return newDevices;
        }
    }

    /**
     * Creates the phone device on first use and adds it unless contains already finds it; the list
     * is changed in place and returned.
     */
    public static ArrayList<Device> addPhoneDevice(ArrayList<Device> devices) {
        if (App.getUserData().getPhoneDevice() == null) {
            initPhoneDevice();
        }
        if (!devices.contains(App.getUserData().getPhoneDevice())) {
            devices.add(App.getUserData().getPhoneDevice());
        }
        return devices;
    }

    /**
     * Same as addPhoneDevice for the no-device placeholder.
     */
    public static ArrayList<Device> addgetNullDevice(ArrayList<Device> devices) {
        if (App.getUserData().getNullDevice() == null) {
            initgetNullDevice();
        }
        if (!devices.contains(App.getUserData().getNullDevice())) {
            devices.add(App.getUserData().getNullDevice());
        }
        return devices;
    }

    /**
     * Creates the phone pseudo-device only when none exists. It is flagged as monitor, helper and
     * wake-up device, so every selection list built below includes it.
     */
    public static void initPhoneDevice() {
        if (App.getUserData().getPhoneDevice() == null) {
            Device phoneDevice = new Device();
            phoneDevice.address = "phone";
            phoneDevice.deviceId = String.valueOf(App.getUserData().getUserid());
            phoneDevice.iconRes = SleepUtil.getDeviceIconByType((short) -1);
            phoneDevice.deviceType = -1;
            phoneDevice.deviceName = "phone_1.0";
            phoneDevice.versionCode = 1.0f;
            phoneDevice.versionName = "1.0";
            phoneDevice.isMonitor = true;
            phoneDevice.isHelper = true;
            phoneDevice.isWakupor = true;
            phoneDevice.order = ORDER_PHONE;
            App.getUserData().setPhoneDevice(phoneDevice);
        }
    }

    /**
     * Creates the no-device placeholder, type 20000 and id "NULL", only when none exists. Like the
     * phone, it is flagged for all three roles.
     */
    public static void initgetNullDevice() {
        if (App.getUserData().getNullDevice() == null) {
            Device d = new Device();
            d.address = "null device";
            d.deviceId = "NULL";
            d.iconRes = new int[]{R.drawable.device_icon_notwant, R.drawable.device_icon_notwant};
            d.deviceType = 20000;
            d.deviceName = "无设备";
            d.versionCode = 1.0f;
            d.versionName = "1.0";

            d.isMonitor = true;
            d.isHelper = true;
            d.isWakupor = true;

            d.order = ORDER_NULL;

            App.getUserData().setNullDevice(d);
        }
    }

    /**
     * Bound helper devices plus phone and no-device appended last; this list is not passed through
     * sortDevices.
     */
    public static ArrayList<Device> getAllSleepHelperDevices() {
        ArrayList<Device> devices = new ArrayList<Device>();
        for (BleDevice d : App.getUserData().getDevices()) {
            if (d == null) continue;
            Device device = (Device) d;
            if (device.isHelper) {
                devices.add(device);
            }
        }
        addPhoneDevice(devices);
        addgetNullDevice(devices);
        return devices;
    }

    /**
     * After sortDevices, the no-device entry (ORDER_NULL) and the phone (ORDER_PHONE) come before
     * devices with larger order values.
     */
    public static ArrayList<Device> getAllMonitorDevices() {
        ArrayList<Device> helperDevices = new ArrayList<Device>();

        for (BleDevice d : App.getUserData().getDevices()) {
            if (d == null) continue;
            Device device = (Device) d;
            if (device.isMonitor) {
                helperDevices.add(device);
            }
        }

        addPhoneDevice(helperDevices);
        addgetNullDevice(helperDevices);
        helperDevices = sortDevices(helperDevices);
        return helperDevices;
    }

    /**
     * Same as getAllMonitorDevices, but selects devices flagged as wake-up devices.
     */
    public static ArrayList<Device> getAllAlarmDevices() {
        ArrayList<Device> helperDevices = new ArrayList<Device>();

        for (BleDevice d : App.getUserData().getDevices()) {
            if (d == null) {
                continue;
            }

            Device device = (Device) d;
            if (device.isWakupor) {
                helperDevices.add(device);
            }
        }
        addPhoneDevice(helperDevices);
        addgetNullDevice(helperDevices);
        helperDevices = sortDevices(helperDevices);
        return helperDevices;
    }


    /**
     * Uses the same date format as the other Gson instances here, so its output can be read back
     * by them.
     */
    public static String toJson(Object p) {
        Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return mGson.toJson(p);
    }


    /**
     * Counts only what is in memory, skipping nulls, without reloading from preferences.
     */
    public static int getAlarmCountByType(short type) {
        int count = 0;
        App.getUserData();
        for (SceneAlarmClock alarmClock : User.getSceneConfigAlarmArrayList()) {
            if (alarmClock == null) {
                continue;
            }
            if (alarmClock.deviceType == type) {
                count++;
            }
        }
        return count;
    }

    /**
     * Copies GlobalInfo's scene status into mStart and the phone-alarm flag. mStop is set when the
     * scene is off and is not cleared here, so it keeps initSleepDotSceneStatus from auto-starting
     * until it is reset elsewhere.
     */
    public static void updateSceneStatus() {
        LogUtil.log(TAG + " updateSceneStatus:" + GlobalInfo.getSceneStatus());
        if (GlobalInfo.getSceneStatus()) {
            GlobalInfo.setPhoneAlarmValid(true);
            GlobalInfo.mStart = true;
        } else {
            GlobalInfo.setPhoneAlarmValid(false);
            GlobalInfo.mStart = false;
            GlobalInfo.mStop = true;
        }
    }

    /*--------------------------------------------------------------------------------------*/

    // begin walkup ew201w
    public static SceneAlarmClock getEW201WAlarm() {
        SceneAlarmClock clock = null;
        String wakeupAlarm = SPUtils.get(Constants.WAKEUP_LIGHT_ALARM_KEY, "");
        try {
            if (!TextUtils.isEmpty(wakeupAlarm)) {
                clock = new SceneAlarmClock();
                clock.deviceType = 30;
                JSONObject jObj = new JSONObject(wakeupAlarm);
                clock.seqid = jObj.optLong("seqid");
                clock.isOpen = jObj.optInt("isOpen");
                clock.smartFlag = jObj.optInt("smartFlag");
                clock.smartOffset = jObj.optInt("smartOffset");
                clock.startHour = jObj.optInt("startHour");
                clock.startMinute = jObj.optInt("startMinute");
                clock.weekday = jObj.optInt("weekday");
                clock.cycle = jObj.optInt("cycle");
                clock.lazy = jObj.optInt("lazy");
                clock.volum = jObj.optInt("volum");
                clock.lightIntensity = jObj.optInt("lightIntensity");
                clock.musicFrom = Music.MusicFrom.LOCAL;
                JSONObject jsonObject = jObj.optJSONObject("musicFromConfig");
                if (jsonObject != null) {
                    int musicSeqid = jsonObject.optInt("id");
                    clock.musicFromConfig = new Music.MusicFromConfigLocalOther(musicSeqid);
                }
            }
            if (clock != null) return clock;
            else {
                LogUtil.eThrowable(TAG, "使用默认初始化闹钟");
                clock = new SceneAlarmClock();
                clock.initEW201WDefaultAlarm();
                return clock;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return clock;
        }
    }

    /**
     * Serializes with plain Gson, so the field names match what getEW201WAlarm reads. It uses
     * SPUtils.save rather than the saveWithUserId form used for scene keys.
     */
    public static void localEW201WAlarm(SceneAlarmClock clock) {
        Gson mGson = new Gson();
        String WAKEUP_LIGHT_ALARM = mGson.toJson(clock);
        SPUtils.save(Constants.WAKEUP_LIGHT_ALARM_KEY, WAKEUP_LIGHT_ALARM);
        LogUtil.eThrowable(TAG, "localAlarm" + "============ " + "wakeupAlarm:" + WAKEUP_LIGHT_ALARM);
    }

    // end walkup ew201w

    public static DataBean getLastReportData() {
        SummaryDao summaryDao = new SummaryDao();
        // The calendar is cut to midnight, moved back one day and moved forward six hours, giving
        // 06:00 of the previous day. Its epoch second is the start time passed to querySummary.
        Calendar calendar = TimeUtill.getCalendar(-100.0F);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DATE, -1);
        calendar.add(Calendar.HOUR_OF_DAY, 6);//前一天早上六点
        int startTime = (int) (calendar.getTimeInMillis() / 1000L);
        // Returns null when no summary is found. Otherwise the analysis is fetched by the
        // summary's own start time and paired with it.
        Summary summary = summaryDao.querySummary(App.getUserData().getUserid(), startTime);
        if (summary != null) {
            AnalysisDao analysisDao = new AnalysisDao();
            Analysis analysis = analysisDao.queryData(App.getUserData().getUserid(), summary.getStartTime());
            DataBean dataBean = new DataBean();
            dataBean.setSumm(summary);
            dataBean.setAnaly(analysis);
            return dataBean;
        }
        return null;
    }

    public static SceneItem getDefaultSceneItem() {
        SPUtils.getWithUserId("default_album_id_" + getSleepHelpDeviceType(SLEEP_SCENE_ID), 0L).longValue();
        return null;
    }

    public static long getDefaultAlbumId() {
        return 0L;
    }

    public static SceneItem getSceneItemById(long resId) {
        return null;

    }

    public static AllSceneMusicData getAllSceneItemById(long resId) {
        return null;
    }

    public static boolean isPelrerexAlbum(long albumId) {
        return false;
    }

    /**
     * Returns true when playback may go ahead; otherwise it shows a dialog or a Bluetooth enable
     * request and returns false. Bluetooth devices (types 11, 24, 30) are checked first, only for
     * alarm music or for non-XMLY music not played on the phone. Wi-Fi devices then need Wi-Fi,
     * the SSID check and a connection. A network connection is required whenever a Nox1, Nox2W or
     * NoxSaw is bound, and a Nox1 must be connected and on line unless the music is XMLY.
     */
    public static boolean checkNoxStatus(BaseActivity mContext, Music music, boolean isAlarmMusic) {

        if ((SceneUtils.hasNox2B() || SceneUtils.hasNoxSab() || SceneUtils.hasEW201W())) {
            //特殊音源不需要连接
            if (isAlarmMusic || (music != null && !music.isXMLYMusic() && music.playWay != Music.PlayWay.PHONE)) {
                //蓝牙设备需先打开蓝牙
                if (BluetoothUtil.isBluetoothEnabled()) {
                    CentralManager mCentralManager = getCenteralManager(mContext, SceneUtils.SLEEP_SCENE_ID);
                    // Only one dialog is shown, for the first of the Bluetooth types found in the
                    // order 11, 24, 30.
                    if (mCentralManager.getConnectionState() != CONNECTION_STATE.CONNECTED) {
                        if (SceneUtils.hasNox2B()) {
                            DialogUtil.showConnectFailDialg((short) 11, mContext);
                        } else if (SceneUtils.hasNoxSab()) {
                            DialogUtil.showConnectFailDialg((short) 24, mContext);
                        } else if (SceneUtils.hasEW201W()) {
                            DialogUtil.showConnectFailDialg((short) 30, mContext);
                        }
                        return false;
                    }
                } else {
                    // Bluetooth is off: the system enable request is started from the activity and
                    // this attempt fails, so the caller must try again after the user answers.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    mContext.startActivityForResult(enableBtIntent, 2457);
                    return false;
                }
            }
        }

        // With none of the Wi-Fi or Nox1 types bound, no network or connection check is made and
        // the answer is true.
        if (!SceneUtils.hasNox1() && !SceneUtils.hasNox2W() && !SceneUtils.hasNoxSaw()) {
            return true;
        }

        CentralManager mCentralManager = getCenteralManager(mContext, SceneUtils.SLEEP_SCENE_ID);

        //需要连接热点的这里连接可能不准，一并判断wifi连接
        if ((SceneUtils.hasNox2W() || SceneUtils.hasNoxSaw())) {
            if (!NetUtils.isWifiConnected(mContext)) {
                DialogUtil.commonNox2WifiConnectExc(mContext, DialogUtil.DeviceConnectType.DEVICE_NOX2_WIFI_NO_WIFI, (DialogUtil.AlertDialogListener) null);
                return false;
            }
            // A true result from checkNoxWSsid ends the check with false; no dialog is shown from
            // this method for that case.
            if (Nox2WManager.checkNoxWSsid(mContext, SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID))) {
                return false;
            }
            if (mCentralManager.getConnectionState() != CONNECTION_STATE.CONNECTED) {
                DialogUtil.showConnectFailDialg(SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID), mContext);
                return false;
            }
        }

        //判断网络
        if (!NetUtils.isNetworkConnected(mContext)) {
            DialogUtil.showTips(mContext, R.string.net_failed_try_layter);
            return false;
        }

        // A null music object is handled like non-XMLY music, so a Nox1 must be connected and on
        // line.
        if (SceneUtils.hasNox1() && ((music == null) || (music != null && !music.isXMLYMusic()))) {
            if (mCentralManager.getConnectionState() != CONNECTION_STATE.CONNECTED || GlobalInfo.getsSleepHelperDeviceLineState() == 0) {
                DialogUtil.showConnectFailDialg((short) 2, mContext);
                return false;
            }
        }
        return true;
    }


}
