/*
 * Holds one name-and-content pair and is the element type of LiveMemberInfo.detail.
 */
package com.talrovia.patient.MVP.model;

public class LiveDoctorModel {
    public String name;
    public String content;

    public LiveDoctorModel() {
    }

    public LiveDoctorModel(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
