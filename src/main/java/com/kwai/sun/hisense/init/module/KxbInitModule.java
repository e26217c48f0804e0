/*
 * Configures the Kxb manager at application creation with its request, config, update, log,
 * download and reporting delegates, an IO scheduler and a plugin, then starts a cold-start
 * preload. The initialized flag becomes true only after both steps. Debug builds, or one set build
 * number, also get the Kop debug tool with a URL callback that does nothing.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;
import android.os.HandlerThread;

import androidx.lifecycle.ProcessLifecycleOwner;

import appenv.AppEnv;

import com.zalmevik.component.krn.init.config.apiservice.KdsUpdateService;
import com.zalmevik.component.krn.init.config.apiservice.PreloadService;
import com.kwai.kop.debug.KopDebug;
import com.kwai.kxb.KxbManager;
import com.kwai.kxb.preload.PreloadSource;
import com.velbeno.utility.NetworkUtilsCached;

import debugconfig.KopDebugConfig;

import app.init.InitModule;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

import kopdelegate.KopDebugDelegate;

import kxbimpl.KxbConfigProvider;
import kxbimpl.KxbDownloadDelegate;
import kxbimpl.KxbLogDelegate;
import kxbimpl.KxbRequestDelegate;

import kxbplugin.KxbPlugin;

import kxbreport.KxbEventReporter;

import kxbsetup.KxbConfig;

import logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KxbInitModule extends InitModule {
  @NotNull
  public final AtomicBoolean initialized = new AtomicBoolean(false);

  @Override
  public void onApplicationCreate(@Nullable Application application) {
    super.onApplicationCreate(application);
    // A null application means nothing is initialized and the flag stays false.
    if (application == null) {
      return;
    }
    NetworkUtilsCached.init(new HandlerThread("k-plt-ipc-loop"), 0L);
    initKxb(application);
  }

  public final void initKxb(Application context) {
    KxbConfig.Builder builder = new KxbConfig.Builder()
        .application(context)
        .requestDelegate(new KxbRequestDelegate())
        .configProvider(new KxbConfigProvider())
        .updateService(new KdsUpdateService())
        .logDelegate(new KxbLogDelegate())
        .downloadDelegate(new KxbDownloadDelegate())
        .eventReporter(new KxbEventReporter());
    KxbConfig config = builder
        .scheduler(Schedulers.io())
        .plugin(new KxbPlugin())
        .build();
    // Configuration is handed to the manager before the preload starts and before the flag is set.
    KxbManager.INSTANCE.initConfig(config);
    preloadOnColdStart();
    initialized.set(true);

//    开放devtool-debug模式
    if (AppEnv.isDebug() || AppEnv.buildNumber == 999999) {
      final KopDebugConfig debugConfig = new KopDebugConfig.Builder()
          .application(context)
          .delegate(KopDebugDelegate.INSTANCE)
          .urlCallback(new NoopUrlCallback())
          .build();
      KopDebug.INSTANCE.init(debugConfig);
    }
  }

  public final void preloadOnColdStart() {
    final PreloadService service = new PreloadService();
    // The preload service observes the whole-process lifecycle and is registered before preload so
    // it is already observing when loading begins.
    ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(service);
    Logger.INSTANCE.info("kxb", "reportLocalBundleInfo");
    service.preload(PreloadSource.COLD_START);
  }

}
