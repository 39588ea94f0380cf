/*
 * Public-field bag with no logic; callers read and write the fields directly, and the colour is
 * split into R, G, B and W channels.
 */
package com.talrovia.patient.bean;

/**
 * The sleep-aid settings of a lamp: on flag, music and volume, light brightness and colour, and
 * how long it runs (minutes).
 */
public class SleepHelperConfig extends BaseBean {
    public int enable;
    public int musicFlag;
    public short musicId;
    public int volume;
    public int light;
    public int continueTime;
    public int lightR;
    public int lightG;
    public int lightB;
    public int lightW;
}
