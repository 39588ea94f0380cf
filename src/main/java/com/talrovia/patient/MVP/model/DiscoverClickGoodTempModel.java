/*
 * Pairs one DiscoverCommunityModel with a free string, str, so both can be passed around as one
 * value.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.DiscoverCommunityModel;

/**
 * 点赞暂时过渡
 */
public class DiscoverClickGoodTempModel {

    public DiscoverCommunityModel communityModel;
    public String str;

    public DiscoverClickGoodTempModel() {
    }

    public DiscoverClickGoodTempModel(DiscoverCommunityModel communityModel, String str) {
        this.communityModel = communityModel;
        this.str = str;
    }
}
