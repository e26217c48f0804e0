/*
 * Describes one thumbnail request and builds its disk cache key once, at construction, from the
 * file at path.
 */
package app.thumbnail

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File

class ThumbnailRequest(
    val path: String,
    timestamp: Long,
    val width: Int,
    val height: Int,
    val cacheEnabled: Boolean = true,
    val forceReload: Boolean = false,
    val quality: Int = 0,
) {
    /**
     * The key's width and height hold the file's byte length and last-modified time, not the image
     * size. A missing file gives 0 for both, so a file created later gets a different key.
     */
    val info = CacheKey2().apply {
        this.path = this@ThumbnailRequest.path
        val file = File(this@ThumbnailRequest.path)
        if (file.exists()) {
            this.width = file.length()
            this.height = file.lastModified()
        } else {
            this.width = 0L
            this.height = 0L
        }
        this.timestampMs = timestamp
    }

    /**
     * The timestamp is kept only in info, so this reads info.timestampMs.
     */
    val timestamp: Long
        get() {
            val o = PatchProxy.apply(null, this, ThumbnailRequest::class.java, "1")
            if (o != PatchProxyResult::class.java) {
                return (o as Number).toLong()
            }
            return info.timestampMs
        }
}
