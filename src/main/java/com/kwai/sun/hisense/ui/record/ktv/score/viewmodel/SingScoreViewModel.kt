/*
 * Scores a karaoke recording line by line. It starts the native scorer with the song's MIDI data
 * and receives a callback for each lyric line. Each raw score is passed through a boost curve and
 * stored in a map keyed by lyric line index. Running totals, praise streaks and live pitch are
 * published through LiveData. initRecordContext must run first, because every other method reads
 * that context; prepareData then resets the totals and marks rap lines, and startKaraokeScore
 * registers the callbacks. Playback, drag, pause, remake and stop events trim or recompute the
 * stored scores and the pitch and score histories. In duet joiner mode, lines sung by the other
 * singer take their scores from the context's stored sentence scores, and both sides are summed
 * into one total.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.feature.record.service.RecordDataService
import app.music2.StannisUtil
import com.zalmevik.component.feature.record.util.ScoreBoostStrategy
import com.zalmevik.component.ui.record.ktv.SingStatus
import com.zalmevik.component.ui.record.ktv.score.widget.ScoreLine
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity
import com.zalmevik.framework.common.model.editor.video_edit.model.ScoreDetail
import com.zalmevik.framework.common.model.editor.video_edit.model.SingPitchInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SingScoreInfo
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.autotune.AutoTuneUtils
import com.kwai.hisense.autotune.model.MidiData
import com.kwai.hisense.autotune.model.MidiNoteInfo
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext
import com.kwai.sun.hisense.ui.record.ktv.callback.KtvAudioInfoObserver
import com.kwai.sun.hisense.ui.record.ktv.helper.KtvRecordWidgetConfigManager
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper
import com.kwai.sun.hisense.ui.record.ktv.score.helper.ScoreResultHelper
import com.kwai.sun.hisense.ui.record.ktv.score.model.ScoreDebugInfo
import com.kwai.sun.hisense.ui.record.ktv.score.model.ScoreInfo
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.stannis.KaraokeScore
import com.kwai.video.stannis.Stannis
import com.kwai.video.stannis.observers.KaraokeScoreObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import app.logging2.Logger2
import app.prefs2.AppPreferences
import app.recorder.RecordGuessVocalVolumeHelper
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager
import app.switchconfig.SwitchConfigManagerImpl
import app.util6.AppContextHolder
import app.util6.AudioFeatureSwitch
import app.util6.JsonUtils

/**
 * Holds the scoring state for one recording context. The live pitch arrives through
 * KtvAudioInfoObserver.ICallback.onUpdatePitch once startKaraokeScore has registered this
 * instance.
 */
class SingScoreViewModel : ViewModel(), KtvAudioInfoObserver.ICallback {
    companion object {
        const val TAG = "SingScoreViewModel"
        const val HS_SING_SCORE_PANEL_OPEN_STATE = "hs_sing_score_panel_open_state"

        /**
         * Reads the context's bgmPitch, defaulting to 0, publishes it as the current tone shift
         * and applies it to the scorer. It runs 200 ms after startKaraokeScore through
         * bgmPitchUpdater, for every mode except duet joiner.
         */
        private fun updateBgmPitch(model: SingScoreViewModel) {
            val ktvRecordContext: KtvRecordContext? = model.recordContext
            val tone = ktvRecordContext?.bgmPitch ?: 0
            model.mToneModifiedLiveData.postValue(tone)
            model.recordContext?.mStannis?.setKaraokeScorePitch(tone)
        }

        /**
         * Joiner mode only: applies the builder's recorded key shift to the scorer.
         * startKaraokeScore schedules this only when mDuetExtraInfo is present.
         */
        private fun updateBuilderPitch(model: SingScoreViewModel) {
            model.recordContext?.mStannis?.setKaraokeScorePitch(
                model.recordContext?.mDuetExtraInfo!!.builderSingPitch
            )
        }
    }

    /**
     * Used in three ways: passed to the scorer as its tolerance argument, used as a millisecond
     * match window in getPitchAt, and multiplied by scoreInterval to give the 300 ms window in
     * isScorePauseAt.
     */
    private val pitchTolerance = 30
    private val scoreInterval = 10
    /**
     * Remote switch value read once. When it is above 0 on a debuggable build, commitScore
     * replaces every line score with it.
     */
    private val debugSingScore by lazy {
        SwitchConfigManagerImpl.getInstance().getInt("debugKtvSingScore", 0)
    }

    /**
     * Pitch samples from the duet builder's recording. getPitchAt searches them by time when the
     * other singer's line is playing.
     */
    var builderSingPitchInfo: ArrayList<SingPitchInfo>? = null
    /**
     * Set by buildPitchLineByMidiData to the start of the first kept note and the end of the last
     * kept note, in ms. onPlayTimeChange treats anything within 2000 ms outside this span as
     * singing time.
     */
    var mPitchStart = 0L
    var mPitchEnd = 0L
    var mCurrentPitchList: ArrayList<ScoreLine>? = null

    var isUseScoreDetail = false
    var mCurrentScoreDetail: ScoreDetail? = null
    private var recordContext: KtvRecordContext? = null
    /**
     * Reset to true by prepareData, onRemake and an emptying backward drag. In builder mode each
     * scored line overwrites it with whether that line is self-sung, and null counts as false.
     */
    var isBuilderSingIndex = false
    var mDebugList: ArrayList<ScoreDebugInfo>? = null

    /**
     * Latest pitch pushed by onUpdatePitch; onPlayTimeChange samples it on every playback tick.
     */
    var mCurrentPitch = 0
    var mMidiData: MidiData? = null
    /**
     * Highest note pitch seen by buildPitchLineByMidiData. Nothing in this class resets it, so it
     * only grows across calls.
     */
    var mMaxPitch = 0

    /**
     * Inclusive range of full-lyric line indices that may be scored, set by
     * onSelectionRangeChanged. While mEndLineIndex is still -1, every callback and commit for a
     * line index of 0 or more is rejected.
     */
    var mStartLineIndex = 0
    var mEndLineIndex = -1

    /**
     * Duet totals, rebuilt from scratch in the joiner callback and in refreshDuetTotalScore, never
     * updated incrementally.
     */
    var duetJoinerTotalScore = 0
    var duetBuilderTotalScore = 0
    /**
     * Indices of lines whose notes are all rap-marked. prepareData appends to it,
     * initRecordContext clears it, and the score callback ignores these lines.
     */
    val mRapIndexList = arrayListOf<Int>()


    var mToneModifiedLiveData = MutableLiveData<Int>()
    var mMidiLiveData = MutableLiveData<MidiData>()
    var mPitchLiveData = MutableLiveData<Int>()
    var mPitchBuilderLiveData = MutableLiveData<Int>()
    var mPitchJoinerLiveData = MutableLiveData<Int>()
    var duetModeData = MutableLiveData<Int>()

    var mReMakeLiveData = MutableLiveData<Boolean>()
    val mDurationLiveData = MutableLiveData<Long>()

    /**
     * Pair of (line index, score) for the last committed line; null clears the display.
     */
    val mRowScore = MutableLiveData<Pair<Int, Int>?>()
    var mSelfSingData = MutableLiveData<Boolean?>()
    /**
     * Two-element list: [sum of committed scores, 100 × number of committed lines]. Example: lines
     * scored 80, 90 and 70 give [240, 300].
     */
    var mCurrentScore = MutableLiveData<MutableList<Int>?>()
    /**
     * Both duet lists hold [combined builder + joiner total, score of the current line].
     * Builder-line updates go to the first list, self-sung lines to the second.
     */
    var mCurrentBuilderScore = MutableLiveData<MutableList<Int>?>()
    var mCurrentJoinerScore = MutableLiveData<MutableList<Int>?>()
    /**
     * Pair of (result level, streak length) used for praise feedback. Only levels below 4 are
     * posted.
     */
    var mScorePraise = MutableLiveData<Pair<Int, Int>>()
    var mScoreJoinerPraise = MutableLiveData<Pair<Int, Int>>()
    var mSingStatusLiveData = MutableLiveData<Pair<SingStatus, SingStatus>>()

    /**
     * When true, startKaraokeScore sets a decibel threshold on the scorer, derived from the cached
     * vocal volume for the current capture device.
     */
    var isEnableScoreThreshold: Boolean = SwitchConfigManagerImpl.getInstance().getBoolean(
        "enableUseKaraokeScoreDBThreshold",
        false
    )
    /**
     * Passed to setKaraokeParamEnableOpt as 1 or 0 before scoring starts.
     */
    var enableApScoreOptimize: Boolean = SwitchConfigManagerImpl.getInstance().getBoolean(
        "enableApScoreOptimize",
        false
    )


    /**
     * Maps each lyric line index to its committed score. initRecordContext hands this same
     * instance to the context as karaokeScore, so readers of the context see every update. Writers
     * lock on the map. Because the callback skips keys that are already present, a line is scored
     * at most once until a remake or a backward drag removes it.
     */
    private val scoreMap = HashMap<Int, RecordAudioEntity.HisenseKaraokeScore>()
    /**
     * Both runnables are kept as fields so that onCleared can remove them from mainHandler if they
     * are still pending.
     */
    private val builderPitchUpdater = Runnable {
        updateBuilderPitch(this)
    }
    private val bgmPitchUpdater = Runnable {
        updateBgmPitch(this)
    }


    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Must be called before any other method, because every path reads recordContext.
     */
    fun initRecordContext(recordContext: KtvRecordContext) {
        this.recordContext = recordContext
        recordContext.karaokeScore = scoreMap
        builderSingPitchInfo = recordContext.mDuetExtraInfo?.builderSingPitchInfo
        duetModeData.postValue(recordContext.duetMode)
        // Cleared here because prepareData only appends to the list.
        mRapIndexList.clear()
    }

    /**
     * Without MIDI data this returns before the pitch callback is registered, so no pitch or score
     * updates arrive.
     */
    fun startKaraokeScore() {
        Logger2.ImLogger.verboseWithThrowable(TAG, "startKaraokeScore and midi info is null ${recordContext?.mMidiInfo?.data == null}")
        if (recordContext?.mMidiInfo?.data == null) {
            return
        }
        // Routes live pitch updates to onUpdatePitch.
        KtvAudioInfoObserver.getInstance().setCallback(this)

        if (enableApScoreOptimize) {
            recordContext?.mStannis?.setKaraokeParamEnableOpt(1)
        } else {
            recordContext?.mStannis?.setKaraokeParamEnableOpt(0)
        }

        // Starts native scoring with the current time, the music id, the MIDI bytes together with
        // their size, the lyric path (or an empty string) and pitchTolerance. Only the
        // component-score overload of the observer below does anything.
        recordContext?.mStannis?.startKaraokeScore(
            System.currentTimeMillis(),
            "",
            recordContext?.mMusicInfo?.id,
            "",
            recordContext?.mMidiInfo?.data!!,
            if ((recordContext?.mMusicInfo?.getLyricPath() != null)) recordContext?.mMusicInfo?.getLyricPath() else "",
            0,
            0,
            recordContext?.mMidiInfo?.data!!.size,
            pitchTolerance,
            1,
            object : KaraokeScoreObserver {
                override fun onScore(songId: String, lineIndex: Int, lineScore: Int, totalScore: Int) {}
                // Called per line by the scorer. Lines outside the selected range, lines already
                // in scoreMap and rap lines are dropped before any boost, so each line is
                // committed at most once.
                override fun onScore(
                    songId: String?,
                    voice: Int,
                    pronunciation: Int,
                    intonation: Int,
                    rawScore: Int,
                    lineIndex: Int
                ) {
                    if (lineIndex > mEndLineIndex || lineIndex < mStartLineIndex) {
                        return
                    }
                    if (scoreMap.containsKey(lineIndex)) {
                        return
                    }
                    if (mRapIndexList.contains(lineIndex)) {
                        return
                    }
                    // rawScore is kept separately so the debug list can record both the raw and
                    // the boosted value.
                    var score = rawScore
                    // Each strategy adds a Gaussian bump around its centre score, capped at 100
                    score = when (ScoreBoostStrategy.INSTANCE.resolveStrategy()) {
                        ScoreBoostStrategy.Strategy.BASE -> {
                            score
                        }

                        // Centre 65, spread 15, peak +5. Example: raw 65 gains 5 and becomes 70;
                        // raw 80 gains 5·e^(-0.5) ≈ 3.03 and rounds to 83.
                        ScoreBoostStrategy.Strategy.STRATEGY_1 -> {
                            val increase = 5.0 * exp(
                                -(score - 65.0).pow(2.0) /
                                        (2 * 15.0.pow(2.0))
                            )
                            boostByType<Int>((score + increase).coerceAtMost(100.0))
                        }

                        // Centre 55, spread 15, peak +9. Example: raw 55 becomes 64; raw 95 gains
                        // 9·e^(-3.56) ≈ 0.26 and stays 95.
                        ScoreBoostStrategy.Strategy.STRATEGY_2 -> {
                            val increase = 9.0 * exp(
                                -(score - 55.0).pow(2.0) /
                                        (2 * 15.0.pow(2.0))
                            )
                            boostByType<Int>((score + increase).coerceAtMost(100.0))
                        }

                        // Centre 78, narrow spread 7, peak +4. Example: raw 78 becomes 82; raw 92
                        // gains 4·e^(-2) ≈ 0.54 and rounds to 93.
                        ScoreBoostStrategy.Strategy.STRATEGY_3 -> {
                            val increase = 4.0 * exp(
                                -(score - 78.0).pow(2.0) /
                                        (2 * 7.0.pow(2.0))
                            )
                            boostByType<Int>((score + increase).coerceAtMost(100.0))
                        }

                        // Centre 60, wide spread 25, peak +6. Example: raw 60 becomes 66; raw 98
                        // gains about 1.89, giving 99.89, which rounds to 100.
                        ScoreBoostStrategy.Strategy.STRATEGY_4 -> {
                            val increase = 6.0 * exp(
                                -(score - 60.0).pow(2.0) /
                                        (2 * 25.0.pow(2.0))
                            )
                            boostByType<Int>((score + increase).coerceAtMost(100.0))
                        }

                    }.toInt()

                    // On debuggable builds, records the line's lyric text with its raw and boosted
                    // scores.
                    if (AppContextHolder.isDebuggable()) {
                        val lyric =
                            recordContext?.mFullLyrics?.mLines?.get(lineIndex)?.mText ?: ""
                        mDebugList?.add(ScoreDebugInfo(lyric, rawScore, score))
                    }
                    // Without a segment position or a lyric line at this index, nothing is
                    // committed and the duet totals are left unchanged.
                    val now =
                        recordContext?.mSegmentPosition
                            ?: return
                    val line =
                        recordContext?.mFullLyrics?.mLines?.get(lineIndex) ?: return
                    val rowStart = line.mStart
                    if (isBuilderModel()) {
                        isBuilderSingIndex = isCurrentLineSelfSing(lineIndex) ?: false
                    }

                    // When the line started before the current segment position, the score is
                    // committed only while the BGM is stopped. Otherwise it is dropped. Example: a
                    // line starting at 5000 ms, with the segment at 6000 ms and the BGM playing,
                    // is dropped.
                    if (rowStart < now) {
                        //拖动
                        if (recordContext?.isBgmPlaying == false) {
                            //倒序
                            commitScore(voice, pronunciation, intonation, score, lineIndex, false)
                        }
                    } else {
                        //正常打分
                        commitScore(voice, pronunciation, intonation, score, lineIndex, false)
                    }

                    // Joiner mode rebuilds both duet totals from scratch on every callback instead
                    // of adding this line's score.
                    if (isJoinerModel()) {
                        var itemLevel = ScoreResultHelper.INSTANCE.getScoreResultLevel(score)
                        // The line belongs to the other singer. The level comes from the builder's
                        // stored score. The builder total covers stored builder scores up to and
                        // including this line, and the joiner total covers self-sung map entries
                        // strictly before it.
                        if (isCurrentLineSelfSing(lineIndex) == false) {
                            duetBuilderTotalScore = 0
                            itemLevel =
                                ScoreResultHelper.INSTANCE.getScoreResultLevel(getCurrentBuilderScore(lineIndex))
                            for (i in 0..lineIndex) {
                                if (isCurrentLineSelfSing(i) == false) {
                                    duetBuilderTotalScore += getCurrentBuilderScore(i)
                                }
                            }
                            duetJoinerTotalScore = 0
                            synchronized(scoreMap) {
                                getMScoreMap().forEach {
                                    if (it.key < lineIndex) {
                                        if (isCurrentLineSelfSing(it.key) == true) {
                                            duetJoinerTotalScore += getMScoreMap()[it.key]!!.score
                                        }
                                    }
                                }
                            }
                            mCurrentBuilderScore.postValue(
                                mutableListOf(
                                    duetJoinerTotalScore + duetBuilderTotalScore,
                                    getCurrentBuilderScore(lineIndex)
                                )
                            )
                        } else {
                            duetBuilderTotalScore = 0
                            for (i in 0..lineIndex) {
                                if (isCurrentLineSelfSing(i) == false) {
                                    duetBuilderTotalScore += getCurrentBuilderScore(i)
                                }
                            }
                            duetJoinerTotalScore = 0
                            synchronized(scoreMap) {
                                getMScoreMap().forEach {
                                    if (it.key <= lineIndex) {
                                        if (isCurrentLineSelfSing(it.key) == true) {
                                            duetJoinerTotalScore += getMScoreMap()[it.key]!!.score
                                        }
                                    }
                                }
                            }
                            mCurrentJoinerScore.postValue(
                                mutableListOf(
                                    duetJoinerTotalScore + duetBuilderTotalScore,
                                    score
                                )
                            )
                        }
                        // Streaks here cross singers, so countPrecedingSameLevel is used instead
                        // of the self-only counter.
                        if (itemLevel < 4 && getOpenState()) {
                            val levelCount = countPrecedingSameLevel(lineIndex, itemLevel)
                            mScoreJoinerPraise.postValue(Pair(itemLevel, levelCount))
                        }
                    }
                }

                override fun onScore(karaokeScore: KaraokeScore?) {}
            })
        // Multi-dimensional scoring starts only after line scoring has started, and only if its
        // model files are available.
        startScoreDetailInfo()
        // A cached volume of -100 skips the threshold. Otherwise the threshold is the cached
        // volume minus 10, but never above -43. Example: -30 gives -43; -50 gives -60.
        if (isEnableScoreThreshold) {
            var deviceType = 0
            if (recordContext != null && recordContext!!.mStannis != null) {
                deviceType = recordContext!!.mStannis!!.currentUsingCapDeviceType
            }
            var cacheVolume = RecordGuessVocalVolumeHelper.getCachedVocalVolume(deviceType)
            Logger2.ImLogger.verboseWithThrowable(TAG, "cacheVolume $cacheVolume")
            if (cacheVolume != -100) {
                recordContext?.mStannis?.setKaraokeScoreDBThreshold(
                    min(
                        -43,
                        cacheVolume - 10
                    )
                )
            }
        }

        // The key shift is applied 200 ms later on the main thread. The runnables are removed in
        // onCleared.
        if (isJoinerModel() && recordContext?.mDuetExtraInfo != null) {
            mainHandler.postDelayed(builderPitchUpdater, 200)
        }
        if (!isJoinerModel() && recordContext != null) {
            mainHandler.postDelayed(bgmPitchUpdater, 200)
        }
    }

    /**
     * Called on each playback tick with time in ms. Inside the window from mPitchStart - 2000 to
     * mPitchEnd + 2000 (exclusive) it publishes the live pitch; outside it, it publishes 0.
     * Example: with mPitchStart at 10000, live pitch starts at 8001.
     */
    fun onPlayTimeChange(time: Long) {
        mDurationLiveData.postValue(time)
        if (time > (mPitchStart - 2000) && time < (mPitchEnd + 2000)) {
            //合唱者需要区分当前自己唱和对方唱
            if (isBuilderModel()) {
                val selfSing = isCurrentSelfSing(time)
                mSelfSingData.postValue(selfSing)
            }

            if (isJoinerModel()) {
                val selfSing = isCurrentSelfSing(time)
                mSelfSingData.postValue(selfSing)
                if (selfSing != false) {
                    // A joiner's own pitch is shown relative to the builder's key. On the other
                    // singer's lines, the builder's recorded pitch at this time is shown instead.
                    mPitchJoinerLiveData.postValue(mCurrentPitch - (recordContext?.mDuetExtraInfo?.builderSingPitch ?: 0))
                } else {
                    mPitchBuilderLiveData.postValue(getPitchAt(time))
                }
            } else {
                mPitchLiveData.postValue(mCurrentPitch)
            }
            // On the main thread, drops history entries at or after this time before appending. A
            // seek backwards therefore rewrites the pitch history from that point. The stored
            // pitch has the tone shift removed.
            getMainHandler().post {
                removePitchBefore(time)
                val tone = mToneModifiedLiveData.value ?: 0
                recordContext?.mRecordPitchInfo?.add(SingPitchInfo(time, mCurrentPitch - tone))
            }
        } else {
            if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(recordContext?.duetMode ?: 0)) {
                val selfSing = isCurrentSelfSing(time)
                mSelfSingData.postValue(selfSing)
                if (selfSing != false) {
                    mPitchJoinerLiveData.postValue(0)
                } else {
                    mPitchBuilderLiveData.postValue(0)
                }
            } else {
                mPitchLiveData.postValue(0)
            }
            getMainHandler().post {
                removePitchBefore(time)
                recordContext?.mRecordPitchInfo?.add(SingPitchInfo(time, 0))
            }
        }
        // Score history is truncated the same way on every tick.
        getMainHandler().post {
            removeScoreBefore(time)
        }
    }

    /**
     * True in two cases. The first is when curr is within 300 ms after the line's start and the
     * previous line has no score. The second is when curr is past the line's end, before the next
     * line's start, and this line has no score. For the last line the next start counts as 0, so
     * the second case never holds. Example: a line at 10000 ms lasting 3000 ms, curr 13500 and a
     * next line at 14000 gives true.
     */
    fun isScorePauseAt(curr: Long, rowIndex: Int, line: Lyrics.Line): Boolean {
        line.apply {
            if (curr >= mStart && curr <= (mStart + pitchTolerance * scoreInterval) && !scoreMap.containsKey(
                    rowIndex - 1
                )
            ) {
                return true
            }
            if (curr >= mStart + mDuration && !scoreMap.containsKey(rowIndex)) {
                val next = (if (rowIndex + 1 >= (recordContext?.mFullLyrics?.mLines?.size
                        ?: 0)
                ) null else recordContext!!.mFullLyrics!!.mLines[rowIndex + 1])
                if (curr < (next?.mStart ?: 0)) {
                    return true
                }

            }
        }
        return false
    }

    /**
     * Runs on whatever thread the observer uses; readers sample the field without locking.
     */
    override fun onUpdatePitch(pitch: Int) {
        this.mCurrentPitch = pitch
    }

    /**
     * Clears every stored score and resets the duet totals. The existing total list is zeroed in
     * place and reposted; if there is no list yet, the method returns after the other resets.
     */
    fun onRemake() {
        isBuilderSingIndex = true
        mReMakeLiveData.postValue(true)
        synchronized(scoreMap) {
            scoreMap.clear()
        }
        if (AppContextHolder.isDebuggable()) {
            mDebugList?.clear()
        }

        mRowScore.postValue(null)
        if (isJoinerModel()) {
            mCurrentBuilderScore.postValue(mutableListOf(0, 0))
            mCurrentJoinerScore.postValue(mutableListOf(0, 0))
            duetJoinerTotalScore = 0
            duetBuilderTotalScore = 0
        }
        val scores: MutableList<Int>? = mCurrentScore.value ?: return
        synchronized(scoreMap) {
            scores!![0] = 0
            scores!![1] = 0
        }
        mCurrentScore.postValue(scores)
    }

    /**
     * Must run before scoring, because commitScore stops updating totals, praise and history when
     * mCurrentScore has no value. It also loads the MIDI notes and marks rap lines for later
     * filtering.
     */
    fun prepareData() {
        if (isJoinerModel()) {
            mCurrentBuilderScore.postValue(mutableListOf(0, 0))
            mCurrentJoinerScore.postValue(mutableListOf(0, 0))
            duetJoinerTotalScore = 0
            duetBuilderTotalScore = 0
        }
        isBuilderSingIndex = true
        mCurrentScore.postValue(mutableListOf(0, 0))
        synchronized(scoreMap) {
            scoreMap.clear()
        }
        if (AppContextHolder.isDebuggable()) {
            mDebugList = ArrayList()
        }
        mRowScore.postValue(null)
        if (recordContext?.mMidiInfo?.data != null) {
            mMidiData = AutoTuneUtils.loadMidi(recordContext?.mMidiInfo?.data!!)
            recordContext?.mFullLyrics?.mLines?.forEachIndexed { index, line ->
                (line.mStart + line.mDuration).let { endPos ->
                    if (isRapLine(line.mStart, endPos, mMidiData?.midi_notes)) mRapIndexList.add(index)
                }
            }
            mMidiLiveData.postValue(mMidiData)
        } else {
            mMidiLiveData.postValue(null)
        }

    }

    /**
     * Walks the notes in order, converting seconds to ms. Every note lying fully inside [start,
     * end] must have pitch 36, and the walk stops at the first note ending after end. Example: for
     * a line from 1000 to 3000 with notes (1.0–1.5 s, 36), (1.6–2.5 s, 36) and (3.1–3.5 s, 60),
     * the result is true. A line with no contained notes gives false.
     */
    fun isRapLine(start: Int, end: Int, data: List<MidiNoteInfo>?): Boolean {
        var isRap = false
        data?.forEach {
            if (it.start_ts * 1000 >= start && it.end_ts * 1000 <= end) {
                isRap = it.pitch == 36
                if (!isRap) return false
            }
            if (it.end_ts * 1000 > end) {
                return isRap
            }
        }
        return isRap
    }

    /**
     * Single path that stores a line score, updates the totals and streak praise, and appends to
     * the context's score history.
     */
    private fun commitScore(
        voice: Int,
        pronunciation: Int,
        intonation: Int,
        score: Int,
        rowIndex: Int,
        isPause: Boolean
    ) {
        if (rowIndex > mEndLineIndex || rowIndex < mStartLineIndex) return
        var score = score
        var debugScore = debugSingScore
        if (debugScore > 0 && AppContextHolder.isDebuggable()) {
            score = debugScore
        }
        if (AppContextHolder.isDebuggable()) {
            val lyric =
                recordContext?.mFullLyrics?.mLines?.get(rowIndex)?.mText ?: ""
        }

        mRowScore.postValue(Pair(rowIndex, score))
        val rowStart = recordContext?.mFullLyrics?.mLines?.get(rowIndex)?.mStart
        // The map entry is written only when the lyric line exists, because rowStart is needed
        // later for drag trimming.
        if (rowStart != null) {
            synchronized(scoreMap) {
                scoreMap[rowIndex] = RecordAudioEntity.HisenseKaraokeScore(rowIndex, rowStart, score, voice, pronunciation, intonation)
            }
        }
        // Without a total list (prepareData not yet run), the map entry is kept but the totals,
        // praise and history are skipped.
        val scores = mCurrentScore.value ?: return

        // The locked block adds this score to the sum and 100 to the maximum.
        synchronized(scoreMap) {
            scores[0] += score
            scores[1] += 100
        }
        mCurrentScore.postValue(scores)
        val level = ScoreResultHelper.INSTANCE.getScoreResultLevel(score)
        var levelCount = 0
        if (level < 4 && getOpenState()) {
            levelCount = countConsecutiveSameLevel(rowIndex, level)
            mScorePraise.postValue(Pair(level, levelCount))
        }
        // The play position is captured now, and the history entry is appended later on the main
        // thread with that captured value.
        recordContext?.let {
            val position = it.mPlayPosition
            getMainHandler().post {
                recordContext?.mRecordScoreInfo?.add(
                    SingScoreInfo(
                        position,
                        score,
                        level,
                        levelCount
                    )
                )
            }
        }
    }

    fun countConsecutiveSameLevel(id: Int, level: Int): Int {
        var count = 1
        var i = id - 1
        while (true) {
            if (scoreMap[i]?.score == null) break
            if (scoreMap[i]?.score!! > 0 && ScoreResultHelper.INSTANCE.getScoreResultLevel(scoreMap[i]?.score!!) == level) {
                count++
            } else {
                break
            }
            i--
        }
        return count
    }

    /**
     * Like countConsecutiveSameLevel, but lines sung by the other singer use their stored builder
     * score. Self or unknown lines need a map entry of 0 or more. The walk stops at index 0 or at
     * the first mismatch.
     */
    fun countPrecedingSameLevel(id: Int, level: Int): Int {
        var count = 1
        var i = id - 1
        while (true) {
            if (i < 0) break
            if (isCurrentLineSelfSing(i) == false) {
                if (ScoreResultHelper.INSTANCE.getScoreResultLevel(getCurrentBuilderScore(i)) == level) {
                    count++
                } else {
                    break
                }
            } else {
                if (scoreMap[i]?.score == null) break
                if (scoreMap[i]?.score!! >= 0 && ScoreResultHelper.INSTANCE.getScoreResultLevel(scoreMap[i]?.score!!) == level) {
                    count++
                } else {
                    break
                }
            }
            i--
        }
        return count
    }

    /**
     * Only acts if startScoreDetailInfo enabled detail scoring. Skill and emotion are pulled
     * halfway toward 80, and skill loses another 3. Example: skill 90 becomes 82; emotion 60
     * becomes 70.
     */
    fun stopScoreDetailInfo() {
        if (!isUseScoreDetail) {
            return
        }
        Stannis.getInstance().stopMultiDimensionalKaraokeScore()
        val detailResult: Stannis.KWMultiDimensionalKaraokeScoreResult? =
            Stannis.getInstance().multiDimensionalKaraokeScoreResult
        detailResult?.let {
            mCurrentScoreDetail = ScoreDetail()
            mCurrentScoreDetail!!.timbreScore = it.KWTimbreScore
            mCurrentScoreDetail!!.skillScore = ((80 + (it.KWSkillScore - 80) * 0.5) - 3).toFloat()
            mCurrentScoreDetail!!.emotionScore = (80 + (it.KWEmotionScore - 80) * 0.5).toFloat()
            mCurrentScoreDetail!!.rhythmScore = it.KWRhythmScore
            mCurrentScoreDetail!!.pitchScore = it.KWPitchScore
            mCurrentScoreDetail!!.hasScoreDetail = true
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("KWSkillScore:" + it.KWSkillScore + "KWEmotionScore:" + it.KWEmotionScore)
            }
        }
    }

    /**
     * Finds the line being sung when the user exits and commits its score if the scorer has one.
     * The return inside the loop ends the whole method, because forEachIndexed is inline.
     */
    fun stopKaraokeScore() {
        //用户退出时，取最后一句以及对应台词的分数
        Logger2.ImLogger.verboseWithThrowable(TAG, "stop karaook score ${recordContext?.playPosition == null}")
        stopScoreDetailInfo()
        // Without a play position there is nothing to locate.
        var now = recordContext?.playPosition ?: return
        recordContext?.mFullLyrics?.mLines?.forEachIndexed { index, line ->
            if (line.mMeta.isNotEmpty()) {
                // Lines are assumed to be in start order, so reaching a line that has not started
                // ends the search.
                if (now <= line.mStart) {
                    return
                }
                // Selected lines are skipped unless now lies between the start of their last meta
                // entry and their end. Example: a line at 10000 ms lasting 4000 ms, with its last
                // meta at +3000, is used only for now from 13000 to 14000.
                if (index <= mEndLineIndex &&
                    ((now < line.mStart + line.mMeta.get(line.mMeta.size - 1).mStart) || (now > line.mStart + line.mDuration))) {
                    return@forEachIndexed
                }


                val scores: IntArray? = recordContext?.mStannis?.getKaraokeLastScoreForHisense()

                // The array is read as [line index, score, voice, pronunciation, intonation]. The
                // score is committed only for a valid, unscored line.
                if (scores != null && scores.size == 5) {
                    if (scores[0] >= 0 && !scoreMap.containsKey(scores[0])) {
                        commitScore(
                            scores[2],
                            scores[3],
                            scores[4],
                            scores[1],
                            scores[0],
                            true
                        )
                    }
                }
                return
            }
        }
    }

    /**
     * From mStartLineIndex onwards, the first line with meta entries where isScorePauseAt holds
     * triggers the scorer's pause-time score call, whose result is not used here. The search ends
     * at the first line not yet started.
     */
    fun pauseKaraokeScore() {
        Logger2.ImLogger.verboseWithThrowable(TAG, "pause karaook score ${recordContext?.playPosition == null}")
        var now = recordContext?.playPosition ?: return
        recordContext?.mFullLyrics?.mLines?.forEachIndexed { index, line ->
            if (line.mMeta.isNotEmpty() && index >= mStartLineIndex) {
                if (isScorePauseAt(now, index, line)) {
                    recordContext?.mStannis?.getKaraokeLastScoreForHisenseWhenPauseWithinDataLength()
                    return
                }
                if (now < line.mStart)
                    return
            }
        }
    }

    /**
     * Resets any previous detail result. Detail scoring starts only when the resource pack is
     * loaded, both model files exist and are non-empty, and the device is not an emulator. If the
     * pack is not loaded, isUseScoreDetail keeps its previous value.
     */
    fun startScoreDetailInfo() {
        //需要下载资源后再请求能否使用扩展功能
        mCurrentScoreDetail = null
        if (SplitResourceManager.instance.isLoaded2(mutableListOf("record_res"))) {
            val falsetFile = File(StannisUtil.getFalsettoModelPath())
            val timbreFile = File(StannisUtil.getTimbre1ModelPath())
            val falsetExit = falsetFile.exists() && falsetFile.length() > 0
            val timbreExit = timbreFile.exists() && timbreFile.length() > 0
            Logger2.ImLogger.verboseWithThrowable(
                TAG,
                "isFalsettoModelFileExit:${falsetExit}  isTimbreFileExit:${timbreExit} isTencentEmu${AudioFeatureSwitch.isEmulator()}"
            )

            if (falsetExit && timbreExit && !AudioFeatureSwitch.isEmulator()) {
                Stannis.getInstance().startMultiDimensionalKaraokeScore(
                    falsetFile.absolutePath,
                    timbreFile.absolutePath
                )
                isUseScoreDetail = true
            } else {
                isUseScoreDetail = false
                // Model files that cannot be used are scheduled for deletion at JVM exit.
                falsetFile.deleteOnExit()
                timbreFile.deleteOnExit()
            }
        }
    }

    /**
     * Ignored in joiner mode, where the builder's key shift is applied instead.
     */
    fun onToneModified(tone: Int) {
        if (!OfflineDuetHelper.INSTANCE.isDuetJoinerMode(recordContext?.duetMode ?: 0)) {
            mToneModifiedLiveData.postValue(tone)
            recordContext?.mStannis?.setKaraokeScorePitch(tone)
        }
    }

    /**
     * Removes pitch entries whose position is at or after time, so the history ends just before
     * time.
     */
    fun removePitchBefore(time: Long) {
        recordContext?.let {
            if (recordContext!!.mRecordPitchInfo == null) {
                return
            }
            var removeList: ArrayList<SingPitchInfo> = arrayListOf()
            recordContext?.mRecordPitchInfo!!.forEach { it ->
                if (it.currentPosition >= time) {
                    removeList.add(it)
                }
            }
            if (removeList.isNotEmpty()) {
                recordContext?.mRecordPitchInfo!!.removeAll(removeList)
            }
        }
    }

    /**
     * Same trimming for score history: entries at or after time are removed. A null time does
     * nothing.
     */
    fun removeScoreBefore(time: Long?) {
        time?.let {
            var removeList: ArrayList<SingScoreInfo> = arrayListOf()
            recordContext?.let {
                recordContext?.mRecordScoreInfo?.forEach {
                    if (it.currentPosition >= time) {
                        removeList.add(it)
                    }
                }
            }
            if (removeList.isNotEmpty()) {
                recordContext?.mRecordScoreInfo?.removeAll(removeList)
            }
        }
    }

    /**
     * Enabling passes level 6 together with the deep AEC model path; disabling passes level 0.
     */
    fun openAec(enable: Boolean) {
        if (enable) {
            recordContext?.mStannis?.setKaraokeScoreAecLevel(
                6,
                StannisUtil.getDeepAecModelPath()
            )
        } else {
            recordContext?.mStannis?.setKaraokeScoreAecLevel(0)
        }
    }

    fun isBuilderModel(): Boolean {
        return OfflineDuetHelper.INSTANCE.isDuetBuilderMode(recordContext?.duetMode ?: 0)
    }

    fun isJoinerModel(): Boolean {
        return OfflineDuetHelper.INSTANCE.isDuetJoinerMode(recordContext?.duetMode ?: 0)
    }

    /**
     * Converts MIDI notes to display lines, keeping notes whose start in ms lies in [range.start -
     * 1, range.end]. It records the first kept start, the last kept end and the highest pitch.
     * Without a range both bounds are 0, so only notes starting at 0 ms are kept.
     */
    fun buildPitchLineByMidiData(midiData: MidiData?): List<ScoreLine> {
        if (midiData == null) {
            return emptyList()
        }
        val lines = arrayListOf<ScoreLine>()
        midiData?.midi_notes?.forEach { it ->
            val sl = recordContext?.mRange?.start ?: 0
            val el = recordContext?.mRange?.end ?: 0
            val start = (1000 * it.start_ts).toLong()
            val end = (1000 * it.end_ts).toLong()
            if (!(start < (el + 1) && (sl - 1) <= start)) {
                return@forEach
            }
            if (it.pitch > mMaxPitch) {
                mMaxPitch = it.pitch
            }
            if (lines.size == 0) {
                mPitchStart = start
            }
            mPitchEnd = end
            // In the experiment, short notes are widened to 150 ms. Example: a note from 2.00 to
            // 2.10 s lasts 100 ms and is drawn as 150.
            lines.add(ScoreLine(it.pitch, start, if (KtvRecordWidgetConfigManager.isInExp() && end - start < 150) 150 else end - start))
        }
        mCurrentPitchList = lines
        return lines
    }

    /**
     * Returns the first builder sample within 30 ms of time, or 0 when none matches.
     */
    fun getPitchAt(time: Long): Int {
        builderSingPitchInfo?.forEach {
            if ((abs(it.currentPosition - time)) < pitchTolerance)
                return it.pitch
        }
        return 0
    }

    /**
     * After a backward seek, drops the scores of lines starting at or after the segment position
     * and subtracts each one from the totals. The joiner totals are refreshed first.
     */
    fun onDragBackward() {
        Logger2.ImLogger.verboseWithThrowable(TAG, "onDragBackward in")
        if (recordContext != null) {
            val seek = recordContext!!.mSegmentPosition
            Logger2.ImLogger.verboseWithThrowable(TAG, "onDragBackward start")
            if (isJoinerModel()) {
                refreshDuetTotalScore()
            }
            var scores = mCurrentScore.value
            synchronized(scoreMap) {
                val it = scoreMap.entries.iterator()
                while (it.hasNext()) {
                    val next = it.next()
                    if (next.value.rowStart >= seek) {
                        scores!![0] = scores!![0] - (next.value.score)
                        scores!![1] = scores!![1] - 100
                        it.remove()
                    }
                }
            }

            // With no scores left, the state returns to what prepareData sets.
            if (scoreMap.size == 0) {
                isBuilderSingIndex = true
            }
            if (scores != null) {
                mCurrentScore.postValue(scores!!)
            }

            mRowScore.postValue(null)
        }
    }

    // Recomputes the duet builder/joiner totals for the lines that start before the current segment position
    private fun refreshDuetTotalScore() {
        if (recordContext != null) {
            val seek = recordContext!!.mSegmentPosition
            Logger2.ImLogger.verboseWithThrowable(TAG, "onDragBackward isJoinerModel")
            // Index of the last line starting strictly before seek, or -1 if none. Example: lines
            // starting at 0, 4000 and 8000 with seek 5000 give 1.
            var rowIndex = -1
            recordContext?.mFullLyrics?.mLines?.forEachIndexed { index, line ->
                if (seek > line.mStart) {
                    rowIndex = index
                }
            }
            duetBuilderTotalScore = 0
            if (rowIndex >= 0) {
                for (i in 0..rowIndex) {
                    if (isCurrentLineSelfSing(i) == false) {
                        duetBuilderTotalScore += getCurrentBuilderScore(i)
                    }
                }
            }

            duetJoinerTotalScore = 0
            getMScoreMap().forEach {
                if (it.key <= rowIndex) {
                    if (isCurrentLineSelfSing(it.key) == true) {
                        duetJoinerTotalScore += getMScoreMap()[it.key]!!.score
                    }
                }
            }
            Logger2.ImLogger.verboseWithThrowable(
                TAG,
                "onDragBackward ${rowIndex}  duetBuilderTotalScore:${duetBuilderTotalScore}  duetJoinerTotalScore" + duetJoinerTotalScore
            )
            // The combined total goes to the side that owns that line, with 0 as the line score.
            // Before any line has started, the joiner side is reset to [0, 0].
            if (rowIndex > -1) {
                if (isCurrentLineSelfSing(rowIndex) == false) {
                    mCurrentBuilderScore.postValue(
                        mutableListOf(
                            duetJoinerTotalScore + duetBuilderTotalScore,
                            0
                        )
                    )
                } else {
                    mCurrentJoinerScore.postValue(
                        mutableListOf(
                            duetJoinerTotalScore + duetBuilderTotalScore,
                            0
                        )
                    )
                }
            } else {
                mCurrentJoinerScore.postValue(mutableListOf(0, 0))
            }
        }
    }

    /**
     * A forward drag keeps every stored score and only rebuilds the duet totals.
     */
    fun onDragForward() {
        if (isJoinerModel()) {
            refreshDuetTotalScore()
        }
    }

    /**
     * Maps the clip's first and last line start times to full-lyric indices by exact start match.
     * The loop stops at the first end match. Indices that find no match keep their previous
     * values.
     */
    fun onSelectionRangeChanged() {
        recordContext?.mClipLyrics?.mLines?.let {
            if (it.size == 0) {
                return
            }
            val startTs = it[0].mStart
            val endTs = it[it.size - 1].mStart
            recordContext?.mFullLyrics?.mLines?.forEachIndexed { index, line ->
                if (line.mStart == startTs) {
                    mStartLineIndex = index
                }
                if (line.mStart == endTs) {
                    mEndLineIndex = index
                    return
                }
            }
        }
    }

    fun onSingStatusChanged(oldStatus: SingStatus, newStatus: SingStatus) {
        mSingStatusLiveData.postValue(Pair(oldStatus, newStatus))
    }

    fun isCurrentSelfSing(time: Long): Boolean? {
        recordContext?.mDuetGroups?.let {
            val solmelixChoice = recordContext!!.solmelixChoice
            val duetMode = recordContext!!.duetMode
            // Groups match with 200 ms slack on both sides, and the first match wins. For the
            // builder, solmelixChoice 0 means group 0 is self; for the joiner, this is reversed.
            // Null means there are no groups or no group matches.
            val currentLine = recordContext!!.mDuetGroups.firstOrNull { it ->
                time >= it.beginTime - 200 && time <= it.endTime + 200
            } ?: return null
            return if (OfflineDuetHelper.INSTANCE.isDuetBuilderMode(duetMode))
                if (solmelixChoice == 0) currentLine.group == 0 else currentLine.group == 1
            else if (solmelixChoice == 0) currentLine.group == 1 else currentLine.group == 0
        }
        return null
    }

    /**
     * Same group mapping as isCurrentSelfSing, but it looks the line up by lyric index membership.
     * Null means no group lists this index; callers compare with true or false, so null counts as
     * neither.
     */
    fun isCurrentLineSelfSing(index: Int): Boolean? {
        recordContext?.mDuetGroups?.let {
            val solmelixChoice = recordContext!!.solmelixChoice
            val duetMode = recordContext!!.duetMode
            val currentLine = recordContext!!.mDuetGroups.firstOrNull { it ->
                it?.lyricIndexList?.contains(index) == true
            } ?: return null
            return if (OfflineDuetHelper.INSTANCE.isDuetBuilderMode(duetMode))
                if (solmelixChoice == 0) currentLine.group == 0 else currentLine.group == 1
            else if (solmelixChoice == 0) currentLine.group == 1 else currentLine.group == 0
        }
        return null
    }

    /**
     * Looks up the builder's stored score for a line. Each entry is [index, score], and the first
     * entry with a matching index wins. The result is 0 when there is none.
     */
    fun getCurrentBuilderScore(index: Int): Int {
        recordContext?.let {
            recordContext!!.mDuetExtraInfo?.let {
                recordContext!!.mDuetExtraInfo!!.sentenceScores?.forEach {
                    if (it.size > 1 && it[0] != null) {
                        if (it[0]!!.compareTo(index) == 0) {
                            return it[1]!!.toInt()
                        }
                    }
                }
            }
        }
        return 0
    }

    /**
     * Sums map scores for lines not known to be self-sung, including those with no group.
     */
    fun getDuetBuilderInvalidTotalScore(): Int {
        var totalScore: Int = 0
        getMScoreMap().forEach {
            if (isCurrentLineSelfSing(it.key) != true) {
                totalScore += getMScoreMap()[it.key]!!.score
            }
        }
        return totalScore
    }

    fun getMScoreMap(): HashMap<Int, RecordAudioEntity.HisenseKaraokeScore> = scoreMap

    fun getPitchStart(): Long = mPitchStart

    fun getScoreDetail(): ScoreDetail? = mCurrentScoreDetail

    /**
     * Counts only positive scores. Returns [last line's score, pitchScore, meanScore, then the
     * rounded averages of all three]. Example: scores 80 and 91 average 85.5, and adding 0.5 then
     * truncating gives 86. If every score is 0, the result is null.
     */
    fun getLastScoreInfo(): List<Int>? {
        if (scoreMap.isEmpty()) {
            return null
        }
        var lastScore = 0
        var sanYinVal = 0
        var zhunQueVal = 0
        var size = 0
        var lastScoreData: RecordAudioEntity.HisenseKaraokeScore? = null
        synchronized(scoreMap) {
            scoreMap.forEach {
                val scoreEntity = it.value
                if (scoreEntity.score > 0) {
                    if (lastScoreData == null || scoreEntity.rowIndex > lastScoreData!!.rowIndex) {
                        lastScoreData = scoreEntity
                    }
                    lastScore += scoreEntity.score
                    sanYinVal += scoreEntity.pitchScore
                    zhunQueVal += scoreEntity.meanScore
                    size++
                }
            }
        }

        lastScoreData?.apply {
            if (size > 0) {
                return mutableListOf(
                    score,
                    pitchScore,
                    meanScore,
                    (lastScore / size.toFloat() + 0.5f).toInt(),
                    (sanYinVal / size.toFloat() + 0.5f).toInt(),
                    (zhunQueVal / size.toFloat() + 0.5f).toInt(),
                )
            } else {
                return null
            }
        }
        return null
    }

    fun saveOpenState(open: Boolean) {
        AppPreferences.getInstance().putBoolean(HS_SING_SCORE_PANEL_OPEN_STATE, open)
    }

    /**
     * The panel is treated as open until a value is saved; praise is posted only while it is open.
     */
    fun getOpenState(): Boolean {
        return AppPreferences.getInstance().getBoolean(HS_SING_SCORE_PANEL_OPEN_STATE, true)
    }

    /**
     * Sends every stored line score with the music id, task id and version 1. The score info is
     * sent as a JSON string. The request is fire-and-forget, and both success and error are
     * ignored.
     */
    fun uploadScore() {
        if (mDebugList != null) {
            mDebugList!!.clear()
        }
        if (scoreMap.size == 0) {
            return
        }
        val `object` = HashMap<String, Any>()
        val id = recordContext?.musicInfo?.id ?: ""
        `object`["musicId"] = id
        val taskId = if (recordContext != null && recordContext!!.mProduceTaskId != null) recordContext!!.mProduceTaskId else ""
        `object`["produceTaskId"] = taskId
        `object`["version"] = 1
        val uploadScoreMap = java.util.HashMap<Int?, UploadScore?>()
        var totalScore = 0
        if (scoreMap.isNotEmpty()) {
            synchronized(scoreMap) {
                for (scoreEntity in scoreMap) {
                    val uploadScore = UploadScore(
                        scoreEntity.value.pitchScore,
                        scoreEntity.value.timeScore,
                        scoreEntity.value.meanScore,
                        scoreEntity.value.score
                    )
                    uploadScoreMap[scoreEntity.key] = uploadScore
                    totalScore += scoreEntity.value.score
                }
            }
        }
        val scoreInfo = ScoreInfo(uploadScoreMap, totalScore)
        `object`["scoreInfo"] = JsonUtils.toJson(scoreInfo)
        RecordDataService.apiService.postAudioScore(`object`)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }

    /**
     * Unregisters the pitch callback, removes any pending key-shift runnables and stops native
     * scoring.
     */
    override fun onCleared() {
        super.onCleared()
        KtvAudioInfoObserver.getInstance().setCallback(null)
        mainHandler.removeCallbacks(builderPitchUpdater)
        mainHandler.removeCallbacks(bgmPitchUpdater)
        recordContext?.mStannis?.stopKaraokeScore()
    }

    /**
     * Converts a boosted score to the requested type. Int rounds to the nearest value, Double and
     * Float round to two decimals, and Long truncates. Example: 83.03 becomes 83 as Int and 83.03
     * as Double.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Number> boostByType(value: Double): T {
        return when (T::class) {
            Int::class -> value.roundToInt()
            Double::class -> ((value * 100).roundToInt()) / 100.0
            Float::class -> (((value * 100).roundToInt()) / 100.0).toFloat()
            Long::class -> value.toLong()
            else -> throw IllegalArgumentException("Unsupported type: ${T::class}")
        } as T
    }

    // Per-line scores sent by uploadScore
    @Keep
    data class UploadScore(
        var pitchScore: Int = 0,

        var timeScore: Int = 0,

        var meanScore: Int = 0,

        var sentenceScore: Int = 0
    )
}
