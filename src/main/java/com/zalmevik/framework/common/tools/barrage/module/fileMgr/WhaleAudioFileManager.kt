/*
 * Provides one shared manager for audio files, stored in the audio subfolder of WhaleFileManager's
 * cache directory, each named as the id, a dot and the type's abbreviation.
 */
package com.zalmevik.framework.common.tools.barrage.module.fileMgr

import java.io.File
import kotlin.LazyThreadSafetyMode
import com.kwai.barrage.module.fileMgr.BaseFileManager

class WhaleAudioFileManager : BaseFileManager() {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleAudioFileManager()
        }
    }

    override fun getStorageDir(): File = File(WhaleFileManager.cacheDictionary, getDirectoryType().abbreviation)

    override fun buildFileName(id: String, type: WhaleFileType): String = "${id}.${type.abbreviation}"

    override fun isAvailable(): Boolean = true

    fun getDirectoryType() = WhaleDirectoryType.DIRECTORY_TYPE_AUDIO
}
