/*
 * One slice: tag, title, color and percent, all kept as strings, so any parsing of percent or
 * color falls to the reader.
 */
package com.talrovia.patient.MVP.model;

/**
 * 睡眠周报-睡眠呼吸暂停-饼状图数据
 *
 */

public class SleepBreathPieModel {

    public String tag;
    public String title;
    public String color;
    public String percent;

    public SleepBreathPieModel() {
    }

    public SleepBreathPieModel(String tag, String title, String color, String percent) {
        this.tag = tag;
        this.title = title;
        this.color = color;
        this.percent = percent;
    }
}
