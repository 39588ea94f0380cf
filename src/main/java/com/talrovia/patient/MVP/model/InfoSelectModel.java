/*
 * Pairs a display title with an isselect string marking selection.
 */
package com.talrovia.patient.MVP.model;

public class InfoSelectModel {
    public String title;
    public String isselect;

    public InfoSelectModel() {
    }

    /**
     * Takes isselect first, the reverse of declaration order.
     */
    public InfoSelectModel(String isselect, String title) {
        this.isselect = isselect;
        this.title = title;
    }
}
