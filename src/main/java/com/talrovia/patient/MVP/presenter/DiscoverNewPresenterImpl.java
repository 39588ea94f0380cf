/*
 * Connects a discovery screen to DiscoverViewModel. initView registers two observers, one for page
 * data and one for like results. initHttpData and sendLikeHttpData only forward to the view model,
 * so their results reach the view only through those observers. startNewActivity stands apart: it
 * takes an id and title from a banner or recommendation item and maps a category key to the Intent
 * it starts.
 */
package com.talrovia.patient.MVP.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.MVP.model.DiscoverClickGoodTempModel;
import com.talrovia.patient.MVP.model.DiscoverNewModel;
import com.talrovia.patient.MVP.model.DiscoverShareDataModel;
import com.talrovia.patient.MVP.view.DiscoverNewView;
import com.talrovia.patient.MVP.viewmodel.DiscoverViewModel;
import com.talrovia.patient.activity.ChallengeInfosActivity;
import com.talrovia.patient.activity.CommunityInfoActivity;
import com.talrovia.patient.model.DiscoverBannerModel;
import com.talrovia.patient.model.DiscoverCommunityModel;
import com.talrovia.patient.model.DiscoverRecommendModel;

public class DiscoverNewPresenterImpl implements DiscoverNewPresenter {
    private DiscoverNewView discoverNewView;
    private DiscoverViewModel viewModel;

    public DiscoverNewPresenterImpl(DiscoverViewModel viewModel, DiscoverNewView discoverNewView) {
        this.viewModel = viewModel;
        this.discoverNewView = discoverNewView;
    }

    @Override
    public void initView() {
        viewModel.getData().observe(discoverNewView, new Observer<DiscoverNewModel>() {
            @Override
            public void onChanged(DiscoverNewModel discoverNewModel) {

                // Statuses other than FAILED and SUCCESS match no case and leave the view
                // untouched.
                switch (viewModel.getStatus()) {
                    case FAILED:
                        discoverNewView.onRequestFailed();
                        break;
                    case SUCCESS:
                        discoverNewView.setAllData(discoverNewModel);
                        break;
                }

            }
        });
        viewModel.goodModelLiveData.observe(discoverNewView, new Observer<DiscoverClickGoodTempModel>() {
            @Override
            public void onChanged(DiscoverClickGoodTempModel discoverClickGoodTempModel) {
                // A null value is skipped; otherwise the liked item and the returned string go
                // back to the view together.
                if (discoverClickGoodTempModel != null) {
                    discoverNewView.sendLikeSuccess(discoverClickGoodTempModel.communityModel, discoverClickGoodTempModel.str);
                }
            }
        });
    }

    @Override
    public void initHttpData() {
        viewModel.requestHttpData();
    }

    @Override
    public void sendLikeHttpData(String trendid, String islike, DiscoverCommunityModel communityModel) {
        // Argument order differs here: the model comes first in the view model call.
        viewModel.sendLikeHttpData(communityModel, trendid, islike);
    }

    @Override
    public void startNewActivity(Context context, boolean isBanner, Object dataModel, String parent_pos) {

        String did;
        String title;
        // Only banners carry share data; for recommendation items this stays null, and the
        // knowledge and active screens receive a null "model" extra.
        DiscoverShareDataModel discoverShareDataModel = null;

        if (isBanner) {
            // dataModel must match isBanner: a banner must be a DiscoverBannerModel and anything
            // else a DiscoverRecommendModel, or the cast throws ClassCastException.
            DiscoverBannerModel discoverBannerModel = (DiscoverBannerModel) dataModel;
            did = discoverBannerModel.bannerid;
            title = discoverBannerModel.title;
            discoverShareDataModel = discoverBannerModel.sharedata;
        } else {
            DiscoverRecommendModel discoverRecommendModel = (DiscoverRecommendModel) dataModel;
            did = discoverRecommendModel.did;
            title = discoverRecommendModel.title;
        }

        // parent_pos must be non-null, because a switch on a null String throws
        // NullPointerException; a key that matches no case opens nothing.
        switch (parent_pos) {
            case "challenge"://去发现-挑战
                Intent challengeinfos = new Intent(context, ChallengeInfosActivity.class);
                challengeinfos.putExtra("challengeid", did);
                challengeinfos.putExtra("title", title);
                context.startActivity(challengeinfos);
                break;
            // Both spellings lead to the same screen with the same extras.
            case "knowlege":
            case "knowledge"://去发现-文章、知识
                Intent knowledge = new Intent(context, ActivityInfoActivity.class);
                knowledge.putExtra("id", did);
                knowledge.putExtra("model", discoverShareDataModel);
                knowledge.putExtra("title", title);
                // The knowledge and active cases open the same activity and differ only in this
                // key, "1" here and "0" below.
                knowledge.putExtra("key", "1");
                context.startActivity(knowledge);
                break;
            case "active":
                Intent activity = new Intent(context, ActivityInfoActivity.class);
                activity.putExtra("id", did);
                activity.putExtra("model", discoverShareDataModel);
                activity.putExtra("title", title);
                activity.putExtra("key", "0");
                context.startActivity(activity);
                break;
            // The trend and video screens get only the id, with no title or share data.
            case "trend":
                Intent trend = new Intent(context, CommunityInfoActivity.class);
                trend.putExtra("trendid", did);
                context.startActivity(trend);
                break;
            case "video":
                Intent video = new Intent(context, VideoDetailActivity.class);
                video.putExtra("videoid", did);
                video.putExtra("key", "0");
                context.startActivity(video);
                break;
        }
    }
}
