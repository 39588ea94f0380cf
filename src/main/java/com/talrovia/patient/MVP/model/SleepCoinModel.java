/*
 * Holds five string fields, total, monthin, monthout, number and active, set together by the full
 * constructor or left null by the empty one.
 */
package com.talrovia.patient.MVP.model;

/*
 * 睡眠-睡眠金币
 *
 */

public class SleepCoinModel {
    public String total;
    public String monthin;
    public String monthout;
    public String number;
    public String active;

    public SleepCoinModel() {
    }

    public SleepCoinModel(String total, String monthin, String monthout, String number, String active) {
        this.total = total;
        this.monthin = monthin;
        this.monthout = monthout;
        this.number = number;
        this.active = active;
    }
}
