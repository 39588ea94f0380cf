/*
 * Receives the finish, failure, success and no-data outcomes from managers.
 */
package com.talrovia.patient.MVP.manager;

public interface OnHttpDataListener {

    void onFinish();

    void onFailed();

    void onSuccess(Object object);

    void onFailedWithNoData();


}
