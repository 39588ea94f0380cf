/*
 * Callbacks driving an evaluation flow: starting the common evaluation or its questions, receiving
 * questions, showing an extra-evaluation layout, reporting whether a result was sent, and loading
 * or saving personal details such as real name, sex, birthday and education.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.model.EvaluateBackData;
import com.talrovia.patient.model.EvaluateData;
import com.talrovia.patient.model.MyBaseInfoModel;

public interface EvaluateView {
    abstract void startCommonEva();

    abstract void startCommonQuestions(String intentType);

    abstract void getQuestionsSuccess(EvaluateData data, String intentType, boolean isType);
    abstract void showNeedExtraEvaLayout(String intentType, boolean isStandard);
    abstract void sendResultFailed(boolean isCorr);
    abstract void sendResultSuccess(EvaluateBackData model);

    abstract void startPersonalInfo(String intentType);

    abstract void getPersonalInfoSuccess(MyBaseInfoModel model);

    abstract void saveRealNameSuccess();

    abstract void saveSexSuccess(String sex);

    abstract void saveBirthdaySuccess(String birth);

    abstract void saveEducationSuccess(String education);

}
