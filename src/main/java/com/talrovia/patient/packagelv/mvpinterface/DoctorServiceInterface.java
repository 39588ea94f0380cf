/*
 * View callbacks that receive DoctorServicePresenter's parsed DoctorServiceBean list, or a failure
 * signal with no details.
 */
package com.talrovia.patient.packagelv.mvpinterface;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.packagelv.entity.DoctorServiceBean;

import java.util.List;

public interface DoctorServiceInterface extends LifecycleOwner {
    void onsuccess(List<DoctorServiceBean> bean);
    void onFailed();
}
