/*
 * Holds a count and a list of SleepevaBean evaluation entries, each with title, content, URL,
 * type, evaids and status. EvavideoBean nests an Extra that carries a did and a type.
 */
package com.talrovia.patient.model;

import java.util.List;

public class YizhuEvaluateModel {

    public String num;
    public List<SleepevaBean> sleepeva;

    public static class EvavideoBean {

        public String title;
        public Extra extra;
        public String content;
        public String status;

        public static class Extra {

            public String did;
            public String type;
        }
    }

    public static class SleepevaBean {

        public String title;
        public String content;
        public String gourl;
        public String type;
        public String evaids;
        public String status;
    }
}
