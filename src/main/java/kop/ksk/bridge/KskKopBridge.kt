/*
 * Forwards each KopBridge call to KskManager and uses KskAssetBridge to convert arguments on the
 * way in and results on the way out. Synchronous lookups return a converted record, or null when
 * the engine has no asset. Asynchronous operations return RxJava Single values whose emissions
 * pass through the nested mapper objects. The object keeps no state of its own, so all state lives
 * in KskManager, and setConfig is where KskManager.init receives the converted configuration.
 */
package kop.ksk.bridge

import com.kwai.kop.model.KopLoadTrackListener
import com.kwai.kop.model.KopPreloadSource
import com.kwai.kop.pecan.KskManager
import com.kwai.kop.pecan.model.KskAsset
import com.kwai.kop.pecan.model.KskSubAsset

import common.AsyncRunner

import api.KopBridge

import io.reactivex.Single
import io.reactivex.functions.Function

import kop.bundle.BundleConfig
import kop.bundle.BundleFile
import kop.bundle.BundleRecord
import kop.bundle.LoadOptions

import kopconfig.KopConfig

/**
 * 资源引擎的桥接胶水层
 *
 * 核心功能是将 KOP 标准协议调用转发给底层的 KSK (资源引擎)
 *
 */
object KskKopBridge : KopBridge {

    /**
     * The source is converted to the engine's flag before the call, and isForced passes through
     * unchanged.
     */
    override fun preload(bizType: String, isForced: Boolean, preloadSource: KopPreloadSource) {
        // 把上层业务的预下载源翻译成底层资源引擎认识的标志位
        val preloadFlag = KskAssetBridge.toPreloadFlag(preloadSource)
        
        // 触发底层预下载逻辑
        KskManager.preloadAsync(bizType, isForced, preloadFlag)
    }

    /**
     * Reads the engine's database record through getDbAsset; a null asset returns null without
     * calling the converter.
     */
    override fun findCachedBundle(bizType: String, bundleId: String): BundleRecord? {
        // 从底层资源引擎查询该资源
        val asset = KskManager.getDbAsset(bizType, bundleId)
        
        // 把查到的底层记录翻译成上层业务认识的实体模型
        return asset?.let { KskAssetBridge.toKop(it) }
    }

    /**
     * Checks the thread through AsyncRunner.checkThread before any lookup. It then tries the
     * cache-asset lookup in findLocalBundle and falls back to the database lookup in
     * findCachedBundle.
     */
    override fun getBundle(bizType: String, bundleId: String): BundleRecord? {
        // 线程检查
        AsyncRunner.checkThread()

        // 优先查找本地资源
        var record = findLocalBundle(bizType, bundleId)

        // 本地没找到时再查缓存记录
        if (record == null) {
            // Reached only when getCacheAsset found nothing. For example, if there is no cache
            // asset but a database row exists, the database record is returned; if both miss, null
            // goes to the caller.
            record = findCachedBundle(bizType, bundleId)
        }

        return record
    }

    /**
     * Uses getCacheAsset rather than getDbAsset, so this lookup can give a different answer from
     * findCachedBundle for the same bizType and bundleId.
     */
    override fun findLocalBundle(bizType: String, bundleId: String): BundleRecord? {
        // 查询本地缓存资源
        val cacheAsset = KskManager.getCacheAsset(bizType, bundleId)
        
        // 转换成上层的模型格式并返回
        return cacheAsset?.let { KskAssetBridge.toKop(it) }
    }

    override fun isBundleAvailable(bizType: String, bundleId: String): Boolean {
        // 询问底层资源引擎：这个资源现在是不是可用状态
        return KskManager.hasNewAsset(bizType, bundleId)
    }

    override fun pushString(pushString: String) {
        // 将收到的原始字符串推送直接交给底层资源引擎去处理
        KskManager.handlePushReceived(pushString)
    }

    /**
     * Support holds only while the engine is outside low-disk mode, so the answer can change from
     * one call to the next.
     */
    override fun isSupported(): Boolean {
        return !KskManager.isInLowDiskMode()
    }

    /**
     * The config is converted as soon as this method runs, not when the Single is subscribed. The
     * one asset the engine emits becomes a one-element list through BundleListMapper.
     */
    override fun downloadBundle(
        bizType: String,
        bundleInfo: BundleConfig
    ): Single<List<BundleRecord>> {
        // 把上层的配置翻译成底层的资源描述
        val skAsset = KskAssetBridge.toAssetFromConfig(bundleInfo, bizType)
        
        // 下载资源，并把结果转成单元素列表
        return KskManager.requireAssetAsync(skAsset).map(BundleListMapper)
    }

    override fun isBundleLoaded(bizType: String, bundleId: String): Boolean {
        // 询问底层该资源是否已加载
        return KskManager.checkAsset(bizType, bundleId)
    }

    override fun getCacheSize(): Long {
        // 要求底层资源引擎告诉我们本地缓存现在的占用大小
        return KskManager.getDiskCacheSize()
    }

    override fun installBundles(
        bizType: String,
        bundleInfos: List<BundleRecord>
    ): Single<Boolean> {
        // 把上层包实体列表翻译成底层的资源列表
        val list = bundleInfos.map { KskAssetBridge.toAssetFromRecord(it) }
        
        // Each record is converted before the engine is called, and the converted list is handed
        // over as a mutable list.
        return KskManager.deleteAssetsAsync(bizType, list.toMutableList())
    }

    override fun clearDir(dir: String): Boolean {
        return KskManager.checkAssetIntegrity(dir)
    }

    override fun deleteBundles(
        bizType: String,
        bundleIds: List<String>
    ): Single<Boolean> {
        // 按 ID 删除底层资源
        return KskManager.deleteAssetIdsAsync(bizType, bundleIds.toMutableList())
    }

    override fun setConfig(config: KopConfig) {
        // 把外层传进来的配置翻译后交给底层引擎初始化
        KskManager.init(KskAssetBridge.toKskConfig(config))
    }

    override fun findPreloadedBundle(bizType: String, bundleId: String): BundleRecord? {
        // 从底层查询资源
        val asset = KskManager.getResponseCachedAsset(bizType, bundleId)
        
        return asset?.let { KskAssetBridge.toKop(it) }
    }

    override fun isBizEnabled(bizType: String): Boolean {
        return KskManager.isCacheEmpty(bizType)
    }

    /**
     * bizType, bundleId, maxRetry and subName pass through unchanged, and SubBundleMapper converts
     * the emitted KskSubAsset.
     */
    override fun loadSubBundle(
        bizType: String,
        bundleId: String,
        maxRetry: Int,
        subName: String
    ): Single<BundleFile> {
        // 加载子资源并转换结果
        return KskManager.loadSubAssetAsync(bizType, bundleId, maxRetry, subName)
            .map(SubBundleMapper)
    }

    override fun deleteBundle(bizType: String, bundleInfo: BundleRecord): Boolean {
        // 删除底层对应的资源
        return KskManager.removeCorruptedAsset(bizType, KskAssetBridge.toAssetFromRecord(bundleInfo))
    }

    override fun trimCache(isForced: Boolean, maxCount: Int): Boolean {
        // 清理底层磁盘缓存
        return KskManager.cleanDiskCache(isForced, maxCount)
    }

    /**
     * Only three parts of LoadOptions are used: loadMode becomes the engine's mode, maxRetry
     * becomes retry, and allowDowngrade becomes cacheLevel. A null listener stays null, so the
     * engine gets no callback.
     */
    override fun loadBundle(
        bizType: String,
        bundleId: String,
        loadParams: LoadOptions,
        listener: KopLoadTrackListener?
    ): Single<BundleRecord> {
        // 把上层的加载模式转换成底层的模式
        val kskLoadMode = KskAssetBridge.toKskLoadMode(loadParams.loadMode)
        
        // 把追踪监听器转换后交给底层资源引擎
        val trackListener = listener?.let { KskAssetBridge.toTrackListener(it) }

        // 触发底层的加载逻辑，并把结果转换给外部使用
        return KskManager.loadAsset(
            bizType = bizType,
            assetId = bundleId,
            retry = loadParams.maxRetry,
            loadMode = kskLoadMode,
            cacheLevel = KskAssetBridge.toDowngradeFlag(loadParams.allowDowngrade),
            callback = trackListener
        ).map(BundleMapper)
    }

    /**
     * Returns a constant, so this bridge never reports multi-process operation.
     */
    override fun isMultiProcess(): Boolean {
        return false
    }

    /**
     * Returns a constant, so this bridge never reports sandboxed operation.
     */
    override fun isSandboxed(): Boolean {
        return false
    }

    override fun listBundleIds(bizType: String): List<String> {
        // 返回底层记录的资源 ID 列表
        return KskManager.getLoadRecords(bizType)
    }

    /**
     * Passes isForced to the engine's cleanable-size query. This differs from getCacheSize, which
     * reports the whole disk cache.
     */
    override fun getCacheQuota(isForced: Boolean): Long {
        // 返回底层可清理的缓存大小
        return KskManager.getCleanableDiskCacheSize(isForced)
    }

    /**
     * The three mappers are stateless singletons handed to Single.map, so one instance serves
     * every call.
     */
    object BundleMapper : Function<KskAsset, BundleRecord> {
        override fun apply(asset: KskAsset): BundleRecord {
            // 底层数据模型转换成上层的数据实体
            return KskAssetBridge.toKop(asset)
        }
    }

    /**
     * Always produces exactly one element, which matches the single asset that requireAssetAsync
     * emits.
     */
    object BundleListMapper : Function<KskAsset, List<BundleRecord>> {
        override fun apply(skAsset: KskAsset): List<BundleRecord> {
            // 单个资源包装成只有一个元素的列表
            return listOf(KskAssetBridge.toKop(skAsset))
        }
    }

    object SubBundleMapper : Function<KskSubAsset, BundleFile> {
        override fun apply(skSubAsset: KskSubAsset): BundleFile {
            // 子资源转换成上层实体
            return KskAssetBridge.toKop(skSubAsset)
        }
    }
}
