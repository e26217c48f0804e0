/*
 * Exposes the bundle API as a process-wide singleton that forwards its calls to the KskKopBridge
 * object, several of them onto bridge methods with different names. The three load overloads
 * funnel into loadBundleFull, filling in default LoadOptions or a null listener. Configuration is
 * held once: setConfig stores the first config and passes it to the bridge, and resolveConfig
 * returns that config or fetches a default from the service registry and applies it through
 * setConfig.
 */
package com.kwai.kop

import android.annotation.SuppressLint
import com.kwai.kop.model.KopLoadTrackListener
import com.kwai.kop.model.KopPreloadSource
import io.reactivex.Single
import api.KopApi
import kop.bundle.BundleConfig
import kop.bundle.BundleFile
import kop.bundle.BundleRecord
import kop.bundle.LoadOptions
import kop.ksk.bridge.KskKopBridge
import registry.ServiceRegistry
import config.BaseCommentViewHolder
import kopconfig.KopConfig

object Kop : KopApi {

    fun resolveConfig(): KopConfig {
        // Reading the lazy value fixes the config for the rest of the process. If no config was
        // set first, this fetches the registry default and stores it, so any later setConfig call
        // is ignored.
        return configLazy.value
    }

    fun loadBundle(bizType: String, bundleId: String): Single<BundleRecord> {
        // Same as loadBundleWithListener with no tracking listener.
        return loadBundleWithListener(bizType, bundleId, null)
    }

    fun loadBundleWithListener(
        bizType: String,
        bundleId: String,
        listener: KopLoadTrackListener?
    ): Single<BundleRecord> {
        // Uses an unmodified LoadOptions.Builder, so the load runs with the builder's defaults.
        return loadBundleFull(bizType, bundleId, LoadOptions.Builder().build(), listener)
    }

    fun loadBundleWithParams(
        bizType: String,
        bundleId: String,
        loadParams: LoadOptions
    ): Single<BundleRecord> {
        // Passes a null listener, so this load reports no tracking events.
        return loadBundleFull(bizType, bundleId, loadParams, null)
    }

    override fun preload(bizType: String, immediate: Boolean, preloadSource: KopPreloadSource) {
        delegate.preload(bizType, immediate, preloadSource)
    }

    override fun getBundle(bizType: String, bundleId: String): BundleRecord? {
        // Reads the bridge's cached lookup (findCachedBundle), unlike getInstalledBundle,
        // getLocalBundle and getBundleInfo, which each use a different bridge lookup.
        return delegate.findCachedBundle(bizType, bundleId)
    }

    override fun getInstalledBundle(bizType: String, bundleId: String): BundleRecord? {
        return delegate.getBundle(bizType, bundleId)
    }

    override fun getLocalBundle(bizType: String, bundleId: String): BundleRecord? {
        return delegate.findLocalBundle(bizType, bundleId)
    }

    override fun isInstalled(bizType: String, bundleId: String): Boolean {
        return delegate.isBundleAvailable(bizType, bundleId)
    }

    override fun push(pushString: String) {
        delegate.pushString(pushString)
    }

    override fun isInitialized(): Boolean {
        return delegate.isSupported()
    }

    override fun isEnabled(): Boolean {
        // Returns the bridge's isMultiProcess result unchanged.
        return delegate.isMultiProcess()
    }

    override fun getBundleList(bizType: String, bundleInfo: BundleConfig): Single<List<BundleRecord>> {
        return delegate.downloadBundle(bizType, bundleInfo)
    }

    override fun isBundleReady(bizType: String, bundleId: String): Boolean {
        return delegate.isBundleLoaded(bizType, bundleId)
    }

    override fun getLastUpdateTime(): Long {
        // Returns the bridge's getCacheSize value as is.
        return delegate.getCacheSize()
    }

    override fun installBundles(
        bizType: String,
        bundleInfos: List<BundleRecord>
    ): Single<Boolean> {
        return delegate.installBundles(bizType, bundleInfos)
    }

    override fun removeDir(dir: String): Boolean {
        return delegate.clearDir(dir)
    }

    override fun isMainProcess(): Boolean {
        return delegate.isSandboxed()
    }

    override fun deleteBundles(bizType: String, bundleIds: List<String>): Single<Boolean> {
        return delegate.deleteBundles(bizType, bundleIds)
    }

    // Only the first config is kept; later calls are ignored.
    override fun setConfig(config: KopConfig) {
        // A null field is the only state that lets a config through, so the bridge receives
        // setConfig at most once.
        if (this.config != null) return
        this.config = config
        delegate.setConfig(config)
    }

    override fun getBundleInfo(bizType: String, bundleId: String): BundleRecord? {
        return delegate.findPreloadedBundle(bizType, bundleId)
    }

    override fun hasBiz(bizType: String): Boolean {
        return delegate.isBizEnabled(bizType)
    }

    override fun loadSubBundle(
        bizType: String,
        bundleId: String,
        index: Int,
        subName: String
    ): Single<BundleFile> {
        return delegate.loadSubBundle(bizType, bundleId, index, subName)
    }

    override fun checkBundle(bizType: String, bundleInfo: BundleRecord): Boolean {
        // Passes the record to the bridge's deleteBundle and returns its result.
        return delegate.deleteBundle(bizType, bundleInfo)
    }

    override fun isAllowed(force: Boolean, limit: Int): Boolean {
        // Delegates to the bridge's trimCache with the same force flag and limit.
        return delegate.trimCache(force, limit)
    }

    override fun loadBundleFull(
        bizType: String,
        bundleId: String,
        loadParams: LoadOptions,
        listener: KopLoadTrackListener?
    ): Single<BundleRecord> {
        return delegate.loadBundle(bizType, bundleId, loadParams, listener)
    }

    override fun getBundleIds(bizType: String): List<String> {
        return delegate.listBundleIds(bizType)
    }

    override fun getCacheSize(allowed: Boolean): Long {
        return delegate.getCacheQuota(allowed)
    }

    /**
     * All API calls share this single bridge object, so its state is global to the process.
     */
    private val delegate: KskKopBridge = KskKopBridge

    @SuppressLint("StaticFieldLeak")
    private var config: KopConfig? = null

    // Uses the config already set, or else fetches one from the service registry and applies it.
    private val configLazy: Lazy<KopConfig> = lazy {
        // The registry result is cast to BaseCommentViewHolder before get(), so a service of
        // another type throws ClassCastException here. Kotlin's default lazy is synchronized, so
        // this block runs once even under concurrent first access.
        config ?: (ServiceRegistry.getService(-586174288) as BaseCommentViewHolder).get().also { defaultConfig ->
            setConfig(defaultConfig)
        }
    }
}
