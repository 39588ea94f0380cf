// Stand-in for the RongCloud call library (not served): the call event kinds.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType { AUDIO, VIDEO }

    /**
     * Both enums are cut short. CallErrorCode has only UNKNOWN here, while the call library
     * defines many error codes and disconnect reasons.
     */
    public enum CallDisconnectedReason { HANGUP, REMOTE_HANGUP, NETWORK_ERROR, REMOTE_NETWORK_ERROR }

    public enum CallErrorCode { UNKNOWN }
}
