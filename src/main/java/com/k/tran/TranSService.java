/*
 * A service whose only job is to hand out a TransferBinder: every bind returns the same binder
 * instance held in a field.
 */
package com.k.tran;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TranSService extends Service {

    @NotNull
    public final TransferBinder binder = new TransferBinder();

    @Nullable
    @Override
    public IBinder onBind(@Nullable Intent intent) {
        return this.binder.asBinder();
    }


    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // 2 is Service.START_NOT_STICKY, so the system does not recreate the service after killing
        // it.
        return 2;
    }
}
