/*
 * Resolves the app's base storage folders and offers helpers that trim, create and delete files.
 * Each base folder is computed once, on first access, through a lazy value. The cache, files and
 * lazyresource folders come from StorageUtils; if that throws, each falls back to a fixed folder
 * under external storage, created when missing. The trimming helper sorts a folder's entries
 * oldest first by last-modified time and deletes from the front.
 */
package com.zalmevik.framework.common.tools.barrage.module.fileMgr

import android.os.Environment
import java.io.File
import kotlin.LazyThreadSafetyMode
import nm.DebugUtils
import com.zalmevik.framework.common.tools.barrage.module.utils.StorageUtils

class WhaleFileManager {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleFileManager()
        }

        val cacheDictionary: File get() = cacheDictionaryLazy.value
        /**
         * The default lazy is synchronized, so concurrent first reads compute the folder only
         * once. Any exception from StorageUtils or the context lookup selects the external-storage
         * fallback.
         */
        private val cacheDictionaryLazy = lazy {
            try {
                StorageUtils.getCacheDir(DebugUtils.getContext())
            } catch (e: Exception) {
                File(Environment.getExternalStorageDirectory().absolutePath + "/whale/cache/").also {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }
            }
        }

        val filesDictionary: File get() = filesDictionaryLazy.value
        private val filesDictionaryLazy = lazy {
            try {
                StorageUtils.getFilesDir(DebugUtils.getContext())
            } catch (e: Exception) {
                File(Environment.getExternalStorageDirectory().absolutePath + "/whale/files/").also {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }
            }
        }
        val filesLazyResourceDictionary: File get() = filesLazyResourceDictionaryLazy.value
        private val filesLazyResourceDictionaryLazy = lazy {
            try {
                // mkdirs runs inside the try, so a failure there also switches to the
                // external-storage fallback.
                File(StorageUtils.getFilesDir(DebugUtils.getContext()).absolutePath + "/lazyresource").also {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }
            } catch (e: Exception) {
                File(Environment.getExternalStorageDirectory().absolutePath + "/whale/lazyresource/").also {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }
            }
        }
        val galleryDictionary: File get() = galleryDictionaryLazy.value
        /**
         * Has no fallback: this folder is always under external storage.
         */
        private val galleryDictionaryLazy = lazy {
            File(Environment.getExternalStorageDirectory().absolutePath + "/whale/").also {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
        }

        /**
         * Orders older files first. Ties return 0, and sortedWith is stable, so entries with equal
         * times keep their listFiles order.
         */
        private fun compareByLastModified(a: File, b: File): Int {
            return when {
                a.lastModified() < b.lastModified() -> -1
                a.lastModified() == b.lastModified() -> 0
                else -> 1
            }
        }
    }

    /**
     * Deletes the oldest entries until num remain. For example, with 5 entries and num 2, the
     * first 3 of the sorted list are removed. With num 0, every entry goes.
     */
    fun keepNewestFiles(directory: File, num: Int) {
        // listFiles returns null for a missing or non-directory path, in which case nothing
        // happens.
        directory.listFiles()?.run {
            if (this.isEmpty()) return@run
            val seq = this.asList()
            if (seq.size - num > 0) {
                sortByLastModified(seq).let {
                    for (i in 0 until seq.size - num) {
                        deleteFile(it[i])
                    }
                }
            }
        }
    }


    fun ensureDirectory(directory: File) {
        if (!directory.exists()) {
            directory.mkdirs()
        }
    }

    fun createFileIfMissing(file: File) {
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteFile(file: File) {
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {

        }
    }

    fun sortByLastModified(list: List<File>) = list.sortedWith(::compareByLastModified)

    /**
     * Empties the folder but keeps the folder itself. Each subfolder is emptied before its own
     * deletion because File.delete does not remove a non-empty directory.
     */
    fun deleteRecursively(directory: File) {
        try {
            val files = directory.listFiles()
            if (files.isEmpty()) return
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
}
