/*
 * Keeps the user's own sticker category in the database through StickerDao, with the rest of the
 * app calling in through the StickerResCallback overrides. Reads go through getCurrent2. It first
 * tries a one-time migration of the old JSON file cache, then builds a category entity from DAO
 * rows. Every change edits the caller's entity list in place on the caller's thread, if it edits
 * anything, and then queues the database write with Async.execute. The queued work runs in
 * companion helpers that report exceptions to CrashReporter and do not rethrow them.
 */
package sticker.cache

import android.text.TextUtils
import androidx.annotation.WorkerThread
import app.cache.dirs.CachePaths
import app.db.DatabaseHolder
import app.db.cache.StickerDao
import app.download2.DownloadStatus
import app.util6.AppContextHolder
import app.db.FeatureFlags
import com.kwai.sun.hisense.util.util.ListUtils
import com.google.gson.Gson
import com.caltetix.android.sticker.model.StickerEntity
import com.caltetix.android.sticker.model.StickerResEntity
import com.kwai.common.io.FileHelper
import com.kwai.async.Async
import config.StickerConfig
import app.crash.CrashReporter
import com.caltetix.android.sticker.db.entity.StickerEntity2
import java.io.File

class DbStickerRepository : StickerResCallback() {
    /**
     * Delegates to getCurrent2, which is marked WorkerThread and may do file and database I/O on
     * whatever thread calls this.
     */
    override fun getCurrent(): StickerResEntity? = getCurrent2()

    /**
     * A single failed id is wrapped in a one-element list so it follows the same path as a batch
     * removal in onPathsReady.
     */
    override fun onFailed(entity: StickerResEntity?, id: String) {
        val ids: MutableList<String> = ArrayList()
        ids.add(id)
        onPathsReady(entity, ids)
    }

    override fun onPathsReady(entity: StickerResEntity?, ids: List<String>) {
        // With no ids, this returns before anything is queued, so no database delete happens.
        // With no entity list, only the database delete is queued.
        if (ListUtils.isEmpty(ids)) return
        val list = entity?.list
        //本地删除
        if (list != null && !ListUtils.isEmpty(list)) {
            // The iterator edits the caller's list in place and removes every entry whose
            // materialId is in ids. Its DownloadStatus entry is dropped with the same 2 that
            // getCurrent2 uses to mark a downloaded sticker.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (ids.contains(item.materialId)) {
                    DownloadStatus.removeDownload(item.materialId, 2)
                    iterator.remove()
                }
            }
        }
        // The delete runs off the caller's thread, so the in-memory list changes before the
        // database row is gone.
        Async.execute(Runnable { saveRecords(ids) })
    }

    @WorkerThread
    override fun getCurrent2(): StickerResEntity? {
        try {
            // A non-null result from migration is returned as it is, and the database is not read
            // on this call.
            var entity = migrateLegacyFileCache()
            if (entity != null) {
                return entity
            }
            val dao: StickerDao = DatabaseHolder.getDatabase().getStickerDao()
            entity = StickerResEntity.createMyCate()
            // The feature flag is read here and again below; both reads must agree for the row
            // shape to match the branch that consumes it.
            val ins: List<StickerEntity2>? = if (FeatureFlags.INSTANCE.isFeatureEnabled()) {
                dao.getAllWithData()
            } else {
                dao.getAllStickers()
            }
            val list = ArrayList<StickerEntity>()
            if (ins != null) {
                if (FeatureFlags.INSTANCE.isFeatureEnabled()) {
                    // Each stored StickerEntity is reused, and its status fields are overwritten
                    // from the row columns. For example, isDownloaded true becomes downloadStatus
                    // 2 and false becomes 0. Rows whose stickerData is null are skipped.
                    for (record in ins) {
                        val item = record.stickerData
                        if (item != null) {
                            item.downloadStatus = if (record.isDownloaded) 2 else 0
                            item.isFavour = record.isFav
                            item.updateTime = record.updateTime
                            item.versionId = record.version
                            item.newVersionId = record.newVersion
                            list.add(item)
                        }
                    }
                } else {
                    val iterator = ins.iterator()
                    while (iterator.hasNext()) {
                        val item: StickerEntity2 = iterator.next()
                        // A fresh entity gets only the id and status fields, so fields such as
                        // name keep their defaults. A null materialId makes the !! throw, and the
                        // catch below then discards the whole list.
                        val stickerItem = StickerEntity()
                        stickerItem.downloadStatus = if (item.isDownloaded) 2 else 0
                        stickerItem.isFavour = item.isFav
                        stickerItem.updateTime = item.updateTime
                        stickerItem.versionId = item.version
                        stickerItem.newVersionId = item.newVersion
                        stickerItem.materialId = item.materialId!!
                        list.add(stickerItem)
                        if (AppContextHolder.isDebuggable()) {
                            val sb = StringBuilder()
                                .append("  getCacheData downloadStatus : id")
                                .append(item.materialId)
                                .append(" name:")
                                .append(stickerItem.name)
                                .append(" versionId:")
                                .append(stickerItem.versionId)
                                .append(" newVersionId:")
                                .append(stickerItem.newVersionId)
                                .append(" downloadstatus:")
                                .append(item.isDownloaded)
                        }
                    }
                }
            }
            entity.list = list
            return entity
        } catch (e: Exception) {
            // Any failure in migration or in reading yields null, never a partial category.
            CrashReporter.report(e)
        }
        return null
    }

    override fun onStickerLoaded(data: StickerEntity, myStickerResEntity: StickerResEntity) {
        //新增记录
        val dao: StickerDao = DatabaseHolder.getDatabase().getStickerDao()
        // A null conversion result leaves ins empty, and an empty list is still queued for insert.
        val item = data.transferToMyStickerRecord()
        val ins: MutableList<StickerEntity2> = ArrayList()
        if (item != null) {
            ins.add(item)
        }
        Async.execute(Runnable { addRecordsFromRef(dao, ins) })
    }

    /**
     * Every entry of data.list is turned into a record and inserted. If a conversion throws, the
     * loop stops and only the records gathered before it are inserted.
     */
    override fun onRemoved(data: StickerResEntity) {
        val dao: StickerDao = DatabaseHolder.getDatabase().getStickerDao()
        val ins: MutableList<StickerEntity2> = ArrayList()
        val list = data.list
        try {
            if (list != null) {
                for (item in list) {
                    val record = item.transferToMyStickerRecord()
                    if (record != null) {
                        ins.add(record)
                    }
                }
            }
        } catch (e: Exception) {
            CrashReporter.report(e)
            e.printStackTrace()
        }
        Async.execute(Runnable { addAllRecordsFromRef(dao, ins) })
    }

    /**
     * Only the favourite flag of stickerEntity is written, keyed by its materialId.
     */
    override fun onStickerUpdated(entity: StickerResEntity?, stickerEntity: StickerEntity) {
        //更新记录
        Async.execute(Runnable { updateEntityFavour(stickerEntity) })
    }

    override fun onFileReady(entity: StickerResEntity?, id: String, newVersionId: String) {
        // Stores newVersionId as the pending version for the row with materialId id.
        Async.execute(Runnable { updateNewVersionIdAsync(id, newVersionId) })
    }

    override fun removeSticker(entity: StickerResEntity?, item: StickerEntity) {
        // Goes through onFailed, so the entry is removed from memory and its row deleted by the
        // batch path.
        onFailed(entity, item.materialId)
    }

    /**
     * 同步迁移旧的SP文件缓存数据到DB
     */
    fun migrateLegacyFileCache(): StickerResEntity? {
        // Runs only when both the legacy-cache switch and the feature flag are on. With the flag
        // on, getCurrent2 then reads rows through getAllWithData and restores the full stickerData
        // stored here.
        if (!StickerConfig.getInstance().isLegacyCacheEnabled || !FeatureFlags.INSTANCE.isFeatureEnabled()) {
            return null
        }
        val srcFile = File(CachePaths.personalCacheDir() + "sticker_my_cache")
        // The existence check uses the path under personalCacheDir, while the read goes through
        // CacheHelper with the same name.
        if (!srcFile.exists()) return null
        val body = CacheHelper.getInstance().readText("sticker_my_cache")
        var entity: StickerResEntity? = null
        if (!TextUtils.isEmpty(body)) {
            val gson = Gson()
            try {
                // A parse failure leaves entity null. The file is then kept and null is returned,
                // so getCurrent2 falls back to the database.
                entity = gson.fromJson(body, StickerResEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (entity != null && entity.list != null) {
                val list = ArrayList<StickerEntity2>()
                val tmpList = entity.list ?: emptyList<StickerEntity>()
                for (item in tmpList) {
                    val record = StickerEntity2()
                    record.materialId = item.materialId
                    // This mirrors the read path: downloadStatus 2 maps to isDownloaded, and any
                    // other value maps to not downloaded.
                    record.isDownloaded = (item.downloadStatus == 2)
                    record.updateTime = item.updateTime
                    record.isFav = item.isFavour
                    record.version = item.versionId
                    record.newVersion = item.newVersionId
                    record.stickerData = item
                    list.add(record)
                }
                if (!ListUtils.isEmpty(list)) {
                    // The insert runs synchronously on the calling thread. If it throws, the
                    // exception leaves this method before the delete, so the file stays and the
                    // migration is tried again on the next read.
                    DatabaseHolder.getDatabase().getStickerDao().insertAll(list)
                }
                // The file is deleted only when the parse gave a non-null list, which makes the
                // migration happen at most once.
                FileHelper.delete(srcFile)
            }
        }
        return entity
    }

    companion object {
        private fun saveRecords(ids: List<String>) {
            val dao: StickerDao = DatabaseHolder.getDatabase().getStickerDao()
            try {
                dao.deleteByMaterialIds(ids)
            } catch (e: Exception) {
                CrashReporter.report(e)
            }
        }

        private fun addRecordsFromRef(dao: StickerDao?, ins: List<StickerEntity2>) {
            try {
                // A null dao makes the !! throw, and that error is caught and reported like any
                // DAO failure.
                dao!!.insertAll(ins)
            } catch (e: Exception) {
                CrashReporter.report(e)
            }
        }

        private fun addAllRecordsFromRef(dao: StickerDao?, ins: List<StickerEntity2>) {
            try {
                dao!!.insertAll(ins)
            } catch (e: Exception) {
                CrashReporter.report(e)
            }
        }

        private fun updateEntityFavour(entity: StickerEntity) {
            try {
                DatabaseHolder.getDatabase().getStickerDao().updateFav(entity.materialId, entity.isFavour)
            } catch (e: Exception) {
                CrashReporter.report(e)
            }
        }

        private fun updateNewVersionIdAsync(id: String, newVersionId: String) {
            val dao: StickerDao = DatabaseHolder.getDatabase().getStickerDao()
            try {
                dao.updateVersion(id, newVersionId)
            } catch (e: Exception) {
                CrashReporter.report(e)
            }
        }
    }
}
