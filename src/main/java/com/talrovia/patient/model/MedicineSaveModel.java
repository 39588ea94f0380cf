/*
 * Stores one dose slot twice over: the chosen value and unit as text, and their picker positions
 * as ints. The five-argument constructor fills all of them at once.
 */
package com.talrovia.patient.model;

/**
 * One dose slot of a medicine diary entry: default0/default1 are picker indexes of value and unit.
 */
public class MedicineSaveModel {
    private String name;
    /**
     * With the empty constructor both index fields start at 0, the first picker entry. Nothing
     * checks that an index matches its value or unit, so the two can drift apart if only one of
     * them is set.
     */
    private int default0;
    private int default1;
    private String value;
    private String unit;

    public MedicineSaveModel() {
    }

    public MedicineSaveModel(String name, int default0, int default1, String value, String unit) {
        this.name = name;
        this.default0 = default0;
        this.default1 = default1;
        this.value = value;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDefault0() {
        return default0;
    }

    public void setDefault0(int default0) {
        this.default0 = default0;
    }

    public int getDefault1() {
        return default1;
    }

    public void setDefault1(int default1) {
        this.default1 = default1;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
