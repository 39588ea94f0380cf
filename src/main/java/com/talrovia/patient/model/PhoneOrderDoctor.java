/*
 * Holds a doctor's display profile for the phone booking flow: doctorname and name, picture,
 * title, hospital, id, price, and a remark with its remark name. Only the implicit default
 * constructor exists, so every field starts null and is filled through setters. There is no
 * parceling, and toString lists all nine fields for logging.
 */
package com.talrovia.patient.model;

public class PhoneOrderDoctor {
    
    /**
     * doctorname and name are separate values, and nothing here fills one from the other.
     */
    private String doctorname;
    private String name;
    private String pic;
    private String postitle;
    private String hospital;
    private String doctorid;
    /**
     * The price is kept as a String as received and must be converted before any arithmetic.
     */
    private String price;
    private String remarkname;
    private String remark;
    
    public String getDoctorname() {
        return doctorname;
    }
    
    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getPic() {
        return pic;
    }
    
    public void setPic(String pic) {
        this.pic = pic;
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
    
    public String getDoctorid() {
        return doctorid;
    }
    
    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }
    
    public String getPrice() {
        return price;
    }
    
    public void setPrice(String price) {
        this.price = price;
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
    
    @Override
    public String toString() {
        return "PhoneOrderDoctor" +
                "{" +
                "doctorname='" + doctorname + '\'' +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", postitle='" + postitle + '\'' +
                ", hospital='" + hospital + '\'' +
                ", doctorid='" + doctorid + '\'' +
                ", price='" + price + '\'' +
                ", remarkname='" + remarkname + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
