/*
 * Keeps one lazily created PillowManager, built by getInstance under the class lock from the first
 * Context passed in; release tears down the inherited state and clears that instance.
 */
package com.talrovia.patient.manager;

import android.content.Context;

public class PillowManager extends RestonManager {
    private static PillowManager sManager;
    private PillowManager(Context context)
    {
        super(context);
    }

    protected static PillowManager getInstance(Context context)
    {
        synchronized (PillowManager.class) {
            try {
                if (sManager == null) {
                    sManager = new PillowManager(context);
                }
                return sManager;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Clearing the instance after super.release lets the next getInstance build a fresh manager.
     */
    @Override
    public void release() {
        super.release();
        sManager = null;
    }
}
