package com.zalmevik.framework.common.tools.filemanager

import app.switchconfig.SwitchConfigManagerImpl
import java.io.File

/**
 * Audio file manager
 */
class WhaleAudioFileManager private constructor() : BaseFileManager() {

    /**
     * Build the file name from the id and the file type
     * @param id String
     * @param type WhaleFileType
     * @return String
     */
    override fun buildFileName(id: String, type: WhaleFileType): String {
        // An id of abc with an abbreviation of ext gives abc.ext.
        return "$id.${type.abbreviation}"
    }

    /**
     * Get the storage directory
     */
    override fun getDirectory(): File {
        // The config is read on every call, so the audio folder can switch between the files and
        // cache roots at runtime.
        val barrageEnableAvoidF3 = SwitchConfigManagerImpl.getInstance().getBoolean("enableBarrageAvoidFail3", false)
        // The path is <root>/<directory abbreviation>; it is not created here.
        return File(when {
            barrageEnableAvoidF3 -> HisenseFileManager.filesDirectory
            else -> HisenseFileManager.cacheDirectory
        }, directoryType.abbreviation)
    }

    /**
     * Directory type of this manager
     */
    public override val directoryType: WhaleDirectoryType get() = WhaleDirectoryType.DIRECTORY_TYPE_AUDIO

    /**
     * Always enabled; no config check applies to this manager.
     */
    protected override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Common data
     * - Manage a file in the directory of the audio module
     */
    companion object {
        private val instance: WhaleAudioFileManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WhaleAudioFileManager()
        }

        /**
         * Get the instance of the current File Manager
         * @return WhaleAudioFileManager
         */
        fun getInstance(): WhaleAudioFileManager {
            return instance
        }
    }

}
