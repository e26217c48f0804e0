package com.velbeno.utility;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CopyOnWriteArrayList;

import app.util6.AppContextHolder;

/**
 * Watches the device's connectivity on one handler thread and tells the registered listeners each
 * time it changes.
 */
public final class NetworkUtilsCached {

    /** Told on the watching thread each time connectivity changes. */
    public interface NetworkStateListener {
        void onNetworkChanged();
    }

    private static final CopyOnWriteArrayList<NetworkStateListener> sListeners = new CopyOnWriteArrayList<>();
    private static Handler sHandler;

    private NetworkUtilsCached() {
    }

    /**
     * Starts watching on the given thread (started here if it isn't yet), delayMs after the call.
     * Only the first call takes effect.
     */
    public static synchronized void init(HandlerThread thread, long delayMs) {
        if (sHandler != null) {
            return;
        }
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        }
        sHandler = new Handler(thread.getLooper());
        sHandler.postDelayed(NetworkUtilsCached::watch, delayMs);
    }

    static void watch() {
        if (AppContextHolder.instance == null) {
            return;
        }
        Application application = AppContextHolder.getApplication();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The sticky broadcast that comes at once on registering is the current state,
                // not a change.
                if (!isInitialStickyBroadcast()) {
                    notifyChanged();
                }
            }
        };
        application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), null, sHandler);
    }

    static void notifyChanged() {
        for (NetworkStateListener listener : sListeners) {
            listener.onNetworkChanged();
        }
    }

    public static void registerListener(NetworkStateListener listener) {
        if (listener != null) {
            sListeners.addIfAbsent(listener);
        }
    }

    public static void unregisterListener(NetworkStateListener listener) {
        sListeners.remove(listener);
    }
}
