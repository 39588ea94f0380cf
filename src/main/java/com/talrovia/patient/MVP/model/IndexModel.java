/*
 * Holds the home-screen payload as a plain field bag: string flags, reminder times and links, plus
 * nested bean lists for notices, activities, banners, knowledge packages and music tracks. The
 * top-level class has no logic of its own, so whatever fills an instance sets its public fields
 * directly. Five nested beans implement Parcelable. In VersionBean, ActiveBean, SchoolBean and
 * KepuBean, writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a Parcel stores values by position, not by name. Each of those four also exposes
 * a CREATOR that sends createFromParcel to that constructor.
 */
package com.talrovia.patient.MVP.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexModel {

    public int activetime;              //创建视图控件的间隔多长时间
    public String isremind;
    public String isalarm;
    public String bedremindertime;      //定时上床有关时间
    public String bedremindercontent;   //定时上床有关内容
    public String num;                  //未接通知消息数量
    public List<String> remind;         //我的药物提醒的时间
    public VersionBean version;          //App版本更新信息
    public String isfree;               //vip免费试用
    /**
     * Elements keep their data private behind getters and setters, unlike the public-field beans
     * around them.
     */
    public List<NoticeBean> notice;
    public List<ActiveBean> active;    //首页活动
    public List<BannerBean> banner;
    public String vipurl;               //vip服务
    public String eva_leader;
    public String music_leader;         //睡眠引言
    public String customrongkey;
    public SleepData sleepData;

    /**
     * Declared as ArrayList rather than List, unlike the sibling lists, so anything assigned here
     * must be an ArrayList or a subclass of it.
     */
    public ArrayList<KepuBean> smkp;                    //知识套餐
    public List<MusicsBean> musics;                 //睡眠乐曲
    public List<String> reminding; //定时提醒

    /**
     * Score, update time and isLink are all kept as text, so any numeric or boolean use must first
     * parse the string.
     */
    public static class SleepData {
        public String score;
        public String updatetime;
        public String isLink;
    }

    /**
     * Mixes a track's descriptive fields with per-item playback state (isplay, isfirst,
     * playprogress), which the object carries between uses.
     */
    public static class MusicsBean {
        public String title;
        public String type;
        public String play_time;
        /**
         * Every freshly built instance starts with isplay and isfirst both true.
         */
        public boolean isplay = true;
        public String did;
        public String nowplaytime;
        public boolean isfirst = true;
        /**
         * Starts at -1, which is below any real playback position.
         */
        public long playprogress = -1;//上次播放时间标志位
    }

    /**
     * Carries the same six names that Main4Model.Alert and Main5Model.Alert expose as public
     * fields, but here they are reachable only through the accessor pairs below.
     */
    public static class NoticeBean implements Parcelable {
        private String tip;
        private String titile;
        private String ids;
        private String content;
        private String pic;
        private String type;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getTitile() {
            return titile;
        }

        public void setTitile(String titile) {
            this.titile = titile;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

    }//NoticeBean

    /**
     * The code and url strings travel with content, the list of lines that getContentString joins.
     */
    public static class VersionBean implements Parcelable {
        public String code;         //The version code
        public String url;
        public List<String> content;

        /**
         * Joins the lines with a newline and no trailing separator, so ["A", "B"] becomes "A\nB"
         * and an empty list becomes "". content must be non-null, because TextUtils.join iterates
         * it.
         */
        public String getContentString() {
            return TextUtils.join("\n", content);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes code, url, content in that order; the Parcel constructor below reads them
            // back in exactly this order.
            dest.writeString(this.code);
            dest.writeString(this.url);
            dest.writeStringList(this.content);
        }

        /**
         * Leaves all three fields null; the Parcel constructor is used only when unparceling.
         */
        public VersionBean() {
        }

        /**
         * Reads in the write order: code, url, content. Any field added to writeToParcel needs a
         * matching read here at the same position.
         */
        protected VersionBean(Parcel in) {
            this.code = in.readString();
            this.url = in.readString();
            // A list written as null comes back as null rather than as an empty list.
            this.content = in.createStringArrayList();
        }

        /**
         * Android finds this public static field by its exact name CREATOR when it rebuilds a
         * VersionBean from a Parcel.
         */
        public static final Parcelable.Creator<VersionBean> CREATOR = new Parcelable.Creator<VersionBean>() {
            @Override
            public VersionBean createFromParcel(Parcel source) {
                return new VersionBean(source);
            }

            @Override
            public VersionBean[] newArray(int size) {
                // Returns an array of the given size whose slots are all null.
                return new VersionBean[size];
            }
        };
    }//VersionBean

    public static class BannerBean {
        public String imgurl;
        public String title;
        public String activeid;
    }//BannerBean

    /**
     * Here arr holds a list of ArrBean, whereas EightBean.arr holds one ArrBeanX object.
     */
    public static class ThreeBean {
        public String type;
        public List<ArrBean> arr;

        public static class ArrBean {
            public String change;
            public String content;
        }
    }//ThreeBean

    public static class EightBean {

        public String type;
        public String icon;
        /**
         * A single object, not a list; ArrBeanX has the same two fields as ThreeBean.ArrBean but
         * is a distinct type, so the two are not interchangeable.
         */
        public ArrBeanX arr;

        public static class ArrBeanX {

            public String change;
            public String content;


        }
    }//EightBean

    public static class Professor {
        public String type;
        public String did;
    }

    /**
     * sharedata goes through writeParcelable and readParcelable, so DiscoverShareDataModel must
     * itself implement Parcelable for this to compile.
     */
    public static class ActiveBean implements Parcelable {

        public String title;
        public String activeid;
        public String imgurl;
        public String type;
        public DiscoverShareDataModel sharedata;

        public ActiveBean() {
        }

        /**
         * Reads the four strings in their write order (title, activeid, imgurl, type) and then
         * sharedata last.
         */
        protected ActiveBean(Parcel in) {
            this.title = in.readString();
            this.activeid = in.readString();
            this.imgurl = in.readString();
            this.type = in.readString();
            // readParcelable needs a class loader that can load DiscoverShareDataModel in order to
            // instantiate it; taking that class's own loader meets this.
            this.sharedata = in.readParcelable(DiscoverShareDataModel.class.getClassLoader());
        }

        public static final Creator<ActiveBean> CREATOR = new Creator<ActiveBean>() {
            @Override
            public ActiveBean createFromParcel(Parcel source) {
                return new ActiveBean(source);
            }

            @Override
            public ActiveBean[] newArray(int size) {
                return new ActiveBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.activeid);
            dest.writeString(this.imgurl);
            dest.writeString(this.type);
            // Passes the caller's flags through. A null sharedata is written as null and comes
            // back as null.
            dest.writeParcelable(this.sharedata, flags);
        }
    }

    /**
     * 慢特病学堂
     */
    public static class SchoolBean implements Parcelable {
        /**
         * All eleven strings below go through the Parcel. course_money stays text, so any
         * arithmetic on it needs parsing first.
         */
        public String doctorid;
        public String title;
        public String thumb;          //封面图片
        public String isvip;
        public String type;
        public String course_id;      //课程id
        public String course_charge_type;
        public String course_money;
        public String course_name;   //课程名称
        public String class_name;
        public String course_cover;     //课程封面

        public SchoolBean() {
        }

        /**
         * Reads the eleven strings in the write order, from doctorid through course_cover;
         * inserting a field means adding it at the same position in both methods.
         */
        protected SchoolBean(Parcel in) {
            this.doctorid = in.readString();
            this.title = in.readString();
            this.thumb = in.readString();
            this.isvip = in.readString();
            this.type = in.readString();
            this.course_id = in.readString();
            this.course_charge_type = in.readString();
            this.course_money = in.readString();
            this.course_name = in.readString();
            this.class_name = in.readString();
            this.course_cover = in.readString();
        }

        public static final Creator<SchoolBean> CREATOR = new Creator<SchoolBean>() {
            @Override
            public SchoolBean createFromParcel(Parcel source) {
                return new SchoolBean(source);
            }

            @Override
            public SchoolBean[] newArray(int size) {
                return new SchoolBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here, doctorid first and course_cover last, is the contract the Parcel
            // constructor reads against.
            dest.writeString(this.doctorid);
            dest.writeString(this.title);
            dest.writeString(this.thumb);
            dest.writeString(this.isvip);
            dest.writeString(this.type);
            dest.writeString(this.course_id);
            dest.writeString(this.course_charge_type);
            dest.writeString(this.course_money);
            dest.writeString(this.course_name);
            dest.writeString(this.class_name);
            dest.writeString(this.course_cover);
        }
    }

    //首页知识套餐(慢病科普)
    public static class KepuBean implements Parcelable {

        /**
         * Each of these five strings is carried through the Parcel in declaration order.
         */
        public String activeid;
        public String title;
        public String subtitle;
        public String pic;
        public String openurl;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes activeid, title, subtitle, pic, openurl. The constructor below reads them back in
         * that order even though it appears after this method.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.activeid);
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeString(this.pic);
            dest.writeString(this.openurl);
        }

        public KepuBean() {
        }

        /**
         * Must stay in step with writeToParcel; swapping two reads would silently move values
         * between fields, since all five are strings.
         */
        protected KepuBean(Parcel in) {
            this.activeid = in.readString();
            this.title = in.readString();
            this.subtitle = in.readString();
            this.pic = in.readString();
            this.openurl = in.readString();
        }

        public static final Creator<KepuBean> CREATOR = new Creator<KepuBean>() {
            @Override
            public KepuBean createFromParcel(Parcel source) {
                return new KepuBean(source);
            }

            @Override
            public KepuBean[] newArray(int size) {
                return new KepuBean[size];
            }
        };
    }
}
