/*
 * Resolves and caches the app's storage roots, and offers small helpers for files and directories.
 * The companion's cache and files directories are each worked out once, on first read.
 * StorageUtils is asked first, and if it throws, a folder under external storage is created and
 * used instead. The instance methods create missing files and directories, delete trees, and trim
 * a directory to its newest entries. The trimming and deletion helpers build on deleteFile, which
 * swallows its own errors. The single instance is built lazily under a lock.
 */
package com.zalmevik.framework.common.tools.filemanager

import android.os.Environment
import com.zalmevik.framework.common.tools.barrage.module.utils.StorageUtils
import debugconfig.DebugConfig
import java.io.File

/**
 * hisense custom file-manager
 *
 */
class HisenseFileManager private constructor() {
    /**
     * mark tag
     */
    @Suppress("PrivatePropertyName")
    private val TAG = "HisenseFileManager"

    /**
     * create or get directory
     * @param directory File
     */
    fun ensureDirectory(directory: File) {
        // mkdirs also creates any missing parents, but its boolean result is ignored, so a failure
        // leaves the directory absent with no error.
        if (!directory.exists()) {
            directory.mkdirs()
        }
    }

    /**
     * create or get file
     * @param file File
     */
    fun ensureFile(file: File) {
        // createNewFile throws IOException when, for example, the parent directory is missing; the
        // stack trace is printed and the method returns normally, so create the parent with
        // ensureDirectory first.
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * delete file
     * @param file File
     */
    private fun deleteFile(file: File) {
        // Errors here are swallowed without logging, so a failed delete is invisible to
        // deleteRecursively and keepNewestFiles.
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * delete the contents of a directory recursively
     * @param directory File
     */
    private fun deleteRecursively(directory: File) {
        // Children are removed depth-first: a subdirectory is emptied by the recursive call before
        // deleteFile removes it, since File.delete cannot remove a non-empty directory; the
        // directory passed in is itself kept.
        try {
            val files = directory.listFiles()
            if (files.isEmpty()) {
                return
            }
            files.forEach {
                if (it.isDirectory) {
                    deleteRecursively(it)
                }
                deleteFile(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * keep count File create, Delete the extra files
     * @param directory File
     * @param count Int
     */
    private fun keepNewestFiles(directory: File, count: Int) {
        val files = directory.listFiles()
        if (files != null && files.isNotEmpty()) {
            val filesList = files.toList()
            // For example, 7 entries with count 5 give deleteCount 2, so the two oldest are
            // removed; a count at or above the size deletes nothing.
            val deleteCount = filesList.size - count
            if (deleteCount > 0) {
                (0 until deleteCount).forEach {
                    // Each pass re-sorts the same snapshot taken before any deletion; a deleted
                    // entry reports lastModified 0 and stays at the front, so index it still walks
                    // the oldest-first order.
                    deleteFile(filesList.sortedByFileModified()[it])
                }
            }
        }
    }

    /**
     * Ascending by lastModified, so the oldest file comes first; ties keep their listed order
     * because sortedWith is stable.
     */
    private fun List<File>.sortedByFileModified(): List<File> {
        return this.sortedWith(object : Comparator<File> {
            override fun compare(o1: File, o2: File): Int {
                return o1.lastModified().compareTo(o2.lastModified())
            }
        })
    }


    /**
     * progress listener
     */
    interface ProgressListener {
        /**
         * callback process
         */
        fun onProgress(progress: Double)
    }

    /**
     * Common data
     */
    companion object {
        /**
         * instance (getInstance() to Java callers)
         */
        val instance: HisenseFileManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // SYNCHRONIZED mode makes concurrent first callers share one instance.
            return@lazy HisenseFileManager()
        }

        /**
         * cache dictionary file
         */
        private val CACHE_DICTIONARY: File by lazy {
            //获取存储位置
            val cacheDir = try {
                // Any exception thrown here switches to the external-storage fallback below, and
                // whichever File results is kept by lazy for the rest of the process.
                StorageUtils.getCacheDirectory(DebugConfig.getContext())
            } catch (e: Exception) {
                // The fallback folder is created if missing, but the mkdirs result is not checked.
                val ptr = Environment.getExternalStorageDirectory().absolutePath + "/hisense/cache/"
                val cache = File(ptr)
                if (!cache.exists()) {
                    cache.mkdirs()
                }
                cache
            }
            cacheDir
        }
        /**
         * files dictionary file
         */
        private val FILES_DICTIONARY: File by lazy {
            //获取存储位置
            val filesDir = try {
                StorageUtils.getFilesDirectory(DebugConfig.getContext())
            } catch (e: Exception) {
                val ptr = Environment.getExternalStorageDirectory().absolutePath + "/hisense/files/"
                val files = File(ptr)
                if (!files.exists()) {
                    files.mkdirs()
                }
                files
            }
            filesDir
        }
        private val FILES_LAZY_RESOURCE_DICTIONARY: File by lazy {
            //获取存储位置
            try {
                // This one creates its lazyresource subfolder inside the files directory itself,
                // so an exception while building the path falls back to external storage.
                val file = "${StorageUtils.getFilesDirectory(
                        DebugConfig.getContext()).absolutePath}/lazyresource"
                val fileDic = File(file)
                if (!fileDic.exists()) {
                    fileDic.mkdirs()
                }
                fileDic
            } catch (e: Exception) {
                val ptr = Environment.getExternalStorageDirectory().absolutePath + "/hisense/lazyresource/"
                val lazyResource = File(ptr)
                if (!lazyResource.exists()) {
                    lazyResource.mkdirs()
                }
                lazyResource
            }
        }
        /**
         * No StorageUtils lookup: this always resolves to the hisense folder at the external
         * storage root and creates it on first access.
         */
        private val GALLERY_DICTIONARY: File by lazy {
            val ptr = Environment.getExternalStorageDirectory().absolutePath + "/hisense/"
            val galleryDic = File(ptr)
            if (!galleryDic.exists()) {
                galleryDic.mkdirs()
            }
            return@lazy galleryDic
        }

        /**
         * Cache dictionary
         */
        val cacheDirectory: File
            get() {
                // The first read triggers the lazy resolution above; later reads return the same
                // File, even if the folder has been removed since.
                return CACHE_DICTIONARY
            }

        /**
         * files dictionary
         */
        val filesDirectory: File
            get() {
                return FILES_DICTIONARY
            }

    }


}
