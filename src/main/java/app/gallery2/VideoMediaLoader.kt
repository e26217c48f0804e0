/*
 * Pages through MediaStore's external video table and turns each usable row into a
 * GalleryVideoMedia. queryMedia asks queryVideosCursor for a newest-first cursor, filtered by
 * bucket and limited to one page, then passes it to buildMediaList. buildMediaList skips rows
 * without a path, a MIME type or a duration, and marks items found in the map given to
 * setSelectedMap. getCount counts every video row without those checks, so it can exceed the
 * number of items the pages return.
 */
package app.gallery2

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import app.util8.AppContextHolder
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryVideoMedia
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 视频分页查询器
 */
class VideoMediaLoader : MediaSource2 {

    /**
     * Map keyed by media item hashCode(); a built item whose hash is a key is marked selected.
     * Null leaves every item unselected.
     */
    private var selectedMedia: HashMap<Int, BaseGalleryMedia>? = null

    companion object {
        private const val TAG = "GalleryVideoLoader"

        /**
         * The columns requested by both the count query and the paged query.
         */
        private val PROJECTION = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.VideoColumns.WIDTH,
            MediaStore.Video.VideoColumns.HEIGHT
        )
    }

    fun setSelectedMap(selectedMedia: HashMap<Int, BaseGalleryMedia>?) {
        this.selectedMedia = selectedMedia
    }

    /**
     * 获取视频总量
     */
    override fun getCount(): Int {
        val result = PatchProxy.apply(null, this, VideoMediaLoader::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Int
        }
        // No bucket, path or duration filter applies to this count.
        return countVideos(AppContextHolder.getApp())
    }

    /**
     * 分页加载
     * page 从0开始
     */
    override fun queryMedia(bucketId: Long, page: Int, pageSize: Int): ArrayList<BaseGalleryMedia>? {
        if (PatchProxy.isSupport(VideoMediaLoader::class.java)) {
            val result = PatchProxy.applyThreeRefs(bucketId, page, pageSize, this, VideoMediaLoader::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as ArrayList<BaseGalleryMedia>?
            }
        }
        // A null cursor, after a caught query failure, makes this return null; otherwise
        // buildMediaList returns a list and closes the cursor.
        val cursor =
            queryVideosCursor(AppContextHolder.getApp(), bucketId, page, pageSize)
        return cursor?.let { buildMediaList(it) }
    }

    /**
     * 查询视频总量
     */
    private fun countVideos(context: Context): Int {
        val result = PatchProxy.applyOneRefs(context, this, VideoMediaLoader::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Int
        }
        var cursor: Cursor? = null
        var count = 0
        try {
            // Query exceptions here are not caught; the finally block still closes the cursor
            // before they reach the caller.
            cursor =
                context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, null, null, null
                )
            cursor?.let {
                count = it.count
            }
        } finally {
            cursor?.close()
        }
        return count
    }

    /**
     * 查询视频
     */
    private fun queryVideosCursor(
        context: Context,
        bucketId: Long,
        page: Int,
        pageSize: Int
    ): Cursor? {
        if (PatchProxy.isSupport(VideoMediaLoader::class.java)) {
            val result = PatchProxy.applyFourRefs(context, bucketId, page, pageSize, this, VideoMediaLoader::class.java, "4")
            if (result != PatchProxyResult::class.java) {
                return result as Cursor?
            }
        }
        // -1 means no bucket filter, which leaves the selection and its args null.
        val selection = if (bucketId != -1L) "${MediaStore.Video.VideoColumns.BUCKET_ID} = ?" else null
        val selectionArgs = if (bucketId != -1L) arrayOf(bucketId.toString()) else null
        var cursor: Cursor?
        cursor = try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // Zero-based paging: page 1 with pageSize 20 gives "LIMIT 20 , 20", which is the
                // 21st to 40th newest rows.
                val sortOrder =
                    "${MediaStore.Images.Media.DATE_MODIFIED} desc LIMIT ${page * pageSize} , $pageSize"
                context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, selection, selectionArgs, sortOrder
                )
            } else {
                // Above Q, sort, limit and the bucket selection go through Bundle keys.
                val bundle = Bundle().apply {
                    putStringArray(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        arrayOf(MediaStore.Images.Media.DATE_MODIFIED)
                    )
                    putInt(
                        ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                    )
                    putString(ContentResolver.QUERY_ARG_SQL_LIMIT, "${page * pageSize} , $pageSize")
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                }
                context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, bundle, null
                )
            }
        } catch (e: Exception) {
            // The error is printed and the cursor becomes null, which makes queryMedia return
            // null.
            e.printStackTrace()
            null
        }
        return cursor
    }

    /**
     * Each row becomes at most one item. An exception ends the loop early and the items gathered
     * so far are returned, with the cursor closed in finally.
     */
    private fun buildMediaList(cursor: Cursor): ArrayList<BaseGalleryMedia> {
        val result = PatchProxy.applyOneRefs(cursor, this, VideoMediaLoader::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as ArrayList<BaseGalleryMedia>
        }
        val mediaList = ArrayList<BaseGalleryMedia>()
        var retriever = MediaMetadataRetriever()
        val currentTime = System.currentTimeMillis()
        try {
            while (cursor.moveToNext()) {
                val imageId =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                val path =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                val title =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE))
                val size =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))
                val mimeType =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE))
                val duration =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                val resolution =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION))
                // Rows missing a path or MIME type are skipped silently, because the string built
                // here is discarded.
                if (path.isNullOrEmpty() || mimeType.isNullOrEmpty()) {
                    "path:$path  mimeType:$mimeType"
                    continue
                }
                // Content URI for this video, made by appending the row id to the external video
                // URI.
                val uri =
                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, imageId)
                // This is a case-insensitive suffix match with no dot, so any path ending in "mp4"
                // or "mov" counts.
                val is_mov = path.endsWith("mp4", ignoreCase = true) ||
                        path.endsWith("mov", ignoreCase = true)
                // 时长为0的视频不展示
                if (duration == 0L) {
                    continue
                }
                // Width, height and rotation are always 0 here, and isSelected starts false before
                // the map check below.
                val galeryItem = GalleryVideoMedia(
                    imageId.toString(),
                    title ?: "",
                    duration,
                    path,
                    uri,
                    height = 0,
                    width = 0,
                    size = size,
                    rotation = 0,
                    isSelected = false,
                    isSupport = is_mov
                )
                // The check is null-safe, so no map or a missing key leaves the item unselected.
                if (selectedMedia?.containsKey(galeryItem.hashCode()) == true) {
                    galeryItem.isSelected = true
                }
                mediaList.add(galeryItem)
            }
        } catch (e: Exception) {
            "Exception:${Log.getStackTraceString(e)}"
        } finally {
            // The cursor and the metadata retriever are released on every path, and a failure from
            // release() is ignored.
            cursor.close()
            try {
                retriever.release()
            } catch (e: Exception) {

            }
        }
        return mediaList
    }
}
