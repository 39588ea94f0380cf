/*
 * Holds one page of trend posts: the page number and total as strings and the posts as a list of
 * Trend entries.
 */
package com.talrovia.patient.model;

import java.util.List;

public class CbtiTrend {

    public String page;
    public String total;
    public List<Trend> lists;

    public static class Trend {

        public String trendid;
        public String num;
        public String time;
        public String headpic;
        public String othername;
        public String content;

    }

}
