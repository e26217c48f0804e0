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
 * What Kop hands its calls to: the asset engine behind it (KskKopBridge). Only the members
 * KskKopBridge overrides.
 */
interface KopBridge {
    fun preload(bizType: String, isForced: Boolean, preloadSource: KopPreloadSource)
    fun findCachedBundle(bizType: String, bundleId: String): BundleRecord?
    fun getBundle(bizType: String, bundleId: String): BundleRecord?
    fun findLocalBundle(bizType: String, bundleId: String): BundleRecord?
    fun isBundleAvailable(bizType: String, bundleId: String): Boolean
    fun pushString(pushString: String)
    fun isSupported(): Boolean
    fun downloadBundle(bizType: String, bundleInfo: BundleConfig): Single<List<BundleRecord>>
    fun isBundleLoaded(bizType: String, bundleId: String): Boolean
    fun getCacheSize(): Long
    fun installBundles(bizType: String, bundleInfos: List<BundleRecord>): Single<Boolean>
    fun clearDir(dir: String): Boolean
    fun deleteBundles(bizType: String, bundleIds: List<String>): Single<Boolean>
    fun setConfig(config: KopConfig)
    fun findPreloadedBundle(bizType: String, bundleId: String): BundleRecord?
    fun isBizEnabled(bizType: String): Boolean
    fun loadSubBundle(bizType: String, bundleId: String, maxRetry: Int, subName: String): Single<BundleFile>
    fun deleteBundle(bizType: String, bundleInfo: BundleRecord): Boolean
    fun trimCache(isForced: Boolean, maxCount: Int): Boolean
    fun loadBundle(
        bizType: String,
        bundleId: String,
        loadParams: LoadOptions,
        listener: KopLoadTrackListener?
    ): Single<BundleRecord>
    fun isMultiProcess(): Boolean
    fun isSandboxed(): Boolean
    fun listBundleIds(bizType: String): List<String>
    fun getCacheQuota(isForced: Boolean): Long
}
