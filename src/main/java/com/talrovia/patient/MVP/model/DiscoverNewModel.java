/*
 * Groups three lists: DiscoverBannerModel banners, DiscoverRecommendModel entries under sharelists
 * and DiscoverCommunityModel entries under topiclists. Each list is stored by reference as given
 * and is null after the empty constructor.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.DiscoverBannerModel;
import com.talrovia.patient.model.DiscoverCommunityModel;
import com.talrovia.patient.model.DiscoverRecommendModel;

import java.util.List;

/**
 * 发现新
 */
public class DiscoverNewModel {
    public List<DiscoverBannerModel> bannerlists;
    public List<DiscoverRecommendModel> sharelists;
    public List<DiscoverCommunityModel> topiclists;

    public DiscoverNewModel(){

    }

    public DiscoverNewModel(List<DiscoverBannerModel> bannerlists,List<DiscoverRecommendModel> sharelists,List<DiscoverCommunityModel> topiclists){
        this.bannerlists = bannerlists;
        this.sharelists = sharelists;
        this.topiclists = topiclists;
    }

}
