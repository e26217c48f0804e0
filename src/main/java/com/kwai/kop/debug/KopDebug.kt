/*
 * Singleton that resolves one DebugConfig lazily and forwards each BizStore member to the debug
 * manager that config supplies. Each public method first consults PatchProxy, and any result other
 * than the PatchProxyResult class is returned in place of the normal path. The config is the one
 * passed to initDebugConfig if that runs before first use; otherwise it comes from the config
 * provider in ServiceRegistry. The manager is then read from that config once and cached, so
 * initDebugConfig must run before the first forwarded call for its config to take effect.
 */
package com.kwai.kop.debug

import android.annotation.SuppressLint
import android.content.Context
import kop.bundle.BundleRecord
import com.kwai.kop.debug.page.KopBizDebugEntranceActivity
import com.kwai.kop.debug.storage.KopDebugPreference
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import debugconfig.ConfigProvider
import debugconfig.DebugConfig
import krn.biz.BizStore
import debugtools.DebugSettings
import io.reactivex.Single
import registry.ServiceRegistry

object KopDebug : BizStore {
    @SuppressLint("StaticFieldLeak")
    private var debugConfig: DebugConfig? = null
    /**
     * Evaluated once. A config already stored by initDebugConfig is reused; otherwise the
     * registry's config is stored through initDebugConfig, which makes later initDebugConfig calls
     * no-ops.
     */
    private val `debugConfig$delegate`: Lazy<DebugConfig> = lazy {
        val debugConfig2 = debugConfig
        if (debugConfig2 != null) {
            return@lazy debugConfig2
        }
        // No config set yet: take it from the registered config provider
        val config = (ServiceRegistry.getService(1820035005) as ConfigProvider).config
        // Storing it here also starts DebugSettings when the file browser preference is on, just
        // as an explicit init would.
        initDebugConfig(config)
        config
    }
    /**
     * Built on the first getDebugManager call, which also forces the config to resolve. Later
     * config changes never replace this cached manager.
     */
    private val `mDebugManager$delegate`: Lazy<BizStore> = lazy {
        getKopDebugConfig().debugManager
    }

    fun getDebugManager(): BizStore {
        val value: Any?
        val apply = PatchProxy.apply(null, this, KopDebug::class.java, "1")
        if (apply != PatchProxyResult::class.java) {
            value = apply
        } else {
            value = `mDebugManager$delegate`.value
        }
        return value as BizStore
    }

    fun getKopDebugConfig(): DebugConfig {
        val value: Any?
        val apply = PatchProxy.apply(null, this, KopDebug::class.java, "2")
        if (apply != PatchProxyResult::class.java) {
            value = apply
        } else {
            value = `debugConfig$delegate`.value
        }
        return value as DebugConfig
    }

    fun initDebugConfig(config: DebugConfig) {
        // Only the first call that reaches this point stores a config. Once debugConfig is set,
        // whether here or by the lazy delegate, further configs are ignored.
        if (PatchProxy.applyVoidOneRefs(config, this, KopDebug::class.java, "3") || debugConfig != null) {
            return
        }
        debugConfig = config
        // DebugSettings starts only on the call that stores the config, so this path starts it at
        // most once per process.
        if (KopDebugPreference.isFileBrowserServiceEnabled()) {
            DebugSettings.start()
        }
    }

    fun openDebugEntrance(context: Context, bizType: String) {
        if (PatchProxy.applyVoidTwoRefs(context, bizType, this, KopDebug::class.java, "4")) {
            return
        }
        KopBizDebugEntranceActivity.Companion.start(context, bizType)
    }

    override val context: Context
        get() {
            val apply = PatchProxy.apply(null, this, KopDebug::class.java, "6")
            return if (apply != PatchProxyResult::class.java) apply as Context else getDebugManager().context
        }

    override val name: String
        get() {
            val apply = PatchProxy.apply(null, this, KopDebug::class.java, "5")
            return if (apply != PatchProxyResult::class.java) apply as String else getDebugManager().name
        }

    /**
     * Each list query returns the manager's Single as is, without adding any scheduling.
     */
    override fun listCachedBiz(bizType: String): Single<List<BundleRecord>> {
        val applyOneRefs = PatchProxy.applyOneRefs(bizType, this, KopDebug::class.java, "7")
        return if (applyOneRefs != PatchProxyResult::class.java) applyOneRefs as Single<List<BundleRecord>> else getDebugManager().listCachedBiz(bizType)
    }

    override fun listPendingBiz(bizType: String): Single<List<BundleRecord>> {
        val applyOneRefs = PatchProxy.applyOneRefs(bizType, this, KopDebug::class.java, "8")
        return if (applyOneRefs != PatchProxyResult::class.java) applyOneRefs as Single<List<BundleRecord>> else getDebugManager().listPendingBiz(bizType)
    }

    override fun listBizData(bizType: String): Single<List<BundleRecord>> {
        val applyOneRefs = PatchProxy.applyOneRefs(bizType, this, KopDebug::class.java, "9")
        return if (applyOneRefs != PatchProxyResult::class.java) applyOneRefs as Single<List<BundleRecord>> else getDebugManager().listBizData(bizType)
    }

    override fun hasBizData(bizType: String): Single<Boolean> {
        val applyOneRefs = PatchProxy.applyOneRefs(bizType, this, KopDebug::class.java, "10")
        return if (applyOneRefs != PatchProxyResult::class.java) applyOneRefs as Single<Boolean> else getDebugManager().hasBizData(bizType)
    }

    /**
     * A true patch result skips the clearing, and nothing reaches the manager.
     */
    override fun clearBizData(bizType: String) {
        if (PatchProxy.applyVoidOneRefs(bizType, this, KopDebug::class.java, "11")) {
            return
        }
        getDebugManager().clearBizData(bizType)
    }

    /**
     * Reading this forces the manager, and with it the config, to resolve.
     */
    override fun isEnabled(): Boolean {
        val apply = PatchProxy.apply(null, this, KopDebug::class.java, "12")
        return if (apply != PatchProxyResult::class.java) apply as Boolean else getDebugManager().isEnabled()
    }
}
