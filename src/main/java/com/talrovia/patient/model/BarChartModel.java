/*
 * Holds one bar of chart data as strings; isSelect starts false and neither constructor sets it.
 */
package com.talrovia.patient.model;

public class BarChartModel {
    public String  x;
    public String data;
    public String x1;
    public boolean isSelect = false;

    public BarChartModel() {
    }

    public BarChartModel(String x, String data, String x1) {
        this.x = x;
        this.data = data;
        this.x1 = x1;
    }
}
