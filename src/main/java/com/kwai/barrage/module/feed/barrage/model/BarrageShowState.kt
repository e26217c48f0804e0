/*
 * Voice-file fetch stages for a barrage: not started, downloading, succeeded or failed.
 */
package com.kwai.barrage.module.feed.barrage.model

enum class BarrageShowState {
    /**
     * 未初始化
     */
    UNKNOWN,
    /**
     * 拉取语音文件中
     */
    DOWNLOADING,

    /**
     * 语音文件拉取成功
     */
    SUCCESS,

    /**
     * 语音文件拉取失败
     */
    FAILED
}
