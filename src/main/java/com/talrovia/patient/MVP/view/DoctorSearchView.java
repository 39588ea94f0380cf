/*
 * Lifecycle-aware callbacks for doctor search: matching results, an empty result, and an initial
 * view from recent searches and recommendations.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.model.DoctorInfoModel;

import java.util.List;

public interface DoctorSearchView extends LifecycleOwner {
    abstract void showHaveDoctorView(List<DoctorInfoModel>data);
    abstract void showNoDoctorView();
    abstract void showInitView(List<DoctorInfoModel>recentSearch,List<DoctorInfoModel>recommend);
}
