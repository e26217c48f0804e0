/*
 * Seven loading scenes: Normal plus three seek kinds (loop, drag, comment), each also with a Cache
 * variant.
 */
package com.kwai.barrage.module.feed.videoplayer

public enum class LoadingScene {
    Normal,
    SeekLoop,
    SeekDrag,
    SeekComment,
    SeekLoopCache,
    SeekDragCache,
    SeekCommentCache
}
