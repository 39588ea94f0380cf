/*
 * Search response that groups doctor entries and music entries in two public lists, each element a
 * plain static nested bean. Either list stays null until it is assigned, so readers should expect
 * null as well as empty.
 */
package com.talrovia.patient.model;

import java.util.List;

public class HomeSearchData {

    public List<DoctorlistsBean> doctorlists;
    public List<MusicBean> music;

    public static class DoctorlistsBean {
        public String doctorid;
        public String headpic;
        public String name;
        public String postitle;
        public String hospital;
    }

    public static class MusicBean {
        public String title;
        public String period;
        public ExtraBean extra;

        public static class ExtraBean {
            public String did;
            public String major_type;
        }
    }
}
