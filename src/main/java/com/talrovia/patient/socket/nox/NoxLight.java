/*
 * Holds a light setting, written as 10 bytes by fillBuffer and read back by parse in the same
 * order. ctrlMode and seqId stay in memory only and are never on the wire.
 */
package com.talrovia.patient.socket.nox;

import com.talrovia.patient.bean.BaseBean;
import com.talrovia.patient.interfs.INoxManager;

import java.nio.ByteBuffer;

/**
 * A Nox lamp light setting: on flag, brightness, colour (r, g, b and white), which part of the
 * lamp it drives (ctrlMode) and, for timed lights, its start and end time.
 */
public class NoxLight extends BaseBean {
    public int seqId;
    public byte lightFlag;
    public byte brightness;
    public byte r;
    public byte g;
    public byte b;
    public byte w;
    public byte startHour;
    public byte startMinute;
    public byte endHour;
    public byte endMinute;
    public INoxManager.SleepAidCtrlMode ctrlMode = INoxManager.SleepAidCtrlMode.LIGHT;

    /** minutes from the start to the end time, through midnight when the end is earlier */
    public short getContinueTime() {
        // With 22:30 to 6:15, start is 1350 and end is 375. Because end is earlier, the result is
        // 375 + 1440 − 1350 = 465. Equal times give 0.
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        return (short) (end >= start ? end - start : end + 24 * 60 - start);
    }

    /** the colour: r, g, b, w */
    public void fillLightMode(ByteBuffer buffer) {
        buffer.put(r);
        buffer.put(g);
        buffer.put(b);
        buffer.put(w);
    }

    /** flag, brightness, colour, start and end time */
    public void fillBuffer(ByteBuffer buffer) {
        buffer.put(lightFlag);
        buffer.put(brightness);
        fillLightMode(buffer);
        buffer.put(startHour);
        buffer.put(startMinute);
        buffer.put(endHour);
        buffer.put(endMinute);
    }

    /**
     * Mirrors fillBuffer's order byte for byte; ctrlMode and seqId are left untouched.
     */
    public void parse(ByteBuffer buffer) {
        lightFlag = buffer.get();
        brightness = buffer.get();
        r = buffer.get();
        g = buffer.get();
        b = buffer.get();
        w = buffer.get();
        startHour = buffer.get();
        startMinute = buffer.get();
        endHour = buffer.get();
        endMinute = buffer.get();
    }

    @Override
    public String toString() {
        // Colours are masked with 0xff so they print as 0–255 rather than negative bytes.
        return "NoxLight{lightFlag=" + lightFlag + ", brightness=" + brightness + ", rgbw=" + (r & 0xff) + ","
                + (g & 0xff) + "," + (b & 0xff) + "," + (w & 0xff) + ", ctrlMode=" + ctrlMode + "}";
    }
}
