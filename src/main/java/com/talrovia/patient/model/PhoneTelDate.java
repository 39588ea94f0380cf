/*
 * Groups one day's bookable call slots: teldate and calldate label the day, and teldata lists its
 * PhoneDate entries. PhoneDateData holds these objects inside its nested appoint list.
 */
package com.talrovia.patient.model;

import java.util.List;

public class PhoneTelDate {
    
    private String teldate;
    private String calldate;
    /**
     * The list is stored and returned by reference, so changing a PhoneDate's isClick through it
     * alters the shared object.
     */
    private List<PhoneDate> teldata;


    public PhoneTelDate(String teldate, String calldate, List<PhoneDate> teldata) {
        this.teldate = teldate;
        this.calldate = calldate;
        this.teldata = teldata;
    }

    public PhoneTelDate() {
    }
    
    public String getTeldate() {
        return teldate;
    }
    
    public void setTeldate(String teldate) {
        this.teldate = teldate;
    }
    
    public String getCalldate() {
        return calldate;
    }
    
    public void setCalldate(String calldate) {
        this.calldate = calldate;
    }
    
    public List<PhoneDate> getTeldata() {
        return teldata;
    }
    
    public void setTeldata(List<PhoneDate> teldata) {
        this.teldata = teldata;
    }
    
    @Override
    public String toString() {
        return "PhoneTelDate" +
                "{" +
                "teldate='" + teldate + '\'' +
                ", calldate='" + calldate + '\'' +
                ", teldata=" + teldata +
                '}';
    }
}
