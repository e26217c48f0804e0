/*
 * Holds the inputs of one download: URL, target location, retries and preload flag.
 */
package download2

import java.io.File

data class KrnDownloadParams(
    val downloadUrl: String,
    val destinationDir: String,
    val destinationFileName: String,
    val retryTimes: Int,
    val isPreload: Boolean,
) {
    /**
     * Recomputed on each read, for example dir /a and name b.js give /a/b.js.
     */
    val destinationPath: String
        get() = File(destinationDir, destinationFileName).absolutePath
}
