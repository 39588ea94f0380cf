/*
 * Starts an IM connection and records the outcome in App.RongLinkState. The flag is set only in
 * these callbacks, so it keeps its old value until one of them fires.
 */
package com.talrovia.patient.chat;

import com.talrovia.patient.App.App;
import com.talrovia.patient.utils.LogUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Connects the IM client with the user's rong token (from Loading/index or Login/login).
 */
public class LinkRong {

    public void connect(String rongToken) {
        RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                App.RongLinkState = true;
                LogUtil.log("LinkRong connected " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                App.RongLinkState = false;
                LogUtil.logE("LinkRong connect error " + errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                App.RongLinkState = false;
                LogUtil.logE("LinkRong token incorrect");
            }
        });
    }
}
