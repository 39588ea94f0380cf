/*
 * Describes one bookable call slot: its time text, appointment id, allow value, price, remark
 * name, remark and favour, plus a local isClick flag. All slot values are Strings carried as
 * given, and the class does no parsing or checking. PhoneTelDate groups these objects in its
 * teldata list, one list per day.
 */
package com.talrovia.patient.model;

public class PhoneDate {
    
    private String teltime;
    private String appointid;
    private String allow;
    private String callprice;       //Call price
    private String remarkname;
    private String remark;          //Remark
    private String favour;
    /**
     * Starts false for objects made with the no-arg constructor. Only setClick or the full
     * constructor change it.
     */
    private boolean isClick = false;

    public PhoneDate() {
    }
    
    /**
     * Takes every field, isClick included, in declaration order. All but the last are Strings, so
     * a swapped argument is not caught by the compiler.
     */
    public PhoneDate(String teltime, String appointid, String allow, String callprice, String remarkname, String remark, String favour, boolean isClick) {
        this.teltime = teltime;
        this.appointid = appointid;
        this.allow = allow;
        this.callprice = callprice;
        this.remarkname = remarkname;
        this.remark = remark;
        this.favour = favour;
        this.isClick = isClick;
    }
    
    public String getFavour() {
        return favour;
    }
    
    public void setFavour(String favour) {
        this.favour = favour;
    }
    
    public String getRemarkname() {
        return remarkname;
    }
    
    public void setRemarkname(String remarkname) {
        this.remarkname = remarkname;
    }
    
    public String getRemark() {
        return remark;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    public String getCallprice() {
        return callprice;
    }
    
    public void setCallprice(String callprice) {
        this.callprice = callprice;
    }
    
    public String getTeltime() {
        return teltime;
    }
    
    public void setTeltime(String teltime) {
        this.teltime = teltime;
    }
    
    public String getAppointid() {
        return appointid;
    }
    
    public void setAppointid(String appointid) {
        this.appointid = appointid;
    }
    
    public String getAllow() {
        return allow;
    }
    
    public void setAllow(String allow) {
        this.allow = allow;
    }
    
    /**
     * The getter takes the field's own name, and setClick is its matching setter.
     */
    public boolean isClick() {
        return isClick;
    }
    
    public void setClick(boolean click) {
        isClick = click;
    }
    
    /**
     * Prints teltime, appointid and allow quoted, but the remaining fields without quotes.
     */
    @Override
    public String toString() {
        return "PhoneDate" +
                "{" +
                "teltime='" + teltime + '\'' +
                ", appointid='" + appointid + '\'' +
                ", allow='" + allow + '\'' +
                ", isClick=" + isClick +
                ", callprice=" + callprice +
                ", remarkname=" + remarkname +
                ", remark=" + remark +
                ", favour=" + favour +
                '}';
    }
}
