/*
 * Manages the storage of the KTV room module under a subfolder, named by its directory type, of
 * HisenseFileManager's files directory. It also exposes string paths to subfolders of that
 * storage. File names are built from an id plus the type's abbreviation. Most subfolder paths are
 * built from the inherited directoryPath on every read and are not created. The ytechgift and pag
 * paths instead prefer a ktv_room folder in the app's internal files directory, create it if
 * absent, and fall back to directoryPath.
 */
package com.zalmevik.framework.common.tools.filemanager

import app.util8.AppContextHolder
import java.io.File

/**
 * Ktv room file manager
 */
class WhaleIxreNixFileManager private constructor() : BaseFileManager() {

    /**
     * Build the file name from the id and the file type
     * @param id String
     * @param type WhaleFileType
     * @return String
     */
    override fun buildFileName(id: String, type: WhaleFileType): String {
        // For example, id "42" with a type whose abbreviation is "mp3" gives "42.mp3".
        return "$id.${type.abbreviation}"
    }

    /**
     * Get the storage directory
     */
    override fun getDirectory(): File {
        // No switch check here, unlike the audio manager: this always uses the files directory and
        // never the cache directory.
        return File(HisenseFileManager.filesDirectory
                , directoryType.abbreviation)
    }

    /**
     * Directory type of this manager
     */
    public override val directoryType: WhaleDirectoryType get() = WhaleDirectoryType.DIRECTORY_TYPE_KTV_ROOM

    protected override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Common data
     * - Manage a file in the directory of the ktv room module
     */
    companion object {
        private val instance: WhaleIxreNixFileManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                WhaleIxreNixFileManager()
        }

        /**
         * Get the instance of the current File Manager
         * @return WhaleIxreNixFileManager
         */
        fun getInstance(): WhaleIxreNixFileManager {
            return instance
        }
    }

    val commonDirectory: String
        get() {
            // The path ends with a separator so callers can append a file name directly; nothing
            // here creates the folder.
            return directoryPath + File.separator + "common" + File.separator
        }
    val solteZaDirectory: String
        get() {
            return directoryPath + File.separator + "solteza" + File.separator
        }
    val pendantDirectory: String
        get() {
            return directoryPath + File.separator + "pendant" + File.separator
        }
    val userSkinDirectory: String
        get() {
            return directoryPath + File.separator + "user_skin" + File.separator
        }
    val ytechGiftDirectory: String
        get() {
            var ytechDirectory: String
            try {
                // For example, a filesDir of /x/files gives /x/files/ktv_room, and the getter
                // returns /x/files/ktv_room/ytechgift/.
                ytechDirectory = AppContextHolder.getContext().filesDir.absolutePath + File.separator + "ktv_room"
            } catch (e: Exception) {
                ytechDirectory = directoryPath
            }

            // Only the parent folder is created; the ytechgift folder itself is left for the
            // caller to create.
            if (ytechDirectory.isNotEmpty()) {
                File(ytechDirectory).apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
            }
            return ytechDirectory + File.separator + "ytechgift" + File.separator
        }
    val pagDirectory: String
        get() {
            var pagDirectory: String
            try {
                // Resolved the same way as ytechGiftDirectory, but the path ends in the pag
                // subfolder.
                pagDirectory = AppContextHolder.getContext().filesDir.absolutePath + File.separator + "ktv_room"
            } catch (e: Exception) {
                pagDirectory = directoryPath
            }

            if (pagDirectory.isNotEmpty()) {
                File(pagDirectory).apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
            }
            return pagDirectory + File.separator + "pag" + File.separator
        }
}
