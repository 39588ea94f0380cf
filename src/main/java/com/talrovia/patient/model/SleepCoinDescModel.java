/*
 * Records one sleep-coin entry as a name, a creation time and an amount, all as strings.
 */
package com.talrovia.patient.model;

/**
 * One sleep-coin income or expense.
 */
public class SleepCoinDescModel {
    private String name;
    private String createtime;
    /**
     * num is text, so its sign or amount must be parsed by the caller; nothing here checks the
     * format.
     */
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
