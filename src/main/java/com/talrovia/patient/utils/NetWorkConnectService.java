/*
 * Runs a connectivity receiver for exactly as long as the service exists, registered in onCreate
 * and unregistered in onDestroy, and turns each system connectivity change into a broadcast that
 * only this app receives.
 */
package com.talrovia.patient.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by the device web page: while bound it watches connectivity and broadcasts
 * "NETWORKCONNECTED" with the boolean extra "connectedInfos" on every change.
 */
public class NetWorkConnectService extends Service {
    public static final String ACTION_NET_CONNECTED = "NETWORKCONNECTED";

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent out = new Intent(ACTION_NET_CONNECTED);
            // Limits delivery to this app's own receivers.
            out.setPackage(getPackageName());
            // The value is queried fresh at delivery rather than read from the system intent.
            out.putExtra("connectedInfos", NetUtils.isNetworkConnected(context));
            sendBroadcast(out);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder with no methods: binding only keeps the service, and so its receiver,
        // alive.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
