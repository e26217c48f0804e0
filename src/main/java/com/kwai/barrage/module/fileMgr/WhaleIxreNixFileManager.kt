/*
 * Singleton file manager whose storage root is a folder, named by the KTV room directory type's
 * abbreviation, inside WhaleFileManager.FILES_DICTIONARY. It builds paths for three fixed
 * subfolders on top of getDirectoryPath(), and it names files from an id and a file type.
 */
package com.kwai.barrage.module.fileMgr

import com.kwai.barrage.module.fileMgr.BaseFileManager
import java.io.File

class WhaleIxreNixFileManager private constructor() : BaseFileManager() {
    companion object {

        /**
         * The synchronized lazy creates one instance on first access, even when several threads
         * ask at once.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleIxreNixFileManager()
        }

        val instance
            get() = instanceLazy.value
    }

    /**
     * Each getter appends the separator, a folder name and a trailing separator, so a file name
     * can be concatenated directly onto the result.
     */
    fun getPendantDir(): String {
        return "${getDirectoryPath()}${File.separator}pendant${File.separator}"
    }

    fun getYtechGiftDir():String{
        return "${getDirectoryPath()}${File.separator}ytechgift${File.separator}"
    }

    fun getSolteZaDir(): String {
        return "${getDirectoryPath()}${File.separator}solteza${File.separator}"
    }

    fun getDirectoryType()= WhaleDirectoryType.DIRECTORY_TYPE_KTV_ROOM

    override fun getDirectory(): File = File(WhaleFileManager.FILES_DICTIONARY, getDirectoryType().abbreviation)

    fun isAvailable(): Boolean = true

    /**
     * For example, id "42" with an abbreviation of png gives "42.png".
     */
    override fun buildFileName(id: String, type: WhaleFileType): String {
        return id + "." + type.abbreviation
    }
}
