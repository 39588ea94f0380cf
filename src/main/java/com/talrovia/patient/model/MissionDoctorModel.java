/*
 * Public-field holder for a doctor's id, picture, name and hospital; the empty constructor leaves
 * all four null.
 */
package com.talrovia.patient.model;

public class MissionDoctorModel {
    public String doctorid,pic,name,hospital;

    public MissionDoctorModel() {
    }

    public MissionDoctorModel(String doctorid, String pic, String name, String hospital) {
        this.doctorid = doctorid;
        this.pic = pic;
        this.name = name;
        this.hospital = hospital;
    }
}
