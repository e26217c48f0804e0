package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

/**
 * 弹幕显示状态
 */
enum class BarrageShowState {
    /**
     * Only covers the barrage download. Playback and view state are held in BarrageState.
     */
    UNKNOWN,    // 初始状态
    DOWNLOADING,    // 下载弹幕中
    SUCCESS,    // 弹幕下载成功
    FAILED    // 弹幕下载失败
}
