/*
 * Stores voice barrage bytes in a DiskLruCache capped at 100 MiB under the app files directory and
 * returns each entry's file path. The cache opens once at object initialisation, and only when
 * more than 100 MiB is usable, so callers must handle a null cache: writes then return an empty
 * path and lookups return null. Reads and writes hash the key, and paths are rebuilt from the
 * directory that getCacheDir sets.
 */
package barrage.voice

import android.os.Environment
import kotlin.Unit
import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.io.IOException
import java.io.OutputStream
import app.storage.FileManager

object BarrageDiskCacheManager {
    private val TAG = "BarrageLruCacheManager"
    private var diskCache: DiskLruCache? = null
    private var cacheDir = ""

    /**
     * Byte limit passed to DiskLruCache, and also the free-space threshold for opening it.
     */
    private const val MAX_CACHE_SIZE = 100 * 1024 * 1024L

    private const val DIR_NAME = "barrage"
    private const val VALUE_INDEX = 0

    init {
        openCache()
    }

    /**
     * True if external storage has at least 100 MiB free or the cache already holds at least 100
     * KiB; for example, 10 MiB free with 200 KiB cached still returns true.
     */
    fun hasEnoughSpace(): Boolean {
        val freeSpaceinExternalStorage =
            Environment.getExternalStorageDirectory().freeSpace
        return if (freeSpaceinExternalStorage >= MAX_CACHE_SIZE || getCacheSize() >= 100 * 1024) {
            true
        } else false
    }

    @Synchronized
    fun putBytes(key: String, byteArray: ByteArray): String {
        if (diskCache == null) {
            return ""
        }

        var os: OutputStream? = null
        var path = ""
        try {
            // reopen the cache if its directory was removed
            if (diskCache?.directory?.exists() == false) {
                val oldCache = diskCache
                openCache()
                // The old instance is closed only once a new one replaces it.
                if (diskCache !== oldCache) {
                    try {
                        oldCache?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            // Entry names are the hashed key, and on any failure from here on the returned path
            // stays empty.
            val edit: DiskLruCache.Editor =
                diskCache!!.edit(app.progress.Md5Util.md5(key))
            os = edit.newOutputStream(VALUE_INDEX)
            os!!.write(byteArray)
            os.flush()
            edit.commit()
            diskCache!!.flush()
            // Matches DiskLruCache's clean file name, which is the key plus "." plus the value
            // index.
            path = buildFilePath(key)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return path
    }

    fun getCacheSize(): Long {
        return diskCache?.size() ?: 0
    }

    fun getCacheDir(): File {
        // Also refreshes the field that buildFilePath reads, which openCache sets during init.
        cacheDir = FileManager.getFilesDir().absolutePath + File.separator + DIR_NAME
        return File(cacheDir)
    }

    fun putFile(key: String, filePath: String) {
        try {
            // Read errors such as a missing file are swallowed, and the returned path is dropped.
            putBytes(key, File(filePath).readBytes())
        } catch (e: Exception) {
            Unit
        }
    }

    fun openCache() {
        val cacheDir = getCacheDir()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val remainSpace = cacheDir.usableSpace
        // Below the limit the cache is left as it was, which is null on the first open.
        if (remainSpace > MAX_CACHE_SIZE) {
            try {
                diskCache = DiskLruCache.open(
                    cacheDir,
                    1,
                    1,
                    MAX_CACHE_SIZE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getCachedPath(key: String): String? {
        val cache = diskCache ?: return null
        try {
            val snapshot = cache.get(app.progress.Md5Util.md5(key)) ?: return null
            // The snapshot is used only as an existence check, so it is closed at once.
            snapshot.close()
            return buildFilePath(key)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    private fun buildFilePath(key: String): String {
        return cacheDir + File.separator + app.progress.Md5Util.md5(key) + "." + VALUE_INDEX
    }

}
