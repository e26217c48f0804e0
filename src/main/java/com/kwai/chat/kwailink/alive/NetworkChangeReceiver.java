/*
 * Listens for connectivity-change broadcasts and passes each one to AliveMonitor.onNetworkChanged.
 * One lazily created receiver is shared, and register() attaches it to the global context with a
 * filter for just that action.
 */
package com.kwai.chat.kwailink.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.utils.AndroidUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public static volatile NetworkChangeReceiver sInstance;

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the locked second check stops two threads from creating two receivers.
     */
    public static NetworkChangeReceiver getInstance() {
        if (sInstance == null) {
            synchronized (NetworkChangeReceiver.class) {
                if (sInstance == null) {
                    sInstance = new NetworkChangeReceiver();
                }
            }
        }
        return sInstance;
    }

    public static void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        AndroidUtils.registerReceiverWithoutException(KwaiLinkGlobal.getContext(), getInstance(), intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored, including a null one, because equals is called on the
        // constant.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            return;
        }
        AliveMonitor.onNetworkChanged();
    }

}
