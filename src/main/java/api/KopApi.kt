package api

import com.kwai.kop.model.KopLoadTrackListener
import com.kwai.kop.model.KopPreloadSource
import io.reactivex.Single
import kop.bundle.BundleConfig
import kop.bundle.BundleFile
import kop.bundle.BundleRecord
import kop.bundle.LoadOptions
import kopconfig.KopConfig

/**
 * The offline-package (Kop) entry the app calls; Kop implements it and hands each call to its
 * bridge (KopBridge). Only the members Kop overrides.
 */
interface KopApi {
    fun preload(bizType: String, immediate: Boolean, preloadSource: KopPreloadSource)
    fun getBundle(bizType: String, bundleId: String): BundleRecord?
    fun getInstalledBundle(bizType: String, bundleId: String): BundleRecord?
    fun getLocalBundle(bizType: String, bundleId: String): BundleRecord?
    fun isInstalled(bizType: String, bundleId: String): Boolean
    fun push(pushString: String)
    fun isInitialized(): Boolean
    fun isEnabled(): Boolean
    fun getBundleList(bizType: String, bundleInfo: BundleConfig): Single<List<BundleRecord>>
    fun isBundleReady(bizType: String, bundleId: String): Boolean
    fun getLastUpdateTime(): Long
    fun installBundles(bizType: String, bundleInfos: List<BundleRecord>): Single<Boolean>
    fun removeDir(dir: String): Boolean
    fun isMainProcess(): Boolean
    fun deleteBundles(bizType: String, bundleIds: List<String>): Single<Boolean>
    fun setConfig(config: KopConfig)
    fun getBundleInfo(bizType: String, bundleId: String): BundleRecord?
    fun hasBiz(bizType: String): Boolean
    fun loadSubBundle(bizType: String, bundleId: String, index: Int, subName: String): Single<BundleFile>
    fun checkBundle(bizType: String, bundleInfo: BundleRecord): Boolean
    fun isAllowed(force: Boolean, limit: Int): Boolean
    fun loadBundleFull(
        bizType: String,
        bundleId: String,
        loadParams: LoadOptions,
        listener: KopLoadTrackListener?
    ): Single<BundleRecord>
    fun getBundleIds(bizType: String): List<String>
    fun getCacheSize(allowed: Boolean): Long
}
