/*
 * Adds a lamp's light and aroma fields to the base settings. init writes a full default set,
 * getNoxLight turns the stored light into a NoxLight, and toString appends the light to the base
 * text. Only the light fields are set in this class; music source, type and channel and both aroma
 * fields have getters only and stay 0 unless deserialization fills them. Equality still comes from
 * SceneConfigBase, so two lamps that differ only in light compare equal.
 */
package com.talrovia.patient.bean;

import android.text.TextUtils;

import com.talrovia.patient.socket.nox.NoxLight;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.SceneUtils;

/**
 * A lamp's sleep-aid settings: besides music and time, its light (brightness, "r,g,b" colour,
 * white), and for the aroma lamps the aroma switch and speed and the music type and channel.
 */
public class SceneConfigNox extends SceneConfigBase {
    private int lightFlag;
    private int lightIntensity;
    private String lightRGB;
    private int lightW;
    private int musicFrom;
    private int musicType;
    private int musicChannel;
    private int aromaFlag;
    private int aromaSpeed;

    /** the default settings for the lamp: 45 minutes of music and a warm dim light */
    public void init(Device device) {
        setSeqid(100L);
        setEnable((byte) 1);
        setSceneId(SceneUtils.SLEEP_SCENE_ID);
        setSceneSubId(0);
        // A null device leaves id and type as they were, while every other default is written
        // regardless.
        if (device != null) {
            setDeivceId(device.deviceId);
            setDeviceType(device.deviceType);
        }
        setSleepAidingflag(1);
        setMusicFlag(1);
        setMusicSeqid(1L);
        setVolume(8);
        setSmartStopFlag(1);
        setAidingTime(45);
        lightFlag = 1;
        lightIntensity = 30;
        lightRGB = "255,120,0";
        lightW = 0;
    }

    /** the light these settings describe */
    public NoxLight getNoxLight() {
        NoxLight light = new NoxLight();
        // Each int is cast to a byte, which keeps only its low 8 bits.
        light.lightFlag = (byte) lightFlag;
        light.brightness = (byte) lightIntensity;
        light.w = (byte) lightW;
        if (!TextUtils.isEmpty(lightRGB)) {
            // Only a string of exactly three comma-separated parts sets the colour; otherwise r, g
            // and b keep whatever a new NoxLight holds. Each part must be an integer, or
            // Integer.parseInt throws. For example, the default "255,120,0" gives r = (byte)255,
            // which is -1 as a signed byte with bits 0xFF, then g = 120 and b = 0.
            String[] rgb = lightRGB.split(",");
            if (rgb.length == 3) {
                light.r = (byte) Integer.parseInt(rgb[0].trim());
                light.g = (byte) Integer.parseInt(rgb[1].trim());
                light.b = (byte) Integer.parseInt(rgb[2].trim());
            }
        }
        return light;
    }

    public int getLightFlag() {
        return lightFlag;
    }

    public int getLightIntensity() {
        return lightIntensity;
    }

    public String getLightRGB() {
        return lightRGB;
    }

    public int getLightW() {
        return lightW;
    }

    public int getMusicFrom() {
        return musicFrom;
    }

    public int getMusicType() {
        return musicType;
    }

    public int getMusicChannel() {
        return musicChannel;
    }

    public int getAromaFlag() {
        return aromaFlag;
    }

    public int getAromaSpeed() {
        return aromaSpeed;
    }

    @Override
    public String toString() {
        return super.toString() + "SceneConfigNox{light=" + lightFlag + "/" + lightIntensity + "/" + lightRGB + "}";
    }
}
