/*
 * Reads image rows from MediaStore's external image table through the app-wide ContentResolver,
 * either grouped into album folders or as one page of media items. loadBuckets builds the folder
 * list, which starts with an all-images entry. queryMedia turns a bucket, page and page size into
 * a paged, newest-first query in queryImagesCursor, then passes the cursor to buildMediaList,
 * which filters the rows and wraps them as GalleryImageMedia. The selection map and the
 * selectedOnly flag are read only in buildMediaList, so they must be set before queryMedia to
 * affect its result. On Q and below, grouping and paging are spliced into SQL strings; above Q
 * they go into a query Bundle.
 */
package app.gallery2

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import app.album.AlbumFolder
import app.util8.AppContextHolder
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryImageMedia
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 图片分页查询器
 */
@SuppressLint("Range")
class ImageMediaLoader : MediaSource2 {

    /**
     * Items selected elsewhere, keyed by each media item's hashCode(); buildMediaList marks a row
     * selected when its item's hash is a key here. Null means nothing is marked.
     */
    private var selectedMedia: HashMap<Int, BaseGalleryMedia>? = null
    /**
     * Passed to isShowType for every built item, which decides whether the item is kept in the
     * page.
     */
    private var selectedOnly = false

    /**
     * MAX_IMAGE_SIZE is 50 * 1024 * 1024 = 52,428,800 bytes; COUNT_COMPUTED_COLUMN adds a
     * per-group row count under the alias COMPUTED_RESULT_COLUMN so the cursor can read it by
     * name.
     */
    companion object {
        // 最大图片大小，50M
        const val MAX_IMAGE_SIZE = 50 * 1024 * 1024

        // 查询类型
        private val MIME_TYPES = arrayOf("image/jpeg", "image/png", "image/jpg", "image/x-ms-bmp")

        // 图片mime类型 jpeg
        private const val MIME_JPEG = "image/jpeg"

        // png
        private const val MIME_PNG = "image/png"

        // jpg
        private const val MIME_JPG = "image/jpg"

        // bmp
        private const val MIME_BMP = "image/x-ms-bmp"

        // 统计数量
        private const val COMPUTED_RESULT_COLUMN = "_computed_result"

        // 组图数量
        private const val COUNT_COMPUTED_COLUMN = "COUNT(0) as $COMPUTED_RESULT_COLUMN"

        // 查询条件后缀
        private const val OR_EQ_SUFFIX = "=? or"

        // mime类型查询条件
        private const val MIME_SELECTION =
            "mime_type=? or mime_type=? or mime_type=? or mime_type=?"

        // 降序
        private const val DESC_ORDER = " desc"

        /**
         * Returns the folder list, or the folders collected so far if the query throws. It may
         * also be empty if the cursor is null or has no row with a cover path.
         */
        fun loadBuckets(): List<AlbumFolder> {
            // If PatchProxy hands back anything other than the PatchProxyResult class object, that
            // value is returned as is and the query below is skipped; the same guard opens every
            // method in this class.
            val result = PatchProxy.apply(null, this, ImageMediaLoader.Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as List<AlbumFolder>
            }
            val albums: ArrayList<AlbumFolder> = ArrayList()
            var cursor: Cursor? = null
            try {
                val projection = arrayOf(
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA
                )
                val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // The provider wraps the selection in parentheses, so " 1=1) group by
                // (bucket_display_name" closes the WHERE clause early and appends GROUP BY. The
                // COUNT column then gives the image count of each group.
                cursor = if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
                    // 借助selection拼接group by，按相册名分组
                    val selection: String = " 1=1) group by (" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    AppContextHolder.getApp().getContentResolver().query(
                        contentUri, arrayOf(
                            *projection,
                            ImageMediaLoader.COUNT_COMPUTED_COLUMN
                        ), selection, null,
                        MediaStore.Images.Media.DATE_MODIFIED + ImageMediaLoader.DESC_ORDER
                    )
                } else {
                    // Above Q, grouping and descending date sort are passed as Bundle arguments
                    // instead, and no count column is requested.
                    val selectionArgs = Bundle().apply {
                        putString(
                            ContentResolver.QUERY_ARG_SQL_GROUP_BY,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                        )
                        putStringArray(
                            ContentResolver.QUERY_ARG_SORT_COLUMNS,
                            arrayOf(MediaStore.Images.Media.DATE_MODIFIED)
                        )
                        putInt(
                            ContentResolver.QUERY_ARG_SORT_DIRECTION,
                            ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                        )
                    }
                    AppContextHolder.getApp().getContentResolver()
                        .query(contentUri, projection, selectionArgs, null)
                }

                if (null != cursor) {
                    while (cursor.moveToNext()) {
                        val bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
                        var bucketName =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                        val coverPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                        var count = 0
                        // The count is read only on Q and below, so above Q every folder's kind
                        // stays 0.
                        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
                            count = cursor.getInt(cursor.getColumnIndex(COMPUTED_RESULT_COLUMN))
                        }
                        // Rows without a file path are dropped before anything else, so they never
                        // supply the cover of the all-images entry.
                        if (coverPath.isNullOrEmpty()) {
                            continue
                        }

                        // The first usable row creates the all-images entry with id -1 and an
                        // empty name, and its path becomes that entry's cover. queryMedia treats
                        // bucket -1 as "no bucket filter".
                        if (albums.isEmpty()) {
                            albums.add(AlbumFolder(-1, "", coverPath))
                        }

                        // A group with no display name is shown under a fixed local label instead.
                        if (bucketName.isNullOrEmpty()) {
                            bucketName = "内部存储"
                        }
                        val albumFolder = AlbumFolder(
                            bucketId,
                            bucketName,
                            coverPath
                        )
                        albumFolder.kind = count
                        // Camera and Screenshots go to index 1, right after the all-images entry,
                        // so the one seen later ends up first. Rows A, Camera, B, Screenshots give
                        // [-1, Screenshots, Camera, A, B].
                        if (bucketName == "Camera" || bucketName == "Screenshots") {
                            albums.add(1, albumFolder)
                        } else {
                            albums.add(albumFolder)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure is only printed, and the partly built list is still returned after
                // the cursor is closed.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return albums
        }
    }


    fun setSelectedOnly(selectedOnly: Boolean) {
        this.selectedOnly = selectedOnly
    }

    /**
     * 设置选中
     */
    fun setSelectedMap(selectedMedia: HashMap<Int, BaseGalleryMedia>?) {
        this.selectedMedia = selectedMedia
    }

    /**
     * 获取图片总量
     */
    override fun getCount(): Int {
        // The count comes from countImages, which counts every image row without the path, MIME
        // type, size or isShowType checks, so it can be larger than the total of all pages.
        val result = PatchProxy.apply(null, this, ImageMediaLoader::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Int
        }
        return countImages(AppContextHolder.getApp())
    }

    /**
     * 分页加载
     * page 从0开始
     */
    override fun queryMedia(bucketId: Long, page: Int, pageSize: Int): ArrayList<BaseGalleryMedia>? {
        // Returns null only when queryImagesCursor yields no cursor, for example after a caught
        // query failure. Otherwise it returns a list, possibly empty.
        if (PatchProxy.isSupport(ImageMediaLoader::class.java)) {
            val result = PatchProxy.applyThreeRefs(bucketId, page,
                    pageSize, this, ImageMediaLoader::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as ArrayList<BaseGalleryMedia>?
            }
        }
        val cursor = queryImagesCursor(
            AppContextHolder.getApp(),
            bucketId,
            page,
            pageSize
        )
        // buildMediaList closes the cursor, so it must not be used after this call.
        return cursor?.let { buildMediaList(it) }
    }

    /**
     * 查询图片总量
     */
    private fun countImages(context: Context): Int {
        val result = PatchProxy.applyOneRefs(context, this, ImageMediaLoader::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Int
        }
        var cursor: Cursor? = null
        var count = 0
        try {
            // Only the row count is read, so the projection and sort do not change the result.
            // Query exceptions are not caught here and pass to the caller after the cursor is
            // closed.
            val projection: Array<String> = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT
            )
            cursor =
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_MODIFIED + " desc"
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
     * 查询图片
     */
    private fun queryImagesCursor(
        context: Context,
        bucketId: Long,
        page: Int,
        pageSize: Int
    ): Cursor? {
        if (PatchProxy.isSupport(ImageMediaLoader::class.java)) {
            val result = PatchProxy.applyFourRefs(context, bucketId, page,
                            pageSize, this, ImageMediaLoader::class.java, "4")
            if (result != PatchProxyResult::class.java) {
                return result as Cursor?
            }
        }
        val cusor: Cursor?
        var selection = ""
        var selectionArgs: Array<String?> = arrayOf()

        // Bucket -1 leaves the selection empty and the args empty, so the query covers all
        // buckets.
        if (bucketId != -1L) {
            val bucketIdA = bucketId
            selection = "${MediaStore.Images.Media.BUCKET_ID}=?"
            selectionArgs = arrayOf("$bucketIdA")
        }
        val projection: Array<String> = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
        )
        cusor = try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // Paging is zero-based: page 2 with pageSize 30 gives "LIMIT 60 , 30", which is
                // rows 61 to 90 in newest-modified order.
                val sortOrder =
                    "${MediaStore.Images.Media.DATE_MODIFIED} desc LIMIT ${page * pageSize} , $pageSize"
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, sortOrder
                )
            } else {
                val bundle = Bundle().apply {
                    putString(
                        ContentResolver.QUERY_ARG_SQL_SELECTION,
                        selection
                    )
                    putStringArray(
                        ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                        selectionArgs
                    )
                    putStringArray(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        arrayOf(MediaStore.Images.Media.DATE_MODIFIED)
                    )
                    putInt(
                        ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                    )
                    // The same offset and count string as the Q branch, passed as the Bundle's
                    // LIMIT argument.
                    putString(ContentResolver.QUERY_ARG_SQL_LIMIT, "${page * pageSize} , $pageSize")
                }
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, bundle, null
                )
            }
        } catch (e: Exception) {
            // A failed query is printed and turned into a null cursor, which makes queryMedia
            // return null.
            e.printStackTrace()
            null
        }
        return cusor
    }


    /**
     * Builds at most one item per cursor row and closes the cursor when done. An exception stops
     * the loop and returns the items gathered so far.
     */
    private fun buildMediaList(cursor: Cursor): ArrayList<BaseGalleryMedia> {
        val result = PatchProxy.applyOneRefs(cursor, this, ImageMediaLoader::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as ArrayList<BaseGalleryMedia>
        }
        val mediaList = ArrayList<BaseGalleryMedia>()
        try {
            while (cursor.moveToNext()) {
                val imageId =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                val path =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                // The thumbnail path is read from the same DATA column as the full path, so both
                // are always equal.
                val thumbnailPath =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                val size =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                val mimeType =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE))
                val name =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                val rotation =
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION))
                val imageWidth =
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))
                val imageHeight =
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))
                // Rows missing a path or MIME type are skipped without being logged, because the
                // string built here is discarded.
                if (path.isNullOrEmpty() || thumbnailPath.isNullOrEmpty() || mimeType.isNullOrEmpty()) {
                    "path:$path  thumbnailPath:$thumbnailPath mimeType:$mimeType"

                    continue
                }
                // Files over 52,428,800 bytes are left out, so a page can hold fewer than pageSize
                // items.
                if (size > MAX_IMAGE_SIZE) {
                    continue
                }
                val galeryItem = GalleryImageMedia(
                    imageId.toString(),
                    name.orEmpty(),
                    path,
                    thumbnailPath,
                    size,
                    imageWidth,
                    imageHeight,
                    mimeType,
                    rotation
                )
                // Selection is matched by the new item's hashCode() against the map keys set
                // through setSelectedMap.
                val isSelected = if (selectedMedia != null) {
                    selectedMedia!!.containsKey(galeryItem.hashCode())
                } else {
                    false
                }
                if (isSelected) {
                    galeryItem.isSelected = true
                }

                // Whether the item is kept depends on isShowType with the current selectedOnly
                // flag.
                if (galeryItem.isShowType(selectedOnly)) {
                    mediaList.add(galeryItem)
                }
            }
        } catch (e: Exception) {
            "Exception:${Log.getStackTraceString(e)}"
        } finally {
            // The cursor is closed here on every path, including after a caught exception.
            cursor.close()
        }
        return mediaList
    }
}
