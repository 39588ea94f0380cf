/*
 * Connects the lifecycle library to FragmentLifecycleObserver, whose only handler is declared for
 * ON_ANY, so each event reaches onLifecycleEvent through the onAny call.
 */
package com.talrovia.patient.MVP.fragment;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * A generated adapter to know whether there are methods that should be called.
 */
@SuppressWarnings("deprecation")
public class ViewPagerLifecycleFragment_FragmentLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final ViewPagerLifecycleFragment.FragmentLifecycleObserver mReceiver;

    ViewPagerLifecycleFragment_FragmentLifecycleObserver_LifecycleAdapter(ViewPagerLifecycleFragment.FragmentLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // Calls with onAny false do nothing, because the observer declares no handler for a single
        // event.
        if (onAny) {
            // With no logger the call always goes through; with one, it runs only if approveCall
            // agrees.
            if (!hasLogger || logger.approveCall("onLifecycleEvent", 4)) {
                mReceiver.onLifecycleEvent(owner, event);
            }
            return;
        }
    }
}
