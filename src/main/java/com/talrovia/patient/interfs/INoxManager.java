/*
 * Declares what a sleep-aid lamp's manager can do, joining the monitor and alarm interfaces, plus
 * the small enums its commands take. Most commands return nothing and answer through the callback.
 * A few Sync or Syn forms, and the CallbackData getter, return their result directly.
 */
package com.talrovia.patient.interfs;

import android.bluetooth.BluetoothClass;

import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.SceneConfig;
import com.talrovia.patient.utils.SleepSceneConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A Nox sleep-aid lamp (over the cloud relay, Bluetooth or Wi-Fi): scenes, sleep aid, light,
 * music, alarms and aroma, besides relaying a monitor device. Commands a lamp lacks answer with
 * CallbackData.noSupportData under their type code.
 */
public interface INoxManager extends IMonitorManager, IAlarmManager {

    /** aroma diffuser speed; the byte is what the lamp takes */
    enum AromatherapySpeed {
        /**
         * Each speed keeps its number as a byte for the command.
         */
        CLOSE(0), COMMON(1), FAST(2);
        public final byte value;

        AromatherapySpeed(int value) {
            this.value = (byte) value;
        }

        /**
         * A linear search over the constants; a byte that matches none, such as 7, falls back to
         * CLOSE rather than failing.
         */
        public static AromatherapySpeed fromValue(byte value) {
            for (AromatherapySpeed speed : values()) {
                if (speed.value == value) {
                    return speed;
                }
            }
            return CLOSE;
        }
    }

    /** which part of the lamp a command drives (the high nibble of the command byte) */
    enum SleepAidCtrlMode {
        LIGHT(0), AROMA(1), ALL(2);
        public final int value;

        SleepAidCtrlMode(int value) {
            this.value = value;
        }
    }

    /** what an aroma timer command does */
    enum AromatherapyTimeCmd {
        SET, DELETE
    }

    /** the cloud region a lamp is set up for */
    enum ServerNetType {
        CHINA, OVERSEA
    }

    void configDeviceAfterBindSync();

    void setMonitorDevice(BluetoothClass.Device device);

    void logGet();

    void clockDormancyGet();

    void systemConfigSetting(byte configId, byte value);

    void systemConfigQuery(byte configId);

    void bluthoothPlayModeControl(boolean isOpen);

    void lightSoundTutorialSet(String tutorial);

    void queryDeviceLine(String deviceId, short deviceType);

    CallbackData updateStatusGet();

    boolean netSet();

    /**
     * The full form carries the region, network name, security type and password; the no-argument
     * form takes none of these.
     */
    boolean netSet(ServerNetType type, String ssid, int security, String password);

    /**
     * The createAlarm flag and the config go with the scene id; sceneStartSyn is the same call
     * returning a boolean.
     */
    void sceneStart(int sceneId, boolean createAlarm, SceneConfig config);

    boolean sceneStartSyn(int sceneId, boolean createAlarm, SceneConfig config);

    void sceneStop(int sceneId);

    /**
     * Pause and resume name the scene by a long sequence id, not by the int scene id that start
     * and stop use.
     */
    void scenePause(long seqId);

    void sceneResume(long seqId);

    void sceneDelete(int sceneId);

    void sceneConfigSet(SceneConfig config);

    void sceneConfigSet(ArrayList<SceneConfig> configs);

    CallbackData sceneConfigSetSync(SceneConfig config);

    void sceneSleepConfigSet(SleepSceneConfig config);

    void sleepAidStart(SleepSceneConfig config);

    void sleepAidStop(boolean smartStop);

    void sleepAidPause();

    void sleepAidResume();

    /**
     * Light and music are switched by one flag byte each.
     */
    void sleepAidControl(byte lightFlag, byte musicFlag);

    void sleepAidIsRunning();

    boolean sleepAidIsRunningSync();

    boolean sleepAidIsSmartStop();

    void preview(byte previewType, byte previewValue, byte extra);

    void buttonFuctionSet(boolean aromatherapyFlag, boolean musicBtnFlag, boolean sleepLightFlag);

    void aromatherapyStart(SleepAidCtrlMode mode, AromatherapySpeed speed);

    void aromatherapyStop(SleepAidCtrlMode mode);

    void onekeyClose(SleepAidCtrlMode mode);

    void gestureAlbumListSet(List<Music> musicList);

    void gestureAlbumListGet();
}
