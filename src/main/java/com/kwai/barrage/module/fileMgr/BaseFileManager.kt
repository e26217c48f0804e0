/*
 * Base class for per-directory file managers. A subclass supplies the directory and the file-name
 * pattern, and the base joins them into absolute paths. Construction first runs initDirectory,
 * which creates the directory and, if asked, an empty .nomedia file. It then runs
 * applyMaxFileCount, which trims or clears the contents when a limit is set. All disk work goes
 * through WhaleFileManager.instance.
 */
package com.kwai.barrage.module.fileMgr

import java.io.File

abstract class BaseFileManager {

    abstract fun buildFileName(id: String, type: WhaleFileType): String
    abstract fun getDirectory(): File

    /**
     * Subclasses return true to keep an empty .nomedia file in their directory.
     */
    open fun shouldCreateNoMedia(): Boolean = false
    /**
     * -1 (or any negative) means no limit. 0 empties the directory at construction, and a positive
     * count keeps only that many newest entries.
     */
    open fun getMaxFileCount(): Int = -1

    /**
     * Runs inside the base constructor, before subclass property initializers, so overrides called
     * from here must not read subclass state.
     */
    init {
        initDirectory()
        applyMaxFileCount()
    }

    fun initDirectory() {
        WhaleFileManager.instance.ensureDirectory(getDirectory())
        createNoMediaIfNeeded()
    }

    private fun applyMaxFileCount() {
        val limit = getMaxFileCount()
        if (limit >= 0) {
            enforceLimit(limit)
        }
    }

    private fun createNoMediaIfNeeded() {
        if (shouldCreateNoMedia()) {
            createNoMediaFile()
        }
    }

    private fun createNoMediaFile() {
        // The path is the directory plus ".nomedia"; ensureFile creates it empty only when it is
        // absent.
        val nomedia = "${getDirectoryPath()}/${WhaleFileType.FILE_NO_MEDIA.abbreviation}"
        val target = File(nomedia)
        WhaleFileManager.instance.ensureFile(target)
    }

    /**
     * For example, WhaleAudioFileManager with id "abc" and FILE_TYPE_MP3 gives "<cache
     * dir>/audio/abc.mp3".
     */
    fun getFilePath(id: String, type: WhaleFileType): String {
        val format = buildFileName(id, type)
        return "${getDirectoryPath()}/$format"
    }

    fun getDirectoryPath(): String {
        return getDirectory().absolutePath
    }

    // maxCount 大于0时只保留最新的 maxCount 个文件，否则清空目录
    fun enforceLimit(maxCount: Int) {
        if (maxCount > 0) {
            WhaleFileManager.instance.trimOldFiles(getDirectory(), maxCount)
        } else {
            WhaleFileManager.instance.clearDirectory(getDirectory())
        }
        // Runs after trimming or clearing, because either can delete an existing .nomedia file:
        // clearDirectory removes everything, and trimming may remove it as one of the oldest
        // entries.
        createNoMediaIfNeeded()
    }
}
