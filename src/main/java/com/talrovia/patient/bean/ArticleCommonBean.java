/*
 * Holds a response made of a code string, a message string and a list of article entries, each
 * kept in the nested DataBean as plain mutable properties. Nothing here parses, validates or
 * converts values: every setter stores what it is given and every getter returns that same
 * reference or primitive, so callers fill and read the object field by field.
 */
package com.talrovia.patient.bean;

import java.util.List;

/**
 * Fields start as null and the list is never created here, so getData returns null until setData
 * is called.
 */
public class ArticleCommonBean {

    private String code;
    private String msg;

    /**
     * Inside this file DataBean means the nested ArticleCommonBean.DataBean, not the top-level
     * com.talrovia.patient.bean.DataBean in the same package; code that imports both must qualify
     * one of them.
     */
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

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean's
     * contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference without copying; a null or empty list is accepted as is.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One article entry; static, so it can be created without an outer ArticleCommonBean instance.
     */
    public static class DataBean {
        /**
         * Primitive int fields such as this one read 0 when never set, so a 0 cannot be told apart
         * from a missing value.
         */
        private int id;
        private String types;
        private String pic_id;
        private String knowledge_type;
        private String title;
        private String ordertitle;
        /**
         * Declared as Object, so any value type may be stored; callers must check the runtime type
         * before casting, and the same holds for param1 to param3 and endtime.
         */
        private Object subtitle;
        private String open_type;
        /**
         * Kept as an int id next to the String URL below; the two are set independently and
         * neither is derived from the other here.
         */
        private int open_resourse_id;
        private String open_resourse_url;
        private int sharenum;
        private int sort;
        /**
         * A String rather than a boolean, so checks against it are string comparisons; the same
         * applies to iscompany.
         */
        private String istop;
        /**
         * Times are stored as text and never parsed, so ordering or comparing them depends on the
         * format the caller puts in.
         */
        private String create_time;
        private String edit_time;
        private int create_user_id;
        private int edit_user_id;
        private String remark;
        private String active_type;
        /**
         * Price is text too; any arithmetic needs the caller to parse it, and a non-numeric value
         * is kept without complaint.
         */
        private String price;
        private String version;
        private Object param1;
        private Object param2;
        private Object param3;
        /**
         * An int, unlike the String flags istop and iscompany, so its value is compared
         * numerically.
         */
        private int isrecommend;
        private Object endtime;
        private String iscompany;
        /**
         * A second int reference next to id; no setter links the two, so keeping them consistent
         * is up to the caller.
         */
        private int article_content_id;
        private String category_name;
        private String review;
        /**
         * Relative and absolute URLs are stored separately; neither setter builds one from the
         * other.
         */
        private String relative_url;
        private String absolute_url;
        private String item;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getPic_id() {
            return pic_id;
        }

        public void setPic_id(String pic_id) {
            this.pic_id = pic_id;
        }

        public String getKnowledge_type() {
            return knowledge_type;
        }

        public void setKnowledge_type(String knowledge_type) {
            this.knowledge_type = knowledge_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOrdertitle() {
            return ordertitle;
        }

        public void setOrdertitle(String ordertitle) {
            this.ordertitle = ordertitle;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public String getOpen_type() {
            return open_type;
        }

        public void setOpen_type(String open_type) {
            this.open_type = open_type;
        }

        public int getOpen_resourse_id() {
            return open_resourse_id;
        }

        public void setOpen_resourse_id(int open_resourse_id) {
            this.open_resourse_id = open_resourse_id;
        }

        public String getOpen_resourse_url() {
            return open_resourse_url;
        }

        public void setOpen_resourse_url(String open_resourse_url) {
            this.open_resourse_url = open_resourse_url;
        }

        public int getSharenum() {
            return sharenum;
        }

        public void setSharenum(int sharenum) {
            this.sharenum = sharenum;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getIstop() {
            return istop;
        }

        public void setIstop(String istop) {
            this.istop = istop;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEdit_time() {
            return edit_time;
        }

        public void setEdit_time(String edit_time) {
            this.edit_time = edit_time;
        }

        public int getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(int create_user_id) {
            this.create_user_id = create_user_id;
        }

        public int getEdit_user_id() {
            return edit_user_id;
        }

        public void setEdit_user_id(int edit_user_id) {
            this.edit_user_id = edit_user_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getActive_type() {
            return active_type;
        }

        public void setActive_type(String active_type) {
            this.active_type = active_type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Object getParam1() {
            return param1;
        }

        public void setParam1(Object param1) {
            this.param1 = param1;
        }

        public Object getParam2() {
            return param2;
        }

        public void setParam2(Object param2) {
            this.param2 = param2;
        }

        public Object getParam3() {
            return param3;
        }

        public void setParam3(Object param3) {
            this.param3 = param3;
        }

        public int getIsrecommend() {
            return isrecommend;
        }

        public void setIsrecommend(int isrecommend) {
            this.isrecommend = isrecommend;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public String getIscompany() {
            return iscompany;
        }

        public void setIscompany(String iscompany) {
            this.iscompany = iscompany;
        }

        public int getArticle_content_id() {
            return article_content_id;
        }

        public void setArticle_content_id(int article_content_id) {
            this.article_content_id = article_content_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public String getRelative_url() {
            return relative_url;
        }

        public void setRelative_url(String relative_url) {
            this.relative_url = relative_url;
        }

        public String getAbsolute_url() {
            return absolute_url;
        }

        public void setAbsolute_url(String absolute_url) {
            this.absolute_url = absolute_url;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }
    }
}
