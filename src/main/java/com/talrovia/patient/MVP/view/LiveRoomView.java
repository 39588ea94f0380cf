/*
 * Lifecycle-aware callbacks to play music from a URL and receive the loaded LiveChatRoomModel.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.LiveChatRoomModel;

public interface LiveRoomView extends LifecycleOwner {

    abstract void playMusic(String url);
    abstract void onGetDataSuccess(LiveChatRoomModel model);

}
