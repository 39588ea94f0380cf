/*
 * Lifecycle-aware callbacks to play music from a URL and handle a list of LivePlayBackModel items.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.LivePlayBackModel;

import java.util.List;

public interface LiveCloseView extends LifecycleOwner {

    abstract void playMusic(String url);

    abstract void handData(List<LivePlayBackModel> list);

}
