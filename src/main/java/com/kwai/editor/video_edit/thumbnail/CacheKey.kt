/*
 * Identifies a thumbnail by source path, timestamp, file size and last-modified time. equals and
 * hashCode compare all four fields, so the same path and time on a file that was rewritten gives a
 * different key.
 */
package com.kwai.editor.video_edit.thumbnail

import java.util.Objects

/**
 * 缓存key
 */
class CacheKey {
    /**
     * 路径
     */
    var path: String? = null
    /**
     * 时间戳, 毫秒
     */
    var timestampMs: Long = 0

    var lastModified: Long = 0

    var fileSize: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as CacheKey
        return lastModified == that.lastModified && fileSize == that.fileSize && timestampMs == that.timestampMs && path == that.path
    }

    override fun hashCode(): Int {
        return Objects.hash(path, lastModified, fileSize, timestampMs)
    }

    /**
     * Prints only path and timestampMs, so two unequal keys that differ only in size or
     * modification time print identically.
     */
    override fun toString(): String {
        return "CacheKey{" +
                "path='" + path + '\'' +
                ", timestampMs=" + timestampMs +
                '}'
    }
}
