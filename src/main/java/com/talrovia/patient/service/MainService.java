package com.talrovia.patient.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bare started service with no logic; onBind returns null, so binding is refused.
 */
public class MainService extends Service {
    public MainService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
