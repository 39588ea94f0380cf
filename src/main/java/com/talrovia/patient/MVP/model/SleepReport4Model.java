/*
 * Combines a list of x strings with a SleepReportChartsModel and a SleepBreathModel under
 * disorder, storing the given references as they are.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

/**
 * 睡眠周报数据（新）
 *
 */

public class SleepReport4Model {
    public SleepReport4Model() {
    }

    public List<String> x;
    public SleepReportChartsModel charts;
    public SleepBreathModel disorder;

    public SleepReport4Model(List<String> x, SleepReportChartsModel charts, SleepBreathModel disorder) {
        this.x = x;
        this.charts = charts;
        this.disorder = disorder;
    }
}
