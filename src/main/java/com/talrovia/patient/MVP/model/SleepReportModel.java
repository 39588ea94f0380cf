/*
 * Holds a list of xs strings and six MyChartModel lists named like those in SleepReportChartsModel
 * with an s added, all at one level without a nested charts object.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.MyChartModel;

import java.util.List;

/**
 * 睡眠周报数据
 *
 */

public class SleepReportModel {
    public List<String> xs;
    public List<MyChartModel> ds;
    public List<MyChartModel> cs;
    public List<MyChartModel> bs;
    public List<MyChartModel> hs;
    public List<MyChartModel> es;
    public List<MyChartModel> as;

    /**
     * There is no no-argument constructor, so an instance can only be built by passing all seven
     * lists.
     */
    public SleepReportModel(List<String> xs, List<MyChartModel> ds, List<MyChartModel> cs, List<MyChartModel> bs, List<MyChartModel> hs, List<MyChartModel> es, List<MyChartModel> as) {
        this.xs = xs;
        this.ds = ds;
        this.cs = cs;
        this.bs = bs;
        this.hs = hs;
        this.es = es;
        this.as = as;
    }
}
