/*
 * Holds process-wide app state in static fields: the signed-in user and members, alarm clocks,
 * per-device-type version records, and scene, sleep-aid, music and UI flags. setCurrentUser copies
 * a logged-in User into the single final user object. It then makes sure that object's phone-side
 * scene devices and mobile scene config exist and carry the user's ID. clearCache empties user and
 * members, drops network cookies and resets the scene-started flag. getDeviceVersion lazily
 * creates one VersionInfo per device type, and getMusic looks up a music list cached as JSON in
 * the app's shared preferences.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.App.App;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.bean.SceneConfigMobile;
import com.talrovia.patient.bean.SceneDevice;
import com.talrovia.patient.bean.SleepHelperConfig;
import com.talrovia.patient.bean.SleepMusic;
import com.talrovia.patient.bean.User;
import com.talrovia.patient.bean.VersionInfo;
import com.talrovia.patient.socket.nox.NoxWorkMode;

import java.util.ArrayList;
import java.util.Locale;

public class GlobalInfo {
    private static final String TAG = GlobalInfo.class.getSimpleName();
    public static final boolean IS_INTERNATIONAL_VERSION = false;
    public static final boolean needPlayMusic = true;
    public static final boolean TEMP_STATUS = false;
	public static boolean allowPhoneNetWorkPlayMusic = false;
    public static final VersionInfo appVerInfo = new VersionInfo();


    public static String lastUseNoxId;  // 上一个使用中的nox的nic
    public static NoxWorkMode noxWorkMode;

    public static final byte TempUnit_C = 1;
    public static final byte TempUnit_F = 2;
    /**
     * 存放闹钟的集合
     */
    public static final ArrayList<SceneAlarmClock> clocks = new ArrayList<>();
    public static String lastUseNoxName;
    public static boolean mIsMuiscRunnging;
    /**
     * 标识是否需要显示在 设置 页面中发现新版本的标志位
     */
    public static boolean mClickedCloseUpdate;
    public static boolean mIsLightOpen;
    public static boolean mStop;
    public static boolean mStart;

    /**
     * 各设备类型的版本信息
     */
    private static final ArrayList<VersionInfo> deviceVers = new ArrayList<>();

    /**
     * 是否灵光火焰结束
     */
    public static boolean isCloseMusicFromGesture = false;

    /**
     * 是否灵光寻曲
     */
    public static boolean isGestureChangeMusic = false;

    /**
     * 灵光火焰是否开启了聆听灵光
     */
    public static boolean isMonitorDeviceWorking = false;

    /**
     * 智联版：Nox2W：挥手，在手机软件中启动播放灵光火焰
     */
    public static boolean isNox2WStartMusicFromPhone = false;

    /**
     * 是否播放的是闹钟音乐
     */
    public static boolean isPlayClockMusic = false;

    /**
     * nox按下了开始键
     */
    public static boolean isPressCentralKey = false;

    private static boolean isSceneAutoStart = false;
    private static boolean mIsPhoneAlarmValid;

    /**
     * 智联版：手机app唤醒灵光火焰开始陪伴睡眠
     */
    public static boolean isStartSleepAidFromPhone = false;

    /**
     * 智联版及以下：是否是设备推送的开始陪伴睡眠
     */
    public static boolean isStartSleepFromNox = false;
    public static boolean logFlag;
    public static boolean mHaveNewFriendRequest = false;

    /**
     * 未开始测量之前， 不展示模拟码表的数据
     */
    public static boolean mNoStartAlarmShow = true;

    /**
     * 未处理的消息的个数
     */
    public static int mUnReadMessage = 0;

    /**
     * Emptied by clearCache together with user; the list object itself is final, so code holding a
     * reference to it keeps seeing its current contents.
     */
    public static final ArrayList<User> members = new ArrayList<>();
    /**
     * Read through getSceneStatus and written only through setSceneStatus; clearCache sets it back
     * to false.
     */
    private static boolean sSceneSleepStarted;
    private static int sSleepHelperDeviceLineState;
    public static final SleepHelperConfig sleepConfig = new SleepHelperConfig();
    public static boolean sleepSystem;
    public static boolean smplan;        //是否开启智慧模式
    public static String wenjuan;        //是否需要填写问卷

    /**
     * app是否需要升级
     */
    public static boolean APP_IS_UPGRADE = false;
    /**
     * 蓝牙设备是否正在升级
     */
    public static boolean BLE_DEVICE_UPGRADING = false;
    public static boolean chunyu;
    /**
     * 是否首次登录
     */
    public static boolean isFirstLogin;
    private static boolean showReportResult = false;
    /**
     * The one User object for the whole app; being final it is never replaced, so setCurrentUser
     * copies a new account's fields into it and clearCache empties it.
     */
    public static final User user = new User();
    private static boolean xmly;

    /**
     * Resets the signed-in state: empties the shared user and member list, removes cookies through
     * NetUtils and marks the sleep scene as not started; clocks, deviceVers and the other flags
     * keep their values.
     */
    public static void clearCache() {
        user.clear();
        members.clear();
        NetUtils.clearCookie();
        setSceneStatus(false);
    }

    /**
     * Linear search of deviceVers by device type; on a miss a fresh VersionInfo for that type is
     * created and stored. Later calls with the same type therefore return the same object, which
     * callers can update in place, and the result is never null.
     */
    public static VersionInfo getDeviceVersion(short deviceType) {
        VersionInfo ver = null;
        for (VersionInfo i : deviceVers) {
            if (i.deviceType == deviceType) {
                ver = i;
                break;
            }
        }
        if (ver == null) {
            ver = new VersionInfo(deviceType);
            deviceVers.add(ver);
        }
        return ver;
    }

    /**
     * Looks the music up in the SCENE list; seqid is compared against each entry's id.
     */
    public static SleepMusic getMusic(short deviceType, long seqid) {
        return getMusic(deviceType, seqid, Music.MusicType.SCENE);
    }

    /**
     * Reads the music list cached as JSON in the app preferences under a key built from device
     * type and current language, e.g. type 3 with language "en" gives "music_3_en". A missing key
     * passes an empty string to JsonParser.parseMusic. Returns the first entry whose id equals
     * musicId, or null when parsing gives null or nothing matches; the list is re-read and
     * re-parsed on every call.
     */
    public static SleepMusic getMusic(short deviceType, long musicId, Music.MusicType type) {
        String locale = Locale.getDefault().getLanguage();
        String musics_str = App.getInstance().mSp.getString("music_"
                + deviceType + "_" + locale, "");
        ArrayList<SleepMusic> sceneMusics = JsonParser.parseMusic(type, musics_str);
        if (sceneMusics != null) {
            for (SleepMusic musicBean: sceneMusics) {
                if (musicBean.id == musicId) {
                    return musicBean;
                }
            }
        }
        return null;
    }

    public static boolean getSceneStatus() {
        return sSceneSleepStarted;
    }

    public static int getsSleepHelperDeviceLineState() {
        return sSleepHelperDeviceLineState;
    }

    public static boolean isPhoneAlarmValid() {
        return mIsPhoneAlarmValid;
    }

    public static boolean isSceneAutoStart() {
        return isSceneAutoStart;
    }

    public static boolean isShowReportResult() {
        return showReportResult;
    }

    public static boolean isXmly() {
        return xmly;
    }

    /**
     * Copies the account fields and device list of p_user into the shared user; fields not copied
     * here, such as the phone-side scene objects, survive from before. Each of those objects is
     * then either created with the user ID, device type -1 and scene 100, or, if it already
     * exists, only has its device ID rewritten to the current user ID.
     */
    public static void setCurrentUser(User p_user) {
        user.setUserId(p_user.getUserId());
        user.password = p_user.password;
        user.email = p_user.email;
        user.nickname = p_user.nickname;
        user.gender = p_user.gender;
        user.height = p_user.height;
        user.weight = p_user.weight;
        user.birthday = p_user.birthday;
        user.mobile = p_user.mobile;
        user.avatar = p_user.avatar;

        user.emailStatus = p_user.emailStatus;
        user.mobileStatus = p_user.mobileStatus;
        user.setDevices(p_user.getDevices());
        // 登录成功后，检查手机音响设备和无设备的音响设备是否已经加载，没有加载要先加载
        if (user.phoneDevice == null) {
            // Creating phoneDevice and nullDevice is left to SceneUtils; only phoneDevice has its
            // ID refreshed when it already exists.
            SceneUtils.initPhoneDevice();
        } else {
            user.phoneDevice.deviceId = String.valueOf(user.getUserId());
        }

        if (user.nullDevice == null) {
            SceneUtils.initgetNullDevice();
        }

        if (user.phoneSleepHelpSceneDevice == null) {
            user.phoneSleepHelpSceneDevice = new SceneDevice();
            user.phoneSleepHelpSceneDevice.setDeviceId(String.valueOf(user.getUserId()));
            // The role string "sleepAid" here and "clock" below tell the two phone SceneDevice
            // objects apart.
            user.phoneSleepHelpSceneDevice.setDeviceRole("sleepAid");
            user.phoneSleepHelpSceneDevice.setDeviceType((short) -1);
            user.phoneSleepHelpSceneDevice.setSceneId(100);// 100以下的为硬件设备的ID
            user.phoneSleepHelpSceneDevice.setSceneSubId(0);
        } else {
            user.phoneSleepHelpSceneDevice.setDeviceId(String.valueOf(user.getUserId()));
        }

        if (user.sceneConfigMobile == null) {
            user.sceneConfigMobile = new SceneConfigMobile();
            user.sceneConfigMobile.setAidingTime(0);
            user.sceneConfigMobile.setDeivceId(String.valueOf(user.getUserId()));
            user.sceneConfigMobile.setDeviceType((short) -1);
            user.sceneConfigMobile.setMusicFlag(0);
            user.sceneConfigMobile.setMusicSeqid(0L);
            user.sceneConfigMobile.setSceneId(100);// 100以下的为硬件设备的ID
            user.sceneConfigMobile.setSceneSubId(0);

            user.sceneConfigMobile.setSeqid(1L);
            user.sceneConfigMobile.setSleepAidingflag(0);
            user.sceneConfigMobile.setSmartStopFlag(0);
            // Long.parseLong throws NumberFormatException if the user ID is not a decimal number,
            // which ends the method before the alarm device below is set up.
            user.sceneConfigMobile.setUserId(Long.parseLong(user.getUserId()));
        } else {
            user.sceneConfigMobile.setDeivceId(String.valueOf(user.getUserId()));
        }

        if (user.phoneAlarmSceneDevice == null) {
            user.phoneAlarmSceneDevice = new SceneDevice();
            user.phoneAlarmSceneDevice.setDeviceId(String.valueOf(user.getUserId()));
            user.phoneAlarmSceneDevice.setDeviceRole("clock");
            user.phoneAlarmSceneDevice.setDeviceType((short) -1);
            user.phoneAlarmSceneDevice.setSceneId(100);// 100以下的为硬件设备的ID
            user.phoneAlarmSceneDevice.setSceneSubId(0);
        } else {
            user.phoneAlarmSceneDevice.setDeviceId(String.valueOf(user.getUserId()));
        }
        LogUtil.logE("更换帐号：" + user);
    }

    public static void setPhoneAlarmValid(boolean mIsPhoneAlarmValid) {
        GlobalInfo.mIsPhoneAlarmValid = mIsPhoneAlarmValid;
    }

    public static void setSceneAutoStart(boolean isSceneAutoStart) {
        GlobalInfo.isSceneAutoStart = isSceneAutoStart;
    }

    public static void setSceneStatus(boolean status) {
        if (sSceneSleepStarted != status) {
            sSceneSleepStarted = status;
        }
    }

    public static void setShowReportResult(boolean showReportResult) {
        GlobalInfo.showReportResult = showReportResult;
    }

    public static void setXmly(boolean isXmly) {
        xmly = isXmly;
    }

    public static void setsSleepHelperDeviceLineState(int sSleepHelperDeviceLineState) {
        GlobalInfo.sSleepHelperDeviceLineState = sSleepHelperDeviceLineState;
    }
}
