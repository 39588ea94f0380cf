/*
 * Extends SceneConfig with sleep-aid, aroma, music, monitor and alarm settings, and writes them
 * after the base bytes. The order of the puts in fillBuffer is the byte layout, so moving or
 * dropping one shifts every field after it.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.socket.nox.NoxLight;

import java.nio.ByteBuffer;

/**
 * The sleep scene of a sleep-aid device: sleep-aid music and light, the sleep-aid switches and
 * duration, aroma speed, the monitor device it works with and the smart alarm switch.
 */
public class SleepSceneConfig extends SceneConfig {
    public Music music;
    public byte sleepAidFlag;
    public byte sleepAidOpenFlag;
    public byte sleepAidSmartFlag;
    public byte sleepAidCountTime;
    /**
     * Starts as CLOSE, so fillBuffer has a speed to write unless a caller sets this to null.
     */
    public INoxManager.AromatherapySpeed aromatherapySpeed = INoxManager.AromatherapySpeed.CLOSE;
    public byte monitorFlag;
    public short monitorDeviceType;
    public String monitorDeviceId;
    public String monitorDeviceName;
    public byte smartAlarmFlag;

    @Override
    public void fillBuffer(ByteBuffer buffer) {
        super.fillBuffer(buffer);
        buffer.put(sleepAidFlag);
        buffer.put(sleepAidOpenFlag);
        buffer.put(sleepAidSmartFlag);
        buffer.put(sleepAidCountTime);
        // The light comes right after the aroma byte. A null light is written as a new default
        // NoxLight, so the light bytes are always present.
        buffer.put(aromatherapySpeed.value);
        (light != null ? light : new NoxLight()).fillBuffer(buffer);
        // Music takes two bytes, the open flag and the volume, or two zeros when music is null, so
        // the later fields stay at the same offsets.
        buffer.put(music != null ? music.musicOpenFlag : 0);
        buffer.put(music != null ? music.voloume : 0);
        buffer.put(monitorFlag);
        buffer.putShort(monitorDeviceType);
        // The id is encoded with the platform default charset and passed through
        // ByteUtils.to14Bytes; a null id is encoded as no bytes.
        buffer.put(ByteUtils.to14Bytes((monitorDeviceId == null ? "" : monitorDeviceId).getBytes()));
        buffer.put(smartAlarmFlag);
    }

    @Override
    public String toString() {
        return "SleepSceneConfig{sleepAidFlag=" + sleepAidFlag + ", smart=" + sleepAidSmartFlag + ", countTime="
                + sleepAidCountTime + ", light=" + light + ", music=" + music + ", monitor=" + monitorDeviceType + "/"
                + monitorDeviceId + "}";
    }
}
