/*
 * Central table of endpoint strings. Every endpoint constant except
 * URL_SLEEP_THEME_UPDATE_LOCAL_MUSIC is SERVER_HOST plus a route, so changing SERVER_HOST moves
 * them all. All fields are compile-time constants, which Java inlines into the classes that read
 * them, so an edit takes effect only after those classes are recompiled.
 */
package com.talrovia.patient.configs;

/**
 * Addresses of the device cloud: its HTTPS API (replies {"status":0,"data":…}), its web pages,
 * and the TCP relay that the Nox lamps reach through.
 */
public class WebUrlConfig {
    public static final String SERVER_HOST = "https://api.sleepdevice.example:8080";
    /**
     * No endpoint here is built on SERVER_HOST_CHINA; a caller that wants it must join it with a
     * route itself.
     */
    public static final String SERVER_HOST_CHINA = "https://api-cn.sleepdevice.example:8080";
    public static final String SERVER_DISCOVERY_HOST = "https://discovery.sleepdevice.example:8080";
    public static final String HTML5_WEB = "https://h5.sleepdevice.example:8080";
    /** where the lamps fetch the sound-and-light tutorials */
    public static final String SOUNDLIGHT_HOST = HTML5_WEB + "/soundlight/";

    /**
     * Host and port for the relay's raw TCP socket, kept apart from the HTTPS hosts above.
     */
    public static final String SOCKET_ADRESS = "relay.sleepdevice.example";
    public static final int SOCKET_PORT = 9301;

    /**
     * Ends in a slash, so callers append the photo name directly.
     */
    public static final String URL_PHOTO_LITE = SERVER_HOST + "/photo/lite/";

    public static final String URL_EDIT_USER_EXT_INFO = SERVER_HOST + "/user/editExtInfo";
    public static final String URL_UPDATE_TIMEZONE = SERVER_HOST + "/user/updateTimezone";

    public static final String URL_SELECT_DEVICE_LIST = SERVER_HOST + "/device/selectList";
    public static final String URL_CHECK_UPDATE = SERVER_HOST + "/device/checkUpdate";
    public static final String URL_GET_DEVICE_NEW_VERSION = SERVER_HOST + "/device/newVersion";
    public static final String URL_UPLOAD_VERSION = SERVER_HOST + "/device/uploadVersion";
    public static final String URL_EDIT_DEVICE_WIFI_NAME = SERVER_HOST + "/device/editWifiName";
    public static final String URL_SET_AUTO_START_CONFIG = SERVER_HOST + "/device/setAutoStart";

    public static final String URL_SCENE_CONFIG_MILKY = SERVER_HOST + "/scene/configMilky";
    public static final String URL_SCENE_CONFIG_NOX = SERVER_HOST + "/scene/configNox";
    public static final String URL_SCENE_CONFIG_NOXSA = SERVER_HOST + "/scene/configNoxSa";
    public static final String URL_SCENE_CONFIG_PHONE = SERVER_HOST + "/scene/configPhone";
    public static final String URL_SCENE_ALARM_GET = SERVER_HOST + "/scene/alarmGet";
    public static final String URL_AROMA_TIMER_OPEN_LIST = SERVER_HOST + "/scene/aromaTimerOpenList";
    /** path on SERVER_DISCOVERY_HOST */
    public static final String URL_SLEEP_THEME_UPDATE_LOCAL_MUSIC = "/theme/updateLocalMusic";

    public static final String URL_DOWN_HISTORY = SERVER_HOST + "/history/download";
    public static final String URL_DOWN_DEMO_DATA = SERVER_HOST + "/history/demoData";
    public static final String DOWNLOAD_HISTORYCOUNT = SERVER_HOST + "/history/count";

    public static final String DOWNLOAD_ADVICECOMMENT_V3 = SERVER_HOST + "/common/adviceComment";
    public static final String URL_DESCRIPTION = SERVER_HOST + "/common/description";
    public static final String URL_GET_USER_AD = SERVER_HOST + "/common/userAd";
    public static final String URL_STATISTICS_LOG = SERVER_HOST + "/common/statisticsLog";
}
