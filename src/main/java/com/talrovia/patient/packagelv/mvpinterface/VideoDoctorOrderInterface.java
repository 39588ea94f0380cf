/*
 * View callbacks that receive a list of VideoDoctorOrderBean items on success, or a failure signal
 * without details.
 */
package com.talrovia.patient.packagelv.mvpinterface;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.packagelv.entity.VideoDoctorOrderBean;

import java.util.List;

public interface VideoDoctorOrderInterface extends LifecycleOwner {
    void onsuccess(List<VideoDoctorOrderBean> bean);
    void onFailed();
}
