/*
 * Holds one diary answer as three strings, set either through the three-argument constructor or
 * through setters after the no-argument one.
 */
package com.talrovia.patient.model;

/**
 * One answer of the sleep diary: the question key, the answer, and the value stored before (sent back on save).
 */
public class SleepAnswer {
    private String key;
    private String val;
    /**
     * Kept apart from val so that editing val leaves the earlier stored answer untouched.
     */
    private String defaultValue;

    public SleepAnswer() {
    }

    public SleepAnswer(String key, String val, String defaultValue) {
        this.key = key;
        this.val = val;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
