/*
 * Holds a num string plus a list of entries, each carrying an ExtraBean.
 */
package com.talrovia.patient.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Knowledge {

    public String num;
    public List<ListsBean> lists;

    public static class ListsBean {
        public String title;
        public String thumb;
        public String content;
        public String type;
        /**
         * class is a Java keyword, so Gson's annotation maps the JSON key "class" onto className.
         */
        @SerializedName("class")
        public String className;
        public ExtraBean extra;
        public String status;

        public static class ExtraBean {
            public String did;
            public String type;
        }
    }
}
