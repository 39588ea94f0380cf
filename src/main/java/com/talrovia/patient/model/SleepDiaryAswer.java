/*
 * Groups a diary day's stored answers with a count.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * Stored answers of a diary day and how many there are.
 */
public class SleepDiaryAswer {
    /**
     * num is set independently of result, so this class does not keep it equal to result.size();
     * an unset num reads 0 and an unset result is null.
     */
    private int num;
    private List<SleepAnswer> result;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<SleepAnswer> getResult() {
        return result;
    }

    public void setResult(List<SleepAnswer> result) {
        this.result = result;
    }
}
