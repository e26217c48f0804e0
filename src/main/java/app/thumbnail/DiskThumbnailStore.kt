/*
 * Stores thumbnails as JPEG entries in a DiskLruCache kept in a "thumb" folder, keyed by a digest
 * of the cache key's fields. init must run first: it picks external or internal cache storage,
 * creates the folder and opens the cache that getBitmap, putBitmap and close use. Every method
 * first lets PatchProxy answer the call and returns early when it does.
 */
package app.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import app.digest.Digester
import com.jakewharton.disklrucache.DiskLruCache
import android.text.TextUtils
import app.util8.VersionUtils
import com.zalmevik.framework.dataclick.utils.IoUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File

class DiskThumbnailStore : BitmapCache2 {
    private lateinit var mDiskLruCache: DiskLruCache

    override fun init(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, this, DiskThumbnailStore::class.java, "1")) {
            return
        }
        val thumbDir = cacheDir(context, "thumb")
        if (!thumbDir.exists()) {
            thumbDir.mkdirs()
        }
        // Each entry has one value, and the cache is capped at 31457280 bytes (30 MiB). Passing
        // the app version code means DiskLruCache discards the existing entries after a version
        // change.
        mDiskLruCache = DiskLruCache.open(thumbDir, VersionUtils.getVersionCode(context), 1, 31457280L)
    }

    override fun getBitmap(key: CacheKey2): Bitmap? {
        val o = PatchProxy.applyOneRefs(key, this, DiskThumbnailStore::class.java, "5")
        if (o != PatchProxyResult::class.java) {
            return o as Bitmap?
        }
        // A missing entry gives null. A present entry is decoded from its single value stream,
        // which is closed even if decoding throws; bytes that do not decode give null.
        val snapshot = mDiskLruCache[buildKey(key)] ?: return null
        val stream = snapshot.getInputStream(0)
        return try {
            BitmapFactory.decodeStream(stream)
        } finally {
            IoUtils.closeQuietly(stream)
        }
    }

    override fun putBitmap(key: CacheKey2, bitmap: Bitmap) {
        if (PatchProxy.applyVoidTwoRefs(key, bitmap, this, DiskThumbnailStore::class.java, "4")) {
            return
        }
        var editor: DiskLruCache.Editor? = null
        try {
            // Any exception from opening the editor, compressing or committing is swallowed. The
            // editor is aborted when one was obtained, so the key is not left open for editing.
            editor = mDiskLruCache.edit(buildKey(key))
            val stream = editor.newOutputStream(0)
            try {
                // JPEG at quality 80 of 100, so any alpha channel is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            } finally {
                IoUtils.closeQuietly(stream)
            }
            editor.commit()
        } catch (e: Exception) {
            try {
                editor?.abort()
            } catch (e1: Exception) {
            }
        }
    }

    override fun close() {
        if (PatchProxy.applyVoid(null, this, DiskThumbnailStore::class.java, "3")) {
            return
        }
        // Guards against close before init, or after init threw before the cache was assigned.
        if (::mDiskLruCache.isInitialized) {
            mDiskLruCache.close()
        }
    }

    private fun buildKey(key: CacheKey2): String {
        val o = PatchProxy.applyOneRefs(key, this, DiskThumbnailStore::class.java, "6")
        if (o != PatchProxyResult::class.java) {
            return o as String
        }
        // Concatenates the fields with no separator. ThumbnailRequest puts the file's length and
        // last-modified time in width and height, so a changed file yields a new key. Example:
        // "/a.mp4", 10, 20, 500 gives "/a.mp41020500".
        val base = key.path + key.width + key.height + key.timestampMs
        var encoded = ""
        try {
            encoded = Digester.md5Hex(base)
        } catch (e: Exception) {
        }
        // If hashing throws or gives an empty or null result, the decimal hashCode of the key
        // object is used instead.
        return if (TextUtils.isEmpty(encoded)) {
            key.hashCode().toString()
        } else {
            encoded
        }
    }

    private fun cacheDir(context: Context, uniqueName: String): File {
        val o = PatchProxy.applyTwoRefs(context, uniqueName, this, DiskThumbnailStore::class.java, "2")
        if (o != PatchProxyResult::class.java) {
            return o as File
        }
        // && binds tighter than ||. Internal storage is used when there is no external cache dir,
        // or when external storage is not mounted and is removable; in every other case the
        // external cache dir is used.
        val cachePath = if (context.externalCacheDir == null || "mounted" != Environment.getExternalStorageState() && Environment.isExternalStorageRemovable()) {
            context.cacheDir.path
        } else {
            context.externalCacheDir!!.path
        }
        return File(File(cachePath), uniqueName)
    }
}
