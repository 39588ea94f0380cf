/*
 * Holds a single title string, set directly or through the constructor.
 */
package com.talrovia.patient.model;

public class BuyVideoModel {
    public String  title;

    public BuyVideoModel() {

    }

    public BuyVideoModel(String title) {
        this.title = title;
    }
}
