/*
 * Pairs one DoctorLink with one Recommend, each set by its own setter. Callers must null-check
 * both before using them.
 */
package com.talrovia.patient.model;

/**
 * Doctor link and recommendation of an evaluation result; either may be null.
 */
public class EvaluateResultContent {
    private DoctorLink doctorLink;
    private Recommend recommend;

    public DoctorLink getDoctorLink() {
        return doctorLink;
    }

    public void setDoctorLink(DoctorLink doctorLink) {
        this.doctorLink = doctorLink;
    }

    public Recommend getRecommend() {
        return recommend;
    }

    public void setRecommend(Recommend recommend) {
        this.recommend = recommend;
    }
}
