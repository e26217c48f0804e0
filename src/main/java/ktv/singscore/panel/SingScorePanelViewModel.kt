/*
 * Tracks per-line karaoke scores and live pitch for a duet session and publishes them through
 * LiveData for the panel. loadValbeTec prepares a song: it loads the MIDI and lyrics, marks rap
 * lines, registers mPitchListener with AryaRtcManager and posts a RECORDING status. The listener's
 * callbacks then feed recordScore and the two pitch fields, while onPlayTimeChange picks which
 * pitch to publish from whose duet group covers the current time. mScoreMap and mTotalScores are
 * changed under a lock on mScoreMap. setRoomSingingInfo must be called before self-singing checks
 * can return anything but null.
 */
package ktv.singscore.panel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.ui.record.ktv.SingStatus
import com.zalmevik.component.ui.record.ktv.score.SelectionRange
import com.zalmevik.component.ui.record.ktv.score.widget.ScoreLine
import com.zalmevik.features.ktv.duet.component.rtc.AryaRtcManager
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.data.model.ValbeTec
import com.zalmevik.features.ktv.duet.data.model.RoomSingingInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity
import com.kwai.hisense.autotune.AutoTuneUtils
import com.kwai.hisense.autotune.model.MidiData
import com.kwai.hisense.autotune.model.MidiNoteInfo
import com.kwai.sun.hisense.ui.record.model.Lyrics
import app.calsavo.LyricsLoader
import app.music3.MusicCacheFiles
import score.ScoreLevelMapper
import com.kwai.sun.hisense.util.preference.UserInfoStore
import ktv.audio.AudioEventListener
import kotlin.math.log10
import kotlin.math.roundToInt

class SingScorePanelViewModel : ViewModel() {

    companion object {
        const val PANEL_OPEN_STATE_KEY = "hs_ktv_sing_score_panel_open_state"
        const val STATE_IDLE = 0
        const val STATE_SINGING = 1
        const val STATE_PAUSED = 2
        const val STATE_FINISHED = 3
    }

    private val mLyricLimit = 30
    private val mLyricStep = 10

    private var mScoreEnabled = true

    private var mPickId = ""

    private var mCurrentIndex = 0

    /**
     * Built from singBegin and a length of singEnd minus singBegin; buildPitchLineByMidiData keeps
     * only notes whose start falls inside it.
     */
    private var mSelectionRange = SelectionRange(0, 0)

    /**
     * Indices of lyric lines that isRapLine accepted; both audio-stats callbacks skip these lines,
     * so they are not scored through the listener.
     */
    val mRapIndexList = arrayListOf<Int>()
    private var musicInfo: DuetMusicInfo? = null
    private var rangeLyrics: Lyrics? = null
    private var lyrics: Lyrics? = null

    @Transient
    private var singBegin: Int = 0
    private var startLine: Int = 0
    /**
     * Stays -1 until onSelectionRangeChanged finds the lyric line matching the last range line.
     */
    private var endLine: Int = -1

    private var maxPitch = 0

    private var midiData: MidiData? = null
    private var pitchLine: ArrayList<com.zalmevik.component.ui.record.ktv.score.widget.ScoreLine>? = null


    /**
     * Set by buildPitchLineByMidiData from the first and last kept notes; onPlayTimeChange shows
     * pitch only within 2000 ms of this span.
     */
    private var firstNoteStart = 0L
    private var lastNoteEnd = 0L

    /**
     * pitchValue comes from onGetAudioInfo through onUpdatePitch and is shown while the user
     * sings; pitchTone comes from onAudioVolume through setPitchTone and is shown while the
     * partner sings.
     */
    private var pitchValue = 0
    private var pitchTone = 0
    private var pitchPairs: ArrayList<Pair<String, Int>>? = null
    private var roomSingingInfo: RoomSingingInfo? = null

    /**
     * Keyed by lyric line index; a present key means the line is already scored, and later stats
     * for it are ignored.
     */
    val mScoreMap = hashMapOf<Int, RecordAudioEntity.HisenseKaraokeScore>()
    /**
     * Holds the sum of line scores and 100 per scored line; mCurrentScore receives a copy, so
     * observers do not see later in-place updates.
     */
    private val mTotalScores = arrayListOf(0, 0)



    val mToneModifiedLiveData = MutableLiveData<Int>()
    val mMidiLiveData = MutableLiveData<MidiData?>()
    val mPitchLiveData = MutableLiveData<Int>()
    val mSelfSingData = MutableLiveData<Boolean>()
    private val mScoreLiveData = MutableLiveData<Int>()

    private val mEnabledLiveData = MutableLiveData<Boolean>()

    val mDurationLiveData = MutableLiveData<Long>()
    val mCurrentScore = MutableLiveData<List<Int>>()
    val mScorePraise = MutableLiveData<Pair<Int, Int>>()
    private val mTotalScoreLiveData = MutableLiveData<Int>()
    val mSingStatusLiveData = MutableLiveData<Pair<SingStatus, SingStatus>>()  // oldStatus，newStatus


    // Counts how many consecutive lines up to this one reached the same level
    fun countStreak(start: Int, level: Int): Int {
        // Starts at 1 to count the line at start itself, which the loop never reads.
        var count = 1
        var idx = start - 1
        while (true) {
            val prev = mScoreMap[idx] ?: break
            if (prev.score <= 0) break
            if (ScoreLevelMapper.getLevel(prev.score) != level) break
            count++
            idx--
        }
        return count
    }

    private val mPitchListener: AudioEventListener = object : AudioEventListener {
        override fun onAudioVolume(uid: Int, volume: Float) {
            val db = volume.toDouble()
            if (db > 80) {
                // log10(x)/log10(2) is log base 2, so this is 69 + 12·log2(x/440) scaled by 1000;
                // for 880, j is 12000, pitch is 81000.5 and the rounded tone is 81.
                val j = 12000 * log10(db / 440) / log10(2.0)
                val pitch = (j + 69000.5).toFloat()
                setPitchTone((pitch / 1000).roundToInt())
            } else {
                // Input at or below 80 reports tone 0.
                setPitchTone(0)
            }
        }

        override fun setAudioMixingPitch(pitch: Int) {
        }

        override fun onGetAudioInfo(audioInfo: MutableMap<Int, Float>?) {
            audioInfo ?: return
            // Reads only the entry keyed by mCurrentIndex from the reported map.
            val db = (audioInfo[mCurrentIndex] as Float).toDouble()
            if (db > 80) {
                val j = 12000 * log10(db / 440) / log10(2.0)
                val pitch = (j + 69000.5).toFloat()
                onUpdatePitch((pitch / 1000).roundToInt())
            } else {
                onUpdatePitch(0)
            }
        }

        override fun onLocalAudioStats(uid: String, cent: Int, effectiveNoteCount: Int, totalNoteCount: Int, score: Int, index: Int) {
            // Local stats are recorded only for lines the current user sings; a null result (no
            // lyrics, room info or matching group) records nothing.
            if (!mScoreMap.containsKey(index) && !mRapIndexList.contains(index)) {
                val selfSinging = isLineSelfSinging(index)
                if (selfSinging == true) {
                    recordScore(cent, effectiveNoteCount, totalNoteCount, score, index, false)
                }
            }
        }

        override fun onRemoteAudioStats(cent: Int, effectiveNoteCount: Int, totalNoteCount: Int, score: Int, index: Int) {
            // Mirror of the local case: remote stats count only for lines the partner sings.
            if (!mScoreMap.containsKey(index) && !mRapIndexList.contains(index)) {
                val selfSinging = isLineSelfSinging(index)
                if (selfSinging == false) {
                    recordScore(cent, effectiveNoteCount, totalNoteCount, score, index, false)
                }
            }
        }

    }

    fun getScoreLiveData() = mScoreLiveData


    fun loadValbeTec(valbeTec: ValbeTec) {
        musicInfo = valbeTec.musicInfo
        if (valbeTec.musicInfo == null) {
            return
        }

        mScoreEnabled = false
        mDurationLiveData.value = -1L

        val info = valbeTec.musicInfo!!
        // The cache path is set on info before info is passed to loadMidiFromInfo.
        info.cryptMidMidiPath = MusicCacheFiles.getCacheFilePath(info.id, info.cryptMidMidiUrl, true)

        val midi = MusicCacheFiles.loadMidiFromInfo(info)
        // Without MIDI the panel gets null MIDI and total 0, and lyrics, listener registration and
        // the status change are all skipped.
        if (midi == null) {
            mMidiLiveData.postValue(null)
            mTotalScoreLiveData.postValue(0)
            return
        }


        lyrics = LyricsLoader.parseLyrics(info.lyricPath, info.id)
        midiData = AutoTuneUtils.loadMidi(midi.data!!)
        singBegin = valbeTec.singBegin
        mSelectionRange = SelectionRange(valbeTec.singBegin, valbeTec.singEnd - valbeTec.singBegin)
        mRapIndexList.clear()

        registerPitchListener()

        // Runs before mPickId is updated below, so it compares against the previous pick; a stored
        // "" against a null pickId still counts as a change and clears the scores.
        onPickIdChanged(valbeTec.pickId)
        onSelectionRangeChanged()
        onSingStatusChanged(SingStatus.PAUSE, SingStatus.RECORDING)
        mPickId = valbeTec.pickId ?: ""
    }

    fun isSelfSingingAt(time: Int): Boolean? {
        val info = musicInfo
        val duetGroup = info?.duetGroups ?: return null
        // Takes the first duet group whose inclusive begin–end range holds the time.
        val group = duetGroup.find { time >= it.beginTime && time <= it.endTime } ?: return null
        val roomSingingInfo = this.roomSingingInfo ?: return null
        // True only for player one in group 0 or player two in group 1; any other pairing is
        // false.
        val selfSinging = if (roomSingingInfo.playerOneId == UserInfoStore.getInstance().getUserId() && group.group == 0) {
            true
        } else roomSingingInfo.playerTwoId == UserInfoStore.getInstance().getUserId() && group.group == 1
        return selfSinging
    }

    fun isLineSelfSinging(lineNumber: Int): Boolean? {
        val origin = lyrics?.mLines ?: return null
        if (origin.isEmpty() || lineNumber < 0 || lineNumber >= origin.size) return null
        if (lineNumber >= origin.size) return null
        // Checks the time one millisecond after the line start rather than the start itself.
        val begin = origin[lineNumber].mStart + 1
        return isSelfSingingAt(begin)
    }

    fun recordScore(cent: Int, effectiveNoteCount: Int, totalNoteCount: Int, score: Int, index: Int, isJump: Boolean) {
        // Returns the rounded average line score; after scores 80 and 95 the sum is 175, and 175 /
        // 2 + 0.5 gives 88.
        val totalScore = synchronized(mScoreMap) {
            mScoreMap[index] = RecordAudioEntity.HisenseKaraokeScore(index, 0, score, cent, effectiveNoteCount, totalNoteCount)

            mTotalScores[0] += score
            mTotalScores[1] += 100
            mCurrentScore.postValue(ArrayList(mTotalScores))
            (mTotalScores[0] / mScoreMap.size.toFloat() + 0.5f).toInt()
        }

        val level = ScoreLevelMapper.getLevel(totalScore)
        mTotalScoreLiveData.postValue(level)

        val lineLevel = ScoreLevelMapper.getLevel(score)
        // Praise is posted only while mScoreEnabled is false, which loadValbeTec sets and
        // resetScores clears.
        if (lineLevel < 4) {
            if (!mScoreEnabled) {
                // The streak includes this line, since it is already in mScoreMap.
                val streak = countStreak(index, lineLevel)
                mScorePraise.postValue(Pair(lineLevel, streak))
            }
        }
    }

    fun setPitchTone(tone: Int) {
        pitchTone = tone
    }

    /**
     * Clears only what is shown; mScoreMap and mTotalScores keep their values.
     */
    fun resetScores() {
        mCurrentScore.postValue(arrayListOf(0, 0))
        mScorePraise.postValue(Pair(0, 0))
        mScoreEnabled = true
    }


    fun onPickIdChanged(newPickId: String?) {
        // A changed pick clears the map and totals under the same lock recordScore uses.
        if (mPickId != newPickId) {
            mCurrentScore.postValue(arrayListOf(0, 0))
            synchronized(mScoreMap) {
                mTotalScores[0] = 0
                mTotalScores[1] = 0
                mScoreMap.clear()
            }
            mTotalScoreLiveData.postValue(0)
        }

        val midi = midiData
        if (midi != null) {
            // rap歌词处理
            lyrics?.mLines?.forEachIndexed { index, lineInfo ->
                val start = lineInfo.mStart
                val end = start + lineInfo.mDuration
                // Each line whose span holds only notes of pitch 36 is appended to mRapIndexList.
                if (isRapLine(start, end, midi.midi_notes)) {
                    mRapIndexList.add(index)
                }
            }
            mMidiLiveData.postValue(midi)
        } else {
            mMidiLiveData.postValue(null)
        }
    }

    /**
     * Paired with unregisterPitchListener, called from finishSinging and onCleared.
     */
    fun registerPitchListener() {
        AryaRtcManager.getInstance().addAudioListener(mPitchListener)

    }


    /**
     * Clears song state and removes the listener, but leaves mScoreMap and its totals as they are.
     */
    fun finishSinging() {

        midiData = null
        singBegin = 0
        mScoreLiveData.postValue(0)
        mMidiLiveData.postValue(null)
        mSelectionRange = SelectionRange(0, 0)
        mScorePraise.postValue(Pair(0, 0))
        musicInfo = null

        unregisterPitchListener()

        onSingStatusChanged(SingStatus.RECORDING, SingStatus.FINISH)

    }

    fun unregisterPitchListener() {
        AryaRtcManager.getInstance().removeAudioListener(mPitchListener)
    }

    override fun onCleared() {
        unregisterPitchListener()
        super.onCleared()
    }


    fun setRoomSingingInfo(roomSingingInfo: RoomSingingInfo?) {
        this.roomSingingInfo = roomSingingInfo
    }

    /**
     * Note times are in seconds and become milliseconds, so a start_ts of 1.25 gives 1250 ms; a
     * note is kept when markIn - 1 <= start < markOut + 1. maxPitch grows across calls and is not
     * reset here.
     */
    fun buildPitchLineByMidiData(data: MidiData?): List<com.zalmevik.component.ui.record.ktv.score.widget.ScoreLine> {
        if (data == null) return listOf()
        val allPitchLine = arrayListOf<com.zalmevik.component.ui.record.ktv.score.widget.ScoreLine>()
        data.midi_notes?.forEach { note ->
            // 先取得截取时间点（毫秒）
            val markIn = mSelectionRange.start
            val markOut = mSelectionRange.end
            // pitchline图转换毫秒
            val startMs = (note.start_ts * 1000).toLong()
            val endMs = (note.end_ts * 1000).toLong()
            // pitchline图 在剪切后
            if (startMs < (markOut + 1) && markIn - 1 <= startMs) {
                if (note.pitch > maxPitch) {
                    maxPitch = note.pitch
                }
                //记录第一个，最后一个点
                if (allPitchLine.size == 0) {
                    firstNoteStart = startMs
                }
                lastNoteEnd = endMs
                allPitchLine.add(com.zalmevik.component.ui.record.ktv.score.widget.ScoreLine(note.pitch, startMs, endMs - startMs))
            }
        }
        pitchLine = allPitchLine
        return allPitchLine
    }

    /**
     * Scans notes in order: each note wholly inside the line sets the result to whether its pitch
     * is 36, and any other pitch returns false at once. The first note ending after endTime stops
     * the scan with the current result, so a line holding no whole note is false.
     */
    fun isRapLine(startTime: Int, endTime: Int, midiNotes: List<MidiNoteInfo>?): Boolean {
        var isRap = false
        midiNotes?.forEach { note ->
            if (note.start_ts * 1000 >= startTime
                    && (note.end_ts * 1000) <= endTime) {
                isRap = note.pitch == 36
                if (!isRap) {
                    return false
                }
            }
            if (note.end_ts * 1000 > endTime) {
                return isRap
            }
        }
        return isRap
    }


    /**
     * Pitch is posted only when the current time falls in a duet group and room info is known; own
     * singing shows pitchValue, the partner's shows pitchTone. With firstNoteStart 5000, time 3500
     * is inside the window, since it is above 3000.
     */
    fun onPlayTimeChange(time: Long) {
        mDurationLiveData.postValue(time)

        val isSelfSinging = isSelfSingingAt(time.toInt())
        if (isSelfSinging != null) {
            mSelfSingData.postValue(isSelfSinging)
        }



        //自己唱展示自己pitch曲线
        if (isSelfSingingAt(time.toInt()) == true) {
            if (time > firstNoteStart - 2000 && time < lastNoteEnd + 2000) {
                mPitchLiveData.postValue(pitchValue)
            } else {
                mPitchLiveData.postValue(0)
            }
        }

        if (isSelfSingingAt(time.toInt()) == false) {
            if (time > firstNoteStart - 2000 && time < lastNoteEnd + 2000) {
                mPitchLiveData.postValue(pitchTone)
            } else {
                mPitchLiveData.postValue(0)
            }
        }

    }

    /**
     * Maps the first and last range lines to indices in the full lyrics by matching start times,
     * and returns as soon as the end line matches, so a start line found later is not used.
     */
    fun onSelectionRangeChanged() {
        val range = rangeLyrics?.mLines ?: return
        val markInTime = range[0].mStart
        val markOutTime = range[range.size - 1].mStart

        val lines = lyrics?.mLines ?: return
        for ((index, line) in lines.withIndex()) {
            if (line.mStart == markInTime) {
                startLine = index
            }
            if (line.mStart == markOutTime) {
                endLine = index
                return
            }
        }
    }

    /**
     * Observers get the old and new status together as one pair.
     */
    fun onSingStatusChanged(oldStatus: SingStatus, newStatus: SingStatus) {
        mSingStatusLiveData.postValue(Pair(oldStatus, newStatus))
    }




    fun onUpdatePitch(pitch: Int) {
        pitchValue = pitch
    }

}
