/*
 * Callback contract through which SocketHelper hands received byte chunks and connection-state
 * changes to listeners.
 */
package com.talrovia.patient.socket.nox;

import com.talrovia.patient.utils.CONNECTION_STATE;

public interface SocketListener {
    void handleData( byte[] bytes);
    void onSocketStateChange( CONNECTION_STATE state );
}
