package com.zalmevik.features.feed.main.barrage.module.feed.videoplayer

/**
 *
 * @Desc: 卡顿算法 开始 结束 卡顿状态
 */
enum class LoadingType {
    /**
     * The two edges of one stall period.
     */
    LoadingStart,LoadingEnd
}
