/*
 * Implements the FeedCacheBase hooks over one CacheHelper's DAOs. Config infos and resource items
 * are read, inserted and cleared through the loading DAOs. A separate group of worker-thread
 * methods manages hy info and hy resource rows keyed by hyId. Code cache version, tag and user
 * agent go through a YodaSharedPreferences instance instead of the database. Each method makes a
 * single DAO or preferences call, and the class keeps no state beyond these two objects.
 */
package offline.cache

import androidx.annotation.WorkerThread
import app.feed.cache.FeedCacheBase
import app.loading.dao.LoadingConfigInfoDB
import app.loading.dao.LoadingResInfoDB
import app.offline.db.OfflinePackageMatchInfoEntity
import com.kwai.yoda.store.sp.YodaSharedPreferences
import sticker.cache.CacheHelper

/**
 * 离线资源缓存
 */
class OfflineCacheManager : FeedCacheBase() {

    private val sharedPreferences = YodaSharedPreferences()
    /**
     * Public, so callers can reach the DAOs directly, and every override below goes through this
     * one helper.
     */
    val cacheHelper = CacheHelper()

    override fun getFeedInfos(): List<LoadingConfigInfoDB> = cacheHelper.loadingConfigInfoDao().getAll()

    override fun getFeedItems(): List<LoadingResInfoDB> = cacheHelper.loadingResInfoDao().getAll()

    val codeCacheVersion: Int
        get() {
            return sharedPreferences.b()
        }

    fun setCodeCacheVersion(version: Int) {
        sharedPreferences.e(version)
    }

    fun setUserAgent(userAgent: String) {
        sharedPreferences.f(userAgent)
    }

    var codeCacheTag: String
        get() {
            return sharedPreferences.c()
        }
        set(codeCacheTag) {
            sharedPreferences.d(codeCacheTag)
        }

    override fun clearInfos() {
        cacheHelper.loadingConfigInfoDao().deleteAll()
    }

    override fun clearItems() {
        cacheHelper.loadingResInfoDao().deleteAll()
    }

    /**
     * Deletes resource rows by md5 through the DAO and stores nothing.
     */
    override fun setMd5(md5: String) {
        cacheHelper.loadingResInfoDao().deleteByMd5(md5)
    }

    override fun setInfoList(infoList: List<LoadingConfigInfoDB>) {
        cacheHelper.loadingConfigInfoDao().insertAll(infoList)
    }

    override fun setInfo(info: LoadingResInfoDB) {
        cacheHelper.loadingResInfoDao().insert(info)
    }

    override fun setItemList(infoList: List<LoadingResInfoDB>) {
        cacheHelper.loadingResInfoDao().insertAll(infoList)
    }

    /**
     * Reads on the calling thread, so Java callers of getHyInfos must be off the main thread.
     */
    @get:WorkerThread
    @get:JvmName("getHyInfos")
    val hyInfos: List<OfflinePackageMatchInfoEntity>
        get() = cacheHelper.hyInfoDao().getAll()

    @WorkerThread
    fun clearHyInfos() {
        cacheHelper.hyInfoDao().deleteAll()
    }

    @WorkerThread
    fun clearHyResources() {
        cacheHelper.hyResourceDao().deleteAll()
    }

    /**
     * Clears only the info row for hyId; its resources need removeHyResource separately.
     */
    @WorkerThread
    fun removeHyInfo(hyId: String) {
        cacheHelper.hyInfoDao().deleteByHyId(hyId)
    }

    @WorkerThread
    fun removeHyResource(hyId: String) {
        cacheHelper.hyResourceDao().deleteByHyId(hyId)
    }

    @WorkerThread
    fun saveHyInfo(item: OfflinePackageMatchInfoEntity) {
        cacheHelper.hyInfoDao().insert(item)
    }
}
