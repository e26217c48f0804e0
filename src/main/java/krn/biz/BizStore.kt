package krn.biz

import android.content.Context
import io.reactivex.Single
import kop.bundle.BundleRecord

/**
 * Store of bundle records for one business type; queries return Single, so nothing is read until a
 * caller subscribes.
 */
interface BizStore {
    val context: Context
    /**
     * 业务类型
     */
    val name: String

    fun isEnabled(): Boolean

    /**
     * 查找业务缓存列表和待更新的业务列表
     * @param bizType 业务Key
     */
    fun listBizData(bizType: String): Single<List<BundleRecord>>

    fun clearBizData(bizType: String)

    fun hasBizData(bizType: String): Single<Boolean>
    /**
     * 查找业务缓存列表
     * @param bizType 业务Key
     */
    fun listCachedBiz(bizType: String): Single<List<BundleRecord>>

    /**
     * 查找待更新的业务列表
     * @param bizType 业务Key
     */
    fun listPendingBiz(bizType: String): Single<List<BundleRecord>>
}
