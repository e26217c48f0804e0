/*
 * Exposes the assets held by KskManager as a BizStore named KSK, enabled only while a debug
 * preference flag is on. Each listing wraps a KskManager asset lookup in an RxJava Single and
 * converts every asset to a BundleRecord through KskAssetBridge.
 */
package ksk.provider

import android.content.Context
import app.split.util.subscribeOnWorkThread
import com.kwai.kop.debug.ksk.KskDebugPreferenceImpl
import com.kwai.kop.pecan.KskManager
import io.reactivex.Single
import kop.bundle.BundleRecord
import kop.ksk.bridge.KskAssetBridge
import krn.biz.BizStore

object KskProvider : BizStore {
    
    override val name: String = "KSK"
    
    override val context: Context
        get() = KskManager.getKskConfig().context
    
    override fun isEnabled(): Boolean {
        return KskDebugPreferenceImpl.isDebugEnabled
    }
    
    /**
     * Deferred with fromCallable, so the lookup runs on subscription, on the subscriber's
     * scheduler, not at call time.
     */
    override fun listPendingBiz(bizType: String): Single<List<BundleRecord>> {
        return Single.fromCallable {
            val pendingAssets = KskManager.getAllCacheAssets(bizType)
            pendingAssets.map { KskAssetBridge.toBundleRecord(it) }
        }
    }
    
    override fun listCachedBiz(bizType: String): Single<List<BundleRecord>> {
        return KskManager.getEmbedAssets(bizType).map { assets ->
            assets.map { KskAssetBridge.toBundleRecord(it) }
        }
    }
    
    /**
     * Only this listing moves its database read onto a worker thread, via subscribeOnWorkThread,
     * before mapping.
     */
    override fun listBizData(bizType: String): Single<List<BundleRecord>> {
        return Single.fromCallable {
            KskManager.getAllDbAssets(bizType)
        }.subscribeOnWorkThread().map { assets ->
            assets.map { KskAssetBridge.toBundleRecord(it) }
        }
    }
    
    override fun clearBizData(bizType: String) {
        KskManager.cleanDownloadTempDir()
    }
    
    override fun hasBizData(bizType: String): Single<Boolean> {
        return KskManager.deleteAllAsync(bizType)
    }
}
