/*
 * Doctor search hit; unlike the other search results, its Extra holds did as an int rather than a
 * string.
 */
package com.talrovia.patient.model;

/**
 * 搜索 医生
 */
public class HomeSearchDoctorResult {

    public String title;
    public String headpic;
    public String postitle;
    public String hospital;
    public Extra extra;

    public static class Extra {
        public int did;
    }
}
