/*
 * A plain holder for one advice entry, filled through its setters or by field-level
 * deserialization. Nothing is checked or converted, so deductMark stays text and params stays null
 * until it is set.
 */
package com.talrovia.patient.bean;

import java.util.Map;

/**
 * One advice of a night report: the advice's key in the advice dictionary, the score deducted
 * for it and the values for its [[…]] placeholders.
 */
public class AdviceKey extends BaseBean {
    private String name;
    private String deductMark;
    private Map<String, String> params;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeductMark() {
        return deductMark;
    }

    public void setDeductMark(String deductMark) {
        this.deductMark = deductMark;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
