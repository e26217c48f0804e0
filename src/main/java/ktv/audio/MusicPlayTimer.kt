/*
 * Measures wall-clock time from construction: init stamps the start, and each getElapsedMs call
 * subtracts that stamp from the current time.
 */
package ktv.audio

import com.zalmevik.framework.common.model.music.MusicInfo

class MusicPlayTimer(musicInfo: MusicInfo) {

    /**
     * 音乐信息
     */
    private var musicInfo: MusicInfo = musicInfo

    private var startTimeMs = 0L

    init {
        startTimeMs = System.currentTimeMillis()
    }

    /**
     * 获取已播放时长（毫秒）
     */
    fun getElapsedMs(): Long {
        return System.currentTimeMillis() - startTimeMs
    }
}
