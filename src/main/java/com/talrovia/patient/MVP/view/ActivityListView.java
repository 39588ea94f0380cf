/*
 * Callbacks for a list of ActivityListModel items: setting data, switching between no-data,
 * has-data and failed views, ending a refresh and opening an item by position.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.MVP.model.ActivityListModel;

import java.util.List;

public interface ActivityListView {

    abstract void initData();

    abstract void showNoData();

    abstract void showNoDataView();

    abstract void setRcyData(List<ActivityListModel> activityListModels);

    abstract void showHaveDataView();

    abstract void showFailedView();

    abstract void refreshFinish();

    abstract void gotoInfo(int position);
}
