/*
 * Mutable holder for the state of one editing session. The start timestamp is fixed at
 * construction, while the music and trim bounds start from the constructor values and may be
 * replaced. Recorded audio, headset and style template stay null, and level stays 0, until they
 * are set.
 */
package app.audioeffect

import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate

/**
 * 可编辑音视频项目
 */
class EditorProject(startTime: Long, musicInfo: MusicInfo, trimStartTime: Long, trimEndTime: Long) {

    /**
     * 开始编辑时的时间戳
     */
    val startTime: Long = startTime

    /**
     * 配乐
     */
    var music: MusicInfo = musicInfo

    /**
     * 剪裁得到的起始时间，剪裁得到的结束时间
     */
    var trimStart: Long = trimStartTime

    var trimEnd: Long = trimEndTime

    /**
     * 录制的原声
     */
    var audio: RecordAudioEntity? = null

    /**
     * 选用的耳机类型
     */
    var headset: HeadsetInfo? = null

    /**
     * 选用的变声强度
     */
    var level: Int = 0

    /**
     * 选用的滤镜实体
     */
    var styleTemplate: VideoStyleTemplate? = null
}
