/*
 * Holds an icon, title and score as strings; it is Serializable with no declared serialVersionUID,
 * so changing the fields changes the computed one.
 */
package com.talrovia.patient.model;

import java.io.Serializable;

public class BarChartScoreModel implements Serializable {
    public String icon;
    public String title;
    public String score;

    public BarChartScoreModel() {
    }

    public BarChartScoreModel(String icon, String title, String score) {
        this.icon = icon;
        this.title = title;
        this.score = score;
    }
}
