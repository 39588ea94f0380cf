// Stand-in for the Medica native sleep algorithm (not served): the per-minute result of a night
// (stages, curve, events, motion) and its summary figures; no native code.
package com.medica.xiangshui.jni.phone;

public class PhoneAlgorithmOut {
    public int sleepmins;
    protected String analysVer = "1.0.0";
    protected short monitormins;
    /** per minute: 0 awake, 1 light, 2 REM, 3 deep */
    protected int[] sleep_stage;
    protected int[] motion_intensity;
    protected float[] sleep_curve;
    /** per minute: 1 fell asleep, 2 woke up, else 0 */
    protected short[] sleep_event;
    protected int latencymins;
    protected int getupwakemins;
    protected int sleepscore;
    protected int sleepefficient;
    protected int waketimesdurs;
    protected int deeppercent;
    protected int lightpercent;
    protected int transpercent;
    protected int wakepercent;
    protected int motionfreq;
    /** deductions: 01 sleep time, 02 latency, 03 wake count, 04 efficiency, 05 benign sleep, 06 motion, 07 bedtime */
    protected int[] markitems = new int[8];

    /** sets the result of an analysed night */
    public void fill(int[] stage, int[] motion, float[] curve, short[] event, int sleepmins, int latency,
                        int getupwake, int score, int efficient, int waketimes, int deep, int light, int trans,
                        int wake, int motionfreq, int[] marks) {
        this.monitormins = (short) stage.length;
        this.sleep_stage = stage;
        this.motion_intensity = motion;
        this.sleep_curve = curve;
        this.sleep_event = event;
        this.sleepmins = sleepmins;
        this.latencymins = latency;
        this.getupwakemins = getupwake;
        this.sleepscore = score;
        this.sleepefficient = efficient;
        this.waketimesdurs = waketimes;
        this.deeppercent = deep;
        this.lightpercent = light;
        this.transpercent = trans;
        this.wakepercent = wake;
        this.motionfreq = motionfreq;
        this.markitems = marks;
    }

    public String getAnalysVer() {
        return analysVer;
    }

    public short getMonitormins() {
        return monitormins;
    }

    public int[] getSleep_stage() {
        return sleep_stage;
    }

    public int[] getMotion_intensity() {
        return motion_intensity;
    }

    public float[] getSleep_curve() {
        return sleep_curve;
    }

    public short[] getSleep_event() {
        return sleep_event;
    }

    public int getLatencymins() {
        return latencymins;
    }

    public int getGetupwakemins() {
        return getupwakemins;
    }

    public int getSleepscore() {
        return sleepscore;
    }

    public int getSleepefficient() {
        return sleepefficient;
    }

    public int getWaketimesdurs() {
        return waketimesdurs;
    }

    public int getDeeppercent() {
        return deeppercent;
    }

    public int getLightpercent() {
        return lightpercent;
    }

    public int getTranspercent() {
        return transpercent;
    }

    public int getWakepercent() {
        return wakepercent;
    }

    public int getMotionfreq() {
        return motionfreq;
    }

    public int getMarkitem01() {
        return markitems[1];
    }

    public int getMarkitem02() {
        return markitems[2];
    }

    public int getMarkitem03() {
        return markitems[3];
    }

    public int getMarkitem04() {
        return markitems[4];
    }

    public int getMarkitem05() {
        return markitems[5];
    }

    public int getMarkitem06() {
        return markitems[6];
    }

    public int getMarkitem07() {
        return markitems[7];
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{mins=" + monitormins + ", sleep=" + sleepmins + ", score=" + sleepscore
                + ", latency=" + latencymins + ", deep=" + deeppercent + "%}";
    }
}
