/*
 * Two search outcome callbacks: one carries a list of MusicSearchModel entries and the other
 * carries nothing.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.MusicSearchModel;

import java.util.List;

public interface MusicSearchView extends LifecycleOwner {

    void showHaveDoctorView(List<MusicSearchModel> list);

    void showNoDoctorView();

}
