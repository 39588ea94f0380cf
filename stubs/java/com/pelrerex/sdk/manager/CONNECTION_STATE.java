// Stand-in for the pelrerex device SDK (not served): connection states of an SDK device.
package com.pelrerex.sdk.manager;

public enum CONNECTION_STATE {
    DISCONNECT, CONNECTING, CONNECTED
}
