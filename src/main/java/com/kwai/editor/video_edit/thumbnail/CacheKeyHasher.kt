/*
 * Builds an Int key by hashing only path and timestampMs together, ignoring file size and
 * modification time.
 */
package com.kwai.editor.video_edit.thumbnail

import java.util.Objects

class CacheKeyHasher : KeyFactory<Int> {
    override fun createKey(path: String, timestampMs: Long): Int {
        return Objects.hash(path, timestampMs)
    }
}
