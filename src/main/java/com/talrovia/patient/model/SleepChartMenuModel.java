/*
 * Serializable menu entry with an eva_id, a title and two icon strings, sicon and oicon, which the
 * four-argument constructor sets in that order.
 */
package com.talrovia.patient.model;

import java.io.Serializable;

public class SleepChartMenuModel implements Serializable {
    public String eva_id;
    public String title;
    public String sicon;
    public String oicon;

    public SleepChartMenuModel() {
    }

    public SleepChartMenuModel(String eva_id, String title, String sicon, String oicon) {
        this.eva_id = eva_id;
        this.title = title;
        this.sicon = sicon;
        this.oicon = oicon;
    }

}
