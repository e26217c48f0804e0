/*
 * Provides one shared manager for temporary files, kept in the temp subfolder of
 * WhaleFileManager's files directory rather than its cache directory, each named as the id, a dot
 * and the type's abbreviation.
 */
package com.zalmevik.framework.common.tools.barrage.module.fileMgr

import java.io.File
import kotlin.LazyThreadSafetyMode
import com.kwai.barrage.module.fileMgr.BaseFileManager

class WhaleTempFileManager : BaseFileManager() {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleTempFileManager()
        }
    }

    override fun buildFileName(id: String, type: WhaleFileType): String = "${id}.${type.abbreviation}"

    override fun getStorageDir(): File = File(WhaleFileManager.filesDictionary, getDirectoryType().abbreviation)

    override fun isAvailable(): Boolean = true

    fun getDirectoryType() = WhaleDirectoryType.DIRECTORY_TYPE_TEMP
}
