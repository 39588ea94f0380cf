/*
 * Nests a list of SleepBreathDetailModel groups under one subtitle string; SleepReport4Model holds
 * it as its disorder field.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

/**
 * 睡眠周报-睡眠呼吸暂停-饼状图数据
 *
 */

public class SleepBreathModel {
    public String subtitle;
    public List<SleepBreathDetailModel> lists;

    public SleepBreathModel() {
    }

    public SleepBreathModel(String subtitle, List<SleepBreathDetailModel> lists) {
        this.subtitle = subtitle;
        this.lists = lists;
    }
}
