/*
 * States a device manager passes through while scanning, connecting and disconnecting.
 */
package com.talrovia.patient.utils;

/**
 * Connection state of a device manager, reported to BaseCallback.onStateChange.
 */
public enum CONNECTION_STATE {
    DISCONNECT,
    CONNECTING,
    CONNECTED,
    SCANNING,
    STOP_SCAN
}
