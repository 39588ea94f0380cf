/*
 * Lifecycle-aware callbacks that receive the DiscoverNewModel, report a failed request, and
 * confirm a like or comment on a DiscoverCommunityModel, told apart by isCommentOrLike.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.DiscoverNewModel;
import com.talrovia.patient.model.DiscoverCommunityModel;

public interface DiscoverNewView extends LifecycleOwner {
    abstract void setAllData(DiscoverNewModel model);
    abstract void onRequestFailed();

    abstract void sendLikeSuccess(DiscoverCommunityModel Model, String isCommentOrLike);
}
