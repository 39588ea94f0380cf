/*
 * Loads one page of the activity list through ActivityListManager and publishes it through the
 * inherited status and data. The status tells a first load apart from a later page. Status is set
 * before setData so that an observer woken by the new data reads the matching status.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.manager.ActivityListManager;
import com.talrovia.patient.MVP.manager.OnHttpDataListener;
import com.talrovia.patient.MVP.model.MainActivityListModel;

public class ActivityListViewModel extends BaseViewModel<MainActivityListModel> {

    public ActivityListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * page is passed through unchanged. isUpdata marks a follow-up load, and it decides between
     * NOMORE and EMPTY when the returned page has no entries.
     */
    public void setHttpValue(String page, final boolean isUpdata) {
        new ActivityListManager().getHttpData(page, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object result) {
                setStatus(Status.SUCCESS);
                MainActivityListModel data = (MainActivityListModel) result;
                // An empty page means "no more" when loading further pages, otherwise an empty list
                if (data.activelists.size() == 0) {
                    if (isUpdata) {
                        setStatus(Status.NOMORE);
                    } else {
                        setStatus(Status.EMPTY);
                    }
                }
                setData(data);
            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFailed() {
                setStatus(Status.FAILED);
                setData(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
