/*
 * Groups the data for a phone booking screen: a message, the doctor, the available slots, a mobile
 * number, an address and a list of notice strings. No constructor is declared, so every field
 * stays null until its setter runs.
 */
package com.talrovia.patient.model;

import java.util.List;

public class PhoneDateData {
    
    private String msg;
    private PhoneOrderDoctor doctor;
    /**
     * A nested list in which each inner list holds PhoneTelDate entries, and each of those holds
     * its own PhoneDate list. Reaching one slot therefore takes three levels, as in
     * appoint.get(i).get(j).getTeldata().get(k).
     */
    private List<List<PhoneTelDate>> appoint;
    private String mobile;
    private String address;
    private List<String> notice;
    
    public String getMsg() {
        return msg;
    }
    
    public void setMsg(String msg) {
        this.msg = msg;
    }
    
    public PhoneOrderDoctor getDoctor() {
        return doctor;
    }
    
    public void setDoctor(PhoneOrderDoctor doctor) {
        this.doctor = doctor;
    }
    
    public List<List<PhoneTelDate>> getAppoint() {
        return appoint;
    }
    
    public void setAppoint(List<List<PhoneTelDate>> appoint) {
        this.appoint = appoint;
    }
    
    public String getMobile() {
        return mobile;
    }
    
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getNotice() {
        return notice;
    }
    
    public void setNotice(List<String> notice) {
        this.notice = notice;
    }
    
    /**
     * Calls toString on doctor and on each list element, so the output nests the PhoneOrderDoctor
     * and PhoneTelDate text.
     */
    @Override
    public String toString() {
        return "PhoneDateData" +
                "{" +
                "msg='" + msg + '\'' +
                ", doctor=" + doctor +
                ", appoint=" + appoint +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", notice=" + notice +
                '}';
    }
}
