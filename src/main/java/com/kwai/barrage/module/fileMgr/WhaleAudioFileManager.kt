/*
 * Lazily created singleton that manages the audio folder under the shared cache directory. Its
 * files are named by id plus type, and it keeps a .nomedia file there. Because it does not
 * override the count limit, nothing is trimmed at construction.
 */
package com.kwai.barrage.module.fileMgr

import java.io.File

class WhaleAudioFileManager private constructor() : BaseFileManager() {

    companion object {
        /**
         * The base init, which creates the directory and .nomedia, runs on the first access to
         * instance.
         */
        val instance: WhaleAudioFileManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleAudioFileManager()
        }
    }

    fun getDirectoryType(): WhaleDirectoryType {
        return WhaleDirectoryType.DIRECTORY_TYPE_AUDIO
    }

    /**
     * Resolves to "<cache dir>/audio".
     */
    override fun getDirectory(): File = File(WhaleFileManager.CACHE_DICTIONARY, getDirectoryType().abbreviation)

    /**
     * For example, id "abc" with FILE_TYPE_AAC gives "abc.aac"; the abbreviation is used as given,
     * after a dot.
     */
    override fun buildFileName(id: String, type: WhaleFileType): String {
        return "$id.${type.abbreviation}"
    }

    override fun shouldCreateNoMedia(): Boolean {
        return true
    }

}
