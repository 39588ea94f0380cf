/*
 * Contract for a discovery screen: observer setup, the initial load, like requests, and opening a
 * detail screen chosen by a category key.
 */
package com.talrovia.patient.MVP.presenter;

import android.content.Context;

import com.talrovia.patient.model.DiscoverCommunityModel;

public interface DiscoverNewPresenter {
    void initView();

    void initHttpData();

    void sendLikeHttpData(String trendid, String islike,DiscoverCommunityModel communityModel);

    void startNewActivity(Context context,boolean isBanner,Object dataModel,String paren_pos);
}
