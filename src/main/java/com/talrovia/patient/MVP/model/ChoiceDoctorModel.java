/*
 * Holds one doctor entry as five strings; ChoicenessModel keeps a list of these, and the full
 * constructor takes them in declaration order.
 */
package com.talrovia.patient.MVP.model;

public class ChoiceDoctorModel {

    public String doctorid;
    public String headpic;
    public String name;
    public String hospital;
    public String hot;
    public ChoiceDoctorModel(){

    }

    public ChoiceDoctorModel(String doctorid,String headpic,String name,String hospital,String hot){
        this.doctorid = doctorid;
        this.headpic = headpic;
        this.name = name;
        this.hospital = hospital;
        this.hot = hot;
    }

}
