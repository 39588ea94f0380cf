/*
 * Restore choices a lamp accepts, each carrying the one-byte code sent for it.
 */
package com.talrovia.patient.socket.nox;

/**
 * What a lamp restores: its network settings or all factory settings.
 */
public enum RecoveryMode {
    NETWORK(1), FACTORY(2);
    public final byte value;

    RecoveryMode(int value) {
        this.value = (byte) value;
    }
}
