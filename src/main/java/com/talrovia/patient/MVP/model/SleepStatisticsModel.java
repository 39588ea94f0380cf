/*
 * Holds tobed and toup strings plus four SleepModel hour-and-minute pairs; each pair is a separate
 * object, so a missing one stays null while the others are set.
 */
package com.talrovia.patient.MVP.model;

/**
 * 睡眠周报-睡眠统计数据
 *
 */

public class SleepStatisticsModel {
    public String tobed;
    public String toup;
    public SleepModel sleephideminutes;
    public SleepModel deepminutes;
    public SleepModel lightminutes;
    public SleepModel wakeminutes;

    public SleepStatisticsModel() {
    }

    public SleepStatisticsModel(String tobed, String toup, SleepModel sleephideminutes, SleepModel deepminutes, SleepModel lightminutes, SleepModel wakeminutes) {
        this.tobed = tobed;
        this.toup = toup;
        this.sleephideminutes = sleephideminutes;
        this.deepminutes = deepminutes;
        this.lightminutes = lightminutes;
        this.wakeminutes = wakeminutes;
    }
}
