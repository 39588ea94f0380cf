/*
 * Holds the state and details of one phone appointment together with the doctor's profile fields,
 * as a plain data holder with no Android dependencies. Most fields are public and also have
 * getters and setters, so callers can reach them either way. Only order_time is private and
 * reachable only through its accessors. The two TextData lists and the PhoneAppointStatePics
 * object are kept by reference, so a caller's changes to those objects show through this holder.
 */
package com.talrovia.patient.model;

import com.talrovia.patient.MVP.medical.model.TextData;

import java.util.List;

public class PhoneAppointStateData {

    public String status;
    public String desc;
    public String revisitid;
    /**
     * first and second are kept as separate TextData lists. Nothing here merges or checks them,
     * and both stay null when the no-arg constructor is used.
     */
    public List<TextData> first;
    public List<TextData> second;
    /**
     * The date, length, price and favour values are all Strings, so any formatting or arithmetic
     * is left to whoever reads them.
     */
    public String calldate;
    public String length;
    public String price;
    public String symptom;
    public String otherdesc;
    public PhoneAppointStatePics pics;
    public String doctorname;
    public String doctorpic;
    public String doctorpostitle;
    public String doctorhospital;
    public String doctorid;
    public String address;
    public String favour;
    /**
     * Unlike the other fields this one is private. It is not among the long constructor's
     * parameters, so it stays null until setOrder_time is called.
     */
    private String order_time;

    /**
     * Leaves every field null, to be filled through setters or direct field access.
     */
    public PhoneAppointStateData() {
    }
    
    /**
     * Sets all eighteen public fields in declaration order and leaves order_time untouched.
     * Because so many parameters share the String type, passing two of them in swapped positions
     * still compiles.
     */
    public PhoneAppointStateData(String status, String desc, String revisitid, List<TextData> first, List<TextData> second, String calldate, String length, String price, String symptom, String otherdesc, PhoneAppointStatePics pics, String doctorname, String doctorpic, String doctorpostitle, String doctorhospital, String doctorid, String address, String favour) {
        this.status = status;
        this.desc = desc;
        this.revisitid = revisitid;
        this.first = first;
        this.second = second;
        this.calldate = calldate;
        this.length = length;
        this.price = price;
        this.symptom = symptom;
        this.otherdesc = otherdesc;
        this.pics = pics;
        this.doctorname = doctorname;
        this.doctorpic = doctorpic;
        this.doctorpostitle = doctorpostitle;
        this.doctorhospital = doctorhospital;
        this.doctorid = doctorid;
        this.address = address;
        this.favour = favour;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getDesc() {
        return desc;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public String getRevisitid() {
        return revisitid;
    }
    
    public void setRevisitid(String revisitid) {
        this.revisitid = revisitid;
    }
    
    /**
     * Returns the stored list itself rather than a copy, so edits made by the caller change this
     * object's data.
     */
    public List<TextData> getFirst() {
        return first;
    }
    
    public void setFirst(List<TextData> first) {
        this.first = first;
    }
    
    public List<TextData> getSecond() {
        return second;
    }
    
    public void setSecond(List<TextData> second) {
        this.second = second;
    }
    
    public String getCalldate() {
        return calldate;
    }
    
    public void setCalldate(String calldate) {
        this.calldate = calldate;
    }
    
    public String getLength() {
        return length;
    }
    
    public void setLength(String length) {
        this.length = length;
    }
    
    public String getPrice() {
        return price;
    }
    
    public void setPrice(String price) {
        this.price = price;
    }
    
    public String getSymptom() {
        return symptom;
    }
    
    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }
    
    public String getOtherdesc() {
        return otherdesc;
    }
    
    public void setOtherdesc(String otherdesc) {
        this.otherdesc = otherdesc;
    }
    
    public PhoneAppointStatePics getPics() {
        return pics;
    }
    
    public void setPics(PhoneAppointStatePics pics) {
        this.pics = pics;
    }
    
    public String getDoctorname() {
        return doctorname;
    }
    
    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }
    
    public String getDoctorpic() {
        return doctorpic;
    }
    
    public void setDoctorpic(String doctorpic) {
        this.doctorpic = doctorpic;
    }
    
    public String getDoctorpostitle() {
        return doctorpostitle;
    }
    
    public void setDoctorpostitle(String doctorpostitle) {
        this.doctorpostitle = doctorpostitle;
    }
    
    public String getDoctorhospital() {
        return doctorhospital;
    }
    
    public void setDoctorhospital(String doctorhospital) {
        this.doctorhospital = doctorhospital;
    }
    
    public String getDoctorid() {
        return doctorid;
    }
    
    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }
    
    public String getAddress() {
        return address;
    }
    
    public void setAddress(String address) {
        this.address = address;
    }
    
    public String getFavour() {
        return favour;
    }
    
    public void setFavour(String favour) {
        this.favour = favour;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }
}
