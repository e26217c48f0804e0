package com.kwai.hisense.live.component.controller.model

/**
 * 媒体播放器状态
 */
enum class AudioStatus{
    /***静止状态 */
    IDLE,
    /***准备中 */
    PREPARING,
    /***准备完成 */
    PREPARED,
    /***开始播放 */
    PLAY,
    /***播放暂停 */
    PAUSED,
    /***播放停止 */
    STOPPED,
    /***播放完成 */
    COMPLETED,
    /***播放异常 */
    ERROR,
    /***不存在状态 */
    UNKNOWN
}
