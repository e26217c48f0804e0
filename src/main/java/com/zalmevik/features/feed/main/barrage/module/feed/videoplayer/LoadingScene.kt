/*
 * Labels stalls by the operation that triggered them, and each seek kind has a cache-hit variant.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.videoplayer

/**
 *
 * @Desc: 用于区分在什么操作下(播放开始，进度条，评论等)卡顿时期的数据
 */
enum class LoadingScene {
    Normal,
    SeekLoop, SeekDrag, SeekComment, //播放未命中

    SeekLoopCache, SeekDragCache, SeekCommentCache //播放命中
}
