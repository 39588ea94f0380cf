/*
 * Two text fields, val and unit, each null until set. No parsing or unit check happens here.
 */
package com.talrovia.patient.model;

/**
 * A saved dose: value and unit.
 */
public class MedicineInfo {
    private String val;
    private String unit;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
