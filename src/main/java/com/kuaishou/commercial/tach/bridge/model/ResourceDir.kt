package com.kuaishou.commercial.tach.bridge.model

import config.DebugConfig
import fileutil.DirectoryUtils
import java.io.File
import java.io.IOException

object ResourceDir {

    private const val resourceDownloadPath = "/resourceDownload/"

    @JvmStatic
    val rnDownloadDir: File by lazy {
        val cacheDir = ensureDirectory(File(DebugConfig.getContext().cacheDir, "react_native"))
        ensureDirectory(File(cacheDir, "download"))
    }

    /**
     * Creation failure is only logged, and the File is returned either way, so the result may not
     * exist on disk.
     */
    private fun ensureDirectory(file: File): File {
        if (!file.exists()) {
            try {
                DirectoryUtils.forceMkdir(file)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }
}
