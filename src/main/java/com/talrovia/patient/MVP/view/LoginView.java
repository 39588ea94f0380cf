/*
 * Callbacks for login: SMS code sent, shared post-login handling, an otherLoginJudge step, and a
 * doctor who has not evaluated.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.model.LoginDataModel;

public interface LoginView {
    abstract void onGetSmsCodeSuccess();

    abstract void loginSuccessCommenHandling(LoginDataModel data);

    abstract void otherLoginJudge();

    abstract void isDoctorAndNotEvaluate(LoginDataModel model);

}
