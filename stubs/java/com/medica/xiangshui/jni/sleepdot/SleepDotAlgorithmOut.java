// Stand-in for the Medica native sleep algorithm (not served): the result of a SleepDot night,
// filled by AlgorithmUtils.sleepdot from the per-minute arrays; no native code.
package com.medica.xiangshui.jni.sleepdot;

import com.medica.xiangshui.jni.phone.PhoneAlgorithmOut;

public class SleepDotAlgorithmOut extends PhoneAlgorithmOut {
    /** minutes the record is shifted by (leading minutes without data) */
    int offsetMS;
    int flaginvalid;
    int deepmins;
    int lightmins;
    int transmins;
    int wakemins;
    int wakeminsdurs;

    /** the SleepDot figures of an analysed night */
    public void fillDot(int offset, int invalid, int deep, int light, int trans, int wake, int wakeTimes) {
        this.offsetMS = offset;
        this.flaginvalid = invalid;
        this.deepmins = deep;
        this.lightmins = light;
        this.transmins = trans;
        this.wakemins = wake;
        this.wakeminsdurs = wakeTimes;
    }

    public int getOffsetMS() {
        return offsetMS;
    }

    /** non-zero when the record holds too little usable data */
    public int getFlaginvalid() {
        return flaginvalid;
    }

    public int getDeepmins() {
        return deepmins;
    }

    public int getLightmins() {
        return lightmins;
    }

    public int getTransmins() {
        return transmins;
    }

    public int getWakemins() {
        return wakemins;
    }

    public int getSleepmins() {
        return sleepmins;
    }

    public int getWakeminsdurs() {
        return wakeminsdurs;
    }
}
