/*
 * Keeps at most one process-wide MusicPlayTimer. start replaces any running timer, and
 * stopAndGetElapsedMs reads the timer and then clears it, returning 0 when there is none.
 */
package ktv.audio

import com.zalmevik.framework.common.model.music.MusicInfo

object MusicTimerHolder {

    private var currentTimer: MusicPlayTimer? = null

    /**
     * 传入音乐信息，创建并开始计时
     */
    fun start(musicInfo: MusicInfo) {
        currentTimer = MusicPlayTimer(musicInfo)
    }

    /**
     * 停止计时并获取已播放的时长（ms）
     */
    fun stopAndGetElapsedMs(): Long {
        val elapsed = currentTimer?.getElapsedMs() ?: 0L
        currentTimer = null
        return elapsed
    }
}
