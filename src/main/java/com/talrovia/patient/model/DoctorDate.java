/*
 * Holds a doctor's schedule for one day as three strings for morning, afternoon and evening. isAm,
 * isPm and isWm each return true only when their string equals "current".
 */
package com.talrovia.patient.model;

public class DoctorDate {
    private String am;
    private String pm;

    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public String getWm() {
        return wm;
    }

    public void setWm(String wm) {
        this.wm = wm;
    }

    private String wm;//晚上

    /**
     * 上午诊不诊
     */
    public boolean isAm(){
        // The constant is on the left, so a null am returns false instead of throwing. Any other
        // value, including "Current" with a capital letter, is also false.
        return "current".equals(am);
    }

    /**
     * 下午诊不诊
     */
    public boolean isPm(){
        return "current".equals(pm);
    }

    /**
     * 晚上诊不诊
     */
    public boolean isWm(){
        return "current".equals(wm);
    }

    @Override
    public String toString() {
        return "DoctorDate{" +
                "am='" + am + '\'' +
                ", pm='" + pm + '\'' +
                ", wm='" + wm + '\'' +
                '}';
    }
}
