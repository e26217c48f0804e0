package com.kwai.sun.hisense.ui.detail.event;

/**
 * 播放状态
 */
public enum PlayStateEvent {
    /**
     * States are posted as bare constants and carry no data.
     */
    PLAY,//开始播放
    PAUSE,//暂停播放
    BUFFERING_START, //开始缓冲
    BUFFERING_END, //缓冲结束
    VALID_FIRST_FRAME, //第一帧

}
