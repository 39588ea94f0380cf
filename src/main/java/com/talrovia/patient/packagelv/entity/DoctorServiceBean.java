/*
 * Holds one doctor service order record: doctor details, amounts, a time window, a status code and
 * three count values. Each field has a plain getter and setter with no validation or conversion.
 * Reference fields start as null, and the numeric start_time, end_time and status start as zero
 * until they are set.
 */
package com.talrovia.patient.packagelv.entity;

public class DoctorServiceBean {
    private String ordername;
    private String pic;
    private String name;
    /**
     * The amount is kept as text and never parsed, so formatting or arithmetic is left to callers.
     */
    private String pay_amount;
    private String hospital;
    private String postitle;
    private String per_intro;

    /**
     * The identifier is a String, unlike the int doctorid used in the other beans.
     */
    private String id;
    /**
     * Primitive long, so an unset value reads 0. This class does not fix the time unit.
     */
    private long start_time;
    /**
     * Defaults to 0 like start_time. No check here keeps end_time at or after start_time.
     */
    private long end_time;
    private String out_trade_no;//订单号
    /**
     * Numeric status code with a default of 0. Its meanings are not defined in this class.
     */
    private int status;
    /**
     * This value and the next two are counts stored as Strings, so a caller must parse them before
     * comparing or adding them.
     */
    private String new_img_text_number;
    private String new_phone_number;
    private String new_visit_number;


    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNew_img_text_number() {
        return new_img_text_number;
    }

    public void setNew_img_text_number(String new_img_text_number) {
        this.new_img_text_number = new_img_text_number;
    }

    public String getNew_phone_number() {
        return new_phone_number;
    }

    public void setNew_phone_number(String new_phone_number) {
        this.new_phone_number = new_phone_number;
    }

    public String getNew_visit_number() {
        return new_visit_number;
    }

    public void setNew_visit_number(String new_visit_number) {
        this.new_visit_number = new_visit_number;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getPostitle() {
        return postitle;
    }

    public void setPostitle(String postitle) {
        this.postitle = postitle;
    }

    public String getPer_intro() {
        return per_intro;
    }

    public void setPer_intro(String per_intro) {
        this.per_intro = per_intro;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
