/*
 * Wraps one article in a single data field, and getData returns null until it is set. The nested
 * bean only stores values: no field is checked, and the body is kept as text for the caller to
 * render.
 */
package com.talrovia.patient.bean;

/**
 * 科普文章详情 (article/detail). The article itself is DataBean: title, last edit time, reviewer,
 * how many found it helpful, and the body as HTML.
 */
public class ArticleDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * The edit time is kept as a string, in whatever form it arrives.
         */
        private String edit_time;
        private String review;
        /**
         * An int, so it reads 0 when never set rather than null.
         */
        private int helpful_count;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEdit_time() {
            return edit_time;
        }

        public void setEdit_time(String edit_time) {
            this.edit_time = edit_time;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public int getHelpful_count() {
            return helpful_count;
        }

        public void setHelpful_count(int helpful_count) {
            this.helpful_count = helpful_count;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
