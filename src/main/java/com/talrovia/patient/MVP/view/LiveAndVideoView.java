/*
 * Lifecycle-aware callbacks that receive a header built from a LiveZhiboModel with banner strings,
 * and a pager fed with one full list of VideoFragmentModel items and three further lists.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.LiveZhiboModel;
import com.talrovia.patient.MVP.model.VideoFragmentModel;

import java.util.ArrayList;
import java.util.List;

public interface LiveAndVideoView extends LifecycleOwner {
    abstract void showHeaderView(LiveZhiboModel pagerData, List<String> banners);
    abstract void showViewPagerView(ArrayList<VideoFragmentModel> allList,ArrayList<VideoFragmentModel> point1List,ArrayList<VideoFragmentModel> point2List,ArrayList<VideoFragmentModel> point3List);
}
