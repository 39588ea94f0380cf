/*
 * Contract for the video tab: fetch videos by type and fetch the list of types.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.activity.BaseActivity;

public interface VideoFragmentPresenter extends BasePresenter {
void getVideoHttpData(BaseActivity activity, String type);
void getVideoTypeData(BaseActivity activity);


}
