/*
 * Serves as the voice and video call screen by extending the call kit's base call activity and
 * overriding its call lifecycle callbacks. Each override first hands the event to the base class,
 * which does the call-screen work. Only the connected and disconnected callbacks add anything, and
 * what they add is a log line. Outgoing, ringing, joined, invited, left, media-change, error and
 * camera events pass straight through with no extra handling.
 */
package com.talrovia.patient.activity;

import android.view.SurfaceView;

import com.yanzhenjie.nohttp.Logger;

import de.greenrobot.event.EventBus;

import io.rong.callkit.BaseCallActivity;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class MyCallActivity extends BaseCallActivity {
    private EventBus eventBus = EventBus.getDefault();

    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallOutgoing(callSession, localVideo);
    }

    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallConnected(callSession, localVideo);
        // Logged after the base handling, so the message marks a connection the base class has
        // already processed.
        Logger.i("MyCallActivity onCallConnected");
    }

    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        super.onCallDisconnected(callSession, reason);
        // Written after the base class has handled the disconnect, whatever the reason passed in.
        Logger.i("MyCallActivity onCallDisconnected");
    }

    public void onRemoteUserRinging(String userId) {
        super.onRemoteUserRinging(userId);
    }

    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView remoteVideo) {
        super.onRemoteUserJoined(userId, mediaType, remoteVideo);
    }

    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        super.onRemoteUserInvited(userId, mediaType);
    }

    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        super.onRemoteUserLeft(userId, reason);
    }

    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
        super.onMediaTypeChanged(userId, mediaType, video);
    }

    public void onError(RongCallCommon.CallErrorCode errorCode) {
        super.onError(errorCode);
    }

    public void onRemoteCameraDisabled(String userId, boolean disabled) {
        super.onRemoteCameraDisabled(userId, disabled);
    }
}
