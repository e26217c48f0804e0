/*
 * Connection callbacks that give the Kanas logger its remote service interface on connect and
 * clear it on disconnect.
 */
package com.kwai.kanas;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwai.kanas.services.KanasServiceStub;

class KanasServiceConnection implements ServiceConnection {

    KanasServiceConnection(Kanas kanas) {
        logger = kanas;
    }

    final Kanas logger;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        logger.service = KanasServiceStub.asInterface(service);
        // Once the service is set, flushEvents is queued on the logger's handler rather than run
        // inside this callback.
        logger.handler.post(() -> logger.flushEvents());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        logger.service = null;
    }
}
