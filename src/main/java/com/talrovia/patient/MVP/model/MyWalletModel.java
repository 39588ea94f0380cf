/*
 * Wallet summary in which total, monthout and monthget are floats but monthin and monthcz are
 * Strings.
 */
package com.talrovia.patient.MVP.model;

public class MyWalletModel {

    /**
     * A float holds about seven significant digits, so large money values can lose their exact
     * cents.
     */
    public float total;
    public String monthin;
    public float monthout;
    public String monthcz;
    public float monthget;
    public String active;

    public MyWalletModel() {
    }

    public MyWalletModel(float total, String monthin, float monthout, String monthcz, float monthget, String active) {
        this.total = total;
        this.monthin = monthin;
        this.monthout = monthout;
        this.monthcz = monthcz;
        this.monthget = monthget;
        this.active = active;
    }
}
