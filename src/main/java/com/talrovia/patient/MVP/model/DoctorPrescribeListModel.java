/*
 * Holds one prescription list entry as six strings; the full constructor takes them in declaration
 * order with status last, and the empty constructor leaves all fields null.
 */
package com.talrovia.patient.MVP.model;

public class DoctorPrescribeListModel{
    public String revisitid;
    public String time;
    public String doctor;
    public String total;
    public String doctorpic;
    public String status;

    public DoctorPrescribeListModel(String revisitid, String time, String doctor, String total, String doctorpic,String status)
    {
        this.revisitid = revisitid;
        this.time=time;
        this.doctor=doctor;
        this.total=total;
        this.doctorpic=doctorpic;
        this.status = status;
    }
    public DoctorPrescribeListModel(){

    }
}
