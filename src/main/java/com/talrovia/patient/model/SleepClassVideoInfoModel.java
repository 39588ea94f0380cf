/*
 * Holds the details of one video or course as public fields. Most fields are strings, and
 * course_charge_type alone is an int. The twenty-argument constructor fills only the second group,
 * from title to videotype. It leaves id and every course_ and lecturer_ field null, and
 * course_charge_type at 0.
 */
package com.talrovia.patient.model;

public class SleepClassVideoInfoModel {

    public String id;
    public String apply_crowd;
    public String course_code;
    /**
     * course_charge_type is the only primitive field, so a value that is never set reads as 0
     * rather than null.
     */
    public int course_charge_type;
    public String course_cover;
    public String course_money;
    public String course_name;
    public String course_sort;
    public String course_status;
    public String course_synopsis;
    public String free_audition_number;
    public String is_buy;
    public String lecturer_img;
    public String lecturer_name;
    public String lecturer_synopsis;
    public String vedio_cover;

    /**
     * The constructor sets the fields from here to videotype; the fields above come only from
     * direct assignment.
     */
    public String title;
    public String isfree;
    public String buystatus;
    public String sharenum;
    public String collectnum;
    public String goodnum;
    public String commentnum;
    public String iscollect;
    public String trysee;
    public String videoid;
    public String shareurl;
    public String sharetitle;
    public String sharedesc;
    public String sharepic;
    public String price;
    public String thumb;
    public String content;
    public String viewnum;
    public String isgood;
    public String videotype;

    public SleepClassVideoInfoModel() {
    }

    /**
     * Takes twenty string parameters in field order; a misordered call still compiles and fills
     * the wrong fields.
     */
    public SleepClassVideoInfoModel(String title, String isfree, String buystatus, String sharenum, String collectnum, String goodnum, String commentnum, String iscollect, String trysee, String videoid, String shareurl, String sharetitle, String sharedesc, String sharepic, String price, String thumb, String content, String viewnum, String isgood, String videotype) {
        this.title = title;
        this.isfree = isfree;
        this.buystatus = buystatus;
        this.sharenum = sharenum;
        this.collectnum = collectnum;
        this.goodnum = goodnum;
        this.commentnum = commentnum;
        this.iscollect = iscollect;
        this.trysee = trysee;
        this.videoid = videoid;
        this.shareurl = shareurl;
        this.sharetitle = sharetitle;
        this.sharedesc = sharedesc;
        this.sharepic = sharepic;
        this.price = price;
        this.thumb = thumb;
        this.content = content;
        this.viewnum = viewnum;
        this.isgood = isgood;
        this.videotype = videotype;
    }

}
