/*
 * Maps each connectivity broadcast to one of two EventBus events. It posts on every such
 * broadcast, so subscribers can see the same state twice in a row.
 */
package com.talrovia.patient.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;

/**
 * Registered by MainActivity for connectivity changes; tells the screens through EventBus
 * whether the phone is online ("net_work_connection") or not ("net_work_disconnection").
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, even if the receiver is registered for more.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager or no active network counts as offline, and so does a network
        // that exists but is not yet connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            EventBus.getDefault().post(new EventBusModel("net_work_connection", null));
        } else {
            EventBus.getDefault().post(new EventBusModel("net_work_disconnection", null));
        }
    }
}
