/*
 * Any status except CONNECTED, including connecting, counts as unlinked and is written both to the
 * static flag and to the App instance.
 */
package com.talrovia.patient.chat;

import com.talrovia.patient.App.App;
import com.talrovia.patient.utils.LogUtil;

import io.rong.imlib.RongIMClient;

/**
 * Keeps App's IM link flags in step with the IM connection: the chat and live-room screens check
 * App.isRongLink() before they join a conversation.
 */
public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    @Override
    public void onChanged(RongIMClient.ConnectionStatus status) {
        boolean connected = status == RongIMClient.ConnectionStatus.CONNECTED;
        App.RongLinkState = connected;
        // The instance update is skipped when App.getInstance() returns null, so only the static
        // flag changes.
        if (App.getInstance() != null) {
            App.getInstance().setRongLink(connected);
        }
        LogUtil.log("MyConnectionStatusListener " + status);
    }
}
