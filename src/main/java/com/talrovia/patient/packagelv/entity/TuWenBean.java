/*
 * Holds one text consultation: the doctor's id, name, picture, post title and hospital, plus the
 * order time and price. All are strings with plain getters and setters.
 */
package com.talrovia.patient.packagelv.entity;

/**
 * One text consultation of Imgtext/getMyImgtextRecord.
 */
public class TuWenBean {
    private String doctorid;
    private String doctorname;
    /**
     * The picture is stored as a string; loading it is left to whoever shows the row.
     */
    private String doctorpic;
    private String postitle;
    private String hospital;
    /**
     * Time and price stay as text, so comparing them compares strings, not dates or amounts.
     */
    private String ordertime;
    private String orderprice;

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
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

    public String getPostitle() {
        return postitle;
    }

    public void setPostitle(String postitle) {
        this.postitle = postitle;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }
}
