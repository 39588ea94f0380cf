/*
 * Holds one reading; byte2RealTimeBean fills the status, rates and flags from a frame, while the
 * raw signal, environment and device-state values stay 0 until their setters are called.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.bean.BaseBean;

import java.nio.ByteBuffer;

/**
 * One real-time reading of a monitor device: status, breath and heart rate, sleep/wake flags,
 * raw signal values and environment values.
 */
public class RealTimeBean extends BaseBean {
    /**
     * Bytes are signed, so a value of 200 in the frame reads back as -56.
     */
    private byte status;
    private byte breathRate;
    private short heartRate;
    private int sleepFlag;
    private int wakeFlag;
    private int raw;
    private int breathRaw;
    private int heartRaw;
    private int eTemp;
    private int eWet;
    /**
     * Set only through setDeviceState; the frame read below leaves it 0.
     */
    private short deviceState;

    /**
     * One record of a relay frame: status, breath rate, heart rate (short), sleep flag and wake
     * flag.
     */
    public static RealTimeBean byte2RealTimeBean(ByteBuffer buffer) {
        // Reads six bytes with relative gets that advance the buffer's position, so consecutive
        // calls walk consecutive records; fewer than six bytes left throw
        // BufferUnderflowException.
        RealTimeBean bean = new RealTimeBean();
        bean.status = buffer.get();
        bean.breathRate = buffer.get();
        // Two bytes in the buffer's byte order, big-endian unless the caller changed it.
        bean.heartRate = buffer.getShort();
        // A single byte widened to int keeps its sign, so 0xFF becomes -1.
        bean.sleepFlag = buffer.get();
        bean.wakeFlag = buffer.get();
        return bean;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public byte getBreathRate() {
        return breathRate;
    }

    public void setBreathRate(byte breathRate) {
        this.breathRate = breathRate;
    }

    public short getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(short heartRate) {
        this.heartRate = heartRate;
    }

    public int getSleepFlag() {
        return sleepFlag;
    }

    public void setSleepFlag(int sleepFlag) {
        this.sleepFlag = sleepFlag;
    }

    public int getWakeFlag() {
        return wakeFlag;
    }

    public void setWakeFlag(int wakeFlag) {
        this.wakeFlag = wakeFlag;
    }

    public void setRaw(int raw) {
        this.raw = raw;
    }

    public void setBreathRaw(int breathRaw) {
        this.breathRaw = breathRaw;
    }

    public void setHeartRaw(int heartRaw) {
        this.heartRaw = heartRaw;
    }

    public void seteTemp(int eTemp) {
        this.eTemp = eTemp;
    }

    public void seteWet(int eWet) {
        this.eWet = eWet;
    }

    public short getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(short deviceState) {
        this.deviceState = deviceState;
    }

    @Override
    public String toString() {
        // Leaves out the raw signal and environment values.
        return "RealTimeBean{status=" + status + ", breathRate=" + breathRate + ", heartRate=" + heartRate
                + ", sleepFlag=" + sleepFlag + ", wakeFlag=" + wakeFlag + ", deviceState=" + deviceState + "}";
    }
}
