/*
 * Customer service screen contract on top of BasePresenter: browse common problem types and their
 * matters, and open online or phone support.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.model.CommonProblemTypeModel;
import com.talrovia.patient.model.MatterModel;

public interface MyCustomServicePresenter extends BasePresenter {
    void switchToCommonProblemType(CommonProblemTypeModel commonProblemTypeModel);

    void openOnlineService();

    void openPhoneService();

    void openMatterDetail(MatterModel matterModel);
}
