/*
 * Gives one shared manager for temporary files, kept in a subdirectory of the shared cache
 * directory named by the temp type's abbreviation.
 */
package com.zalmevik.framework.common.tools.filemanager

import java.io.File
import kotlin.LazyThreadSafetyMode

class WhaleTempFileManager private constructor() : BaseFileManager() {

    companion object {
        val instance: WhaleTempFileManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleTempFileManager()
        }
    }

    override val isTemporary: Boolean
        get() = true

    override val directoryType: WhaleDirectoryType
        get() = WhaleDirectoryType.DIRECTORY_TYPE_TEMP

    override fun getDirectory(): File {
        return File(HisenseFileManager.instance.cacheDictionary, directoryType.abbreviation)
    }

    override fun createFileName(id: String, type: WhaleFileType): String {
        // For example, id "a1" with a type abbreviation "jpg" gives "a1.jpg".
        return "$id.${type.abbreviation}"
    }
}
