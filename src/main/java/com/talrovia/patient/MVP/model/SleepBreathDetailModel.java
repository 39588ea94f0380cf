/*
 * Holds title, desc and total strings plus a list of SleepBreathPieModel slices in option.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

/**
 * 睡眠周报-睡眠呼吸暂停-饼状图数据
 *
 */

public class SleepBreathDetailModel {
    public String title;
    public String desc;
    public String total;
    public List<SleepBreathPieModel> option;

    public SleepBreathDetailModel() {
    }

    /**
     * The arguments put option before total, unlike the field order.
     */
    public SleepBreathDetailModel(String title, String desc, List<SleepBreathPieModel> option, String total) {
        this.title = title;
        this.desc = desc;
        this.total = total;
        this.option = option;
    }
}
