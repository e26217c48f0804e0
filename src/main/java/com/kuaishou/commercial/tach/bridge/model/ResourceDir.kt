/*
 * Lazily builds a download directory under the app cache, creating react_native and then download
 * inside it, and turns a failed creation into an unchecked exception.
 */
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
     * Creation failure is rethrown, so a directory that does not exist is never returned.
     */
    private fun ensureDirectory(file: File): File {
        if (!file.exists()) {
            try {
                DirectoryUtils.forceMkdir(file)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
        return file
    }
}
