/*
 * Pairs a date string with a data string, set together through the two-argument constructor or
 * directly.
 */
package com.talrovia.patient.model;

public class WorkRestsModel {
        public String date;
        public String data;
    public WorkRestsModel() {
    }

    public WorkRestsModel(String date, String data) {
        this.date = date;
        this.data = data;
    }
}
