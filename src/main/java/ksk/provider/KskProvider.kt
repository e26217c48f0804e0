package ksk.provider

import android.content.Context
import app.split.util.ThreadUtils2
import com.kwai.kop.debug.ksk.KskDebugPreferenceImpl
import com.kwai.kop.pecan.KskManager
import io.reactivex.Single
import kop.bundle.BundleRecord
import kop.ksk.bridge.KskAssetBridge
import krn.biz.BizStore

object KskProvider : BizStore {
    
    override val name: String = "KSK"
    
    override val context: Context
        get() = KskManager.instance.kskConfig.context
    
    override fun isEnabled(): Boolean {
        return KskDebugPreferenceImpl.instance.isDebugEnabled()
    }
    
    override fun listPendingBiz(bizType: String): Single<List<BundleRecord>> {
        // fromCallable defers the lookup until subscription, and any exception it throws reaches
        // the subscriber as onError.
        return Single.fromCallable {
            val pendingAssets = KskManager.instance.getAllCacheAssets(bizType)
            pendingAssets.map { KskAssetBridge.toBundleRecord(it) }
        }
    }
    
    override fun listCachedBiz(bizType: String): Single<List<BundleRecord>> {
        // Maps one record per asset, so an empty asset list gives an empty list.
        return KskManager.instance.getEmbedAssets(bizType).map { assets ->
            assets.map { KskAssetBridge.toBundleRecord(it) }
        }
    }
    
    override fun listBizData(bizType: String): Single<List<BundleRecord>> {
        return ThreadUtils2.subscribeOnWorkThread(
            Single.fromCallable {
                KskManager.instance.getAllDbAssets(bizType)
            }
        ).map { assets ->
            assets.map { KskAssetBridge.toBundleRecord(it) }
        }
    }
    
    override fun clearBizData(bizType: String) {
        KskManager.instance.cleanDownloadTempDir()
    }
    
    override fun hasBizData(bizType: String): Single<Boolean> {
        return KskManager.instance.deleteAllAsync(bizType)
    }
}
