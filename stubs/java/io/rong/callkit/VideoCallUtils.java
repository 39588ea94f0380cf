// Stand-in for the RongCloud call kit (not served): holds the app's call listener (no call service runs in this build).
package io.rong.callkit;

import io.rong.calllib.IRongCallListener;

public class VideoCallUtils {
    private static final VideoCallUtils INSTANCE = new VideoCallUtils();
    private IRongCallListener listener;

    public static VideoCallUtils getInstance() {
        return INSTANCE;
    }

    public void setRongCallListener(IRongCallListener listener) {
        this.listener = listener;
    }
}
