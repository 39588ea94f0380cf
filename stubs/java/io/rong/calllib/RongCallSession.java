// Stand-in for the RongCloud call library (not served): one voice/video call.
package io.rong.calllib;

/**
 * This class is empty here. The call library's session carries the call's id, conversation type,
 * target id and media type.
 */
public class RongCallSession {
}
