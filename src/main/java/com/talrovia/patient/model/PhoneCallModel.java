/*
 * Pairs a busid with a doctor name as a plain holder. It is built either empty and filled through
 * setters, or in one step through the two-argument constructor. toString prints both values for
 * logging.
 */
package com.talrovia.patient.model;

public class PhoneCallModel {
    
    private String busid;
    private String doctorname;
    
    public PhoneCallModel() {
    }
    
    public PhoneCallModel(String busid, String doctorname) {
        this.busid = busid;
        this.doctorname = doctorname;
    }
    
    public String getBusid() {
        return busid;
    }
    
    public void setBusid(String busid) {
        this.busid = busid;
    }
    
    public String getDoctorname() {
        return doctorname;
    }
    
    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }
    
    @Override public String toString() {
        return "PhoneCallModel{" +
                "busid='" + busid + '\'' +
                ", doctorname='" + doctorname + '\'' +
                '}';
    }
}
