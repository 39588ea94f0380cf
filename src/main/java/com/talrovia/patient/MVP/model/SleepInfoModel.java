/*
 * Serializable holder for one selectable package of a sleep event, together with a selection flag
 * that only the sign-up screen uses.
 */
package com.talrovia.patient.MVP.model;

import java.io.Serializable;

/**
 * One paid package (meal) of a sleep event: its id, name and price. checked is the sign-up
 * screen's selection only.
 */
public class SleepInfoModel implements Serializable {
    /**
     * Public and without an accessor, unlike the other fields, so callers read and write it
     * directly.
     */
    public String id;
    private String name;
    /**
     * Kept as a String, so any total or comparison has to parse it first.
     */
    private String money;
    /**
     * Starts false, so a package is unselected until the screen sets it.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
