/*
 * Singleton file manager for temporary files, rooted in a folder inside
 * WhaleFileManager.FILES_DICTIONARY that is named by the temp directory type's abbreviation.
 */
package com.kwai.barrage.module.fileMgr

import com.kwai.barrage.module.fileMgr.BaseFileManager
import java.io.File

class WhaleTempFileManager private constructor() : BaseFileManager() {
    companion object {

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleTempFileManager()
        }

        val instance
            get() = instanceLazy.value
    }


    fun getDirectoryType()= WhaleDirectoryType.DIRECTORY_TYPE_TEMP

    override fun getDirectory(): File = File(WhaleFileManager.FILES_DICTIONARY, getDirectoryType().abbreviation)

    fun isAvailable(): Boolean = true

    /**
     * The file name is the id, a dot, and the type's abbreviation.
     */
    override fun buildFileName(id: String, type: WhaleFileType): String {
        return id + "." + type.abbreviation
    }
}
