/*
 * Exposes a process-wide Kotlin front end to the native pecan library for loading, querying,
 * preloading and deleting assets grouped by bizType. Every non-native public method except
 * getLoadRecords and getKskConfig calls ensureInitialized first. On first use that runs init, with
 * either a caller-supplied ServiceContainer or one obtained from the service registry. init loads
 * the native library, sets up NativeLoader, wraps each configured service in a bridge object and
 * hands them all to nativeInitialize. Callback-based native loads are adapted into RxJava Singles,
 * while most query and cache-size methods call native code directly on the caller's thread. The
 * shared state is the initialized flag and the stored ServiceContainer, both written inside the
 * synchronized init.
 */
package com.kwai.kop.pecan

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.WorkerThread
import app.bundle.db.BundleDatabaseManager
import app.bundle.db.ContextProvider2
import app.loadmode.ServiceContainer
import app.loadmode.ServiceProvider
import app.nativeloader.NativeLoader
import app.nativeloader.NativeLoaderDelegate
import app.split.util.subscribeOnWorkThread
import com.kwai.kop.pecan.bizconfig.KskBizConfig
import com.kwai.kop.pecan.model.KskAsset
import com.kwai.kop.pecan.model.KskError
import com.kwai.kop.pecan.model.KskSubAsset
import com.kwai.kop.pecan.service.ILoadCallback
import com.kwai.kop.pecan.service.ILoadSubCallback
import com.kwai.kop.pecan.service.bridge.KskAppService
import com.kwai.kop.pecan.service.bridge.KskAssetDatabaseService
import com.kwai.kop.pecan.service.bridge.KskAssetSubService
import com.kwai.kop.pecan.service.bridge.KskDownloadService
import com.kwai.kop.pecan.service.bridge.KskEmbedService
import com.kwai.kop.pecan.service.bridge.KskFileService
import com.kwai.kop.pecan.service.bridge.KskLoadCallback
import com.kwai.kop.pecan.service.bridge.KskLoadSubCallback
import com.kwai.kop.pecan.service.bridge.KskLogService
import com.kwai.kop.pecan.service.bridge.KskMessageQueue
import com.kwai.kop.pecan.service.bridge.KskPreferenceService
import com.kwai.kop.pecan.service.bridge.KskPreloadService
import com.kwai.kop.pecan.service.bridge.KskRequestService
import com.kwai.kop.pecan.service.bridge.KskStatService
import com.kwai.kop.pecan.service.bridge.KskSwitchService
import io.reactivex.Single
import com.velbeno.utility.utils.LibraryLoader
import pecan.assetload.createLoadCallback
import registry.ServiceRegistry

object KskManager {

    /**
     * Volatile field read outside any lock; init() re-checks it under its monitor, so concurrent
     * first callers still run setup only once.
     */
    @Volatile
    private var initialized: Boolean = false

    /**
     * Lint's static-field-leak warning is suppressed because the stored container exposes a
     * Context, which init hands to the database manager.
     */
    @SuppressLint("StaticFieldLeak")
    @Volatile
    private var kskConfig: ServiceContainer? = null

    /**
     * Built on first access with Kotlin's default synchronized lazy. After that the same container
     * is returned for the life of the process, even if kskConfig is reassigned later.
     */
    private val kskConfigLazy = lazy {

        if (kskConfig == null) {

            // Runs init if it has not run yet. Afterwards kskConfig is read again, so this only
            // helps when init stores the container before anything in it fails.
            ensureInitialized()

        }

        // Throws NullPointerException if kskConfig is still null here, and the lazy value then
        // stays uncomputed for the next attempt.
        return@lazy kskConfig!!

    }

    fun loadAsset(
        bizType: String,
        assetId: String,
        cacheLevel: Int,
        loadMode: KskLoadMode,
        retry: Int,
        callback: KskLoadTrackListener?,
    ): Single<KskAsset> {
        // Initialization runs eagerly when the Single is built, not when it is subscribed.
        ensureInitialized()
        // Single.create is cold, so each subscription starts a new native load on the subscribing
        // thread. No scheduler is applied here, unlike getEmbedAssets.
        val single = Single.create<KskAsset> { emitter ->
            val loadCallback = createLoadCallback(callback, emitter)
            // The modes forward different arguments. LOCAL_ONLY sends neither cacheLevel nor
            // retry, both AIR modes send cacheLevel only, and only LOCAL_FIRST sends retry. A call
            // with retry = 3 in AIR_FIRST mode therefore drops the 3.
            when (loadMode) {
                KskLoadMode.LOCAL_ONLY -> nativeLoadLocalAsset(bizType, assetId, loadCallback)
                KskLoadMode.LOCAL_FIRST -> nativeLoadLocalAssetFirst(
                    bizType,
                    assetId,
                    cacheLevel,
                    retry,
                    loadCallback
                )

                KskLoadMode.AIR_ONLY -> nativeLoadAirAsset(
                    bizType,
                    assetId,
                    cacheLevel,
                    loadCallback
                )

                KskLoadMode.AIR_FIRST -> nativeLoadAirAssetFirst(
                    bizType,
                    assetId,
                    cacheLevel,
                    loadCallback
                )
            }
        }
        return single
    }

    fun loadSubAssetAsync(
        bizType: String,
        assetId: String,
        cacheLevel: Int,
        subName: String,
    ): Single<KskSubAsset> {
        ensureInitialized()
        // Adapts the native two-method callback into the Single. A KskError is turned into an
        // exception through toKskException before it reaches onError.
        val single = Single.create<KskSubAsset> { emitter ->
            val delegateCallback = object : ILoadSubCallback {
                override fun onSuccess(subAsset: KskSubAsset) {
                    emitter.onSuccess(subAsset)
                }

                override fun onError(error: KskError) {
                    emitter.onError(error.toKskException())
                }
            }
            val callback = KskLoadSubCallback(delegateCallback)
            nativeLoadSubAsset(bizType, assetId, cacheLevel, subName, callback)
        }
        return single
    }

    fun handlePushReceived(jsonString: String) {
        ensureInitialized()
        nativeHandlePushReceived(jsonString)
    }

    fun preloadAsync(bizType: String, immediate: Boolean, cacheLevel: Int) {
        ensureInitialized()
        // Fire-and-forget: the native preload runs on the container's normalIoScheduler and no
        // result or error is returned to the caller. getKskConfig is safe to call here because
        // ensureInitialized has just run.
        getKskConfig().normalIoScheduler.scheduleDirect {
            nativePreload(bizType, immediate, cacheLevel)
        }
    }

    fun getEmbedAssets(bizType: String): Single<List<KskAsset>> {
        ensureInitialized()
        // fromCallable defers the native call until subscription, and subscribeOnWorkThread then
        // decides where that subscription runs.
        val single = Single.fromCallable<List<KskAsset>> {
            nativeGetAllEmbedAssets(bizType)
        }
        return single.subscribeOnWorkThread()
    }

    fun getAllCacheAssets(bizType: String): MutableList<KskAsset> {
        ensureInitialized()
        // Runs synchronously on the calling thread.
        return nativeGetAllCacheAssets(bizType)
    }

    fun isCacheEmpty(bizType: String): Boolean {
        ensureInitialized()
        return nativeIsCacheEmpty(bizType)
    }

    fun getCacheAsset(bizType: String, assetId: String): KskAsset? {
        ensureInitialized()
        return nativeGetCacheAsset(bizType, assetId)
    }

    fun getAllDbAssets(bizType: String): MutableList<KskAsset> {
        ensureInitialized()
        return nativeGetAllDbAssets(bizType)
    }

    fun getDbAsset(bizType: String, assetId: String): KskAsset? {
        ensureInitialized()
        // Unlike the other getters, any Throwable from the native lookup is logged at level 2 and
        // turned into null. A failure therefore looks the same to the caller as an absent asset.
        return try {
            nativeGetDbAsset(bizType, assetId)
        } catch (e: Throwable) {
            kskLogger().log(2, "$bizType, $assetId, getDbAsset failed, $e")
            null
        }
    }

    fun getResponseCachedAsset(bizType: String, assetId: String): KskAsset? {
        ensureInitialized()
        return nativeGetResponseCachedAsset(bizType, assetId)
    }

    fun hasNewAsset(bizType: String, assetId: String): Boolean {
        ensureInitialized()
        return nativeHasNewAsset(bizType, assetId)
    }

    fun requireAssetAsync(asset: KskAsset): Single<KskAsset> {
        ensureInitialized()
        // Same adapter pattern as loadSubAssetAsync, but the native side is given the full asset
        // rather than an id.
        val single = Single.create<KskAsset> { emitter ->
            val callback = object : ILoadCallback {
                override fun onSuccess(asset: KskAsset) {
                    emitter.onSuccess(asset)
                }

                override fun onError(error: KskError) {
                    emitter.onError(error.toKskException())
                }
            }
            nativeRequireAsset(asset, KskLoadCallback(callback))
        }
        return single
    }

    fun deleteAssetIdsAsync(bizType: String, assetIds: MutableList<String>): Single<Boolean> {
        ensureInitialized()
        // The Single emits true once the native delete returns, and a thrown error becomes
        // onError. It never emits false.
        val single = Single.fromCallable {
            nativeDeleteById(bizType, assetIds)
            true
        }
        return single.subscribeOnWorkThread()
    }

    fun deleteAssetsAsync(bizType: String, assets: MutableList<KskAsset>): Single<Boolean> {
        ensureInitialized()
        val single = Single.fromCallable {
            // The caller's list is passed to native code as is; no copy is made here.
            nativeDeleteByAsset(bizType, assets)
            true
        }
        return single.subscribeOnWorkThread()
    }

    fun deleteAllAsync(bizType: String): Single<Boolean> {
        ensureInitialized()
        val single = Single.fromCallable {
            nativeDeleteAll(bizType)
            true
        }
        return single.subscribeOnWorkThread()
    }

    fun checkAssetIntegrity(assetDir: String): Boolean {
        ensureInitialized()
        return nativeCheckAssetIntegrity(assetDir)
    }

    /**
     * Runs integrity checking and possibly deletion synchronously, so it is marked for worker
     * threads.
     */
    @WorkerThread
    fun removeCorruptedAsset(bizType: String, asset: KskAsset): Boolean {
        ensureInitialized()
        // An asset whose installDir passes the check is kept and false is returned. Only a failing
        // directory leads to deleting that single asset and returning true.
        if (nativeCheckAssetIntegrity(asset.installDir)) {
            return false // no need to delete
        }
        nativeDeleteByAsset(bizType, listOf(asset))
        return true
    }

    fun checkAsset(bizType: String, assetId: String): Boolean {
        ensureInitialized()
        return true
    }

    fun isInLowDiskMode(): Boolean {
        ensureInitialized()
        return nativeIsInLowDiskMode()
    }

    fun getDiskCacheSize(): Long {
        ensureInitialized()
        return nativeGetDiskCacheSize()
    }

    /**
     * isOneShot and mask reach the native side as isDiskUnSufficient and clearType.
     */
    fun cleanDiskCache(isOneShot: Boolean, mask: Int): Boolean {
        ensureInitialized()
        return nativeCleanDiskCache(isOneShot, mask)
    }

    fun getCleanableDiskCacheSize(isOneShot: Boolean): Long {
        ensureInitialized()
        return nativeGetCleanableDiskCacheSize(isOneShot)
    }

    fun cleanDownloadTempDir() {
        ensureInitialized()
        nativeCleanDownloadTempDir()
    }

    fun getLoadRecords(bizType: String): List<String> {
        // Returns an empty list instead of starting initialization, so reading records never
        // triggers library loading or setup.
        if (!initialized) {
            return emptyList()
        }
        return nativeGetLoadRecords(bizType)
    }

    /**
     * Locks the KskManager object, so concurrent first callers run setup only once.
     */
    @Synchronized
    fun init(config: ServiceContainer) {
        if (initialized) {
            return
        }
        // Stored before any native work, so kskConfig can be non-null even when a later step
        // throws and initialized stays false.
        kskConfig = config
        BundleDatabaseManager.init(object : ContextProvider2 {
            override fun get(): Context {
                return config.context
            }
        })
        // The pecan library must be loaded before nativeInitialize, since that external function
        // is resolved from it.
        LibraryLoader.loadLibrary("pecan")
        initLibraryLoader()
        // Each service from the container is wrapped in its bridge class. The biz configs are
        // copied into a new mutable list.
        nativeInitialize(
            KskAppService(config.appService),
            KskMessageQueue(),
            KskFileService(),
            KskStatService(config.statisticsService),
            KskLogService(config.logService),
            KskSwitchService(config.switchService),
            KskPreferenceService(config.preferenceService),
            KskRequestService(config.requestService),
            KskDownloadService(config.downloadService),
            KskEmbedService(config.embedService),
            KskPreloadService(config.preloadService),
            KskAssetSubService(),
            KskAssetDatabaseService(),
            config.bizConfigs.toMutableList(),
        )
        // Set last, so another thread sees true only after nativeInitialize has returned. If any
        // earlier step throws, the flag stays false and the next call tries init again.
        initialized = true
    }

    private fun initLibraryLoader() {
        // Skips setup when another component already initialized NativeLoader.
        if (NativeLoader.isInitialized()) {
            return
        }
        try {
            // The delegate loads libraries through LibraryLoader and turns any Throwable into a
            // logged false. The loadFlags argument is ignored.
            NativeLoader.init(object : NativeLoaderDelegate {
                override fun load(libName: String?, loadFlags: Int): Boolean {
                    return try {
                        LibraryLoader.loadLibrary(libName)
                        true
                    } catch (e: Throwable) {
                        kskLogger().log(2, "$libName load failed!!, $e")
                        false
                    }
                }

                override fun getVersion(): Int {
                    return 0
                }

                override fun findLibrary(libName: String?): String {
                    return ""
                }
            })
        } catch (e: IllegalStateException) {
            e.printStackTrace();
        }
    }

    // Falls back to the configuration registered with the service registry.
    private fun ensureInitialized() {
        if (initialized) {
            return
        }
        // The registry result is cast to ServiceProvider, so a different service type here fails
        // with ClassCastException.
        init((ServiceRegistry.getService(1521577652) as ServiceProvider).getServices())
    }

    /**
     * The first call may trigger ensureInitialized through the lazy block.
     */
    fun getKskConfig(): ServiceContainer {
        return kskConfigLazy.value
    }

    /**
     * Receives every bridge object and the biz config list. This is the only native call made
     * during init.
     */
    external fun nativeInitialize(
        appService: KskAppService,
        msgQueue: KskMessageQueue,
        fileService: KskFileService,
        statService: KskStatService,
        logService: KskLogService,
        switchService: KskSwitchService,
        preferenceService: KskPreferenceService,
        requestService: KskRequestService,
        downloadService: KskDownloadService,
        embedService: KskEmbedService,
        preloadService: KskPreloadService,
        assetSubService: KskAssetSubService,
        assetDatabaseService: KskAssetDatabaseService,
        bizConfigs: MutableList<KskBizConfig>,
    )

    /**
     * The callback is nullable on the native side, although requireAssetAsync always passes one.
     */
    external fun nativeRequireAsset(asset: KskAsset, callback: KskLoadCallback?)

    external fun nativeLoadSubAsset(
        bizType: String,
        assetId: String,
        cacheLevel: Int,
        subName: String,
        callback: KskLoadSubCallback?,
    )

    external fun nativeLoadLocalAsset(
        bizType: String,
        assetId: String,
        callback: KskLoadCallback?,
    )

    /**
     * Called by getEmbedAssets inside fromCallable, so a thrown error reaches subscribers as
     * onError.
     */
    external fun nativeGetAllEmbedAssets(bizType: String): MutableList<KskAsset>

    external fun nativeGetResponseCachedAsset(bizType: String, assetId: String): KskAsset?

    external fun nativeGetAllCacheAssets(bizType: String): MutableList<KskAsset>

    external fun nativeIsCacheEmpty(bizType: String): Boolean

    external fun nativeGetCacheAsset(bizType: String, assetId: String): KskAsset?

    external fun nativeGetAllDbAssets(bizType: String): MutableList<KskAsset>

    external fun nativeGetDbAsset(bizType: String, assetId: String): KskAsset?

    external fun nativePreload(bizType: String, immediate: Boolean, cacheLevel: Int)

    /**
     * Unlike nativeLoadLocalAsset, the AIR and LOCAL_FIRST loaders take a non-null callback.
     */
    external fun nativeLoadAirAsset(
        bizType: String, assetId: String,
        cacheLevel: Int,
        callback: KskLoadCallback
    )

    external fun nativeLoadAirAssetFirst(
        bizType: String, assetId: String,
        cacheLevel: Int,
        callback: KskLoadCallback
    )

    external fun nativeLoadLocalAssetFirst(
        bizType: String, assetId: String,
        cacheLevel: Int,
        retry: Int,
        callback: KskLoadCallback
    )

    /**
     * The parameter names differ from cleanDiskCache's isOneShot and mask.
     */
    external fun nativeCleanDiskCache(isDiskUnSufficient: Boolean, clearType: Int): Boolean

    external fun nativeGetDiskCacheSize(): Long

    external fun nativeIsInLowDiskMode(): Boolean

    external fun nativeCheckAssetIntegrity(assetDir: String): Boolean

    external fun nativeDeleteAll(bizType: String)

    /**
     * Also used by removeCorruptedAsset with a one-element list.
     */
    external fun nativeDeleteByAsset(bizType: String, assets: List<KskAsset>)

    external fun nativeDeleteById(bizType: String, assetIds: List<String>)

    external fun nativeHandlePushReceived(jsonString: String)

    /**
     * Receives getCleanableDiskCacheSize's isOneShot under this name.
     */
    external fun nativeGetCleanableDiskCacheSize(isDiskUnSufficient: Boolean): Long

    /**
     * The mutable result is exposed to callers as a read-only List.
     */
    external fun nativeGetLoadRecords(bizType: String): MutableList<String>

    external fun nativeHasNewAsset(bizType: String, assetId: String): Boolean

    /**
     * Called by cleanDownloadTempDir after initialization, with no result reported back.
     */
    external fun nativeCleanDownloadTempDir()
}
