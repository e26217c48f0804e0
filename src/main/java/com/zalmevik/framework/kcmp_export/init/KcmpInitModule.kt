/*
 * Wires the Kcmp runtime into app startup. onCreateApp first registers the host adapters with
 * ComponentRegistry, then builds and installs the KDS configuration, and in debuggable builds
 * triggers a page-registration call by reflection. Only after those steps does it start and then
 * set up the injector it was built with, so the injector runs with the adapters and the KdsTool
 * configuration already in place. Each method returns at once, skipping its body, when its
 * PatchProxy check returns true.
 */
package com.zalmevik.framework.kcmp_export.init

import app.kr.adapter.ExceptionHandler2
import app.kr.adapter.FontProvider
import app.kr.adapter.ImageLoader
import app.kr.adapter.Logger2
import app.kr.adapter.RouterAdapter
import app.kr.adapter.ThreadAdapter
import android.app.Application
import app.util6.AppContextHolder
import com.kwai.kds.KdsTool
import com.kwai.robust.PatchProxy
import media.player.ComponentRegistry
import app.kds.KdsContext
import app.reflect.Reflect
import com.kwai.kds.services.AppEnvProvider
import com.kwai.kds.services.ClipboardService
import com.kwai.kds.services.KwaiAppEnv
import com.kwai.kds.services.LibraryLoader
import com.kwai.kds.services.LogService
import com.kwai.kds.services.SharedPreferencesService
import com.kwai.kds.services.StatService
import com.kwai.kds.services.SwitchService
import app.init.InitModule

class KcmpInitModule(var injector: Injector) : InitModule() {

    override fun onCreateApp(application: Application) {
        if (PatchProxy.applyVoidOneRefs(application, this, KcmpInitModule::class.java, "2")) {
            return
        }
        super.onCreateApp(application)
        // Adapters are registered before initKds and well before injector.start(), so they are
        // already set when the injector begins.
        registerCallbacks()
        initKds(application)
        // Release builds skip this block entirely; in debuggable builds a missing class or method
        // only lands in the catch below, so startup continues.
        if (AppContextHolder.isDebuggable()) {
            try {
                Reflect.invokeMethod<Any?>(Reflect.getStaticFieldSafe<Any?>(
                    "com.kwai.kcmp.core.android.KCMPCoreEntry_demokcm",
                    "INSTANCE"
                ), "triggerRegisterPages")
            } catch (_: Exception) {
                // 忽略反射异常
            }
        }
        injector.start()
        injector.setup()
    }

    fun registerCallbacks() {
        if (PatchProxy.applyVoid(null, this, KcmpInitModule::class.java, "3")) {
            return
        }
        with(ComponentRegistry.instance) {
            setDrawableLoader(ImageLoader)
            setEventReporter(Logger2)
            setErrorReporter(ExceptionHandler2)
            setHostCallback(FontProvider)
            setBridgeHandler(RouterAdapter)
            setMainThreadRunner(ThreadAdapter)
        }
    }

    fun initKds(application: Application) {
        if (PatchProxy.applyVoidOneRefs(application, this, KcmpInitModule::class.java, "4")) {
            return
        }
        KdsTool.setConfig(
            KdsContext.Builder()
                .setAppContext(application)
                .setAppEnv(AppEnvProvider())
                .setHostAppEnv(KwaiAppEnv())
                .setLogService(LogService())
                .setStatService(StatService())
                .setSwitchService(SwitchService())
                .setClipboardService(ClipboardService())
                .setSharedPreferencesService(SharedPreferencesService())
                .setLibraryLoader(LibraryLoader())
                .build()
        )
    }

    interface Injector {
        /**
         * onCreateApp always calls start() and then setup(), once per call.
         */
        fun start()
        fun setup()
    }
}
