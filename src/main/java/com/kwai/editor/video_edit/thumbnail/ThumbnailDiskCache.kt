/*
 * Stores thumbnails as JPEG files in a DiskLruCache inside a thumb directory. Each entry key is an
 * MD5 hash of the CacheKey fields joined together. open must run before put or loadBitmap, because
 * the cache field is lateinit. The cache is opened with the app version and a size of 30 * 1024 *
 * 1024 = 31457280 bytes.
 */
package com.kwai.editor.video_edit.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Log
import com.kwai.common.android.SystemUtils
import com.kwai.common.codec.DigestUtils
import com.kwai.common.io.StreamUtils2
import com.kwai.common.lang.StringUtils
import com.velbeno.utility.cache.DiskLruCache
import java.io.File
import java.io.IOException

class ThumbnailDiskCache : ThumbnailCache {
    private lateinit var mDiskLruCache: DiskLruCache

    @Throws(IOException::class)
    override fun open(context: Context) {
        val dir = resolveCacheDir(context, "thumb")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        mDiskLruCache = DiskLruCache.open(dir, SystemUtils.getAppVersion(context), 1, (30 * 1024 * 1024).toLong())
    }

    private fun resolveCacheDir(context: Context, uniqueName: String): File {
        // External cache is used when it exists and storage is either mounted or not removable;
        // otherwise, for example when externalCacheDir is null, the internal cacheDir is used.
        val cachePath = if (context.externalCacheDir != null && (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable())) {
            context.externalCacheDir!!.path
        } else {
            context.cacheDir.path
        }
        return File(File(cachePath), uniqueName)
    }

    override fun close() {
        // Checking isInitialized lets close be called safely even when open never ran or failed.
        if (this::mDiskLruCache.isInitialized) {
            mDiskLruCache.close()
        } else {
            Log.w("ThumbnailDiskCache", "can not close, please check  the open method has called")
        }
    }

    override fun put(key: CacheKey, bitmap: Bitmap) {
        var editor: DiskLruCache.Editor? = null
        try {
            val keyStr = buildKey(key)
            editor = mDiskLruCache.edit(keyStr)
            val outputStream = editor.newOutputStream(0)
            try {
                // JPEG at quality 80 drops any alpha channel; the stream is closed before commit
                // so the entry is fully written first.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            } finally {
                StreamUtils2.closeQuietly(outputStream)
            }
            // Any failure is swallowed after aborting the entry, including a put before open, so a
            // failed put only means the thumbnail is not cached.
            editor.commit()
        } catch (ignored: Exception) {
            // abort the unfinished entry on failure
            if (editor != null) {
                try {
                    editor.abort()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun loadBitmap(key: CacheKey): Bitmap? {
        val keyStr = buildKey(key)
        // A missing key gives a null snapshot and a null result; decodeStream can also return null
        // for an unreadable file.
        val snapshot = mDiskLruCache.get(keyStr)
        if (snapshot != null) {
            val inputStream = snapshot.getInputStream(0)
            try {
                return BitmapFactory.decodeStream(inputStream)
            } finally {
                StreamUtils2.closeQuietly(inputStream)
            }
        }
        return null
    }

    private fun buildKey(key: CacheKey): String {
        // Fields are joined with no separator: for example, path /a.mp4, lastModified 5, fileSize
        // 10 and timestampMs 0 give /a.mp45100, which is then MD5-hashed into hex.
        val baseKey = key.path + key.lastModified + key.fileSize + key.timestampMs
        var str = ""
        try {
            str = DigestUtils.md5Hex(baseKey)
        } catch (ignored: Exception) {
        }
        // If hashing threw or gave nothing, the CacheKey hash is used as a decimal string, which
        // may carry a minus sign.
        if (StringUtils.isEmpty(str)) {
            str = key.hashCode().toString()
        }
        return str
    }
}
