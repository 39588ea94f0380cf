/*
 * Declares what an activity detail screen can request: loading and refreshing its web page,
 * sharing it, and confirming a share, each by activity id.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.activity.BaseActivity;

public interface ActivityInfoPresenter extends BasePresenter {

    void share(String activeId, BaseActivity baseActivity);

    void shareOk(String activeId, BaseActivity baseActivity);

    void uploadWeb();

    void getWebViewData(String activeId, BaseActivity baseActivity);

    void refreshWeb();
}
