/*
 * Ten independent text fields, each with its own getter and setter. Nothing here loops over them,
 * so code that walks all ten must call each getter in turn.
 */
package com.talrovia.patient.model;

/**
 * The ten medical-history answers of Personal/basicinfo, keyed t1 to t10 as saved.
 */
public class MyMedicalHistory {
    /**
     * Each answer is free text and null until set. Nothing limits the values, so a reader must
     * decide whether null and an empty string mean the same thing.
     */
    private String t1;
    private String t2;
    private String t3;
    private String t4;
    private String t5;
    private String t6;
    private String t7;
    private String t8;
    private String t9;
    /**
     * If keys are ever sorted by name, t10 sorts right after t1 in plain string order, not after
     * t9.
     */
    private String t10;

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public String getT5() {
        return t5;
    }

    public void setT5(String t5) {
        this.t5 = t5;
    }

    public String getT6() {
        return t6;
    }

    public void setT6(String t6) {
        this.t6 = t6;
    }

    public String getT7() {
        return t7;
    }

    public void setT7(String t7) {
        this.t7 = t7;
    }

    public String getT8() {
        return t8;
    }

    public void setT8(String t8) {
        this.t8 = t8;
    }

    public String getT9() {
        return t9;
    }

    public void setT9(String t9) {
        this.t9 = t9;
    }

    public String getT10() {
        return t10;
    }

    public void setT10(String t10) {
        this.t10 = t10;
    }
}
