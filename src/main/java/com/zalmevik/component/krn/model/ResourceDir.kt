/*
 * Lazily resolves a download directory nested inside the app cache directory and creates any
 * missing level; it also exposes a fixed resource download path segment.
 */
package com.zalmevik.component.krn.model

import debugconfig.DebugConfig
import com.kwai.common.io.FileHelper
import java.io.File
import java.io.IOException

object ResourceDir {
    @JvmStatic
    val rnDownloadDir: File by lazy {
        // The parent directory is ensured before the child is built on it, so both levels exist
        // once this value is first read.
        ensureDirectory(
            File(
                ensureDirectory(
                    File(DebugConfig.appContext().cacheDir, "react_native")
                ),
                "download"
            )
        )
    }
    const val resourceDownloadPath = "/resourceDownload/"

    private fun ensureDirectory(dir: File): File {
        if (!dir.exists()) {
            try {
                FileHelper.makeDirectories(dir)
            } catch (e: IOException) {
                // A failed creation is rethrown, so a directory that does not exist is never
                // returned.
                throw RuntimeException(e)
            }
        }
        return dir
    }

}
