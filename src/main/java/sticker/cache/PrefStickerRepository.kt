/*
 * Keeps the user's own sticker category as one JSON text under the key sticker_my_cache through
 * CacheHelper, and getCurrent2 parses that text back. Every change first edits the caller's entity
 * list in place. It then calls onRemoved, which acts as the save step rather than a delete: it
 * clones the list into a new category entity and writes it on the disk-I/O executor. Writes are
 * synchronized on the repository instance, so two saves never interleave inside the write.
 */
package sticker.cache

import android.text.TextUtils
import app.download2.DownloadStatus
import app.util6.JsonUtils
import com.kwai.sun.hisense.util.util.ListUtils
import com.google.gson.Gson
import com.caltetix.android.sticker.model.StickerEntity
import com.caltetix.android.sticker.model.StickerResEntity
import com.kwai.async.Async

class PrefStickerRepository : StickerResCallback() {
    override fun getCurrent(): StickerResEntity? = getCurrent2()

    /**
     * Only the first entry that matches is removed, because of the break. onPathsReady, by
     * contrast, removes every match.
     */
    override fun onFailed(entity: StickerResEntity?, id: String) {
        if (TextUtils.isEmpty(id)) return
        val list = entity?.list
        // A null or empty list returns here without saving anything.
        if (list == null || ListUtils.isEmpty(list)) return
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (TextUtils.equals(id, item.materialId)) {
                DownloadStatus.removeDownload(item.materialId, 2)
                iterator.remove()
                break
            }
        }
        // Saves the remaining list by going through onRemoved.
        onRemoved(entity)
    }

    override fun onPathsReady(entity: StickerResEntity?, ids: List<String>) {
        if (ListUtils.isEmpty(ids)) return
        val list = entity?.list
        if (list == null || ListUtils.isEmpty(list)) return
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (ids.contains(item.materialId)) {
                DownloadStatus.removeDownload(item.materialId, 2)
                iterator.remove()
            }
        }
        onRemoved(entity)
    }

    override fun getCurrent2(): StickerResEntity? {
        val body = CacheHelper.getInstance().readText("sticker_my_cache")
        if (!TextUtils.isEmpty(body)) {
            val gson = Gson()
            try {
                return gson.fromJson(body, StickerResEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    override fun onStickerLoaded(data: StickerEntity, myStickerResEntity: StickerResEntity) {
        // data is not added here; the save writes myStickerResEntity as given.
        onRemoved(myStickerResEntity)
    }

    override fun onRemoved(data: StickerResEntity) {
        val list = data.list
        val entity = StickerResEntity.createMyCate()
        //克隆
        val temp: MutableList<StickerEntity> = ArrayList()
        if (!ListUtils.isEmpty(list) && list != null) {
            for (item in list) {
                temp.add(item.clone())
            }
        }
        entity.list = temp
        Async.getDiskIO().execute(Runnable { saveToPreferences(this, entity) })
    }


    override fun onStickerUpdated(entity: StickerResEntity?, stickerEntity: StickerEntity) {
        // A null entity or a null list returns without saving.
        if (entity == null) return
        val list = entity.list ?: return
        for (item in list) {
            if (TextUtils.equals(item.materialId, stickerEntity.materialId)) {
                item.isFavour = stickerEntity.isFavour
                break
            }
        }
        onRemoved(entity)
    }

    override fun onFileReady(entity: StickerResEntity?, id: String, newVersionId: String) {
        val list = entity?.list
        if (list == null || ListUtils.isEmpty(list)) return
        // Only the first entry with this id gets the new version, and then the whole category is
        // saved.
        for (item in list) {
            if (TextUtils.equals(item.materialId, id)) {
                item.newVersionId = newVersionId
                break
            }
        }
        onRemoved(entity)
    }

    override fun removeSticker(entity: StickerResEntity?, item: StickerEntity) {
        onFailed(entity, item.materialId)
    }

    companion object {
        private fun saveToPreferences(repository: PrefStickerRepository, entity: StickerResEntity) {
            // The lock is the repository passed in, so concurrent saves from the same instance
            // write the file one at a time. Whichever save runs last determines the stored text.
            synchronized(repository) {
                val gson = JsonUtils.getGson()
                val body = gson.toJson(entity)
                CacheHelper.getInstance().writeText("sticker_my_cache", body)
            }
        }
    }
}
