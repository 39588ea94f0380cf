/*
 * Receives call-lifecycle callbacks from the Rong call library and turns two of them into EventBus
 * posts. A connect posts "onVideoConnected". A disconnect posts "videodisconnected" or
 * "videoConnectedError" depending on the reason. Every other callback only logs its own name.
 * Events are told apart only by the first string of EventBusModel, always sent with an empty
 * second string.
 */
package com.talrovia.patient.chat;

import android.view.SurfaceView;

import com.orhanobut.logger.Logger;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class ReceiveVideoCallListener implements IRongCallListener {

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        Logger.i("onCallOutgoing");
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        Logger.i("onCallConnected");
        // Posted on every connect with no call data, so a receiver learns only that a call
        // connected, not which session or user.
        EventBus.getDefault().post(new EventBusModel("onVideoConnected", ""));

    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        Logger.i("onCallDisconnected callDisconnectedReason=" + reason);

        // Switching on an enum reference throws NullPointerException if reason is null, so neither
        // event would be posted.
        switch (reason) {
            case REMOTE_NETWORK_ERROR:
            case REMOTE_HANGUP:
            case HANGUP:
            case NETWORK_ERROR:
                Logger.i("通话结束");
                EventBus.getDefault().post(new EventBusModel("videodisconnected", ""));
                break;
            // Every reason not listed above lands here. Adding a case to the group above moves
            // that reason from the error event to the normal-end event.
            default:
                EventBus.getDefault().post(new EventBusModel("videoConnectedError", ""));
                break;
        }

    }

    @Override
    public void onRemoteUserRinging(String userId) {
        Logger.i("onRemoteUserRinging");

    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView remoteVideo) {
        Logger.i("onRemoteUserJoined");

    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        Logger.i("onRemoteUserInvited");

    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        Logger.i("onRemoteUserLeft");

    }


    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
        Logger.i("onMediaTypeChanged");
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        Logger.i("onError");
    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean muted) {
        Logger.i("onRemoteCameraDisabled");
    }
}
