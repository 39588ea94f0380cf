/*
 * Holds one article list entry as public fields: the id, texts and view count are strings, and
 * sharedata nests the share details for the entry. Fields are filled either by the constructor, in
 * declaration order, or by direct assignment.
 */
package com.talrovia.patient.model;

public class ArticleListModel {
    public String  knowledgeid;
    public String title;
    public String subtitle;
    public String typename;
    public String picurl;
    public com.talrovia.patient.MVP.model.DiscoverShareDataModel sharedata;
    public String viewnum;

    public ArticleListModel() {
    }

    public ArticleListModel(String knowledgeid, String title, String subtitle, String typename, String picurl, com.talrovia.patient.MVP.model.DiscoverShareDataModel sharedata, String viewnum) {
        this.knowledgeid = knowledgeid;
        this.title = title;
        this.subtitle = subtitle;
        this.typename = typename;
        this.picurl = picurl;
        this.sharedata = sharedata;
        this.viewnum = viewnum;
    }
}
