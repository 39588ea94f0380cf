/*
 * Holds one video doctor order. All eight fields are Strings, including the fee and the three time
 * values, so none is parsed or checked here. Each field has a plain getter and setter, and every
 * field reads null until set.
 */
package com.talrovia.patient.packagelv.entity;

public class VideoDoctorOrderBean {
    private String phone;
    /**
     * The fee is text. Callers must parse it before doing any arithmetic.
     */
    private String amount_fee;
    private String buyer_time;
    private String bus_name;
    /**
     * Two separate type fields are stored side by side. The class sets no rule linking them.
     */
    private String bus_type1;
    private String bus_type2;
    /**
     * This and expiration_time are both Strings. Nothing here compares them or checks their order.
     */
    private String disable_time;
    private String expiration_time;

    public String getBus_type1() {
        return bus_type1;
    }

    public void setBus_type1(String bus_type1) {
        this.bus_type1 = bus_type1;
    }

    public String getBus_type2() {
        return bus_type2;
    }

    public void setBus_type2(String bus_type2) {
        this.bus_type2 = bus_type2;
    }

    public String getBus_name() {
        return bus_name;
    }

    public void setBus_name(String bus_name) {
        this.bus_name = bus_name;
    }

    public String getBuyer_time() {
        return buyer_time;
    }

    public void setBuyer_time(String buyer_time) {
        this.buyer_time = buyer_time;
    }

    public String getDisable_time() {
        return disable_time;
    }

    public void setDisable_time(String disable_time) {
        this.disable_time = disable_time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAmount_fee() {
        return amount_fee;
    }

    public void setAmount_fee(String amount_fee) {
        this.amount_fee = amount_fee;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }
}
