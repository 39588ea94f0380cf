/*
 * Video tab contract. It receives the result of loading video types, lists for all videos or for
 * one type, and separate signals when a request finishes or fails.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.MVP.model.VideoFragmentModel;
import com.talrovia.patient.MVP.model.VideoTypeModel;

import java.util.List;

public interface VideoFragmentView {
    void setAllViewData(List<VideoFragmentModel> list);

    void setTypeViewData(List<VideoFragmentModel> list);

    void getVideoTypeFailed();

    void onRequestFinish();

    void getVideoTypeSuccess(List<VideoTypeModel> list);

    void onRequestFailed();
}
