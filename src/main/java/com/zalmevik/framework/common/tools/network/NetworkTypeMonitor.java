package com.zalmevik.framework.common.tools.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.util8.NetworkUtils2;

/**
 * Keeps {@link NetworkUtils2#cachedNetworkType} at the current network type: read once when
 * started, then again on every connectivity change.
 */
public class NetworkTypeMonitor {

    private static BroadcastReceiver receiver;

    /** Starts the monitor; later calls do nothing. */
    public static synchronized void b(Context context) {
        if (receiver != null) {
            return;
        }
        NetworkUtils2.cachedNetworkType = NetworkUtils2.getNetworkType();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkUtils2.cachedNetworkType = NetworkUtils2.getNetworkType();
            }
        };
        context.getApplicationContext().registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
