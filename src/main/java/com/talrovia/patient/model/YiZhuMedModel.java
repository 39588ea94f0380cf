/*
 * Public-field data holding a count, a tips string, one doctor's id and picture, and a list of
 * entries, each with a brand, image, diary id, button text and a list of take strings.
 */
package com.talrovia.patient.model;

import java.util.List;

public class YiZhuMedModel {

    public String num;
    public DoctorinfoBean doctorinfo;
    public String tips;
    public List<ListBean> lists;

    public static class DoctorinfoBean {

        public int doctorid;
        public String doctorpic;
    }

    public static class ListBean {

        public String thumburl;
        public String brandid;
        public String brand;
        public String diaryid;
        public String isdurg;
        public String btn;
        public List<String> take;
    }
}
