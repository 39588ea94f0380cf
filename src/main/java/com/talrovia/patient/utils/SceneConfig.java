/*
 * Base scene data that fillBuffer writes in a fixed order: 8-byte seqId, 4-byte sceneId, then
 * 1-byte sceneType. light is kept here but written by the subclass.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.bean.BaseBean;
import com.talrovia.patient.socket.nox.NoxLight;

import java.nio.ByteBuffer;

/**
 * A scene configuration sent to a lamp: its sequence id, scene id and type, and its light.
 * Subclasses add their own settings after these bytes.
 */
public class SceneConfig extends BaseBean {
    public long seqId;
    public int sceneId;
    public byte sceneType;
    public NoxLight light;

    /**
     * Writes 13 bytes in the buffer's current byte order; with less room left, put throws
     * BufferOverflowException.
     */
    public void fillBuffer(ByteBuffer buffer) {
        buffer.putLong(seqId);
        buffer.putInt(sceneId);
        buffer.put(sceneType);
    }
}
