/*
 * Writes a lamp scene's settings into a frame buffer: the shared SceneConfig fields first, then
 * the night light's own bytes.
 */
package com.talrovia.patient.socket.nox;

import com.talrovia.patient.utils.SceneConfig;

import java.nio.ByteBuffer;

/**
 * The lighting scene of a lamp: its small night light.
 */
public class NoxLightingSceneConfig extends SceneConfig {
    public NoxLight smallNightLight;

    @Override
    public void fillBuffer(ByteBuffer buffer) {
        super.fillBuffer(buffer);
        (smallNightLight != null ? smallNightLight : new NoxLight()).fillBuffer(buffer);
    }
}
