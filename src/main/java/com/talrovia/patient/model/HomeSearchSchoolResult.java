/*
 * Psychology-school search hit with a title, a subtitle, a cover and an Extra holding doctorid,
 * videotype and videoid.
 */
package com.talrovia.patient.model;

/**
 * 搜索  心理学院
 */
public class HomeSearchSchoolResult {

    public String title;
    public String subtitle;
    public String cover;
    public Extra extra;

    public static class Extra {
        public String doctorid;
        public String videotype;
        public String videoid;
    }
}
