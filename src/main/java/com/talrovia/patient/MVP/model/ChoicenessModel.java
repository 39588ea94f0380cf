/*
 * Aggregates several sections into a single object: a banner list, one ChoicenessSleepsayModel, a
 * ChoiceMatchListModel wrapping its own typed list, and lists of ChoiceDoctorModel and
 * DiscoverMarketJpModel. The constructor stores the given lists by reference, so later changes to
 * them show through here.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.DiscoverMarketJpModel;

import java.util.List;

public class ChoicenessModel {
    public List<ChoicenessBannerModel> bannerlists; //广告
    public ChoicenessSleepsayModel sleepsay;    //睡眠说
    public ChoiceMatchListModel matchlists;    //每日匹配
    public List<ChoiceDoctorModel> doctorlists;    //每周专家
    public List<DiscoverMarketJpModel> productlists;    //每周商品

    public ChoicenessModel(){

    }

    public ChoicenessModel(List<ChoicenessBannerModel> bannerlists,ChoicenessSleepsayModel sleepsay,ChoiceMatchListModel matchlists,List<ChoiceDoctorModel> doctorlists,List<DiscoverMarketJpModel> productlists){
        this.bannerlists = bannerlists;
        this.sleepsay = sleepsay;
        this.matchlists = matchlists;
        this.doctorlists = doctorlists;
        this.productlists = productlists;

    }

}
