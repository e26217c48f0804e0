package com.zalmevik.framework.common.tools.barrage.module.fileMgr

import java.io.File
import kotlin.LazyThreadSafetyMode
import com.kwai.barrage.module.fileMgr.BaseFileManager

class WhaleIxreNixFileManager : BaseFileManager() {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleIxreNixFileManager()
        }
    }

    override fun buildFileName(id: String, type: WhaleFileType): String = "${id}.${type.abbreviation}"

    override fun getStorageDir(): File = File(WhaleFileManager.filesDictionary, getDirectoryType().abbreviation)

    override fun isAvailable(): Boolean = true

    fun getDirectoryType() = WhaleDirectoryType.DIRECTORY_TYPE_KTV_ROOM

    /**
     * The returned paths end with a separator, e.g. <storage path>/solteza/, so a file name can be
     * appended directly. The directory is not created here.
     */
    fun getSoltezaDir(): String {
        return "${getStoragePath()}${File.separator}solteza${File.separator}"
    }

    fun getGiftDir(): String {
        return "${getStoragePath()}${File.separator}ytechgift${File.separator}"
    }

    fun getPendantDir(): String{
        return "${getStoragePath()}${File.separator}pendant${File.separator}"
    }
}
