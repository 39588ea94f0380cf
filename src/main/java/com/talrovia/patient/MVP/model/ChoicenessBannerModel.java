/*
 * Holds one banner entry as four strings plus a DiscoverShareDataModel; ChoicenessModel keeps a
 * list of these, and sharedata stays null when built with the empty constructor.
 */
package com.talrovia.patient.MVP.model;

public class ChoicenessBannerModel {

    public String thumb;
    public String bannerid;
    public String bannertype;
    public String title;
    public DiscoverShareDataModel sharedata;

    public ChoicenessBannerModel(){

    }

    public  ChoicenessBannerModel(String thumb,String bannerid,String bannertype,String title,DiscoverShareDataModel sharedata){
        this.thumb = thumb;
        this.bannerid = bannerid;
        this.bannertype = bannertype;
        this.title = title;
        this.sharedata = sharedata;
    }
}
