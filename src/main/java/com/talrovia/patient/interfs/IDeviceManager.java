/*
 * Common device lifecycle: connect, disconnect and release, query connection state, register
 * callbacks under a sender string, and check for a newer version.
 */
package com.talrovia.patient.interfs;

import com.talrovia.patient.utils.BaseCallback;
import com.talrovia.patient.utils.CONNECTION_STATE;

public interface IDeviceManager {

    CONNECTION_STATE getConnectionState();

    void connectDevice();

    boolean isConnected();

    void disconnect();

    void release();

    /**
     * Registration takes a sender string, while removal needs only the callback itself.
     */
    void registCallBack(BaseCallback callback, String sender);

    void unRegistCallBack(BaseCallback callback);

    String getSender();

    void setSender(String sender);

    boolean hasNewVersion();
}
