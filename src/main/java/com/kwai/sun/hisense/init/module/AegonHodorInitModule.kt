/*
 * Startup module that, only in the unknown-named or push process, sets up Aegon networking. It
 * passes a QUIC config and a cache directory, applies proxy and debug settings, and adds a request
 * logger. It then sets up AwesomeCache with a ReLinker-based native loader and registers router
 * models with fixed public parameters. It subscribes to EventBus when constructed and forwards app
 * foreground and background events to Aegon. Each method first lets PatchProxy take over and
 * returns early if it does.
 */
package com.kwai.sun.hisense.init.module

import android.app.Application
import app.bridge6.UserProfileProvider
import com.getkeepsafe.relinker.ReLinker
import com.zalmevik.framework.network.route.model.RouterModelRegister
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent
import com.kuaishou.aegon.Aegon
import com.kuaishou.aegon.AegonLogger
import com.kuaishou.aegon.AegonRequestFinishedInfo
import com.kuaishou.aegon.okhttp.CronetInterceptorConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import com.kwai.video.cache.AwesomeCacheInitConfig
import app.init.InitModule
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.netmonitor.ApiStatusReporter
import okhttp3.internal.proxy.NullProxySelector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.process2.DeviceIdHelper
import service.ServiceLocator
import app.switchconfig.SwitchConfigManagerImpl
import app.traffic.PublicParams
import app.util6.AppContextHolder
import java.io.File
import java.net.ProxySelector

class AegonHodorInitModule : InitModule() {

    /**
     * Registering in init means both handlers receive events from construction onward, even before
     * onCreateApp runs.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCreateApp(application: Application) {
        if (PatchProxy.applyVoidOneRefs(application, this, AegonHodorInitModule::class.java, "1")) {
            return
        }
        super.onCreateApp(application)
        // Other processes skip all of the network and cache setup below.
        if (isProcessNameUnknown() || isPushProcess()) {
            var hasQuic = SystemConfigHelper.getInstance().isEnableQuic
            // QUIC is on if the system config enables it or the version code is 999999. A false
            // config with version 999999 still gives true, while a false config with any other
            // version gives false.
            if (!hasQuic && AppContextHolder.appVersionCode != 999999) {
                hasQuic = false;
            } else {
                hasQuic = true;
            }
            // Produces, for example, {"enable_quic":true}. The same string is also stored under
            // key 0 in the map.
            val config = "{\"enable_quic\":${hasQuic}}"
            ModuleLogger.log(
                Logger2.ImLogger,
                "CronetConfig",
                config
            )
            val hash = HashMap<Int, String>()
            hash[0] = config
            Aegon.initialize(
                application,
                config,
                hash,
                File(application.externalCacheDir, "Aegon").absolutePath,
                null,
                false
            )
            CronetInterceptorConfig.setInterceptorWhitelistJson("[\"*\"]")
            // Unless the enableSystemProxy switch is true (the default is false), proxies are
            // disabled both in Aegon and in the JVM default ProxySelector. OkHttp's
            // NullProxySelector always returns a direct connection.
            if (!SwitchConfigManagerImpl.getInstance().getBoolean("enableSystemProxy", false)) {
                Aegon.setProxySwitch(false)
                ProxySelector.setDefault(NullProxySelector)
            }
            Aegon.setDebug(AppContextHolder.isDebuggable())
            Aegon.addLogger(AegonRequestLogger())
            // The loader is set before init, so it is already in place when init runs.
            AwesomeCacheInitConfig.setSoLoader {
                loadSoLibrary(application, it)
            }
            AwesomeCacheInitConfig.init(application)
            RouterModelRegister.initRouterModels(application, AegonParamsProvider(application))
        }
    }

    /**
     * Both handlers run on the main thread and simply relay app visibility changes to Aegon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnForegroundEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, AegonHodorInitModule::class.java, "2")) {
            return
        }
        Aegon.onForeground()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnBackgroundEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, AegonHodorInitModule::class.java, "3")) {
            return
        }
        Aegon.onBackground()
    }

    class AegonParamsProvider(private val application: Application) : PublicParams {
        override fun getAppVersion() = AppContextHolder.channel

        override fun getDid(): String {
            val result = PatchProxy.apply(null, this, AegonParamsProvider::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as String
            }

            return DeviceIdHelper.getDeviceId(application)
        }

        /**
         * Free traffic type and network type are always reported as empty.
         */
        override fun getFreeTrafficType() = ""

        override fun getKpf() = "ANDROID_PHONE"

        override fun getKpn() = "imv"

        override fun getNetType() = ""

        override fun getUid(): String {
            val result = PatchProxy.apply(null, this, AegonParamsProvider::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as String
            }

            return ServiceLocator.get(UserProfileProvider::class.java).currentUserId
        }
    }

    class AegonRequestLogger : AegonLogger {
        /**
         * Connection stats are received but ignored.
         */
        override fun onConnectionStats(
            p0: String?
        ) {

        }

        /**
         * Each finished request is reported for API status, then stored in Logger2.lastRequest,
         * which keeps only the most recent one.
         */
        override fun onRequestFinished(requestFinishedInfo: AegonRequestFinishedInfo) {
            if (PatchProxy.applyVoidOneRefs(requestFinishedInfo, this, AegonHodorInitModule.AegonRequestLogger::class.java, "1")) {
                return
            }
            ApiStatusReporter.report(requestFinishedInfo)
            Logger2.lastRequest = requestFinishedInfo
        }
    }

    companion object {
        /**
         * Loads a native library through ReLinker and measures the time taken. When PatchProxy
         * takes over, it returns before the onMethodExit notification at the end.
         */
        fun loadSoLibrary(context: Application?, libName: String?) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    context,
                    libName,
                    null,
                    AegonHodorInitModule::class.java,
                    "4"
                )
            ) {
                return
            }
            val start = System.currentTimeMillis()
            ReLinker.loadLibrary(context, libName)
            val end = System.currentTimeMillis()
            "AwesomeCacheInitConfig Soloader,to load $libName, cost:${end - start}ms"
            PatchProxy.onMethodExit(AegonHodorInitModule::class.java, "4")
        }
    }
}
