// Stand-in for the RongCloud IM SDK (not served): the body of a message; subclasses name their type with @MessageTag.
package io.rong.imlib.model;

/**
 * Has no abstract encode(), which every SDK message content implements.
 */
public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
