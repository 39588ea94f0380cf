/*
 * Dispatches lifecycle events from an observed owner to a RotateImageView: ON_PAUSE calls its
 * onPause and ON_RESUME calls its onResume, while every other event, and the catch-all pass, does
 * nothing.
 */
package com.talrovia.patient.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated adapter so we can apply lifecycle callbacks to {@link RotateImageView}.
 */
public class RotateImageView_LifecycleAdapter implements GeneratedAdapter {
    final RotateImageView receiver;

    RotateImageView_LifecycleAdapter(RotateImageView receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // When a logger is present it must approve the call, which lets it skip a method
            // already invoked for this event; without a logger the call always goes through.
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                receiver.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                receiver.onResume();
            }
            return;
        }
    }
}
