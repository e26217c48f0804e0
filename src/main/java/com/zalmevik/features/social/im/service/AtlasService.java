/*
 * Android Service that sets up several singletons when created, but only after privacy consent;
 * without consent it stops itself and kills its own process. Binding is refused, and start
 * commands pass straight through to the base Service. Each lifecycle method first offers the call
 * to PatchProxy and runs its own body only when PatchProxy returns its sentinel or false.
 */
package com.zalmevik.features.social.im.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.privacy3.LaunchPrefs;
import app.process.ProcessNameHelper;
import push.AnalyticsTracker;
import app.push2.AzerothInitializer;
import push.CanvasReadyEvent;
import push.KaraokeViewModel;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

@kotlin.Deprecated(message = "SDK")
public final class AtlasService extends Service {
    @Override
    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        Object o = PatchProxy.applyOneRefs(intent, this, AtlasService.class, "1");
        if (o != PatchProxyResult.class) {
            return (IBinder) o;
        }
        new StringBuilder().append("Atlas bind here:").append(ProcessNameHelper.INSTANCE.getProcessName());
        // Returning null refuses every bind request.
        return null;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, AtlasService.class, "2")) {
            return;
        }
        super.onCreate();
        // Without consent the service stops and then kills its own process, so none of the init
        // calls below run.
        if (!LaunchPrefs.isPrivacyAgreed()) {
            stopSelf();
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        new StringBuilder().append("Atlas create service:").append(ProcessNameHelper.INSTANCE.getProcessName());
        AzerothInitializer.INSTANCE.init();
        AnalyticsTracker.INSTANCE.init();
        CanvasReadyEvent.INSTANCE.init();
        KaraokeViewModel.INSTANCE.init();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, AtlasService.class, "4")) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // PatchProxy is consulted only when isSupport reports support for this class; otherwise
        // the default path runs directly.
        if (PatchProxy.isSupport(AtlasService.class)) {
            Object o = PatchProxy.applyThreeRefs(intent, flags, startId, this, AtlasService.class, "3");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
        }
        new StringBuilder().append("Atlas start command:").append(ProcessNameHelper.INSTANCE.getProcessName());
        return super.onStartCommand(intent, flags, startId);
    }
}
