/*
 * Wraps the description list. result is null until set, and the setter keeps the given list
 * itself.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * Description of an evaluation report (getEvaluateDesc).
 */
public class EvaluateDescModel {
    private List<EvaluateDescResult> result;

    public List<EvaluateDescResult> getResult() {
        return result;
    }

    public void setResult(List<EvaluateDescResult> result) {
        this.result = result;
    }
}
