/*
 * Bound and started service that forwards its create, start-command and destroy events to the SDK
 * client configured in KwaiPushManager, skipping each when no client is set. It hands out a single
 * binder.
 */
package com.velbeno.drabelia.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velbeno.drabelia.push.api.PushSdkClient;

public class PushSdkService extends Service {
    private final PushSdkBinder binder;

    public PushSdkService() {
        super();
        // One binder is created per service instance and returned on every bind.
        binder = new PushSdkBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PushSdkClient client = KwaiPushManager.getInstance().getInitConfig().getSdkClient();
        if (client != null) {
            client.onServiceCreate();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Gives the binder a reference to this service on each bind, so bound callers reach the
        // running instance.
        binder.setService(this);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushSdkClient client = KwaiPushManager.getInstance().getInitConfig().getSdkClient();
        if (client != null) {
            client.onServiceStartCommand(intent);
        }
        // The restart behaviour is left to the superclass default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The superclass runs first, so the client is told of destruction after the base teardown.
        super.onDestroy();
        PushSdkClient client = KwaiPushManager.getInstance().getInitConfig().getSdkClient();
        if (client != null) {
            client.onServiceDestroy();
        }
    }
}
