/*
 * Holds the clock-sleep flag and its start and end times. toString prints them unpadded, such as
 * "22:0-7:30".
 */
package com.talrovia.patient.socket.nox;

import com.talrovia.patient.bean.BaseBean;

/**
 * The lamp's clock-sleep period (display off between start and end).
 */
public class NoxClockSleep extends BaseBean {
    public boolean isClockSleep;
    public byte startHour;
    public byte startMinute;
    public byte endHour;
    public byte endMinute;

    @Override
    public String toString() {
        return "NoxClockSleep{isClockSleep=" + isClockSleep + ", " + startHour + ":" + startMinute + "-" + endHour
                + ":" + endMinute + "}";
    }
}
