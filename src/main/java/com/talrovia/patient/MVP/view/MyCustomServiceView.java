/*
 * Customer service screen contract that drills down from common problem types, to the matters of
 * one type, to one matter's detail.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.model.CommonProblemTypeModel;
import com.talrovia.patient.model.MatterModel;

import java.util.List;

public interface MyCustomServiceView {
    void showOnlineCustomService();

    void enablePhoneCall();

    void showCommonProblemTypes(List<CommonProblemTypeModel> typeModels);

    /**
     * The type is passed back together with its matters, so the view receives both in one call.
     */
    void showMatters(CommonProblemTypeModel typeModel, List<MatterModel> matterModels);

    void showMatterDetail(MatterModel matterModel);
}
