/*
 * A write-only holder for the dormancy window: setters fill flag and the four time parts, and
 * toString is the only way to read them back.
 */
package com.talrovia.patient.bean;

/**
 * The period in which a lamp's clock display sleeps (flag 1 on).
 */
public class ClockDormancyBean extends BaseBean {
    private int flag;
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    @Override
    public String toString() {
        // The parts are not zero-padded, so a start of 22:05 and an end of 7:00 print as 22:5-7:0.
        return "ClockDormancyBean{flag=" + flag + ", " + startHour + ":" + startMin + "-" + endHour + ":" + endMin + "}";
    }
}
