/*
 * Course search hit with a title, a subtitle, a cover and a nested Extra carrying did and type
 * strings.
 */
package com.talrovia.patient.model;

/**
 * 搜索 课程
 */
public class HomeSearchClassResult {

    public String title;
    public String subtitle;
    public String cover;
    public Extra extra;

    public static class Extra {
        public String did;
        public String type;
    }
}
