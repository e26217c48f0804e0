/*
 * Drives a style-template effect filter for sung videos: a ClipEffectTemplateFilter renders the
 * template, and this listener feeds it a project description, audio PCM and per-frame pitch and
 * score events. The filter's delegate builds a ProjectConfig from BrileDexData (lyrics, font,
 * avatars, chords, pitch lines, duet groups) and creates an AE2EffectTemplate from it, counting
 * failed creations and posting an error event after repeated ones. On each processed frame while
 * enabled, filterProcessedFrame matches the render position against recorded pitch and score lists
 * within 0.02 s and forwards matches before the filter draws. PCM arrives through onUpdatePcmData
 * and is downsampled; in export mode it is stored in a time-indexed buffer sized by
 * setAudioDuration and read back per frame, while in preview it goes straight to the filter. The
 * companion builds the lyric configs, with word timing and segment lengths, that the constructor
 * takes.
 */
package com.kwai.editor.video_edit.helper

import android.os.Build
import android.text.TextUtils
import android.widget.Toast

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.editor.video_edit.model.SingPitchInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SingScoreInfo
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.kwai.FaceMagic.AE2.AE2Chord
import com.kwai.FaceMagic.AE2.AE2EffectTemplate
import com.kwai.FaceMagic.AE2.AE2EffectTemplate.Chord
import com.kwai.FaceMagic.AE2.AE2EffectTemplate.DuetConfig
import com.kwai.FaceMagic.AE2.AE2EffectTemplate.DuetGroup
import com.kwai.FaceMagic.AE2.AE2EffectTemplate.LyricConfig
import com.kwai.FaceMagic.AE2.AE2EffectTemplate.PitchLine
import com.kwai.FaceMagic.AE2.AE2EffectTemplate.ProjectConfig
import com.kwai.FaceMagic.AE2.AE2EffectTemplate.Word
import com.kwai.FaceMagic.AE2.AE2FloatVec
import com.kwai.FaceMagic.AE2.AE2LyricConfig
import com.kwai.FaceMagic.AE2.AE2PitchLine
import com.kwai.FaceMagic.AE2.AE2Word
import com.kwai.camerasdk.utils.FileUtil
import com.kwai.editor.video_edit.event.TemplateUseErrorEvent
import com.kwai.editor.video_edit.listener.IVideoEditExternalFilterListener
import com.kwai.editor.video_edit.model.LyricsWordInfo
import com.kwai.hisense.autotune.AutoTuneUtils
import com.kwai.hisense.autotune.model.MidiData
import com.kwai.logger.KwaiLog
import com.kwai.video.clipkit.ClipEffectTemplateFilter
import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo
import com.kwai.video.editorsdk2.ExternalFilterInitParams
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams
import com.kwai.video.editorsdk2.ExternalFilterRequest
import com.kwai.video.editorsdk2.ExternalFilterResult

import app.util8.AppContextHolder
import app.util8.ThreadUtils2

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import jc0.ResourcesUtil
import app.audio.effect.AudioEffectHelper
import app.audio.effect.LyricSegmenter
import app.music3.MusicCacheFiles

import kc0.InstrumentalMidiHolder
import kc0.RecordEnergyHelper

import kotlin.math.abs
import kotlin.math.min

import org.greenrobot.eventbus.EventBus

import com.kwai.sun.hisense.util.util.CollectionUtils
import app.account.AccountHolder
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.lyrics.LyricsClipper

/**
 * Mode picks how PCM is handled: EXPORT buffers it for later frame-by-frame reads, PREVIEW
 * forwards it at once, and THUMBNAIL ignores it. mInitialElements is wrapped into mAE2lyricConfig
 * during construction and again by updateLyricConfig.
 */
class StyleExternalFilterListener(
    var mStyleTemplate: VideoStyleTemplate?,
    val mEditData: BrileDexData,
    var mInitialElements: MutableList<LyricConfig>,
    private val mMode: Mode
) : IVideoEditExternalFilterListener {
    // 是否参与渲染
    private var mEnabled = false

    // 默认项目数据
    private var mAE2lyricConfig: AE2LyricConfig? = null

    /**
     * Does the actual template rendering; this class only configures it through its delegate and
     * pushes PCM, pitch and score data into it.
     */
    private val mStyleFilter = ClipEffectTemplateFilter()
    private var mStyleType = VideoStyleTemplate.TEMPLATE_TYPE_NORMAL

    /**
     * Export-mode PCM store of 16-bit mono samples at 16 kHz, so byte offset = seconds * 32000,
     * rounded down to an even byte. It stays null until setAudioDuration allocates it, and until
     * then export-mode PCM is dropped.
     */
    private var mPcmArray: ByteArray? = null

    @Volatile
    private var mNeedPcmData = false

    /**
     * The last pitch and score entries matched to a frame. The pitch entry is not cleared per
     * frame, so its pitch keeps being reported until a newer entry matches or playback jumps
     * backwards.
     */
    private var mCurrentPitchInfo: SingPitchInfo? = null
    private var mCurrentScoreInfo: SingScoreInfo? = null
    /**
     * Render position of the previous processed frame; 0.0 also means no frame has been seen, so
     * repeated frames at position 0.0 are never treated as duplicates.
     */
    private var mCurrentPts = 0.0


    /**
     * Per-frame recording energy handed to the template as setSoundFlowerVolume; it stays null
     * when there is no energy data or no audio entity.
     */
    private var audioEnergy: AE2FloatVec? = null

    /**
     * initConfig only assigns the delegate; the lambda reads audioEnergy when it runs, so the
     * energy vector built below after initConfig is still seen by later template builds.
     */
    init {
        // 初始化数据
        initConfig()
        //初始化录音能量
        mEditData.mRecordsEnergyInfo?.let {
            if (it.isNotEmpty() && !CollectionUtils.isEmpty(mEditData.audioEntities)) {
                audioEnergy = AE2FloatVec()
                // The record offset aligns the energy list with the clip: for rangeStartPosition
                // 3000, recorderStartPosition 1000 and a sync offset of 200 it is (3000 - 1000) -
                // 200 = 1800.
                val offset = AudioEffectHelper.getSyncOffset(mEditData)
                val recordOffset = (mEditData.audioEntities[0].rangeStartPosition
                        - mEditData.audioEntities[0].recorderStartPosition) - offset
                audioEnergy?.apply {
                    val energies =
                        RecordEnergyHelper.getEnergyList(it, mEditData.start, recordOffset)
                    for (energy in energies) {
                        add(energy.toFloat())
                    }
                }
            }
        }


    }


    /**
     * Called when the render position moves backwards, so stale pitch and score entries from a
     * later time are not reported again after the jump.
     */
    private fun cleanScoreInfo() {
        mCurrentScoreInfo = null
        mCurrentPitchInfo = null
    }

    /**
     * 按固定倍率抽样，转换为16k单声道PCM
     */
    private fun convertToMono16K(buffer: ByteArray): ByteArray {
        // Output sample i is the 2-byte sample at source unit floor(i * 5.5125), where a unit is 2
        // bytes. For a 4410-byte input: 4410 / 5.5125 / 2 = 400 samples, an 800-byte output;
        // sample 1 copies source bytes 10 and 11. The byte offset is always even, so samples are
        // never split.
        val monoBufferSize = (buffer.size / RATIO_STEREO_44K_16K_MONO / 2).toInt()
        val monoBuffer = ByteArray(monoBufferSize * 2)
        for (i in 0 until monoBufferSize) {
            val sampleBufSEByteOffset: Int = (i * RATIO_STEREO_44K_16K_MONO).toInt() * 2
            monoBuffer[i * 2] = buffer[sampleBufSEByteOffset + 0]
            monoBuffer[i * 2 + 1] = buffer[sampleBufSEByteOffset + 1]
        }
        return monoBuffer
    }


    /**
     * Original frames are left untouched; all template drawing happens on processed frames.
     */
    override fun filterOriginalFrame(req: ExternalFilterRequest): ExternalFilterResult? {
        return null
    }

    override fun filterProcessedFrame(req: ExternalFilterRequest): ExternalFilterResult? {
        if (!mEnabled) return null

        // In export mode the PCM for this frame is sliced out of the buffer filled earlier by
        // onUpdatePcmData. For renderPos 1.5 the slice starts at 1.5 * 32000 = 48000 and is at
        // most 740 bytes, or shorter near the end of the buffer. Frames past the buffer's end, or
        // with no buffer, send no PCM.
        if (mNeedPcmData) {
            when (mMode) {
                Mode.EXPORT -> {
                    val leftByteOffset = (req.renderPos * SECOND_SIZE_MONO_16K).toInt() / 2 * 2
                    val buffer = mPcmArray
                    if (leftByteOffset < (buffer?.size ?: 0)) {
                        val leftCount = min(PACKAGE_PCM_BUFFER_SIZE_MONO_16K, buffer!!.size - leftByteOffset)
                        val monoBuffer = ByteArray(leftCount)
                        System.arraycopy(buffer, leftByteOffset, monoBuffer, 0, leftCount)
                        mStyleFilter.onPcmDataUpdate(monoBuffer, req.renderPos)
                    }
                }
                else -> {
                }
            }
        }
        //处理人声音高评分数据
        val pts = req.renderPos
        // A frame at the same non-zero position as the last one is drawn without repeating the
        // pitch and score matching, so no event is reported twice for one position.
        if (mCurrentPts != 0.0 && mCurrentPts == pts) {
            mStyleFilter.filterProcessedFrame(req, null)
            return null
        } else if (mCurrentPts > pts) {
            cleanScoreInfo()
        }
        mCurrentPts = pts

        // Pitch and score events are sent only when there is at least one audio entity and the
        // template has scoring enabled; otherwise the frame is just drawn below.
        mEditData.audioEntities?.takeIf { it.isNotEmpty() }?.let { _ ->
            mEditData.videoStyleTemplate?.takeIf { it.enableScore() }?.let {
                // AI-song pitch is used only when the AI mode flag is set and AI pitch data
                // exists, but the block below still runs only when the recorded pitch list is
                // non-empty.
                val isUseAISong = mEditData.isUseAiSong && !CollectionUtils.isEmpty(mEditData.mAiSongPitchInfo)
                val startOffset = AudioEffectHelper.getSyncOffset(mEditData)
                if (!CollectionUtils.isEmpty(mEditData.mRecordPitchInfo)) {
                    val pitchList = if (isUseAISong) mEditData.mAiSongPitchInfo else mEditData.mRecordPitchInfo

                    // An entry matches when its position, shifted to clip time and converted to
                    // seconds, is within 0.02 s of the frame. With currentPosition 12000, start
                    // 10000 and sync offset 500 this gives 2.5 s, which matches pts from 2.48 to
                    // 2.52. Entries before start are skipped, and the first match wins.
                    for (info in pitchList) {
                        if (info != null
                            && info.currentPosition >= mEditData.start
                            && abs((info.currentPosition - mEditData.start + startOffset) / 1000.0 - pts) < 0.02) {
                            mCurrentPitchInfo = info
                            break
                        }
                    }
                    mCurrentPitchInfo?.let {
                        mStyleFilter.onPitchChange(it.pitch, pts)
                    }
                }

                // The clipped list is rebuilt on every frame; matching then uses the same 0.02 s
                // window as the pitch search, but with no check against start.
                val clipSingScoreInfos: List<SingScoreInfo> = getClipSingScoreInfo(mEditData)
                if (!CollectionUtils.isEmpty(clipSingScoreInfos)) {
                    for (info in clipSingScoreInfos) {
                        if (abs((info.currentPosition - mEditData.start + startOffset) / 1000.0 - pts) < 0.02) {
                            // An entry is reported only when it differs from the last reported
                            // one. A combo count of 0 is raised to 1 on the stored entry itself
                            // before it is sent.
                            if (info != mCurrentScoreInfo) {
                                mCurrentScoreInfo = info
                                if (mCurrentScoreInfo?.comboCount == 0) {
                                    mCurrentScoreInfo?.comboCount = 1
                                }
                                mStyleFilter.onScoreChange(
                                    info.score,
                                    info.comboLevel,
                                    info.comboCount,
                                    pts
                                )
                            } else {
                                //重复的pts不上报
                            }
                            break
                        }
                    }
                }

                mStyleFilter.filterProcessedFrame(req, null)

                return null
            }
        }
        mStyleFilter.filterProcessedFrame(req, null)
        return null
    }

    /**
     *
     * @return 返回剪切后的分数
     */
    @Suppress("LocalVariableName", "NAME_SHADOWING")
    private fun getClipSingScoreInfo(editData: BrileDexData): ArrayList<SingScoreInfo> {
        val singScoreInfoList = ArrayList<SingScoreInfo>()

        val mSingScoreInfoList: List<SingScoreInfo> =
            if (editData.isUseAiSong) editData.mAiScoreInfo else editData.mRecordScoreInfo

        singScoreInfoList.addAll(mSingScoreInfoList)

        if (editData.isClipMv()) {

            val removeList = ArrayList<SingScoreInfo>()

            for (info in mSingScoreInfoList) {
                if (info.currentPosition < editData.getRealClipStart() || info.currentPosition > editData.clipEnd) {
                    removeList.add(info)
                }
            }

            singScoreInfoList.removeAll(removeList)

            if (!singScoreInfoList.isEmpty() && singScoreInfoList[0].comboCount > 1) {
                val removeCount = singScoreInfoList[0].comboCount - 1
                for (i in singScoreInfoList.indices) {
                    val info = singScoreInfoList[i]
                    singScoreInfoList[i] = SingScoreInfo(
                        info.currentPosition,
                        info.score,
                        info.comboLevel,
                        info.comboCount - removeCount
                    )
                    // The renumbering stops before the next entry whose count is 1, because that
                    // entry starts a new combo that the clip did not cut.
                    if (i + 1 < singScoreInfoList.size && singScoreInfoList[i + 1].comboCount == 1) {
                        break
                    }
                }
            }
        }
        return singScoreInfoList
    }

    /**
     * Returns a fixed cache path, first copying the bundled default image from assets when the
     * file is missing or empty. The two avatar helpers below follow the same pattern.
     */
    private fun getDuetJoinPath(): String {
        val targetAvatarPath = VideoStyleTemplate.CACHE_DEFAULT_DUET_JOIN_TARGET
        val targetAvatarFile = File(targetAvatarPath)

        if (!targetAvatarFile.exists() || targetAvatarFile.length() == 0L) {
            if (!targetAvatarFile.parentFile.exists()) {
                targetAvatarFile.parentFile.mkdirs()
            }
            FileUtil.copyAssetsFile(
                AppContextHolder.getApplication().assets,
                "style_template/common/template_duet_default_join.png",
                targetAvatarPath
            )
        }
        return targetAvatarPath
    }

    /**
     * Chooses the font in three steps: the user's font when its path is set, exists, is not
     * "default" and its id is not blocked; else the bundled default font if it exists; else a
     * system CJK font path. isUnSupportFont shows a toast as a side effect, so a blocked font
     * shows the toast each time this runs.
     */
    private fun getFontPath(editData: BrileDexData): String {
        val fontPath: String = if (!TextUtils.isEmpty(editData.fontTextPath)
            && File(editData.fontTextPath).exists() &&
            editData.fontTextPath != "default" && !isUnSupportFont(editData.fontTextId)
        ) {
            editData.fontTextPath
        } else if (!TextUtils.isEmpty(ResourcesUtil.DEFAULT_FONT_PATH) && File(
                ResourcesUtil.DEFAULT_FONT_PATH
            ).exists()
        ) {
            ResourcesUtil.DEFAULT_FONT_PATH
        } else {
            "/system/fonts/NotoSansCJK-Regular.ttc"
        }
        return fontPath
    }

    /**
     * initConfig always passes isDuet = true, so a missing cover falls back to the user's avatar,
     * not the target avatar.
     */
    private fun getMusicCoverPath(editData: BrileDexData, isDuet: Boolean): String {
        return if (!com.velbeno.utility.TextUtils.isEmpty(editData.musicCover) && File(editData.musicCover)
                .exists()
        ) {
            editData.musicCover
        } else {
            if (isDuet) {
                getUserAvatarPath(editData)
            } else {
                getTargetAvatarPath()
            }
        }
    }

    private fun getTargetAvatarPath(): String {
        val targetAvatarPath = VideoStyleTemplate.CACHE_DEFAULT_AVATAR_TARGET
        val targetAvatarFile = File(targetAvatarPath)

        if (!targetAvatarFile.exists() || targetAvatarFile.length() == 0L) {
            if (!targetAvatarFile.parentFile.exists()) {
                targetAvatarFile.parentFile.mkdirs()
            }
            FileUtil.copyAssetsFile(
                AppContextHolder.getApplication().assets,
                "style_template/common/default_avatar_target.png",
                targetAvatarPath
            )
        }
        return targetAvatarPath
    }

    /**
     * @return 格式例如：上午 09:40
     */
    private val timeStr: String
        get() = SimpleDateFormat("a hh:mm", Locale.CHINA).format(Date(System.currentTimeMillis()))

    /**
     * Falls back to the cached default user avatar when editData has no avatar path or the file is
     * absent, creating that cached file from assets when needed.
     */
    private fun getUserAvatarPath(editData: BrileDexData): String {
        var userAvatarPath = editData.userAvatar

        if (com.velbeno.utility.TextUtils.isEmpty(userAvatarPath) || !File(userAvatarPath).exists()) {
            userAvatarPath = VideoStyleTemplate.CACHE_DEFAULT_AVATAR_USER
            val userAvatarFile = File(userAvatarPath)
            if (!userAvatarFile.exists() || userAvatarFile.length() == 0L) {
                if (!userAvatarFile.parentFile.exists()) {
                    userAvatarFile.parentFile.mkdirs()
                }
                FileUtil.copyAssetsFile(
                    AppContextHolder.getApplication().assets,
                    "style_template/common/default_avatar_user.png",
                    userAvatarPath
                )
            }
        }
        return userAvatarPath
    }

    /**
     * Returns the first selected image that is not a video and whose clipped file exists, or null
     * when none qualifies.
     */
    private fun getUserSelectImage(editData: BrileDexData): String? {
        if ((editData.selectedImageInfoList?.size ?: 0) > 0) {
            for (info in editData.selectedImageInfoList) {
                if (!info.isVideo) {
                    val tempPath = info.clippedPath
                    if (!com.velbeno.utility.TextUtils.isEmpty(tempPath) && File(tempPath).exists()) {
                        return tempPath
                    }
                }
            }
        }
        return null
    }

    /**
     * Nothing to set up here; template creation happens in the delegate assigned by initConfig.
     */
    override fun init(params: ExternalFilterInitParams) {}

    /**
     * The delegate receives the output width and height and returns the AE2EffectTemplate to
     * render, or null if creation failed. Everything it reads from mEditData and mAE2lyricConfig
     * is read when it runs, so later changes such as updateLyricConfig take effect on the next
     * build.
     */
    private fun initConfig() {
        mAE2lyricConfig = AE2LyricConfig(mInitialElements)

        mStyleFilter.delegate = { width, height ->

            val config = ProjectConfig().apply {
                // 视频宽
                setWidth(width)
                // 视频高
                setHeight(height)
                // 模板字幕所在音频开始时间
                setStartTime(0.0f)

                // 模板字幕所在音频结束时间
                setEndTime(mEditData.getTotalDuration() / 1000f)

                // 模板字幕数据
                setLyricConfigs(mAE2lyricConfig)

                // 模板字幕字体路径
                setFont(getFontPath(mEditData))

                // 音频封面路径
                setCoverPath(getMusicCoverPath(mEditData, true))

                // 用户头像路径
                setIconImage(getUserAvatarPath(mEditData))

                // 评分列表样式
                mEditData.videoStyleTemplate?.takeIf { it.enableScoreDetail() }?.also {
                    if (!TextUtils.isEmpty(mEditData.scoreTemplatePath)) {
                        setCustomImage(mEditData.scoreTemplatePath)
                    }
                    if (!TextUtils.isEmpty(mEditData.scoreRadarTemplatePath)) {
                        setCustomImage1(mEditData.scoreRadarTemplatePath)
                    }
                }

                //单音轨旋律能量
                audioEnergy?.also {
                    this.setSoundFlowerVolume(it)
                }

                // 模板自定义路径
                setResourcePtah(mEditData.videoStyleTemplate?.templatePath ?: "")

                // 音频名
                setTitle(mEditData.musicName)

                // 音频名
                setMusicName(mEditData.musicName)


                setSingerName(
                    if (mEditData.videoStyleTemplate?.styleType == VideoStyleTemplate.TEMPLATE_TYPE_DUET) {
                        AccountHolder.getUserName()
                    } else {
                        "翻唱：" + AccountHolder.getUserName()
                    }
                )
                // 日期样式为"a hh:mm"
                setDate(timeStr)

                // PCM passed to the template is 16 kHz mono, matching what convertToMono16K
                // produces and the 32000 bytes per second used for buffer offsets.
                val audioSampling = 16000
                setSampling(audioSampling)

                val channel = 1
                setAudioTrack(channel)

                // Chords are parsed only when both the template's local MIDI file and the
                // instrumental MIDI path are set; a null parse result leaves the config without
                // chords.
                mEditData.videoStyleTemplate?.instrumentalTemplateInfo?.localMidiPath?.takeIf {
                    !TextUtils.isEmpty(
                        it
                    )
                }?.also { midiPath ->

                    if (!TextUtils.isEmpty(InstrumentalMidiHolder.getMidiPath())) {
                        val data = AutoTuneUtils.parseChord(
                            File(midiPath!!).readBytes(),
                            InstrumentalMidiHolder.getMidiPath()!!,
                            mEditData.bgmPitch
                        )

                        if (data != null) {
                           val chords =  AE2Chord()
                            data.chords?.forEach {
                                // Only chords starting inside the clip (start to start +
                                // totalDuration, in seconds) are kept, and their times are rebased
                                // on the clip start: with start 20000 ms, a chord at 25.0 s fires
                                // at 5.0 s.
                                if (it.start_ts >= mEditData.start / 1000f && it.start_ts <= (mEditData.start + mEditData.totalDuration) / 1000f) {
                                    val chord = Chord()
                                    chord.setTriggeredTime(it.start_ts - mEditData.start / 1000f)
                                    chord.name = it.chordName
                                    chords.add(chord)
                                }
                            }
                            setChords(chords)
                        }
                    }
                }

                // Pitch lines come from the encrypted MIDI path and are added only for
                // score-enabled templates; a MIDI that cannot be loaded or parsed adds none.
                mEditData.videoStyleTemplate?.takeIf { it.enableScore() }?.also {
                    val pitchLines = buildPitchLine()
                    if (pitchLines != null) {
                        setPitchLines(pitchLines)
                    }

                }


                // For duet-room drafts with a duet template, the second slot holds the first other
                // user, and the singer name becomes "own name/other name" (an empty other name
                // when there are no other users).
                if (mEditData.isDuetRoomDraft) {
                    val isTemplateLimited =
                        mEditData.videoStyleTemplate != null && mEditData.videoStyleTemplate?.styleType == VideoStyleTemplate.TEMPLATE_TYPE_DUET

                    if (isTemplateLimited) {
                        val duetConfig = DuetConfig()

                        var name = ""
                        mEditData.otherAudioUsers.firstOrNull()?.also {
                            duetConfig.iconImage2 = getUserAvatarPath(it.avatar)
                            duetConfig.singerName2 = it.name
                            name = it.name
                        }
                        setSingerName(AccountHolder.getUserName() + "/" + name)

                        mEditData.duetGroupInfo.forEach {
                            val duetGroup = DuetGroup()
                            // Group times are rebased on the clip start: beginTime 15000, endTime
                            // 18000 and start 10000 give startTime 5.0 and duration 3.0 seconds.
                            duetGroup.startTime = (it.beginTime - mEditData.start) / 1000f
                            duetGroup.duration = (it.endTime - it.beginTime) / 1000f
                            duetGroup.group = it.group
                            duetConfig.duetGroups.add(duetGroup)
                        }

                        setDuetConfig(duetConfig)
                    }
                }

                // Offline duet: in joiner mode the main icon and first name belong to the other
                // user and the second slot holds the local user; otherwise the second slot is a
                // default join image named "Ta" and only the local user is named.
                if (mEditData.videoStyleTemplate != null && mEditData.videoStyleTemplate?.styleType == VideoStyleTemplate.TEMPLATE_TYPE_OFFLINE_DUET && mEditData.isDuetModel) {
                    val duetConfig = DuetConfig()

                    var name = ""
                    if (mEditData.isDuetJoinerMode) {
                        mEditData.otherAudioUsers.firstOrNull()?.also { user ->
                            if (!TextUtils.isEmpty(user.avatar)) {
                                setIconImage(getUserAvatarPath(user.avatar))
                            }
                            name = user.name
                        }

                        duetConfig.iconImage2 = getUserAvatarPath(mEditData)
                        duetConfig.singerName2 = AccountHolder.getUserName()

                        setSingerName(name + "/" + AccountHolder.getUserName())
                    } else {
                        duetConfig.iconImage2 = getDuetJoinPath()
                        duetConfig.singerName2 = "Ta"

                        setSingerName(AccountHolder.getUserName())
                    }

                    mEditData.duetGroupInfo.forEach {
                        val duetGroup = DuetGroup()
                        duetGroup.startTime = (it.beginTime - mEditData.start) / 1000f
                        duetGroup.duration = (it.endTime - it.beginTime) / 1000f

                        var group = it.group
                        // Any non-zero solmelixChoice swaps groups 0 and 1. Other group values
                        // become 0.
                        if (mEditData.solmelixChoice != 0) {
                            group = if (group == 0) 1 else 0
                        }

                        duetGroup.group = group
                        duetConfig.duetGroups.add(duetGroup)
                    }

                    setDuetConfig(duetConfig)
                }
            }
            val st = config


            val template = AE2EffectTemplate.create(st)

            if (template == null) {
                // Each null template counts as a failure. On the sixth failure (failCount 6), if a
                // template is set, one TemplateUseErrorEvent is posted; disposeError blocks
                // further posts until updateFilter resets both fields.
                failCount++
            }

            if (failCount > 5 && !disposeError && mStyleTemplate != null) {
                disposeError = true
                EventBus.getDefault().post(TemplateUseErrorEvent(mStyleTemplate!!))
            }

            mNeedPcmData = template?.needPCMData() == true

            if (Build.MODEL.contains("M2006C3LC") || Build.MODEL.contains("220233L2C")) {
                if (Build.VERSION.SDK_INT >= 30) {
                    KwaiLog.d("StyleExternalFilter", "TextCompatible", "${Build.MODEL}命中文字渲染兼容模式")
                    template?.enableTextCompatible()
                }
            }

            template
        }
    }

    private var failCount: Int = 0
    private var disposeError: Boolean = false

    /**
     * Returns null when the MIDI cannot be loaded from cryptMidMidiPath or cannot be parsed;
     * otherwise it returns the notes turned into pitch lines.
     */
    fun buildPitchLine(): AE2PitchLine? {
        val midiBytes = MusicCacheFiles.loadMidiFromPath(mEditData.cryptMidMidiPath)?.data
        if (midiBytes == null) return null
        val data = AutoTuneUtils.loadMidi(midiBytes)
            ?: return null
        return buildPitchLineByMidiData(data)
    }


    /**
     * Keeps notes whose start falls in [selectedStart - 1, selectedEnd] ms, using totalDuration as
     * the end when selectedEnd <= 0. Only the start is checked, so a kept note may run past the
     * end. Times are rebased on start, not selectedStart: a note from 12.5 s to 13.0 s with start
     * 10000 gives startTime 2.5 and duration 0.5.
     */
    private fun buildPitchLineByMidiData(data: MidiData): AE2PitchLine {
        val line = AE2PitchLine()
        data.midi_notes?.forEach {
            val startPoint = mEditData.selectedStart
            var endPoint = mEditData.selectedEnd
            if (endPoint <= 0) {
                endPoint = mEditData.totalDuration.toLong()
            }
            val start = (it.start_ts * 1000).toLong()
            val end = (it.end_ts * 1000).toLong()
            if (start < endPoint + 1 && startPoint - 1 <= start) {
                val pit = PitchLine()
                pit.setHeight(it.pitch.toFloat())
                pit.setDuration((end - start) / 1000f)
                pit.setStartTime((start - mEditData.start) / 1000f)
                line.add(pit)

            }
        }
        return line
    }

    /**
     * True once initConfig has assigned the delegate.
     */
    private fun isTemplateReady(): Boolean {
        return mStyleFilter.delegate != null
    }

    /**
     * Ids that are not numeric parse to -1, which is not in the blocked list, so they count as
     * supported. The toast is posted to the UI thread so this can be called from any thread.
     */
    private fun isUnSupportFont(fontId: String): Boolean {
        val id = try {
            fontId.toInt()
        } catch (e: NumberFormatException) {
            -1
        }
        if (UN_SUPPORT_FONT_IDS.contains(id)) {
            ThreadUtils2.runOnUiThread {
                Toast.makeText(
                    AppContextHolder.getContext(),
                    "当前模版不支持这个字体噢",
                    Toast.LENGTH_SHORT
                ).show()
            }
            return true
        }

        return false
    }

    override fun isEnabled(): Boolean {
        return mEnabled
    }

    /**
     * Passes a score straight to the filter, bypassing the per-frame matching and the duplicate
     * check in filterProcessedFrame.
     */
    fun onScoreChange(score: Int, comboLevel: Int, comboCount: Int, currentPosition: Double) {
        mStyleFilter.onScoreChange(score, comboLevel, comboCount, currentPosition)
    }

    /**
     * Does nothing unless the filter is enabled and the current template asked for PCM. In EXPORT
     * the downsampled chunk is written into mPcmArray at pts * 32000 bytes (pts 2.0 gives byte
     * 64000), cut short at the buffer's end, and dropped when setAudioDuration was never called.
     * In PREVIEW the chunk goes straight to the filter.
     */
    fun onUpdatePcmData(buffer: ByteArray, pts: Double) {
        if (!mEnabled || !mNeedPcmData) return
        when (mMode) {
            Mode.EXPORT -> {
                val monoBuffer = convertToMono16K(buffer)
                val leftByteOffset = (pts * SECOND_SIZE_MONO_16K).toInt() / 2 * 2
                val pcmBuffer = mPcmArray ?: return
                if (leftByteOffset < pcmBuffer.size) {
                    System.arraycopy(
                        monoBuffer, 0,
                        pcmBuffer, leftByteOffset,
                        min(pcmBuffer.size - leftByteOffset, monoBuffer.size)
                    )
                }
            }
            Mode.PREVIEW -> {
                val monoBuffer = convertToMono16K(buffer)
                mStyleFilter.onPcmDataUpdate(monoBuffer, pts)
            }
            else -> {
            }
        }
    }

    override fun releaseFilter(params: ExternalFilterReleaseParams?) {
        mStyleFilter.releaseFilter(params)
    }

    /**
     * Must be called before export-mode PCM can be stored. The size is rounded down to an even
     * byte count: 10.5 s gives 336000 bytes.
     */
    fun setAudioDuration(duration: Double) {
        mPcmArray = ByteArray((duration * SECOND_SIZE_MONO_16K).toInt() / 2 * 2)
    }

    override fun setEnabled(enable: Boolean) {
        mEnabled = enable
    }

    fun setTemplateType(styleType: Int) {
        mStyleType = styleType
    }

    /**
     * Resets the failure count and error flag so a new template gets its own five-failure
     * allowance and error event, then asks the filter to rebuild, which runs the delegate again.
     */
    fun updateFilter(style: VideoStyleTemplate?) {
        mStyleTemplate = style
        failCount = 0
        disposeError = false
        mStyleFilter.updateTemplate()
    }

    override fun willFilterOriginalFrame(fi: ExternalFilterFrameInfo): ExternalFilterDataFormatConfig? {
        return null
    }

    override fun willFilterProcessedFrame(fi: ExternalFilterFrameInfo): ExternalFilterDataFormatConfig? {
        return null
    }

    /**
     * Replaces the lyric data read by the delegate; the change shows up only when the template is
     * built again, for example after updateFilter.
     */
    fun updateLyricConfig(initialElements: MutableList<LyricConfig>) {
        mInitialElements = initialElements
        mAE2lyricConfig = AE2LyricConfig(mInitialElements)
    }

    /**
     * Same fallback as the BrileDexData overload, for another user's avatar.
     */
    fun getUserAvatarPath(userAvatarPath: String): String {
        // Same fallback rules as the BrileDexData overload. An empty string gets the default
        // avatar; no null check is needed because the parameter is non-null.
        var userAvatarPath = userAvatarPath
        if (userAvatarPath.isEmpty() || !File(userAvatarPath).exists()) {
            userAvatarPath = VideoStyleTemplate.CACHE_DEFAULT_AVATAR_USER
            val userAvatarFile = File(userAvatarPath)
            if (!userAvatarFile.exists() || userAvatarFile.length() == 0L) {
                if (!userAvatarFile.parentFile.exists()) {
                    userAvatarFile.parentFile.mkdirs()
                }
                FileUtil.copyAssetsFile(
                    AppContextHolder.getApplication().assets,
                    "style_template/common/default_avatar_user.png",
                    userAvatarPath
                )
            }
        }
        return userAvatarPath
    }

    enum class Mode {
        PREVIEW,
        EXPORT,
        THUMBNAIL,
    }

    companion object {
        /**
         * Source-to-output step in 2-byte units used by convertToMono16K.
         */
        private const val RATIO_STEREO_44K_16K_MONO = 5.5125

        /**
         * Maximum number of PCM bytes sent to the filter for one exported frame.
         */
        private const val PACKAGE_PCM_BUFFER_SIZE_MONO_16K = 740

        private val UN_SUPPORT_FONT_IDS: Array<Int> =
            arrayOf(26, 52, 55, 43, 36, 34, 31, 30)
        // 16000*2
        private const val SECOND_SIZE_MONO_16K = 16000 * 2

        /**
         * Returns an empty list when no lyrics load. For a clipped MV the lyrics are cut starting
         * 1100 after getRealClipStart(), for clipEnd - clipStart. offsetIndex is the position of
         * the first remaining line as found by findLineIndex, and it maps each line to its entry
         * in lyricGroupInfo; it is -1 when no lines remain.
         */
        fun buildLyricConfigs(editData: BrileDexData): MutableList<LyricConfig> {
            var lyrics = LyricSegmenter.loadLyrics(editData) ?: return ArrayList(0)
            if (editData.isClipMv()) {
                val start = editData.getRealClipStart() + 1100
                val length = editData.clipEnd - editData.clipStart
                lyrics = LyricsClipper.clipLyrics(lyrics, start, length)
            }

            val offsetIndex = if (!CollectionUtils.isEmpty(lyrics.mLines)) {
                LyricSegmenter.findLineIndex(editData, lyrics.mLines[0].mStart)
            } else {
                -1
            }

            val configList = ArrayList<LyricConfig>(lyrics.mLines.size)
            lyrics.mLines.forEachIndexed { index, line ->
                val config = LyricConfig()
                // Line times are rebased on start and converted to seconds; each word's time is
                // its own offset added to the line's rebased start.
                config.startTime = (line.mStart - editData.start) / 1000.0f
                config.duration = line.mDuration / 1000.0f
                config.text = line.mText
                val array = AE2Word()
                var lastWordStartIndex = -1
                var wordIndex = 0

                // sourceWords records the text span between consecutive word start indices: for
                // "hello world" with words at 0 and 6 it holds "hello " (start 0, length 6, 1
                // space, wordIndex 0) and then the tail "world" (start 6, length 5, 0 spaces,
                // wordIndex 1).
                var sourceWords = ArrayList<LyricsWordInfo>()
                line.mMeta.forEach { meta ->
                    val e = Word()
                    e.index = meta.mStartTextIndex
                    e.startTime = config.startTime + meta.mStart / 1000.0f
                    e.duration = meta.mDuration / 1000.0f
                    if (lastWordStartIndex != -1 && !TextUtils.isEmpty(line.mText)) {
                        val content = line.mText!!.substring(lastWordStartIndex, meta.mStartTextIndex)
                        var spaceCount = 0
                        for (i in content.indices) {
                            if (content[i] == ' ') {
                                spaceCount++
                            }
                        }
                        val lyricsWordInfo =
                            LyricsWordInfo(content, lastWordStartIndex, content.length, spaceCount, wordIndex)
                        sourceWords.add(lyricsWordInfo)
                        wordIndex++
                    }
                    lastWordStartIndex = meta.mStartTextIndex
                    array.add(e)
                }
                if (line.mMeta.size > 0 && !TextUtils.isEmpty(line.mText)) {
                    val content = line.mText!!.substring(lastWordStartIndex)
                    var spaceCount = 0
                    for (i in content.indices) {
                        if (content[i] == ' ') {
                            spaceCount++
                        }
                    }
                    val lyricsWordInfo =
                        LyricsWordInfo(content, lastWordStartIndex, content.length, spaceCount, wordIndex)
                    sourceWords.add(lyricsWordInfo)
                }
                config.words = array
                // Segmentation is filled only when group info exists. A missing offsetIndex or a
                // group index out of range gives one segment covering the whole text; when
                // segmentation is null, none of these adds has any effect.
                if (!CollectionUtils.isEmpty(editData.lyricGroupInfo)) {
                    if (offsetIndex == -1) {
                        config.segmentation?.add(config.text.length)
                    } else {
                        val groupIndex = index + offsetIndex
                        if (groupIndex in 0 until editData.lyricGroupInfo.size) {
                            var targetCount = 0
                            var index = 0
                            var currentTextCount = 0
                            val array = ArrayList<LyricsWordInfo>()
                            // Each group count adds to a running target. When the trimmed text
                            // length differs from the word count, source words are consumed while
                            // the consumed text length is below that target; each multi-character
                            // word cuts the count by length - spaces - 1 and is removed
                            // afterwards. For target 6 and "hello " the count becomes 6 - 4 = 2.
                            editData.lyricGroupInfo[groupIndex].lyrics.forEach outer@{ tempCount ->

                                targetCount += tempCount
                                var count = tempCount

                                if (line.mText.trim().length != line.mMeta.size) {
                                    var selectedWordInfoList = ArrayList<LyricsWordInfo>()
                                    for (selectedWordInfo in sourceWords) {
                                        var targetWordIndex = currentTextCount
                                        if (targetCount > targetWordIndex) {
                                            if (selectedWordInfo.wordLength > 1) {
                                                if (!array.contains(selectedWordInfo)) {
                                                    currentTextCount += selectedWordInfo.content.length
                                                    array.add(selectedWordInfo)
                                                }
                                                count -= (selectedWordInfo.wordLength - selectedWordInfo.spaceCount - 1)
                                                selectedWordInfoList.add(selectedWordInfo)
                                            } else {
                                                //没有空格，需要按文字切分
                                                if (!array.contains(selectedWordInfo)) {
                                                    currentTextCount += 1
                                                    array.add(selectedWordInfo)
                                                }
                                            }
                                        }
                                    }
                                    sourceWords.removeAll(selectedWordInfoList)
                                }
                                // Segments are clamped to the text: with text length 10, index 8
                                // and count 5 the segment is 2; once index reaches the length, no
                                // more segments are added.
                                if ((index + count) <= line.mText.length) {
                                    config.segmentation?.add(count)
                                } else if (index < line.mText.length) {
                                    if ((index + count) > line.mText.length) {
                                        config.segmentation?.add(line.mText.length - index)
                                    }
                                }

                                index += count
                            }
                        } else {
                            config.segmentation?.add(config.text.length)
                        }
                    }
                }

                ModuleLogger.log(Logger2.logger, "StyleExternalFilterListener", "歌词：" + line.mText)
                config.segmentation?.let { segmentation ->
                    for (i in segmentation) {
                        ModuleLogger.log(Logger2.logger, "StyleExternalFilterListener", "segmentation：$i")
                    }
                }
                configList.add(config)
            }

            return configList
        }
    }
}
