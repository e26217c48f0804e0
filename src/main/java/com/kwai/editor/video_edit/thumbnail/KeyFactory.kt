/*
 * Turns a path and a millisecond timestamp into a cache key of type T.
 */
package com.kwai.editor.video_edit.thumbnail

/**
 * key构造工厂
 */
interface KeyFactory<T> {
    fun createKey(path: String, timestampMs: Long): T
}
