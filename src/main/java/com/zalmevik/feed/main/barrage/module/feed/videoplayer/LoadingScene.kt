/*
 * Lists the loading scenes, each seek kind with a cache variant.
 */
package com.zalmevik.feed.main.barrage.module.feed.videoplayer

enum class LoadingScene {
    Normal,
    SeekLoop,
    SeekDrag,
    SeekComment,
    SeekLoopCache,
    SeekDragCache,
    SeekCommentCache,
}
