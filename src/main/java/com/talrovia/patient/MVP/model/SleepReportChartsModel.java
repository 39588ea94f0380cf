/*
 * Holds six lists of MyChartModel; SleepReport4Model keeps one instance as its charts field.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.MyChartModel;

import java.util.List;

/**
 * 睡眠周报-图表数据
 *
 */

public class SleepReportChartsModel {

    public SleepReportChartsModel() {
    }

    public List<MyChartModel> d;
    public List<MyChartModel> c;
    public List<MyChartModel> b;
    public List<MyChartModel> h;
    public List<MyChartModel> e;
    public List<MyChartModel> a;

    /**
     * Takes the lists in the order d, c, b, h, e, a, matching the field order rather than
     * alphabetical order.
     */
    public SleepReportChartsModel(List<MyChartModel> d, List<MyChartModel> c, List<MyChartModel> b, List<MyChartModel> h, List<MyChartModel> e, List<MyChartModel> a) {
        this.d = d;
        this.c = c;
        this.b = b;
        this.h = h;
        this.e = e;
        this.a = a;
    }
}
