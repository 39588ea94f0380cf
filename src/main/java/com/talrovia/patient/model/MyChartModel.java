/*
 * Holds one chart entry as a symbol and a value, both kept as strings.
 */
package com.talrovia.patient.model;

public class MyChartModel {
    public String symbol, value;

    public MyChartModel() {
    }

    public MyChartModel(String symbol, String value) {
        this.symbol = symbol;
        this.value = value;
    }
}
