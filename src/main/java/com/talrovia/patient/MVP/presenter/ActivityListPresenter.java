/*
 * Extends the base presenter with opening an item, loading the next page and activity-scoped view
 * setup.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.activity.BaseActivity;

public interface ActivityListPresenter extends BasePresenter {

    void infoActivity(int position);

    void upDataRcy(BaseActivity baseActivity);

    void initView(BaseActivity baseActivity);
}
