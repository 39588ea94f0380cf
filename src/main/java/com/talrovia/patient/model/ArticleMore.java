/*
 * Wraps a response made of a code, a message and a list of article entries, each entry a DataBean.
 * The outer class is a plain holder, while DataBean is also Parcelable so single entries can be
 * passed between Android components. A DataBean comes from the five-argument constructor, from the
 * Parcel constructor, or is filled through setters. The parcel path copies only the String and int
 * fields, so the Object-typed fields do not survive the trip.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleMore {


    /**
     * Kept as a string, so callers compare it as text rather than as a number.
     */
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

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object; it is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Appends the list through its own toString, which prints each DataBean through
     * DataBean.toString.
     */
    @Override
    public String toString() {
        return "ArticleMore{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One entry of the list, with 33 fields: 19 strings, 9 ints and 5 Object fields (subtitle,
     * param1, param2, param3, endtime) whose runtime type this class leaves open.
     */
    public static class DataBean  implements Parcelable {

        private int id;
        private String types;
        private String pic_id;
        private String knowledge_type;
        private String title;
        private String ordertitle;
        /**
         * Declared as Object, so the parcel code does not write it and toString prints it without
         * quotes.
         */
        private Object subtitle;
        private String open_type;
        private int open_resourse_id;
        private String open_resourse_url;
        private int sharenum;
        private int sort;
        private String istop;
        private String create_time;
        private String edit_time;
        private int create_user_id;
        private int edit_user_id;
        private String remark;
        private String active_type;
        private String price;
        private String version;
        /**
         * Like subtitle and endtime, these Object fields are left out by writeToParcel, so an
         * entry rebuilt from a Parcel has all of them null.
         */
        private Object param1;
        private Object param2;
        private Object param3;
        /**
         * isrecommend is an int while istop and iscompany are strings, so each of these values
         * needs its own kind of comparison.
         */
        private int isrecommend;
        private Object endtime;
        private String iscompany;
        private int article_content_id;
        private int category_id;
        private String review;
        private String relative_url;
        private String absolute_url;
        private String item;

        /**
         * Only id, types, title, review and item take values from the arguments; every other field
         * keeps its default, null for String and Object fields and 0 for int fields. For example
         * new DataBean(7, "a", "T", "r", "x") gives id 7 and title "T", while sort is 0 and price
         * is null.
         */
        public  DataBean(int id, String types, String title, String review,String item) {
            this.id = id;
            this.types = types;
            this.pic_id = pic_id;
            this.knowledge_type = knowledge_type;
            this.title = title;
            this.ordertitle = ordertitle;
            this.subtitle = subtitle;
            this.open_type = open_type;
            this.open_resourse_id = open_resourse_id;
            this.open_resourse_url = open_resourse_url;
            this.sharenum = sharenum;
            this.sort = sort;
            this.istop = istop;
            this.create_time = create_time;
            this.edit_time = edit_time;
            this.create_user_id = create_user_id;
            this.edit_user_id = edit_user_id;
            this.remark = remark;
            this.active_type = active_type;
            this.price = price;
            this.version = version;
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.isrecommend = isrecommend;
            this.endtime = endtime;
            this.iscompany = iscompany;
            this.article_content_id = article_content_id;
            this.category_id = category_id;
            this.review = review;
            this.relative_url = relative_url;
            this.absolute_url = absolute_url;
            this.item = item;
        }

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

        /**
         * Returns the stored Object as is; callers must check its runtime type before casting it.
         */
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

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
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


        /**
         * Lists all 33 fields; string fields are wrapped in single quotes while int and Object
         * fields are not, so a null Object field prints as a bare null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", types='" + types + '\'' +
                    ", pic_id='" + pic_id + '\'' +
                    ", knowledge_type='" + knowledge_type + '\'' +
                    ", title='" + title + '\'' +
                    ", ordertitle='" + ordertitle + '\'' +
                    ", subtitle=" + subtitle +
                    ", open_type='" + open_type + '\'' +
                    ", open_resourse_id=" + open_resourse_id +
                    ", open_resourse_url='" + open_resourse_url + '\'' +
                    ", sharenum=" + sharenum +
                    ", sort=" + sort +
                    ", istop='" + istop + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", edit_time='" + edit_time + '\'' +
                    ", create_user_id=" + create_user_id +
                    ", edit_user_id=" + edit_user_id +
                    ", remark='" + remark + '\'' +
                    ", active_type='" + active_type + '\'' +
                    ", price='" + price + '\'' +
                    ", version='" + version + '\'' +
                    ", param1=" + param1 +
                    ", param2=" + param2 +
                    ", param3=" + param3 +
                    ", isrecommend=" + isrecommend +
                    ", endtime=" + endtime +
                    ", iscompany='" + iscompany + '\'' +
                    ", article_content_id=" + article_content_id +
                    ", category_id=" + category_id +
                    ", review='" + review + '\'' +
                    ", relative_url='" + relative_url + '\'' +
                    ", absolute_url='" + absolute_url + '\'' +
                    ", item='" + item + '\'' +
                    '}';
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 28 String and int fields in declaration order and skips the five Object
         * fields. The Parcel constructor must read them back in exactly this order with the
         * matching read method for each type, or every later field is read from the wrong
         * position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.types);
            dest.writeString(this.pic_id);
            dest.writeString(this.knowledge_type);
            dest.writeString(this.title);
            dest.writeString(this.ordertitle);
            dest.writeString(this.open_type);
            dest.writeInt(this.open_resourse_id);
            dest.writeString(this.open_resourse_url);
            dest.writeInt(this.sharenum);
            dest.writeInt(this.sort);
            dest.writeString(this.istop);
            dest.writeString(this.create_time);
            dest.writeString(this.edit_time);
            dest.writeInt(this.create_user_id);
            dest.writeInt(this.edit_user_id);
            dest.writeString(this.remark);
            dest.writeString(this.active_type);
            dest.writeString(this.price);
            dest.writeString(this.version);
            dest.writeInt(this.isrecommend);
            dest.writeString(this.iscompany);
            dest.writeInt(this.article_content_id);
            dest.writeInt(this.category_id);
            dest.writeString(this.review);
            dest.writeString(this.relative_url);
            dest.writeString(this.absolute_url);
            dest.writeString(this.item);
        }

        /**
         * Reads fields in the order writeToParcel wrote them: the first readInt gives id, then six
         * readString calls fill types through open_type before the next readInt fills
         * open_resourse_id. Object fields are not read and stay null.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.types = in.readString();
            this.pic_id = in.readString();
            this.knowledge_type = in.readString();
            this.title = in.readString();
            this.ordertitle = in.readString();
            this.open_type = in.readString();
            this.open_resourse_id = in.readInt();
            this.open_resourse_url = in.readString();
            this.sharenum = in.readInt();
            this.sort = in.readInt();
            this.istop = in.readString();
            this.create_time = in.readString();
            this.edit_time = in.readString();
            this.create_user_id = in.readInt();
            this.edit_user_id = in.readInt();
            this.remark = in.readString();
            this.active_type = in.readString();
            this.price = in.readString();
            this.version = in.readString();
            this.isrecommend = in.readInt();
            this.iscompany = in.readString();
            this.article_content_id = in.readInt();
            this.category_id = in.readInt();
            this.review = in.readString();
            this.relative_url = in.readString();
            this.absolute_url = in.readString();
            this.item = in.readString();
        }

        /**
         * Lets Android rebuild entries from a Parcel; newArray only allocates an array of the
         * given size, filled with nulls.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

}
