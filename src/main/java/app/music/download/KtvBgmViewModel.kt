/*
 * Drives the backing track for a karaoke preparation screen: it sets up the audio engine, checks
 * song paths and licences, starts the track, and keeps it looping inside a start/end window.
 * initStannis must run first so player and recorder are set. prepareAndStartBgm then validates the
 * inputs, asking for a licence reset and retrying through retryPrepareBgm when any licence is
 * empty. startBgmPlayback hands the inputs to the engine with an observer whose progress callback
 * counts stalls, posts positions and seeks back when the position leaves the window. The flags
 * bgmStarted and recording, changed by the playback and recording methods, decide whether playback
 * auto-resumes, and stall counters are reported by reportBlockStats and onCleared.
 */
package app.music.download

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.dump.VocalAlignCalculatorRouter
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.licence.DrmResetGuard
import app.licence.LicenseManager
import ktv.room.logging.IxreNixLogger
import app.analytics.KanasReporter
import app.music.voice.MusicVoiceActingHelper
import app.music2.DrmEffectiveHelper
import app.music2.ActivityLogger
import app.music2.StannisUtil
import app.prefs2.AppPreferences
import app.task3.EarbackSettings
import app.task3.Task2
import app.util6.AppContextHolder
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter
import com.kwai.hisense.features.record.utils.ProduceInfoManager
import com.kwai.sun.hisense.ui.record.utils.KtvPrepareLogHelper
import com.kwai.video.stannis.Stannis
import com.kwai.video.stannis.observers.BgmObserver
import app.util6.CollectionUtils2
import service.ServiceLocator
import java.io.File

/**
 * Holds the engine handles and all playback state for one preparation session; the observer
 * created in startBgmPlayback reads and writes these fields directly.
 */
class KtvBgmViewModel : ViewModel() {

    // --- Audio management ---

    var recorder: Task2? = null
    /**
     * Engine singleton taken in initStannis; most calls use safe calls, but prepareAndStartBgm
     * force-unwraps it, so initStannis must come first.
     */
    var player: Stannis? = null

    // --- Playback state ---

    var pitch: Int = 0
    /**
     * Source of song paths, licences, pitch history and the id put in every error report; several
     * error paths force-unwrap it.
     */
    var musicInfo: MusicInfo? = null
    /**
     * Set true by prepareAndStartBgm and resumePlayback, false by pausePlayback.
     */
    var bgmPlaying = false
    /**
     * Set right after the engine start call, before any observer callback confirms it;
     * resumeRecording only resumes playback once this is true.
     */
    var bgmStarted = false
    /**
     * Main loop window in ms, used when mode is NORMAL_PLAY_MODE; looping applies only when both
     * ends are positive.
     */
    var startMs: Long = 0
    var endMs: Long = 0
    /**
     * Alternate loop window, used for any mode other than NORMAL_PLAY_MODE, with the same
     * both-positive rule.
     */
    var altStartMs: Long = 0
    var altEndMs: Long = 0
    /**
     * Gate for prepareAndStartBgm, which returns at once while this is false, including the
     * restart requested by onCompleted.
     */
    var startPending = false
    /**
     * True between resumeRecording and pauseRecording; startBgmPlayback only auto-resumes the
     * track while this is set.
     */
    var recording = false
    var mode = 0

    // Playback-state monitoring
    var lastSystemTimeMs = 0L
    /**
     * A zero lastSystemTimeMs means no baseline, so the next progress callback just records one
     * instead of measuring drift.
     */
    var lastPositionMs = 0L
    /**
     * Number of progress intervals whose drift exceeded 12 ms; cleared by reportBlockStats.
     */
    var playingBlockCount = 0L
    /**
     * Sum of signed drift (wall-clock ms minus track ms) over counted intervals, so early and late
     * intervals can cancel out.
     */
    var playingBlockTotalDuration = 0L

    // --- LiveData ---

    var stateLiveData = MutableLiveData<Int>()
    /**
     * Track position in ms, posted on every progress callback; stateLiveData above receives 1 on
     * resume, 2 on pause and -1 on failure.
     */
    var positionLiveData = MutableLiveData<Long>()

    // --- Business flags ---

    var produceTaskId: String = ""

    // --- Internal ---

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * True when no entry is empty; an empty list also passes, e.g. ["a", ""] gives false and []
     * gives true.
     */
    fun hasValidLicenses(licenses: ArrayList<String>): Boolean {
        return !licenses.any { it.isEmpty() }
    }

    // ========== Stannis initialization ==========

    /**
     * 初始化 Stannis 音频引擎并保存引用。
     */
    fun initStannis() {
        // Clears earlier engine setup first; the recorder created next is what onCleared compares
        // via isInstanceChanged before tearing down.
        StannisUtil.clearStannis()
        VocalAlignCalculatorRouter.instance.recordScene = "record ktv"
        recorder = StannisUtil.initStannis(0, 2)
        // player is the engine singleton, held separately from the recorder returned by init.
        player = Stannis.getInstance()
    }

    // ========== 音频播放控制 ==========

    /** 暂停 BGM 播放 */
    fun pauseBgm() {
        // Plain engine call: unlike pausePlayback it does not change bgmPlaying or post a state.
        player?.pauseBgm()
    }

    /** 恢复 BGM 播放 */
    fun resumeBgm() {
        // Plain engine call: unlike resumePlayback it does not apply pitch or post a state.
        player?.resumeBgm()
    }

    /** ASR 是否可用 */
    fun isAsrAvailable(): Boolean {
        // False while player has not been initialised.
        return player?.asrIsAvailable ?: false
    }

    /** 构造上报参数（music_id + produce_task_id） */
    fun buildReportParams(): HashMap<String, String> {
        // A missing music id is reported as an empty string.
        return hashMapOf(
            "music_id" to (musicInfo?.id ?: ""),
            "produce_task_id" to (produceTaskId ?: "")
        )
    }

    /** 设置起始位置和结束位置 */
    fun setStartRange(start: Long, end: Long) {
        // Stored as given; the loop check ignores the window unless both values are positive.
        this.startMs = start
        this.endMs = end
    }

    /** 设置替代起始位置和结束位置 */
    fun setAltRange(altStart: Long, altEnd: Long) {
        this.altStartMs = altStart
        this.altEndMs = altEnd
    }

    /**
     * 恢复上次使用的升降调值，并弹出提示。
     */
    fun restorePitch() {
        // Loads the saved pitch for this music id; it reaches the engine only when resumePlayback
        // calls setBgmPitch.
        pitch = ProduceInfoManager.getInstance().getPitch(musicInfo?.id)
        // Toast only for non-zero pitch; positives get an explicit plus, e.g. 3 shows "+3" and -2
        // shows "-2".
        if (pitch != 0) {
            ToastUtil.showToast("已设置为上次使用的升降调${if (pitch > 0) "+" else ""}$pitch")
        }
    }

    /**
     * 重置进度跟踪变量。
     */
    fun resetProgressTracking() {
        // Dropping the baseline makes the next progress callback start fresh, so a seek or pause
        // gap is not counted as a stall.
        lastSystemTimeMs = 0
        lastPositionMs = 0
    }

    companion object {
        /**
         * Mode value that selects startMs/endMs; any other mode uses the alternate window.
         */
        const val NORMAL_PLAY_MODE = 0
    }

    // ========== BGM 播放生命周期 ==========

    /**
     * DRM licenses 重新获取后重试启动 BGM
     */
    private fun retryPrepareBgm(songPaths: ArrayList<String>, from: String) {
        // Licences are read again after the reset; when the list is null nothing happens and no
        // state is posted.
        val licenses = StannisUtil.getEmptyPathList(musicInfo)
        if (licenses != null) {
            val hasLicenses = hasValidLicenses(licenses)
            // Any empty path, or an empty list, fails the check.
            var hasSongPath = !CollectionUtils2.isEmpty(songPaths)
            for (path in songPaths) {
                if (TextUtils.isEmpty(path)) {
                    hasSongPath = false
                }
            }
            // This retry does not request another reset, so a session gets one reset attempt per
            // prepare before failing with state -1.
            if (!hasSongPath || !hasLicenses) {
                val errorMsg = "path or licenses empty id:${musicInfo!!.id}，$hasSongPath-$hasLicenses"
                IxreNixLogger.reportOfflineRecordError(
                    "PREPARE_BGM_PLAY_ERROR", errorMsg, HashMap()
                )
                ToastUtil.showToast("抱歉，伴奏播放出问题了")
                stateLiveData.postValue(-1)
                return
            }
            // Uses the original song paths with the freshly fetched licences.
            startBgmPlayback(from, songPaths, licenses)
        }
    }

    /**
     * 准备并启动 BGM 播放
     */
    fun prepareAndStartBgm(type: String) {
        if (!startPending) {
            return
        }
        // Remote volume is zeroed and noise suppression enabled on every start attempt, including
        // restarts from onCompleted.
        player!!.setRemoteBgmVolume(0f)
        player!!.setEnableNoiseSuppression(true)
        bgmPlaying = true
        val playBlockTimes = Stannis.getInstance().getPlayBlockTimes()
        val playedTimes = Stannis.getInstance().getPlayedTimeByMs()

        // Paths and licences both come from musicInfo; licences is force-unwrapped below.
        val songPaths = StannisUtil.getSingAndBackingPaths(musicInfo)
        val licenses = StannisUtil.getEmptyPathList(musicInfo)

        ActivityLogger.logMethodInfo("prepare", "start Bgm${licenses}:${songPaths} :$type")

        var hasSongPath = !CollectionUtils2.isEmpty(songPaths)
        for (path in songPaths) {
            if (TextUtils.isEmpty(path)) {
                hasSongPath = false
            }
        }

        // Licences are checked before paths, so empty licences trigger a reset even when paths are
        // also empty; the retry then fails on the path check.
        val hasLicenses = hasValidLicenses(licenses!!)
        if (!hasLicenses) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("尝试重新获取")
            }
            // The reset completes through the callback, which runs retryPrepareBgm; this method
            // returns immediately after reporting the reset stat.
            DrmResetGuard.resetDrmLicenses(musicInfo) {
                retryPrepareBgm(songPaths, type)
            }
            val kanasParams = HashMap<String, String>()
            kanasParams["from"] = "prepare"
            KanasReporter.reportCustomStatWithMap("RESET_DRM_LICENSES", kanasParams, true)
            return
        }

        // Reached only with valid licences, so the message always ends in false-true.
        if (!hasSongPath) {
            val errorMsg = "error1  id:${musicInfo!!.id}，$hasSongPath-$hasLicenses type:$type"
            IxreNixLogger.reportOfflineRecordError(
                "PREPARE_BGM_PLAY_ERROR", errorMsg, HashMap()
            )
            ToastUtil.showToast("抱歉，伴奏播放出问题了")
            stateLiveData.postValue(-1)
            return
        }

        startBgmPlayback(type, songPaths, licenses)
    }

    /**
     * 实际启动 BGM 播放
     */
    fun startBgmPlayback(from: String, songPaths: ArrayList<String>, licenses: ArrayList<String>) {
        KtvPrepareLogHelper.logD("realStartBgm", "start")
        // Full track volume and full stereo speaker output are set before each start.
        player?.setBgmVolume(1f)
        player?.setSpeakerStereoOutputVolume(1f, 1f)

        player?.startBgm(songPaths, licenses, false, 1000, object : BgmObserver() {
            override fun onProgressed(bgmPath: String, position: Float, duration: Float) {
                // 系统时间与播放进度的偏差超过 12ms 记为一次播放卡顿
                if (lastSystemTimeMs == 0L) {
                    lastSystemTimeMs = System.currentTimeMillis()
                    lastPositionMs = position.toLong()
                } else {
                    val now = System.currentTimeMillis()
                    val systemElapsed = now - lastSystemTimeMs
                    val playElapsed = position.toLong() - lastPositionMs
                    val diff = systemElapsed - playElapsed
                    if (Math.abs(diff) > 12) {
                        playingBlockCount++
                        playingBlockTotalDuration += diff
                    }
                    lastSystemTimeMs = now
                    lastPositionMs = position.toLong()
                }

                // Posted before the window check, so observers can see one out-of-window position
                // before the seek.
                positionLiveData.postValue(position.toLong())

                // 超出播放区间时跳回区间起点前 500ms
                if (mode == NORMAL_PLAY_MODE) {
                    if (endMs > 0 && startMs > 0) {
                        if (position.toFloat() > endMs || position.toFloat() < startMs - 500) {
                            player?.seekBgm(Math.max(startMs.toInt() - 500, 0))
                            // Resets tracking so the jump is not measured as a stall.
                            resetProgressTracking()
                        }
                    }
                } else {
                    if (altEndMs > 0 && altStartMs > 0) {
                        if (position.toFloat() > altEndMs || position.toFloat() < altStartMs - 500) {
                            player?.seekBgm(Math.max(altStartMs.toInt() - 500, 0))
                            resetProgressTracking()
                        }
                    }
                }
            }

            override fun onPrepareReady() {
                super.onPrepareReady()
            }

            override fun onStateChanged(
                bgmPath: String?,
                curState: BgmObserver.KWStannisBgmState?,
                error: BgmObserver.BgmErrorType?
            ) {
                super.onStateChanged(bgmPath, curState, error)
            }

            override fun onStart(bgmPath: String) {
                ActivityLogger.logMethodInfo("prepare", "realStartBgm start bgm success")
            }

            // Posts to the main handler and reruns prepareAndStartBgm, which restarts the track
            // only if startPending is still true.
            override fun onCompleted(bmgPath: String) {
                ActivityLogger.logMethodInfo(
                    "onActivityResult",
                    "realStartBgm init completed"
                )
                mainHandler.post {
                    prepareAndStartBgm("on completed")
                }
            }

            override fun onBgmPositionDuration(bgmPath: String?, position: Float, duration: Float) {
                super.onBgmPositionDuration(bgmPath, position, duration)
            }

            // Deletes the local music files, then on the main thread pauses, shows the failure
            // toast, reports diagnostics and posts -1.
            override fun onError(songPath: String, bgmErrorType: BgmObserver.BgmErrorType) {
                ActivityLogger.logMethodInfo(
                    "prepare",
                    "realStartBgm start Bgm onError${songPath} type:$bgmErrorType"
                )
                val params = buildReportParams()

                // Only a deletion failure is reported here; the detailed report is sent from the
                // main-thread block below.
                try {
                    for (path in StannisUtil.getMusicFilePathList(musicInfo)) {
                        if (!TextUtils.isEmpty(path)) {
                            val file = File(path)
                            file.deleteRecursively()
                        }
                    }
                } catch (e: Exception) {
                    params["error_msg"] = e.message ?: ""
                    params["error_info"] = Log.getStackTraceString(e)
                    val errorMsg =
                        "error1  id:${musicInfo!!.id}，${bgmErrorType.name}-${songPath} type:$from"
                    IxreNixLogger.reportOfflineRecordError(
                        "PREPARE_BGM_PLAY_ERROR", errorMsg, params
                    )
                }

                mainHandler.post {
                    pausePlayback()
                    ToastUtil.showToast("抱歉，伴奏播放出问题了")
                    try {
                        // Builds entries like "a.mp3-true-b.mp3-false-", one path and its on-disk
                        // existence per entry.
                        val builder = StringBuilder()
                        if (CollectionUtils2.isEmpty(songPaths)) {
                            builder.append("path empty")
                        } else {
                            for (s in songPaths) {
                                val exists = if (TextUtils.isEmpty(s)) {
                                    false
                                } else {
                                    File(s).exists()
                                }
                                builder.append(s).append("-").append(exists).append("-")
                            }
                        }

                        builder.append("musiInfo drmInfo:")
                            .append(DrmEffectiveHelper.isAccompanyDrmOk(musicInfo))

                        val licenseInfo = StringBuilder()
                        if (CollectionUtils2.isEmpty(licenses)) {
                            licenseInfo.append("licenses empty")
                        } else {
                            var hasNullLicense = false
                            for (s in licenses) {
                                licenseInfo.append(s).append("-")
                                if (s == null) {
                                    hasNullLicense = true
                                }
                            }
                            if (hasNullLicense) {
                                licenseInfo.append("all license info")
                                licenseInfo.append(LicenseManager.getInstance().dumpLicenseMap())
                            }
                        }
                        // Combines error type, path existence, DRM status, licence text, failing
                        // path and caller tag into one report.
                        val errorMsg =
                            "id:${musicInfo!!.id}，${bgmErrorType.name}-music_path:$builder-license:${licenseInfo}-${songPath} type:$from"
                        IxreNixLogger.reportOfflineRecordError(
                            "PREPARE_BGM_PLAY_ERROR", errorMsg, params
                        )
                    } catch (e: Exception) {
                        params["error_msg"] = e.message ?: ""
                        params["error_info"] = Log.getStackTraceString(e)
                        val errorMsg =
                            "error2  id:${musicInfo!!.id}，${bgmErrorType.name}-${songPath} type:$from"
                        IxreNixLogger.reportOfflineRecordError(
                            "PREPARE_BGM_PLAY_ERROR", errorMsg, params
                        )
                    }
                    // Posted after either report, so the failure state is always signalled.
                    stateLiveData.postValue(-1)
                }
            }
        })
        // Marks the engine started so a later resumeRecording can resume playback.
        bgmStarted = true
        resetProgressTracking()

        // Initial position is 500 ms before the active window start, clamped to 0, matching the
        // loop seek target.
        if (mode == NORMAL_PLAY_MODE) {
            player?.seekBgm(Math.max(startMs.toInt() - 500, 0))
        } else {
            player?.seekBgm(Math.max(altStartMs.toInt() - 500, 0))
        }

        player?.updateBgmIndex(0, 0)
        val isAccompaniedPlayback =
            MusicVoiceActingHelper.isVideoMaterial(musicInfo) || EarbackSettings.isPlayingBgmWhenPreparing()
        // The track starts paused unless accompanied playback applies and recording is already on;
        // either branch posts state 1 or 2.
        if (isAccompaniedPlayback && recording) {
            resumePlayback()
        } else {
            pausePlayback()
        }
    }

    /**
     * 开启录音设备，满足条件时恢复 BGM 播放
     */
    fun resumeRecording() {
        // Set first so a later startBgmPlayback also sees recording as active.
        recording = true
        ServiceLocator.get(AppFeatureApi::class.java).onAccountChanged()
        player?.startRecordDevice()
        player?.setEnableAutoGuidance(false)
        player?.updateBgmIndex(0, 0)

        val isAccompaniedPlayback =
            MusicVoiceActingHelper.isVideoMaterial(musicInfo) || EarbackSettings.isPlayingBgmWhenPreparing()
        // Resumes only after the engine was started; before that, startBgmPlayback makes the
        // decision itself.
        if (isAccompaniedPlayback && bgmStarted) {
            resumePlayback()
        }
    }

    /**
     * 恢复 BGM 播放
     */
    fun resumePlayback() {
        bgmPlaying = true
        // Pitch is applied on each resume, which is when the value loaded by restorePitch takes
        // effect.
        player?.setBgmPitch(pitch)
        resetProgressTracking()
        player?.resumeBgm()
        stateLiveData.postValue(1)
    }

    /**
     * 暂停 BGM 播放
     */
    fun pausePlayback() {
        bgmPlaying = false
        resetProgressTracking()
        player?.pauseBgm()
        stateLiveData.postValue(2)
    }

    /**
     * 暂停 BGM 并停止录音设备
     */
    fun pauseRecording() {
        // Clears recording so a later start will not auto-resume, pauses with state 2, then stops
        // the record device.
        recording = false
        player?.pauseBgm()
        pausePlayback()
        player?.stopRecordDevice()
    }

    /** 报告 BGM 播放卡顿统计 */
    fun reportBlockStats() {
        // Sends the stall counters, then zeroes them and the baseline so the next report covers a
        // fresh span.
        val params = mapOf(
            "scene" to "ktv_prepare_to_record",
            "pitch" to pitch.toString(),
            "playing_block_count" to playingBlockCount.toString(),
            "playing_block_total_duration" to playingBlockTotalDuration.toString(),
            "is_opensl" to if (ServiceLocator.get(FeatureFlags::class.java).isShared()) "1" else "0"
        )
        KanasReporter.reportCustomStatWithMap("PLAY_BGM_BLOCK", params, false)
        playingBlockCount = 0
        playingBlockTotalDuration = 0
        lastSystemTimeMs = 0
        lastPositionMs = 0
    }

    /**
     * 跳转到指定位置并重置进度跟踪
     */
    fun seekToPosition(position: Int) {
        // Clears the baseline before seeking; negative positions are clamped to 0.
        resetProgressTracking()
        player?.seekBgm(Math.max(position, 0))
    }

    override fun onCleared() {
        super.onCleared()
        // Skips teardown and reporting when a newer init has replaced the instance created by this
        // model.
        if (!StannisUtil.isInstanceChanged(recorder)) {
            AsrRouter.destroy()
            // Engine counters are read before clearStannis runs below, so the report still has
            // them.
            val blockTimes = Stannis.getInstance().getPlayBlockTimes()
            val playedTimes = Stannis.getInstance().getPlayedTimeByMs()

            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("blockTimes:${blockTimes} playedTimes:${playedTimes}")
            }
            val maxBlockTimes = ServiceLocator.get(FeatureFlags::class.java).getScale()
            // 卡顿比例超过阈值时记录 OpenSL 卡顿标记
            if (ServiceLocator.get(FeatureFlags::class.java).isShared() && playedTimes > 10000 && blockTimes.toFloat() / playedTimes > maxBlockTimes / 1000) {
                AppPreferences.getInstance()
                    .putBoolean("opensl_blocked", true)
            }

            StannisUtil.clearStannis()

            val params = mapOf(
                "scene" to "ktv_prepare_1",
                "block_times" to blockTimes.toString(),
                "player_times" to playedTimes.toString(),
                "pitch" to pitch.toString(),
                "max_block_times" to maxBlockTimes.toString(),
                "playing_block_count" to playingBlockCount.toString(),
                "playing_block_total_duration" to playingBlockTotalDuration.toString(),
                "is_opensl" to if (ServiceLocator.get(FeatureFlags::class.java).isShared()) "1" else "0"
            )
            // Reports engine and drift counters together under the same stat name used by
            // reportBlockStats, with a different scene.
            KanasReporter.reportCustomStatWithMap("PLAY_BGM_BLOCK", params, false)
        }
    }
}
