// Stand-in for the RongCloud call kit (not served): the base call screen; it closes when the call ends.
package io.rong.callkit;

import android.util.Log;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class BaseCallActivity extends AppCompatActivity implements IRongCallListener {
    private static final String TAG = "BaseCallActivity";

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        Log.i(TAG, "outgoing");
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        Log.i(TAG, "connected");
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        Log.i(TAG, "disconnected " + reason);
        finish();
    }

    @Override
    public void onRemoteUserRinging(String userId) {
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView remoteVideo) {
    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        Log.e(TAG, "call error " + errorCode);
        finish();
    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
    }
}
