/*
 * Configures the Kop library when the app is created. It makes two named thread pools and wraps
 * them as RxJava schedulers, then builds a KopConfig from them, the app context, a set of adapter
 * objects and two extra configs. It installs that config with Kop.setConfig, and applies debug
 * settings only in debuggable builds. Cold-start preloading is started last, after the config is
 * installed.
 */
package com.kwai.sun.hisense.init.module

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import appconfig.ConfigHolder
import app.init.InitModule
import app.util6.AppContextHolder
import com.zalmevik.component.krn.init.PreloadService
import com.kwai.kop.Kop
import com.kwai.kop.debug.KopDebug
import com.kwai.kop.model.KopPreloadSource
import com.kwai.sun.hisense.HisenseApplication
import imageload.ZalnedexLoader
import io.reactivex.schedulers.Schedulers
import app.adapter3.AppConfigProvider
import app.adapter3.AppEnvironment
import app.adapter3.AppBizConfigProvider
import app.adapter3.EventLogger
import app.adapter3.KopDownloadAdapter
import app.adapter3.LogAdapter
import app.adapter3.PreloadPolicy
import app.adapter3.KdsRetrofitProvider
import app.adapter3.SharedPrefsProvider
import app.adapter3.SwitchConfigProvider
import kopconfig.KopConfig
import app.logging2.ImLogger
import threadpool.ThreadPoolFactory

class KopInitModule : InitModule() {

    override fun onCreateApp(application: Application?) {
        super.onCreateApp(application)
        initKop(application)
    }

    fun initKop(application: Application?) {
        // The high and normal pools are kept apart so that the builder gets a separate scheduler
        // for each priority.
        val highIO = ThreadPoolFactory.create("kwai_kop_high_io", 0)
        val normalIO = ThreadPoolFactory.create("kwai_kop_normal_io", 0)
        val highScheduler = Schedulers.from(highIO)
        val normalScheduler = Schedulers.from(normalIO)
        // If application is null, the context comes from the HisenseApplication singleton instead,
        // so the builder always gets a non-null context.
        val context: Context = application?.applicationContext
            ?: HisenseApplication.getInstance().applicationContext
        // Both ConfigHolder and ZalnedexLoader configs are added to the same builder.
        val config = KopConfig.Builder()
            .context(context)
            .appEnvironment(AppEnvironment())
            .normalScheduler(normalScheduler)
            .highScheduler(highScheduler)
            .eventLogger(EventLogger())
            .logAdapter(LogAdapter())
            .switchConfigProvider(SwitchConfigProvider())
            .retrofitProvider(KdsRetrofitProvider())
            .prefsProvider(SharedPrefsProvider())
            .bizConfigProvider(AppBizConfigProvider())
            .downloadAdapter(KopDownloadAdapter())
            .preloadPolicy(PreloadPolicy())
            .addConfig(ConfigHolder.get())
            .addConfig(ZalnedexLoader.getBizConfig())
            .build()
        Kop.setConfig(config)

        // Release builds skip this branch, so KopDebug is only set up in debuggable builds.
        if (AppContextHolder.isDebuggable()) {
            KopDebug.initDebugConfig(AppConfigProvider().config)
        }

        initPreload()
    }

    /**
     * Each call creates a new PreloadService and adds it as another process-lifecycle observer, so
     * calling this twice registers two observers. The observer is added before the COLD_START
     * preload request is made.
     */
    fun initPreload() {
        val preloadService = PreloadService()
        // The service follows the process lifecycle to trigger preloads
        ProcessLifecycleOwner.get().lifecycle.addObserver(preloadService)
        ImLogger.log("kop", "reportLocalBundleInfo")
        preloadService.preload(KopPreloadSource.COLD_START)
    }
}
