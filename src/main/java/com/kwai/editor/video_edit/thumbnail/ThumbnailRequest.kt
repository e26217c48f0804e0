/*
 * Describes one thumbnail to fetch and builds its CacheKey at construction, reading file size and
 * last-modified time from disk; a missing file gives 0 for both. timestampMs is read back from
 * that key, so the two cannot disagree.
 */
package com.kwai.editor.video_edit.thumbnail

import java.io.File

class ThumbnailRequest(val path: String, timestampMs: Long, val width: Int, val height: Int, val crop: Boolean = true, val accurate: Boolean = false,
                       val trackIndex: Int = 0
) {
    val timestampMs: Long
        get() = cacheKey.timestampMs

    val cacheKey: CacheKey = CacheKey()

    init {
        cacheKey.path = path
        // Read once here, so a file changed after the request is built leaves the old size and
        // time in the key.
        val file = File(path)
        if (file.exists()) {
            cacheKey.fileSize = file.length()
            cacheKey.lastModified = file.lastModified()
        } else {
            cacheKey.fileSize = 0
            cacheKey.lastModified = 0
        }
        cacheKey.timestampMs = timestampMs
    }
}
