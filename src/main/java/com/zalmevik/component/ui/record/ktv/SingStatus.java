/*
 * Recording states of a sing session, listed from not started through countdown, recording and
 * pause to finish.
 */
package com.zalmevik.component.ui.record.ktv;

public enum SingStatus {
    /**
     * 未开始唱歌
      */
    UNSTART,
    /**
     * 唱歌倒计时
     */
    COUNTDOWN,
    /**
     * 正在唱歌
     */
    RECORDING,
    /**
     * 暂停唱歌
     */
    PAUSE,
    /**
     * 唱歌结束
     */
    FINISH
}
