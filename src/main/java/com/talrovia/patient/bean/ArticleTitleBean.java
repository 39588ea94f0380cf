/*
 * Holds the category list reply with code and msg kept as strings. Judging success from code is
 * left to the caller, and data is null until it is set.
 */
package com.talrovia.patient.bean;

import java.util.List;

/**
 * 科普文章分类 (category/lists): one entry per category tab, with its id and name.
 */
public class ArticleTitleBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * category_id is an int and reads 0 when never set, so a 0 cannot be told apart from a
         * missing id.
         */
        private int category_id;
        private String category_name;

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}
