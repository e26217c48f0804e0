/*
 * Runs the karaoke-room score panel: a song switch loads the song's MIDI, registers an RTC audio
 * callback and publishes pitch, score and sing-status state through LiveData. The callback adds
 * one score per lyric line into mScoreMap, skipping rap lines and lines already scored, and then
 * posts the running average level, line count, detail and praise streaks. Playback-time updates
 * post the detected pitch only near the selected notes. Values leave through postValue from
 * callback threads, and addScoreEntry and updateRapLines change mScoreMap and totalScores while
 * holding the mScoreMap lock. The instance registers with EventBus in init and unregisters, with
 * the audio callback, in onCleared.
 */
package download.callback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.AudioCallback2
import app.music3.MusicCacheFiles
import app.prefs2.AppPreferences
import app.score.ScoreHelper
import app.switchconfig.SwitchConfigManagerImpl
import app.userinfo2.UserInfoProvider
import com.zalmevik.component.ui.record.ktv.SingStatus
import com.zalmevik.component.ui.record.ktv.score.SelectionRange
import com.zalmevik.component.ui.record.ktv.score.widget.ScoreLine
import com.zalmevik.features.ktv.duet.data.model.RoomSingingInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity
import com.kwai.hisense.autotune.AutoTuneUtils
import com.kwai.hisense.autotune.model.MidiData
import com.kwai.hisense.autotune.model.MidiNoteInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.message.QuitChorusMessageModel
import com.kwai.sun.hisense.ui.record.model.Lyrics
import kotlin.math.exp
import kotlin.math.log10
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * K歌房唱歌评分面板的ViewModel
 */
class SingScorePanelViewModel : ViewModel() {
    /**
     * Start of the sung range in ms, taken from singBegin on a song switch and zeroed by
     * resetSinging.
     */
    @Transient
    private var singBeginTime = 0
    private var lyrics: Lyrics? = null//完整歌词
    private var rangeLyrics: Lyrics? = null//录制范围的歌词
    /**
     * Set to 70, 80 or 90 at random when a song's MIDI loads, and to 0 otherwise.
     */
    private var targetPitch: Int = 0
    private var pendingPairs: ArrayList<Pair<String?, Int?>>? = null
    private var currentPitch: Int = 0
    /**
     * Parsed MIDI of the current song; null when no song is loaded or the load failed, and
     * updateRapLines posts null in that case.
     */
    var mMidiData: MidiData? = null
        private set
    /**
     * Only ever raised, by buildPitchLineByMidiData, to the highest pitch among the notes it
     * keeps.
     */
    private var maxPitch: Int = 0
    private var startLineIndex: Int = 0
    /**
     * Millisecond bounds of the kept notes, set by buildPitchLineByMidiData and read by
     * onPlayTimeChange.
     */
    private var firstNoteStart: Long = 0
    private var lastNoteEnd: Long = 0
    private var pitchLine: ArrayList<ScoreLine>? = null
    /**
     * Key under which onGetAudioInfo reads the detected pitch from the audio info map.
     */
    private var pitchKey = 0
    private var musicInfo: MusicInfo? = null
    private var roomSingingInfo: RoomSingingInfo? = null

    /**
     * 调音的音调Key变更
     */
    val mToneModifiedLiveData = MutableLiveData<Int>()

    /**
     * MIDI 简谱数据
     */
    val mMidiLiveData = MutableLiveData<MidiData?>()

    /**
     * 当前音调数据
     */
    val mPitchLiveData = MutableLiveData<Int>()
    /**
     * Whether the local user sings the duet part at the current play time; see isSelfSingingAt.
     */
    val mSelfSingData = MutableLiveData<Boolean>()
    val scoreLiveData = MutableLiveData<Int>()

    /**
     * The lyric layout mode (MODE_*): the score panel idle, open, closed, or singing without pitch
     * lines
     */
    val progressLiveData = MutableLiveData<Int>()

    val enabledLiveData = MutableLiveData<Boolean>()

    /**
     * 当前歌曲播放进度
     */
    val mDurationLiveData = MutableLiveData<Long>()

    /**
     * 当前分数
     */
    val mCurrentScore = MutableLiveData<List<Int>>()

    /**
     * 评分级别与连续同级别句数
     */
    val mScorePraise = MutableLiveData<Pair<Int, Int>>()

    /**
     * 当前唱的状态
     */
    val mSingStatusLiveData = MutableLiveData<Pair<SingStatus, SingStatus>>()
    /**
     * Index in the full lyrics of the last line of the selected range; it keeps its old value if
     * no line matches.
     */
    var endLineIndex = -1
    private val scoreWindowSize = 30
    private val scoreStep = 10

    /**
     * Set false on a song switch and true by resetPraise; praise is posted only while false.
     */
    private var isIdle = true//未在唱
    /**
     * Pick id of the current song; updateRapLines compares it to detect a new pick.
     */
    private var pickId = ""
    /**
     * Holds start and length; onValbeTec builds it from singEnd minus singBegin, and
     * buildPitchLineByMidiData reads its end.
     */
    private var selectionRange = SelectionRange(0, 0)
    val mRapIndexList = ArrayList<Int>()//说唱索引列表
    /**
     * Line index to score; a present key marks the line as scored, and the map size is the divisor
     * of the average.
     */
    val mScoreMap = HashMap<Int, RecordAudioEntity.HisenseKaraokeScore>()

    /**
     * 分数级别
     */
    val levelLiveData = MutableLiveData<Int>()

    /**
     * 评分句数
     */
    val countLiveData = MutableLiveData<Int>()

    /**
     * 当前句子的分数
     */
    val detailLiveData = MutableLiveData<Pair<Int, Triple<Int, Int, Int?>>>()
    /**
     * When false, totals go out through mCurrentScore; when true, praise streaks are posted.
     */
    var scoreEnabled = true//分数统计是否开启
    /**
     * Index 0 sums the final line scores, and index 1 adds 100 per line, the most that could have
     * been scored.
     */
    private val totalScores = arrayListOf(0, 0)

    // 评分优化策略，取自开关配置 ktv_room_sing_score_improve
    private var dryVocalImproveMode = 0

    /**
     * 高斯加成：在 mean 附近的分数加成最多，离得越远加成越少，结果不超过 100。
     *
     * @param score    原始分数
     * @param mean     加成最大的分数
     * @param sigma    加成的宽度
     * @param boost    最大加成
     * @return         加成后的分数
     */
    private fun gaussianScore(
        score: Int,
        mean: Double,
        sigma: Double,
        boost: Double
    ): Int {
        val s = score.toDouble()
        // Example in mode 1 (mean 60, sigma 25, boost 6): a raw 60 gains 6 and becomes 66; a raw
        // 85 gains 6·e^-0.5 ≈ 3.64 and becomes 89.
        val gaussian = boost * exp(-(s - mean).pow(2) / (2 * sigma.pow(2)))
        return (min(100.0, s + gaussian)).roundToInt()
    }

    /**
     * Clears both totals, leaves mScoreMap entries in place, and posts the (-1, (-1, -1, -1))
     * detail that means no detail.
     */
    fun resetScores() {
        totalScores[0] = 0
        totalScores[1] = 0
        detailLiveData.postValue(Pair(-1, Triple(-1, -1, -1)))
    }

    /**
     * 统计以 startKey 结尾、连续同级别的句数
     */
    private fun countStreak(startKey: Int, level: Int): Int {
        var count = 1
        var key = startKey - 1
        while (true) {
            val entity = mScoreMap[key] ?: break
            if (entity.score <= 0) {
                break
            }
            val entityLevel = ScoreHelper.INSTANCE.getScoreLevel(entity.score)
            if (entityLevel != level) {
                break
            }
            count++
            key--
        }
        return count
    }

    /**
     * 切歌
     */
    fun onValbeTec(valbeTec: ValbeTec) {
        // A tec without music info is ignored, and the current song stays as it is.
        val musicInfo = valbeTec.musicInfo ?: return
        // Unregisters the listener, clears the previous song's state and posts RECORDING to FINISH
        // before the new song starts.
        resetSinging()
        this.musicInfo = musicInfo
        isIdle = false
        // Uses setValue, so this call must run on the main thread.
        mDurationLiveData.value = -1L

        val id = musicInfo.id
        // Resolves the local cache path of the encrypted MIDI before loading it.
        musicInfo.cryptMidMidiPath = MusicCacheFiles.getCacheFilePath(id, musicInfo.cryptMidMidiUrl, true)
        val midi = MusicCacheFiles.loadMidiFromInfo(musicInfo)
        // On a missing MIDI or a kicked user, it posts an empty panel and returns before
        // registering the listener, so no scores are collected.
        if (midi == null || IxreNixManager.getInstance().isKicked()) {
            mMidiLiveData.postValue(null)
            levelLiveData.postValue(0)
            countLiveData.postValue(0)
            detailLiveData.postValue(Pair(-1, Triple(-1, -1, -1)))
            targetPitch = 0
            return
        }
        // nextInt(3) yields 0 to 2, giving 70, 80 or 90.
        targetPitch = Random.nextInt(3) * 10 + 70
        mMidiData = AutoTuneUtils.loadMidi(midi.data!!)
        singBeginTime = valbeTec.singBegin // 从pickMusic取
        selectionRange = SelectionRange(valbeTec.singBegin, valbeTec.singEnd - valbeTec.singBegin)
        // Cleared here because updateRapLines only appends.
        mRapIndexList.clear()
        registerPitchListener()
        // Runs before pickId is updated, so it still sees the old id and clears the scores when
        // the pick changed; mMidiData is already set, so the MIDI is posted.
        updateRapLines(valbeTec.pickId)
        onSelectionRangeChanged()
        // Posted after resetSinging's RECORDING to FINISH, so observers see the new song begin.
        onSingStatusChanged(SingStatus.PAUSE, SingStatus.RECORDING)
        pickId = valbeTec.pickId ?: ""
    }

    /**
     * 添加评分
     */
    fun addScoreEntry(pitchSum: Int, eventSum: Int, totalCount: Int, rawScore: Int, lineIndex: Int, isSkip: Boolean) {
        // Modes 2 and 3 use the same curve; an unknown mode keeps the raw score.
        val finalScore = when (dryVocalImproveMode) {
            1 -> gaussianScore(rawScore, 60.0, 25.0, 6.0)   // 优化 60 分段
            2 -> gaussianScore(rawScore, 50.0, 30.0, 10.0)  // 优化 50 分段
            3 -> gaussianScore(rawScore, 50.0, 30.0, 10.0)  // 优化 50 分段
            else -> rawScore                                 // 不优化
        }
        synchronized(mScoreMap) {
            mScoreMap[lineIndex] = RecordAudioEntity.HisenseKaraokeScore(lineIndex, 0, finalScore, pitchSum, eventSum, totalCount)
            totalScores[0] = totalScores[0] + finalScore
            totalScores[1] = totalScores[1] + 100
            // Example: lines scored 80 and 91 give 171 / 2 = 85.5, which rounds half up to 86.
            val totalScoreOfMax = totalScores[0].toFloat() / mScoreMap.size
            val scoreValue = (totalScoreOfMax + 0.5f).toInt()
            val currentLevel = ScoreHelper.INSTANCE.getScoreLevel(scoreValue)
            levelLiveData.postValue(currentLevel)
            countLiveData.postValue(mScoreMap.size)
            detailLiveData.postValue(Pair(lineIndex, Triple(finalScore, scoreValue, totalScores[0])))
            if (!scoreEnabled) {
                // A copy is posted, so later changes to the totals do not reach the observer.
                mCurrentScore.postValue(ArrayList(totalScores))
            }
        }
        val rawLevel = ScoreHelper.INSTANCE.getScoreLevel(finalScore)
        // Praise is computed outside the lock, from the level of this line's final score.
        if (scoreEnabled && rawLevel < 4 && !isIdle) {
            val streakCount = countStreak(lineIndex, rawLevel)
            mScorePraise.postValue(Pair(rawLevel, streakCount))
        }
    }

    /**
     * 清空连续评分提示，并回到未在唱的状态
     */
    fun resetPraise() {
        mScorePraise.postValue(Pair(0, 0))
        isIdle = true
    }

    /**
     * 更新歌词说唱的行索引列表；换歌时清空分数，并发布 MIDI 数据
     */
    fun updateRapLines(pickId: String?) {
        // Comparing against the stored pickId detects a new song; an unchanged pick keeps the
        // accumulated scores.
        val hasPickIdChanged = this.pickId != pickId
        if (hasPickIdChanged) {
            if (!scoreEnabled) {
                mCurrentScore.postValue(arrayListOf(0, 0))
            }
            synchronized(mScoreMap) {
                totalScores[0] = 0
                totalScores[1] = 0
                mScoreMap.clear()
            }
            levelLiveData.postValue(0)
            countLiveData.postValue(0)
            detailLiveData.postValue(Pair(-1, Triple(-1, -1, -1)))
        }
        if (mMidiData != null) {
            // Rap detection runs over the full lyrics, so the indices match the lineIndex values
            // passed to the score callback.
            val lines = lyrics?.mLines
            if (lines != null) {
                for (index in lines.indices) {
                    val line = lines[index]
                    val start = line.mStart
                    val end = start + line.mDuration
                    if (isRapLine(start, end, mMidiData?.midi_notes)) {
                        mRapIndexList.add(index)
                    }
                }
            }
            mMidiLiveData.postValue(mMidiData)
        } else {
            mMidiLiveData.postValue(null)
        }
    }

    /**
     * Kept as a field so the same instance can be passed to both addAudioCallback and
     * removeAudioCallback.
     */
    private val scoreListener1 = object : AudioCallback2 {
        override fun onMixingStateChanged(
            micUID: String?,
            pitchSum: Int,
            eventSum: Int,
            totalCount: Int,
            rawScore: Int,
            lineIndex: Int
        ) {
            // Each line is scored once, and rap lines are never scored.
            val needAddScore = !mScoreMap.containsKey(lineIndex) && !mRapIndexList.contains(lineIndex)
            if (needAddScore) {
                addScoreEntry(pitchSum, eventSum, totalCount, rawScore, lineIndex, false)
            }
        }

        override fun onGetAudioInfo(audioInfo: Map<Int?, Float?>?) {
            if (audioInfo == null) {
                return
            }
            // The !! throws if the map has no entry at pitchKey.
            val pitch = audioInfo[pitchKey]!!.toDouble()
            if (pitch > 80) {
                // Converts Hz to a MIDI note number, 69 + 12·log2(f / 440), in thousandths.
                // Example: 880 Hz gives 12000 + 69000.5, which is 81 after dividing by 1000 and
                // rounding; 80 Hz and below count as silence.
                val path = 12000 * log10((pitch / (440).toDouble())) / log10(2.0)
                val resultTemp = (path + 69000.5).toFloat()
                onUpdatePitch((resultTemp / 1000).roundToInt())
            } else {
                onUpdatePitch(0)
            }
        }

        override fun setAudioMixingPitch(pitch: Int) {
            onToneModified(pitch)
        }
    }

    /**
     * 注册MIDI评分的音调
     */
    private fun registerPitchListener() {
        IxreNixManager.getInstance().rtcManager?.addAudioCallback(scoreListener1)
    }

    /**
     * 重置唱的状态、分数、midi数据、进度条
     */
    fun resetSinging() {
        // Leaves mScoreMap and mRapIndexList alone; updateRapLines and onValbeTec clear them.
        mMidiData = null
        musicInfo = null
        scoreLiveData.postValue(0)
        singBeginTime = 0
        totalScores[0] = 0
        totalScores[1] = 0
        progressLiveData.postValue(0)
        mMidiLiveData.postValue(null)
        selectionRange = SelectionRange(0, 0)
        mScorePraise.postValue(Pair(0, 0))
        detailLiveData.postValue(Pair(-1, Triple(-1, -1, -1)))
        targetPitch = 0
        unregisterPitchListener()
        onSingStatusChanged(SingStatus.RECORDING, SingStatus.FINISH)
    }

    /**
     * 取消注册MIDI评分的音调
     */
    private fun unregisterPitchListener() {
        IxreNixManager.getInstance().rtcManager?.removeAudioCallback(scoreListener1)
    }

    /**
     * 构建音调列表
     */
    fun buildPitchLineByMidiData(midiData: MidiData?): List<ScoreLine> {
        // Keeps notes whose start in ms lies in [start - 1, end]. Example: for range 10000..20000,
        // starts of 9999 and 20000 are kept and 20001 is dropped; seconds are truncated to ms.
        if (midiData == null) {
            return emptyList()
        }
        val result = ArrayList<ScoreLine>()
        val midiNotes = midiData.midi_notes
        if (midiNotes != null) {
            for (noteInfo in midiNotes) {
                val selectedStart = selectionRange.start
                val selectedEnd = selectionRange.end
                val startTs = (noteInfo.start_ts * 1000).toLong()
                val endTs = (noteInfo.end_ts * 1000).toLong()
                if (startTs < (selectedEnd + 1)) {
                    if (selectedStart - 1 <= startTs) {
                        if (noteInfo.pitch > maxPitch) {
                            maxPitch = noteInfo.pitch
                        }
                        if (result.size == 0) {
                            // The first kept note sets firstNoteStart, and each later kept note
                            // overwrites lastNoteEnd, so the window follows list order.
                            firstNoteStart = startTs
                        }
                        lastNoteEnd = endTs
                        result.add(ScoreLine(noteInfo.pitch, startTs, endTs - startTs))
                    }
                }
            }
        }
        pitchLine = result
        return result
    }

    /**
     * Every note fully inside [fromMs, toMs] must have pitch 36; the first inside note with
     * another pitch returns false. The scan stops at the first note ending after toMs, and a line
     * with no note inside returns false.
     */
    fun isRapLine(fromMs: Int, toMs: Int, midiNoteList: List<MidiNoteInfo>?): Boolean {
        var isRap = false
        if (midiNoteList != null) {
            for (midiNoteInfo in midiNoteList) {
                val start = midiNoteInfo.start_ts * 1000
                val end = midiNoteInfo.end_ts * 1000
                if (start >= fromMs && end <= toMs) {
                    isRap = midiNoteInfo.pitch == 36
                    if (!isRap) {
                        return false
                    }
                }
                if (end > toMs) {
                    return isRap
                }
            }
        }
        return isRap
    }

    /**
     * Undoes the listener registration and the EventBus registration from init.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterPitchListener()
        EventBus.getDefault().unregister(this)
    }

    fun getOpenState(): Boolean {
        // The panel counts as open when nothing has been stored yet.
        return AppPreferences.getInstance().getBoolean(OPEN_STATE_KEY, true)
    }

    fun saveOpenState(state: Boolean) {
        AppPreferences.getInstance().putBoolean(OPEN_STATE_KEY, state)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: QuitChorusMessageModel) {
        if (!RoomModeChecker.isKtvChorusMode()) {
            return
        }
        if (!RoomModeChecker.isKtvChorusMode()) {
            return
        }
        // In chorus mode, totals reset only when the quit list contains the current user.
        if (model.userIdList.contains(UserInfoProvider.getUserId())) {
            resetScores()
        }
    }

    fun setRoomSingingInfo(roomSingingInfo: RoomSingingInfo?) {
        this.roomSingingInfo = roomSingingInfo
    }

    /**
     * Returns null without duet groups, with no group covering time (bounds inclusive) or without
     * room info; otherwise it returns true for player one in group 0 or player two in group 1.
     */
    fun isSelfSingingAt(time: Int): Boolean? {
        val duetGroup = musicInfo?.duetGroups ?: return null
        val group = duetGroup.find { time >= it.beginTime && time <= it.endTime } ?: return null
        val roomSingingInfo = this.roomSingingInfo ?: return null
        return if (roomSingingInfo.playerOneId == UserInfoProvider.getUserId() && group.group == 0) {
            true
        } else roomSingingInfo.playerTwoId == UserInfoProvider.getUserId() && group.group == 1
    }

    fun onPlayTimeChange(time: Long) {
        mDurationLiveData.postValue(time)
        isSelfSingingAt(time.toInt())?.let { mSelfSingData.postValue(it) }
        // Example: with notes from 10000 to 60000 ms, the pitch is shown from 8001 to 61999 ms,
        // and 0 is posted outside that window.
        if (time > (firstNoteStart - 2000) && time < (lastNoteEnd + 2000)) {
            mPitchLiveData.postValue(currentPitch)
        } else {
            mPitchLiveData.postValue(0)
        }
    }

    /**
     * 单句重听的范围改变
     */
    fun onSelectionRangeChanged() {
        // Maps the range lyrics onto full-lyric indices by matching each line's mStart; an empty
        // range list throws at lines[0].
        val rangeLyrics = rangeLyrics
        val lines = rangeLyrics?.mLines
        if (lines != null) {
            val firstLineStart = lines[0].mStart
            val lastLineStart = lines[lines.size - 1].mStart
            val lyricsLines = lyrics?.mLines
            if (lyricsLines != null) {
                for (index in lyricsLines.indices) {
                    val lineStart = lyricsLines[index].mStart
                    if (lineStart == firstLineStart) {
                        startLineIndex = index
                    }
                    if (lineStart == lastLineStart) {
                        endLineIndex = index
                        // Returns on the first line that matches the last start, so a later
                        // duplicate start is never reached.
                        return
                    }
                }
            }
        }
    }

    fun onSingStatusChanged(oldStatus: SingStatus, newStatus: SingStatus) {
        mSingStatusLiveData.postValue(Pair(oldStatus, newStatus))
    }

    fun onToneModified(pitch: Int) {
        mToneModifiedLiveData.postValue(pitch)
    }

    fun onUpdatePitch(pitch: Int) {
        currentPitch = pitch
    }

    companion object {
        // 评分面板展开状态的存储key
        const val OPEN_STATE_KEY = "hs_ktv_sing_score_panel_open_state"

        /**
         * The MODE_* values that progressLiveData carries.
         */
        const val MODE_IDLE = 0
        const val MODE_LOW = 1
        const val MODE_MID = 2
        const val MODE_HIGH = 3
    }

    init {
        EventBus.getDefault().register(this)
        // Read once, so the score curve stays fixed for the life of the ViewModel.
        dryVocalImproveMode = SwitchConfigManagerImpl.getInstance()
            .getInt("ktv_room_sing_score_improve", 0)
    }
}
