/*
 * Drives background-music playback for a karaoke prepare screen through the Stannis audio engine
 * and exposes the play state as LiveData. The caller runs initPlayer, then sets the music info,
 * the clip ranges, the sing mode and the prepared flag before calling startBgmWithType.
 * startBgmWithType checks the accompaniment paths and DRM licenses, may refresh the licenses and
 * retry, and then hands off to startBgm. startBgm starts the engine with an observer that keeps
 * the position inside the active clip range, reports failures and restarts playback when a track
 * completes. startRecording and resumeBgmWithPitch toggle the shared recording flag, which decides
 * whether a freshly started track plays or stays paused. onCleared cancels pending main-thread
 * work and reports block statistics.
 */
package com.kwai.hisense.features.record.module.duet.prepare.viewmodel

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.music2.StannisUtil
import stannis.StannisConfig
import com.zalmevik.component.feature.record.util.security.DrmLicenseStore
import com.zalmevik.component.feature.record.util.security.DrmResetHelper
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.helper.asr.model.AsrModelManager
import app.audio.dump.VocalAlignCalculatorRouter
import com.kwai.hisense.features.record.utils.ProduceInfoManager
import com.kwai.sun.hisense.ui.record.utils.KtvPrepareLogHelper
import com.kwai.video.stannis.Stannis
import com.kwai.video.stannis.observers.BgmObserver
import service.SegmentInfo
import java.io.File
import kotlin.math.max
import utils.CollectionUtils
import ktv.KtvLogger
import ktv.StannisManager
import ktv.DrmInfoChecker
import service.AudioConfigService
import service.ServiceLocator
import app.analytics.KanasReporter
import debug.DebugConfig
import monitor.ErrorMonitor

class KtvMusicPlayingViewModel : ViewModel() {
    private var stannis: Stannis? = null
    /**
     * Pushed to the engine on every resumeBgm, so a changed value is only heard after the next
     * resume.
     */
    var pitch = 0
    private var musicInfo: MusicInfo? = null
    /**
     * Posted values are -1 for a playback failure, 1 after resumeBgm and 2 after pauseBgmPlayback;
     * postValue lets observer callbacks off the main thread publish them.
     */
    val playState = MutableLiveData<Int>()
    var isPlaying = false
        private set
    var bgmStarted = false
        private set
    /**
     * Clip bounds in milliseconds; sing mode 0 uses clipStartTime/clipEndTime and any other mode
     * uses the ktv pair, both when seeking at start and when enforcing the range in onProgressed.
     */
    var clipStartTime = 0L
        private set
    var clipEndTime = 0L
        private set
    var ktvClipStartTime:Long = 0
        private set
    var ktvClipEndTime:Long = 0
        private set
    /**
     * startBgmWithType does nothing until this is set through setPrepared.
     */
    private var prepared = false
    /**
     * Read by startBgm: a track started while recording resumes when auto-play is enabled,
     * otherwise it is left paused.
     */
    private var recording = false

    private var singMode = 0

    /**
     * Created by initPlayer; onCleared only releases and reports when StannisManager does not
     * consider it invalid.
     */
    var ktvTask: StannisConfig? = null
        private set

    private var produceTaskId = ""
    /**
     * Observer error and completion work is posted here so that UI calls and playback restarts run
     * on the main thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun isAsrAvailable(): Boolean {
        return stannis?.asrIsAvailable ?: false
    }

    /**
     * Base parameters attached to error reports from the player observer; a missing music info
     * gives an empty id.
     */
    private fun buildLogParams(): HashMap<String, String> {
        val param = hashMapOf<String, String>()
        param["music_id"] = musicInfo?.id?:""
        param["produce_task_id"] = produceTaskId
        return param
    }

    /**
     * Resets the shared StannisManager state before creating the config, then caches the engine
     * singleton; the other methods use the cached engine, and the calls that go through stannis?.
     * are skipped until this runs.
     */
    fun initPlayer() {
        StannisManager.reset()
        VocalAlignCalculatorRouter.instance.recordScene = "record ktv"
        ktvTask = StannisManager.createConfig(0, 2)
        stannis = Stannis.getInstance()
    }

    fun startBgmWithType(type: String) {
        if (!prepared) {
            return
        }
        // Silences the remote accompaniment and turns on noise suppression before any start
        // attempt, including attempts that later fail validation.
        stannis!!.setRemoteBgmVolume(0.0f)
        stannis!!.setEnableNoiseSuppression(true)
        isPlaying = true
        Stannis.getInstance().playBlockTimes
        Stannis.getInstance().playedTimeByMs
        val pathList = StannisManager.getBgmPaths(musicInfo)
        val licensesList = StannisManager.getBgmLicenses(musicInfo)
        KtvLogger.log("prepare", "start Bgm$licensesList:${pathList} :${type}")
        // True only when the path list is non-empty and no entry is empty; for example ["a.m4a",
        // ""] gives false.
        var isMultiNotEmpty = !CollectionUtils.isEmpty(pathList)
        for(p in pathList) {
            if(TextUtils.isEmpty(p)) {
                isMultiNotEmpty = false
                break
            }
        }
        // The license check wins: when licenses are missing, the path result is only looked at
        // after the refresh.
        val isLicensesNotEmpty = isAllNotEmpty(licensesList)
        if(!isLicensesNotEmpty) {
            if (DebugConfig.isDebug()) {
                ToastUtil.showToast("尝试重新获取")
            }
            // licenses are missing: fetch them again, then retry the start
            DrmResetHelper.resetDrmLicenses(musicInfo) {
                val notNullList = StannisManager.getBgmLicenses(musicInfo)
                if (notNullList != null) {
                    val isAll = isAllNotEmpty(notNullList)
                    var isMulti = !CollectionUtils.isEmpty(pathList)
                    for(p in pathList) {
                        if(TextUtils.isEmpty(p)) {
                            isMulti = false
                            break
                        }
                    }
                    if (!isMulti || !isAll) {
                        ErrorMonitor.report(
                            "PREPARE_BGM_PLAY_ERROR",
                            "path or licenses empty id:${musicInfo!!.id}，${isMulti}-${isAll}",
                            HashMap()
                        )
                        ToastUtil.showToast("抱歉，伴奏播放出问题了")
                        playState.postValue(-1)
                    } else {
                        startBgm(type, pathList, notNullList)
                    }
                }
            }
            // The reset is reported right away and the method returns, so any start now depends
            // entirely on the refresh callback above.
            val params = HashMap<String, String>()
            params["from"] = "prepare"
            KanasReporter.reportCustomStatWithMap("RESET_DRM_LICENSES", params, true)
            return
        } else if(!isMultiNotEmpty) {
            ErrorMonitor.report("PREPARE_BGM_PLAY_ERROR", "error1  id:${musicInfo!!.id}，${isMultiNotEmpty}-${isLicensesNotEmpty} type:$type", HashMap())
            ToastUtil.showToast("抱歉，伴奏播放出问题了")
            playState.postValue(-1)
            return
        }
        startBgm(type, pathList, licensesList)
    }

    /**
     * Unlike the path check, an empty list counts as valid here, so [] returns true.
     */
    private fun isAllNotEmpty(list: ArrayList<String>): Boolean {
        for (s in list) {
            if (TextUtils.isEmpty(s)) {
                return false
            }
        }
        return true
    }

    /**
     * Sets full bgm and stereo output volume, starts the engine with the observer below, then
     * seeks to the clip start and selects bgm index 0,0. It finally resumes or pauses depending on
     * auto-play and the recording flag.
     */
    private fun startBgm(type:String, bgmPathList: ArrayList<String>, licensesList: ArrayList<String>) {
        KtvPrepareLogHelper.logD("realStartBgm", "start")
        stannis?.setBgmVolume(1.0f)
        stannis?.setSpeakerStereoOutputVolume(1.0f, 1.0f)
        stannis?.startBgm(
            bgmPathList, licensesList,
            false, 1000,
            object : BgmObserver() {
                override fun onBgmPositionDuration(event: String?, ms: Float, progressRate: Float) {
                    super.onBgmPositionDuration(event, ms, progressRate)
                }

                override fun onPrepareReady() {
                    super.onPrepareReady()
                }

                override fun onStateChanged(
                    event: String?,
                    state: BgmObserver.KWStannisBgmState?,
                    errorType: BgmObserver.BgmErrorType?
                ) {
                    super.onStateChanged(event, state, errorType)
                }

                override fun onStart(event: String) {
                    KtvLogger.log("prepare", "realStartBgm start bgm success")
                }

                // First deletes every non-empty cache path recursively; an exception during
                // deletion is reported with its stack trace, and the main-thread handling below
                // still runs.
                override fun onError(event: String, errorType: BgmObserver.BgmErrorType) {
                    KtvLogger.log("prepare", "realStartBgm start Bgm onError$event type:$errorType")
                    val params = buildLogParams()
                    try {
                        val licenses = StannisManager.getBgmCacheFiles(musicInfo)
                        for(license in licenses) {
                            if(!TextUtils.isEmpty(license)) {
                                File(license).deleteRecursively()
                            }
                        }
                    } catch (ex: Exception) {
                        params["error_msg"] = ex.message ?: ""
                        params["error_info"] = Log.getStackTraceString(ex)!!
                        ErrorMonitor.report("PREPARE_BGM_PLAY_ERROR", "error1  id:${musicInfo!!.id}，${errorType.name}-${event} type:$type", params)
                    }
                    // On the main thread it pauses (posting 2), shows a toast and reports a
                    // diagnostic string. If building that string throws, an "error2" report is
                    // sent instead, and -1 is posted last in either case.
                    mainHandler.post {
                        pauseBgmPlayback()
                        ToastUtil.showToast("抱歉，伴奏播放出问题了")
                        try {
                            val pathBuilder = StringBuilder()
                            if (CollectionUtils.isEmpty(bgmPathList)) {
                                pathBuilder.append("path empty")
                            } else {
                                for (path in bgmPathList) {
                                    // Each path adds "path-exists-", for example "/a.m4a-true-";
                                    // an empty path is recorded as not existing without touching
                                    // the file system.
                                    val exists = if (!TextUtils.isEmpty(path)) File(path).exists() else false
                                    pathBuilder.append(path)
                                    pathBuilder.append("-")
                                    pathBuilder.append(exists)
                                    pathBuilder.append("-")
                                }
                            }
                            val pathInfo = pathBuilder.append("musiInfo drmInfo:")
                                .append(musicInfo!!.bgDrmInfo == null)
                            val licenseInfo = StringBuilder()
                            var hasNullLicense = false
                            if (CollectionUtils.isEmpty(licensesList)) {
                                licenseInfo.append("licenses empty")
                            } else {
                                for (license in licensesList) {
                                    licenseInfo.append(license)
                                    licenseInfo.append("-")
                                    if (license == null) {
                                        hasNullLicense = true
                                    }
                                }
                            }
                            // The full contents of the license store are appended only when the
                            // list holds a null entry.
                            if (hasNullLicense) {
                                licenseInfo.append("all license info")
                                licenseInfo.append(DrmLicenseStore.getInstance().getAllLicenseInfo())
                            }
                            if (DrmInfoChecker.hasBgDrmInfo(musicInfo)) {
                                licenseInfo.append("  bg task id")
                                licenseInfo.append(musicInfo!!.bgDrmInfo.taskId)
                            }
                            if (DrmInfoChecker.hasSingDrmInfo(musicInfo)) {
                                licenseInfo.append("  sing task id")
                                licenseInfo.append(musicInfo!!.singDrmInfo.taskId)
                            }
                            ErrorMonitor.report(
                                "PREPARE_BGM_PLAY_ERROR",
                                "id:${musicInfo!!.id}，${errorType.name}-music_path:${pathInfo}-license:${licenseInfo}-${event} type:$type",
                                params
                            )
                        } catch (ex: Exception) {
                            params["error_msg"] = ex.message ?: ""
                            params["error_info"] = Log.getStackTraceString(ex)
                            ErrorMonitor.report(
                                "PREPARE_BGM_PLAY_ERROR",
                                "error2  id:${musicInfo!!.id}，${errorType.name}-${event} type:$type",
                                params
                            )
                        }
                        playState.postValue(-1)
                    }
                }

                override fun onCompleted(event: String) {
                    KtvLogger.log("onActivityResult", "realStartBgm init completed")
                    // Restarting through startBgmWithType repeats validation and seeks back to the
                    // clip start, so a completed track starts over from the clip.
                    mainHandler.post {
                        startBgmWithType("on completed")
                    }
                }

                override fun onProgressed(
                    event: String,
                    ms: Float,
                    progressRate: Float
                ) {
                    // keep playback inside the selected clip range
                    if(singMode == 0) {
                        // The check needs both bounds above 0, so a start of 0 disables it. With a
                        // clip of 10000–20000 ms, a position of 20001 or 9400 seeks to 9500, while
                        // 9600 is tolerated because of the 500 ms lead-in.
                        if (clipEndTime > 0 && clipStartTime > 0 && (ms > clipEndTime || ms < clipStartTime - 500)) {
                            stannis?.seekBgm(max(clipStartTime.toInt() - 500, 0))
                        }
                    } else {
                        if (ktvClipEndTime > 0 && ktvClipStartTime > 0 && (ms > ktvClipEndTime || ms < ktvClipStartTime - 500)) {
                            stannis?.seekBgm(max(ktvClipStartTime.toInt() - 500, 0))
                        }
                    }
                }
            })
        // Set before the initial seek; startRecording uses it to decide whether it may resume
        // playback itself.
        bgmStarted = true
        if(singMode == 0) {
            // Playback begins 500 ms before the clip start, clamped at 0; a start of 300 ms seeks
            // to 0.
            stannis?.seekBgm(max(clipStartTime.toInt() - 500, 0))
        } else {
            stannis?.seekBgm(max(ktvClipStartTime.toInt() - 500, 0))
        }
        stannis?.updateBgmIndex(0, 0)
        // Without auto-play the track always starts paused and waits for an explicit resumeBgm.
        if(StannisUtil.isAutoPlayEnabled()) {
            if (recording) {
                resumeBgm()
            } else {
                pauseBgmPlayback()
            }
        } else {
            pauseBgmPlayback()
        }
    }

    fun getSingMode(): Int {
        return singMode
    }

    fun setSingMode(singMode: Int) {
        this.singMode = singMode
    }

    fun setPrepared(prepared: Boolean) {
        this.prepared = prepared
    }

    /**
     * Leaves the recording state: it pauses the engine, pauses again through pauseBgmPlayback so
     * isPlaying is cleared and 2 is posted, then stops the record device.
     */
    fun resumeBgmWithPitch() {
        recording = false
        stannis?.pauseBgm()
        pauseBgmPlayback()
        stannis?.stopRecordDevice()
    }

    /**
     * Prepares the segment service and the record device before playback; if the bgm has not
     * started yet, startBgm later resumes it because recording is now true.
     */
    fun startRecording() {
        recording = true
        ServiceLocator.get(SegmentInfo::class.java).prepareRecord()
        stannis?.startRecordDevice()
        stannis?.setEnableAutoGuidance(false)
        stannis?.updateBgmIndex(0, 0)
        if(StannisUtil.isAutoPlayEnabled() && bgmStarted) {
            resumeBgm()
        }
    }

    /**
     * Updates isPlaying and posts 2; pauseBgm below only pauses the engine and leaves both
     * untouched.
     */
    fun pauseBgmPlayback() {
        isPlaying = false
        stannis?.pauseBgm()
        playState.postValue(2)
    }

    fun pauseBgm() {
        stannis?.pauseBgm()
    }

    /**
     * Applies the current pitch before resuming and posts 1; resumeBgmSimple resumes without
     * touching pitch, isPlaying or playState.
     */
    fun resumeBgm() {
        isPlaying = true
        stannis?.setBgmPitch(pitch)
        stannis?.resumeBgm()
        playState.postValue(1)
    }

    fun resumeBgmSimple() {
        stannis?.resumeBgm()
    }

    fun seekBgmTo(ms: Int) {
        // Negative targets are clamped to 0.
        stannis?.seekBgm(max(ms, 0))
    }

    fun setProduceTaskId(taskId:String) {
        produceTaskId = taskId
    }

    /**
     * A new range is read by the next onProgressed callback and by the next startBgm seek.
     */
    fun setClipRange(lstartTime: Long, lendTime: Long) {
        clipStartTime = lstartTime
        clipEndTime = lendTime
    }

    fun setKtvClipRange(startTime: Long, endTime: Long) {
        ktvClipStartTime = startTime
        ktvClipEndTime = endTime
    }

    fun getMusicInfo(): MusicInfo? {
        return musicInfo
    }

    fun setMusicInfo(musicInfo: MusicInfo?) {
        this.musicInfo = musicInfo
    }

    /**
     * Loads the stored pitch for this music id. A non-zero value is announced with a toast that
     * shows positive values with a plus sign (3 shows as "+3", -2 as "-2"). The engine only gets
     * it on the next resumeBgm.
     */
    fun applyLastPitch() {
        pitch = ProduceInfoManager.getInstance().getPitch(musicInfo?.id)
        if (pitch != 0) {
            ToastUtil.showToast("已设置为上次使用的升降调${if (pitch > 0) "+" else ""}${pitch}")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops any posted error or restart work so that nothing touches the engine after the
        // ViewModel is cleared.
        mainHandler.removeCallbacksAndMessages(null)
        if (!StannisManager.isInvalid(ktvTask)) {
            AsrModelManager.release()
            val blockTimes = Stannis.getInstance().playBlockTimes
            val playerTimes = Stannis.getInstance().playedTimeByMs
            if (DebugConfig.isDebug()) {
                ToastUtil.showToast("blockTimes:${blockTimes} playedTimes:${playerTimes}")
            }
            // remember stuttering OpenSL playback and report the block statistics
            val maxTimes = ServiceLocator.get(AudioConfigService::class.java).getMaxBlockTimes()
            // Flags OpenSL as blocked only when it is enabled, more than 10000 ms has played, and
            // blocks per millisecond exceed maxTimes per 1000. For example, maxTimes 5 with 120
            // blocks over 20000 ms gives 0.006 > 0.005, so the flag is set.
            if (ServiceLocator.get(AudioConfigService::class.java).isOpenSlEnabled() && playerTimes > 10000 && blockTimes.toFloat() / playerTimes > maxTimes / 1000.toFloat()) {
                WhaleSharePreference.instance.putBoolean("opensl_blocked", true)
            }
            // The statistics were read before the reset, so the report below still carries the
            // values from this session.
            StannisManager.reset()
            val params = HashMap<String, String>()
            params["scene"] = "ktv_prepare"
            params["block_times"] = "${blockTimes}"
            params["player_times"] = "${playerTimes}"
            params["pitch"] = "${pitch}"
            params["max_block_times"] = "${maxTimes}"
            params["is_opensl"] = if (ServiceLocator.get(AudioConfigService::class.java).isOpenSlEnabled()) "1" else "0"
            KanasReporter.reportCustomStatWithMap("PLAY_BGM_BLOCK", params, false)
        }
    }
}
