/*
 * Holds an hour and minute pair as strings, used by SleepStatisticsModel for each duration it
 * reports.
 */
package com.talrovia.patient.MVP.model;

/**
 * 睡眠周报-形态图-后台数据
 * paituha：{"hour":"0","min":"25"}
 *
 */

public class SleepModel {
    public String hour;
    public String min;

    public SleepModel() {
    }

    public SleepModel(String hour, String min) {
        this.hour = hour;
        this.min = min;
    }
}
