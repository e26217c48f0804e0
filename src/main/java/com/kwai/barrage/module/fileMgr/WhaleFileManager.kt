/*
 * Singleton holding disk helpers and lazily resolved base directories. Each directory first asks
 * ExternalStorageDirs for the app's external cache or files location; if that throws, it uses a
 * "whale" subfolder under the external storage root. Those fallback folders are created when
 * missing. The helpers create, delete, clear and trim files and mostly swallow exceptions, so
 * callers get no failure signal. BaseFileManager subclasses call these helpers on their own
 * directories.
 */
package com.kwai.barrage.module.fileMgr

import android.os.Environment
import app.progress.ExternalStorageDirs
import app.util6.AppContextHolder
import java.io.File

class WhaleFileManager private constructor() {

    private val TAG = "WhaleFileManager"

    companion object {

        val instance: WhaleFileManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleFileManager()
        }

        /**
         * Resolved once on first read. Kotlin's lazy does not cache an exception, so if the
         * fallback also throws, the next read tries again.
         */
        val CACHE_DICTIONARY: File by lazy {
            try {
                val cacheFile = ExternalStorageDirs.getExternalCacheDir(AppContextHolder.getContext())
                cacheFile
            } catch (e: Exception) {
                val outResult: File? = null
                outResult ?: run {
                    // Fallback: "/whale/cache/" under the external storage root, created with
                    // parents if absent.
                    var sdRoot: File = Environment.getExternalStorageDirectory();
                    val externalStorage: File = File(sdRoot.absolutePath + "/whale/cache/")
                    if (!externalStorage.exists()) {
                        externalStorage.mkdirs()
                    }
                    externalStorage
                }
            }
        }

        /**
         * Same pattern as CACHE_DICTIONARY, using the external files dir and "/whale/files/" as
         * the fallback.
         */
        val FILES_DICTIONARY: File by lazy {
            try {
                val filesFile = ExternalStorageDirs.getExternalFilesDir(AppContextHolder.getContext())
                filesFile
            } catch (e: Exception) {
                val outResult: File? = null
                outResult ?: run {
                    var sdRoot: File = Environment.getExternalStorageDirectory();
                    val filesFile: File = File(sdRoot.absolutePath + "/whale/files/")
                    if (!filesFile.exists()) {
                        filesFile.mkdirs()
                    }

                    filesFile

                }
            }
        }

        /**
         * Unlike the two above, this also creates its "lazyresource" subfolder on the primary
         * path, not only on the fallback.
         */
        private val FILES_LAZY_RESOURCE_DICTIONARY: File by lazy {
            try {
                val filesDir: File = ExternalStorageDirs.getExternalFilesDir(AppContextHolder.getContext())
                val realFile = File(filesDir.absolutePath + "/lazyresource")
                if (!realFile.exists()) {
                    realFile.mkdirs()
                }
                realFile
            } catch (e: Exception) {
                val sdRoot: File = Environment.getExternalStorageDirectory()
                val targetFile: File = File(sdRoot.absolutePath + "/whale/lazyresource/")
                if (!targetFile.exists()) {
                    targetFile.mkdirs()
                }
                targetFile
            }
        }

        /**
         * No try/catch: it always resolves to "/whale/" under the external storage root and
         * creates it if missing.
         */
        private val GALLERY_DICTIONARY: File by lazy {
            val sdRoot: File = Environment.getExternalStorageDirectory()
            val targetFile: File = File(sdRoot.absolutePath + "/whale/")
            if (!targetFile.exists()) {
                targetFile.mkdirs()
            }
            targetFile
        }

    }

    /**
     * mkdirs also creates missing parents; an existing path is left untouched.
     */
    fun ensureDirectory(directory: File) {
        if (!directory.exists()) {
            directory.mkdirs()
        }
    }

    /**
     * createNewFile does not create parent folders, so the directory must exist first, as
     * BaseFileManager.initDirectory ensures. Any exception is printed and swallowed.
     */
    fun ensureFile(file: File) {
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * File.delete does not remove a non-empty directory, which is why clearDirectory empties
     * subfolders first. Exceptions are ignored silently.
     */
    fun deleteFile(file: File) {
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Recursively deletes everything inside the directory but keeps the directory itself.
     */
    fun clearDirectory(directory: File) {
        try {
            // listFiles returns null when the path is not a directory; assigning that to the
            // non-null type throws, the catch prints it, and nothing is deleted.
            val itemList: Array<File> = directory.listFiles()
            itemList?.takeIf { it.isNotEmpty() }?.forEach {
                // Recursing first empties the subfolder so the following deleteFile can remove it.
                if (it.isDirectory) {
                    clearDirectory(it)
                }
                deleteFile(it)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes the oldest entries until at most maxCount remain. For example, 12 entries with
     * maxCount 10 gives modifiedCount 2, so the two least recently modified are deleted.
     * Subfolders count as entries, and a null listing counts as 0, so nothing is deleted.
     */
    fun trimOldFiles(directory: File, maxCount: Int) {
        val itemList = directory.listFiles()
        val modifiedCount = (itemList?.size ?: 0) - maxCount

        if (modifiedCount > 0) {
            val fileList = itemList?.toList()
            val sortedList = sortByLastModified(fileList)
            sortedList?.forEachIndexed { index, file ->
                if (index < modifiedCount) {
                    deleteFile(file)
                } else {
                    // A non-local return from the inline lambda ends trimOldFiles once the excess
                    // is gone, since the rest of the list is newer.
                    return
                }
            }
        }
    }

    /**
     * Orders files oldest first by lastModified. sortedWith is stable, so files with equal times
     * keep their listing order.
     */
    private object LastModifiedComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return if (o1.lastModified() < o2.lastModified()) {
                -1
            } else if (o1.lastModified() == o2.lastModified()) {
                0
            } else {
                1
            }
        }
    }

    private fun sortByLastModified(list: List<File>?): List<File>? {
        return list?.sortedWith(LastModifiedComparator)
    }
}
