/*
 * Mutable record for one place consultation with the same fields as the phone consultation model:
 * busid, doctor details, postitle, hospital, times, price, symptom and status. It is a separate
 * class with no shared parent, so a field added to one is not present in the other.
 */
package com.talrovia.patient.model;

/**
 * All fields start null and are private, reached only through the getters and setters below.
 */
public class MyPlaceAskModel {
    private String busid;
    private String doctorpic;
    private String doctorname;
    private String doctortime;//时间
    private String orderprice;//爱心币
    private String status;
    private String postitle;
    private String ordertime;

    /**
     * createtime, ordertime and doctortime are three distinct string fields with no format
     * enforced, so each keeps whatever text is set.
     */
    private String createtime;

    /**
     * Accessors sit out of declaration order, which is legal because methods may use fields
     * declared later.
     */
    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    private String symptom;//症状
    private String hospital;//医院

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

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getBusid() {
        return busid;
    }

    public void setBusid(String busid) {
        this.busid = busid;
    }

    public String getDoctorpic() {
        return doctorpic;
    }

    public void setDoctorpic(String doctorpic) {
        this.doctorpic = doctorpic;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getDoctortime() {
        return doctortime;
    }

    public void setDoctortime(String doctortime) {
        this.doctortime = doctortime;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    @Override
    public String toString() {
        // Prints eight fields; postitle, ordertime and hospital are left out, so this output omits
        // them.
        return "MyPlaceAskModel{" +
                "busid='" + busid + '\'' +
                ", doctorpic='" + doctorpic + '\'' +
                ", doctorname='" + doctorname + '\'' +
                ", doctortime='" + doctortime + '\'' +
                ", orderprice='" + orderprice + '\'' +
                ", status='" + status + '\'' +
                ", createtime='" + createtime + '\'' +
                ", symptom='" + symptom + '\'' +
                '}';
    }
}
