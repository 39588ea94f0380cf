/*
 * View callbacks for a music search: a list of MusicSearchBean results on success, or a failure
 * message.
 */
package com.talrovia.patient.packagelv.mvpinterface;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.packagelv.entity.MusicSearchBean;

import java.util.List;

public interface MusicNewSearchInterface extends LifecycleOwner {
    void onSuccessMusic(List<MusicSearchBean> bean);
    void onFailure(String meg);
}
