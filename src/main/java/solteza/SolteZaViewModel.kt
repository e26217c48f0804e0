/*
 * Runs one client's side of a grab-mic game round. Game-state objects arrive through the room
 * manager's play-mode listener and are stored in LiveData; each status change then decides whether
 * to fetch music details, download and unzip accompaniment audio and MIDI zips, start or stop
 * AsrScoreHelper evaluation, and send Kanas analytics. bindListeners must be called to start
 * receiving updates, and onCleared removes the listeners again. The flags, musicDetail and the
 * pending Rx calls are shared by every path; resetState clears them whenever the resourceId
 * changes or the mode is left. Scoring runs resumeSolteZa → requestGrabRecord →
 * AudioVolumeListener → requestScore, which publishes status 13 or 14.
 */
package solteza

import app.analytics.KanasReporter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.room.api2.ServiceRegistry
import app.audioeffect.LevelCallback
import com.kwai.common.io.FileUtils
import com.kwai.common.io.ZipUtils
import com.kwai.hisense.live.component.controller.impl.arya.AsrScoreHelper
import com.kwai.hisense.live.component.room.OnPlayModeDetailUpdateListener
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.message.SolteZaResultMessageModel
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaMusicDetailModel
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaMusicInfoModel
import com.kwai.hisense.live.module.room.playmode.solteza.model.IxreNixSolteZaInfo
import com.kwai.video.hodor.ResourceDownloadTask
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import ktv.room.logging.IxreNixLogger
import xy.NetworkUtil
import org.greenrobot.eventbus.EventBus
import app.storage.IxreNixDirectory
import app.util6.AppContextHolder
import app.editor.viewmodel.PresenterViewModel

class SolteZaViewModel : PresenterViewModel() {

    /**
     * Latest game state, or null outside grab-mic mode. applySolteZaInfo reads the previous status
     * from here before overwriting it, and the path getters derive their directory names from its
     * resourceId.
     */
    private val solteZaInfoLiveData = MutableLiveData<IxreNixSolteZaInfo?>()
    private val musicDetailLiveData = MutableLiveData<SolteZaMusicDetailModel?>()
    /**
     * Public MIDI download state: one of the DOWNLOAD_ constants, or null after leaving the mode.
     * The audio download state is kept privately in audioState instead.
     */
    private val downloadStateLiveData = MutableLiveData<Int?>()
    /**
     * Score and level values posted by AudioVolumeListener. It is reset to null when a recording
     * starts or the mode ends.
     */
    private val volumeLiveData = MutableLiveData<Pair<Float, FloatArray>?>()

    /**
     * Result of requestMusicDetail. resetState clears it, so a new resourceId forces a fresh
     * fetch.
     */
    private var musicDetail: SolteZaMusicDetailModel? = null

    /**
     * Guards against overlapping detail requests. It is cleared on success, on failure and by
     * resetState.
     */
    private var detailRequesting = false
    private var midiDownloading = false
    private var audioDownloading = false
    private var audioState: Int? = null
    /**
     * Last music id passed to reportMusicPlayStatus. Only a repeat of the same id in a row is
     * skipped: ids 5, 5, 6, 5 produce three reports.
     */
    private var lastMusicId = -1L

    /**
     * True from startRecord until resumeSolteZa or a mode exit. It is the re-entry guard for
     * startRecord.
     */
    private var recording = false
    private var musicPlaying = false

    /**
     * Starts at -1 so that the first reportJoinGameSuccess call goes through even when activityId
     * is null. After that, a null activityId matches the stored null and is skipped.
     */
    private var lastActivityId: Long? = -1L

    /**
     * Starts true, so updateAccompaniment does nothing until the first resumeSolteZa.
     */
    private var idle = true

    fun solteZaInfoLiveData() = solteZaInfoLiveData

    fun musicDetailLiveData() = musicDetailLiveData

    fun downloadStateLiveData() = downloadStateLiveData

    fun volumeLiveData() = volumeLiveData

    /**
     * Kept as fields so that onCleared removes the same instances that bindListeners added.
     */
    private val playModeListener = PlayModeListener()
    private val userRoleListener = UserRoleListener()

    private inner class PlayModeListener : OnPlayModeDetailUpdateListener {
        override fun onPlayModeDetailUpdate(playMode: IxreNixPlayMode, obj: Any?) {
            // Any update that is not grab-mic mode carrying an info object is treated as leaving
            // the game. Teardown only runs when state exists, so repeated exit updates do nothing.
            if (playMode == IxreNixPlayMode.GRAB_MIC_MODE && obj is IxreNixSolteZaInfo) {
                applySolteZaInfo(obj)
            } else {
                if (solteZaInfoLiveData.value != null) {
                    // A recording still in progress is passed to evaluateInBackground with no
                    // level callback, so no score request follows from it.
                    if (recording) {
                        AsrScoreHelper.evaluateInBackground(null, false)
                    }
                    // Stops playback the same way as the else branch of updateRecordingState.
                    if (musicPlaying) {
                        if (IxreNixManager.getInstance().isAutoPlay) {
                            AsrScoreHelper.endAsrRecognition()
                        } else {
                            AsrScoreHelper.release()
                        }
                    }
                    // resetState does not touch recording or musicPlaying, so this listener clears
                    // them itself.
                    resetState()
                    recording = false
                    musicPlaying = false

                    // Clearing to null means the next grab-mic update counts as a status change,
                    // and its resourceId compares against null.
                    solteZaInfoLiveData.value = null
                    volumeLiveData.value = null
                    downloadStateLiveData.value = null
                }
            }
        }
    }

    private inner class UserRoleListener : OnUserRoleChangedListener {
        override fun onUserRoleChanged(userRole: IxreNixUserRole) {
            // Becoming audience while recording in grab-mic mode hands the recording off to
            // resumeSolteZa instead of dropping it.
            if (IxreNixManager.getInstance()
                    .playMode == IxreNixPlayMode.GRAB_MIC_MODE && recording && userRole == IxreNixUserRole.AUDIENCE
            ) {
                resumeSolteZa()
            }
        }
    }

    private fun applySolteZaInfo(solteZaInfo: IxreNixSolteZaInfo) {
        IxreNixLogger.logWithTag("grab_mic", "updateSolteZaInfo solteZaInfo:${solteZaInfo.toJson()}")

        // Example: the stored status is 13 and an update with status 20 arrives. The update is
        // dropped whole, with no reset, no store and no startRecord. Status 12 is also protected,
        // since resumeSolteZa sets it locally.
        if (solteZaInfo.status == 20) {
            val currentStatus = solteZaInfoLiveData.value?.status
            if (currentStatus == 12 ||
                currentStatus == 13 ||
                currentStatus == 14
            ) {
                IxreNixLogger.logWithTag("grab_mic", "updateSolteZaInfo return 1111 solteZaInfoLiveData.value?.status:${solteZaInfoLiveData.value?.status}")
                return
            }
        }

        // An incoming 12 cannot overwrite a stored 13 or 14, so a score result set by requestScore
        // is kept.
        if (solteZaInfo.status == 12) {
            val currentStatus = solteZaInfoLiveData.value?.status
            if (currentStatus == 13 ||
                currentStatus == 14
            ) {
                IxreNixLogger.logWithTag("grab_mic", "updateSolteZaInfo return 2222 solteZaInfoLiveData.value?.status:${solteZaInfoLiveData.value?.status}")
                return
            }
        }

        // 上一次是否相同状态
        val sameStatus: Boolean =
            solteZaInfoLiveData.value != null && solteZaInfo.status == solteZaInfoLiveData.value!!.status
        // The side effects in this block run only when the status changes. Two consecutive
        // status-16 updates post one result event.
        if (!sameStatus) {
            if (solteZaInfo.status == 16) {
                EventBus.getDefault()
                    .post(SolteZaResultMessageModel(solteZaInfo.rankBoard))

                // 结束上报
                if (solteZaInfo.joinStatus == 1) {
                    reportJoinGameFinish()
                }
            }

            // 抢麦上报.
            if (solteZaInfo.status == 30 && solteZaInfo.isSelfGrabUser) {
                reportWheatSuccess()
            }

            // Moving away from 13 or 14 to any other status runs cleanup. updateAccompaniment acts
            // only once after each resume.
            val currentStatus = solteZaInfoLiveData.value?.status
            if (currentStatus == 13 ||
                currentStatus == 14
            ) {
                updateAccompaniment(false, true)
            }
        }
        // Runs before the new value is stored. The pending requests and cached detail belong to
        // the old resourceId, and the downloads below then derive their paths from the new one.
        if (solteZaInfo.resourceId != solteZaInfoLiveData.value?.resourceId) {
            resetState()
        }
        // This must be set before startRecord, downloadAudio, requestMusicDetail and downloadMidi,
        // because they all read solteZaInfoLiveData.value.
        solteZaInfoLiveData.value = solteZaInfo
        if (solteZaInfo.status == 20) {
            // Returns early while musicDetail is missing. The success callback of
            // requestMusicDetail calls it again if the status is still 20.
            startRecord()
        }
        if (solteZaInfo.status != 0) {
            // 提前下载音频文件
            downloadAudio()
            if (musicDetail == null) {
                requestMusicDetail()
            }

            // downloadMidi does nothing until musicDetail has a resourceUrl, so the detail
            // callback calls it again.
            if (solteZaInfo.joinStatus == 1) {
                downloadMidi()
                reportJoinGameSuccess()
            }
        }
        updateRecordingState()
    }

    /**
     * True only when the directory exists and every music entry has a file under data/<musicId>.
     * It returns false while musicDetail is null. An empty musicInfo list gives true whenever the
     * directory exists, because all() on an empty list is true.
     */
    fun hasCachedMusic(isMidi: Boolean): Boolean {
        val dir = File(if (isMidi) midiPath else audioPath)
        if (!dir.exists() || !dir.isDirectory) {
            return false
        }
        return musicDetail?.musicInfo?.all {
            val file = File(if (isMidi) getMidiFilePath(it) else getAudioFilePath(it))
            file.exists() && file.isFile
        } ?: false
    }

    // 音乐资源上报，只要有音频文件就算上报可播放
    fun reportMusicPlayStatus(isPlaySuccess: Boolean, musicInfo: SolteZaMusicInfoModel) {
        // Skips the report when this id was the last one reported. Calls come from
        // updateRecordingState, which runs on every applied update.
        if (lastMusicId == musicInfo.musicId) {
            return
        }
        lastMusicId = musicInfo.musicId
        val map: MutableMap<String, String> = HashMap()
        // Missing info fields are sent as empty strings rather than being left out.
        map["game_task_id"] =
            solteZaInfoLiveData.value?.activityId?.toString() ?: ""
        map["room_id"] = IxreNixManager.getInstance().roomId
        map["song_order_id"] =
            solteZaInfoLiveData.value?.albumInfo?.albumId?.toString() ?: ""
        map["resourceId"] = solteZaInfoLiveData.value?.resourceId ?: ""
        map["music_id"] = musicInfo.musicId.toString()
        map["is_success"] = isPlaySuccess.toString()
        KanasReporter.reportCustomStatWithMap(KANAS_EVENT_MUSIC_STATUS, map, true)
    }

    /**
     * Called by applySolteZaInfo when the status changes to 30 and the local user is the grab
     * user. music_id is empty while the detail is not loaded.
     */
    fun reportWheatSuccess() {
        val bundle = Bundle()
        bundle.putString("game_task_id", solteZaInfoLiveData.value?.activityId?.toString() ?: "")
        bundle.putString("room_id", IxreNixManager.getInstance().roomId)
        bundle.putString("song_order_id", solteZaInfoLiveData.value?.albumInfo?.albumId?.toString() ?: "")
        bundle.putString("subject_id", solteZaInfoLiveData.value?.resourceId)
        bundle.putString("music_id", currentMusic?.musicId?.toString() ?: "")
        KanasReporter.reportOperationTaskWithParams(KANAS_EVENT_WHEAT_SUCCESS, bundle)
    }

    fun reportJoinGameSuccess() {
        // Reports once per activityId, which makes repeated joinStatus-1 updates harmless.
        if (lastActivityId == solteZaInfoLiveData.value?.activityId) {
            // 上报过
            return
        }
        lastActivityId = solteZaInfoLiveData.value?.activityId
        val bundle = Bundle()
        bundle.putString(
            "game_task_id",
            solteZaInfoLiveData.value?.activityId?.toString() ?: ""
        )
        bundle.putString("room_id", IxreNixManager.getInstance().roomId)
        bundle.putString(
            "song_order_id",
            solteZaInfoLiveData.value?.albumInfo?.albumId?.toString() ?: ""
        )
        bundle.putString("subject_id", solteZaInfoLiveData.value?.resourceId)
        KanasReporter.reportOperationTaskWithParams(KANAS_EVENT_JOIN_GAME_SUCCESS_ITEM, bundle)
    }

    /**
     * result is "success" or "fail"; reason is added only when it is non-null.
     */
    fun reportScoreResult(result: Boolean, reason: String?) {
        val bundle = Bundle()
        bundle.putString(
            "result", if (result) {
                "success"
            } else {
                "fail"
            }
        )
        reason?.let {
            bundle.putString("reason", it)
        }
        bundle.putString("game_task_id", solteZaInfoLiveData.value?.activityId?.toString() ?: "")
        bundle.putString("room_id", IxreNixManager.getInstance().roomId)
        bundle.putString("song_order_id", solteZaInfoLiveData.value?.albumInfo?.albumId?.toString() ?: "")
        bundle.putString("subject_id", solteZaInfoLiveData.value?.resourceId)
        bundle.putString("music_id", currentMusic?.musicId?.toString() ?: "")
        KanasReporter.reportOperationTaskWithParams(KANAS_EVENT_AI_DISCERN_GRAB_WHEAT_SING_RESULT_ITEM, bundle)
    }

    fun reportJoinGameFinish() {
        val bundle = Bundle()
        bundle.putString("game_task_id", solteZaInfoLiveData.value?.activityId?.toString() ?: "")
        bundle.putString("room_id", IxreNixManager.getInstance().roomId)
        bundle.putString("song_order_id", solteZaInfoLiveData.value?.albumInfo?.albumId?.toString() ?: "")
        bundle.putString("subject_id", solteZaInfoLiveData.value?.resourceId)
        KanasReporter.reportOperationTaskWithParams(KANAS_EVENT_JOIN_GAME_FINISH_ITEM, bundle)
    }

    private fun requestScore(isSuccess: Boolean, score: Float) {
        // Does nothing without game state. activityId and the music index are taken when the call
        // is made, not when it completes.
        val value = solteZaInfoLiveData.value ?: return
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["roomId"] = IxreNixManager.getInstance().roomId
        paramsMap["activityId"] = value.activityId
        paramsMap["musicIdx"] = value.currentMusicIndex
        paramsMap["score"] = if (isSuccess) 1 else 0
        disposables.add(
            ServiceRegistry.getRoomService()
                .reportSolteZaScore(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Example: a failed score of 42 gives "asr_fail"; a failed score of 50 or more
                    // gives "jiechang_fail".
                    val successReason: String? = if (isSuccess) {// 打分成功
                        null
                    } else {
                        if (score < 50) {
                            "asr_fail"
                        } else {
                            "jiechang_fail"
                        }
                    }
                    reportScoreResult(isSuccess, successReason)
                    solteZaInfoLiveData.value?.let {
                        // The stored object is changed in place to 13 or 14. Those values then
                        // block later 12 or 20 updates in applySolteZaInfo.
                        it.status = if (isSuccess) 13 else 14
                    }
                    // Assigning the same object again is what notifies the observers of the
                    // in-place change.
                    solteZaInfoLiveData.value = solteZaInfoLiveData.value
                },
                    { reportScoreResult(false, "retrun_score_result_fail") })
        )
    }

    /**
     * The callback runs on the main thread after either success or error, so evaluation starts
     * even if this init call fails. It is never invoked when there is no game state.
     */
    fun requestGrabRecord(success: (() -> Unit)?) {
        val value = solteZaInfoLiveData.value ?: return
        val paramsMap: MutableMap<String, Any> = java.util.HashMap()
        paramsMap["roomId"] = IxreNixManager.getInstance().roomId
        paramsMap["activityId"] = value.activityId
        paramsMap["musicIdx"] = value.currentMusicIndex
        disposables.add(
            ServiceRegistry.getRoomService().initSolteZaScore(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success?.invoke()
                }, {
                    success?.invoke()
                })
        )
    }

    /**
     * Uses "" as the resourceId when no game state exists. The detail request is added to
     * disposables, so resetState cancels it.
     */
    fun requestMusicDetail() {
        if (detailRequesting) {
            return
        }
        detailRequesting = true
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["roomId"] = IxreNixManager.getInstance().roomId
        paramsMap["resourceId"] = solteZaInfoLiveData.value?.resourceId ?: ""
        disposables.add(
            ServiceRegistry.getRoomService().getSolteZaMusicInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    detailRequesting = false
                    // Repeats the steps that applySolteZaInfo could not finish without the detail:
                    // the MIDI download and the record start.
                    musicDetail = data
                    musicDetailLiveData.value = data
                    if (solteZaInfoLiveData.value?.joinStatus == 1) {
                        downloadMidi()
                    }
                    if (solteZaInfoLiveData.value?.status == 20) {
                        startRecord()
                    }
                },
                    {
                        detailRequesting = false
                        // Failing to get the detail is reported as a MIDI failure, because the
                        // MIDI URL comes from the detail.
                        setMidiState(DOWNLOAD_FAIL)
                    })
        )
    }

    private fun resetState() {
        // Cancels every pending Rx request: detail, score and grab-record.
        disposables.clear()
        midiDownloading = false
        detailRequesting = false
        audioDownloading = false
        musicDetail = null
        musicDetailLiveData.value = null
        // setMidiState posts asynchronously, so observers see IDLE after this method returns.
        setMidiState(DOWNLOAD_IDLE)
        setAudioState(DOWNLOAD_IDLE)
    }

    fun loadMusic() {
        // Either path leads to downloadMidi: directly here, or through the detail callback when
        // joinStatus is 1.
        if (musicDetail == null) {
            requestMusicDetail()
        } else {
            downloadMidi()
        }
    }

    /**
     * idle is set to false only in resumeSolteZa, so cleanup runs at most once for each resumed
     * grab. Any further calls return until the next resume.
     */
    fun updateAccompaniment(forceUpdate: Boolean, clean: Boolean) {
        if (idle) {
            return
        }
        idle = true
        // Both flags are passed through unchanged; applySolteZaInfo uses false and true.
        AsrScoreHelper.cleanupFiles(forceUpdate, clean)
    }

    /**
     * Needs all three: no recording in progress, game state with isSelfGrabUser, and a loaded
     * musicDetail. If any is missing it returns without changing anything.
     */
    fun startRecord() {
        if (recording) {
            return
        }
        if (solteZaInfoLiveData.value == null || !solteZaInfoLiveData.value!!.isSelfGrabUser) {
            return
        }
        val musicDetail = this.musicDetail
        val musicInfo = musicDetail?.musicInfo ?: return

        volumeLiveData.value = null
        // Set before the mic call and the evaluation start, so a second call made meanwhile
        // returns at the guard.
        recording = true

        if (solteZaInfoLiveData.value != null && solteZaInfoLiveData.value!!.isSelfGrabUser
        ) {
            val manager = IxreNixManager.getInstance()
            // The grabbing owner in auto-play mode opens the mic (setMuted(true) = mic on) unless it
            // is on already.
            if (manager.isAutoPlay && !manager.isMicOn) {
                manager.openMic({
                    IxreNixManager.getInstance().setMuted(true)
                }, null)
            }
        }
        // A missing index falls back to the first song. The evaluation id has the form
        // name-musicId, for example "Song-42".
        val currentMusicIndex = solteZaInfoLiveData.value?.currentMusicIndex ?: 0
        val model = musicInfo[currentMusicIndex]!!
        val filePath = getMidiFilePath(model)
        val musicId = "${model.name}-${model.musicId}"

        AsrScoreHelper.startEvaluation(filePath, model.zipMidiType, model.lyricText, model.enableAsr, musicId)
    }

    /**
     * Must be called before play-mode updates can reach this ViewModel. In auto-play mode it also
     * calls setMicMute(true) on the RTC manager, if one exists.
     */
    fun bindListeners() {
        val roomManager = IxreNixManager.getInstance()
        roomManager.addPlayModeDetailListener(playModeListener)
        roomManager.addUserRoleListener(userRoleListener)
        if (roomManager.isAutoPlay) {
            val player = roomManager.rtcManager
            player?.setMicMute(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        // Removes the same listener instances that bindListeners added.
        IxreNixManager.getInstance().removePlayModeDetailListener(playModeListener)
        IxreNixManager.getInstance().removeUserRoleListener(userRoleListener)
    }

    fun resumeSolteZa() {
        if (!recording) {
            return
        }
        val roomManager = IxreNixManager.getInstance()
        if (roomManager.playMode != IxreNixPlayMode.GRAB_MIC_MODE) {
            // 不是抢麦模式上不继续录音
            return
        }
        // Allows exactly one following updateAccompaniment to run cleanup.
        idle = false
        recording = false
        val solteZaInfo = solteZaInfoLiveData.value
        solteZaInfo?.status = 12
        // Status 12 is set locally and published. This makes a later 20 from the server be ignored
        // by applySolteZaInfo, and the recording flag is cleared so this runs once per recording.
        solteZaInfoLiveData.value = solteZaInfoLiveData.value
        // Level callbacks start only after the grab-record init call returns, whether it succeeded
        // or failed.
        requestGrabRecord {
            AsrScoreHelper.evaluateInBackground(AudioVolumeListener(this), true)
        }
    }

    // 根据当前状态开始或停止播放本地音频
    private fun updateRecordingState() {
        // With no game state, status and enableServerStream read as null. The code then falls into
        // the stop branch, which only acts if music is playing.
        val solteZaInfo = solteZaInfoLiveData.value
        if (solteZaInfo?.status == 0) {
            return
        }
        if (solteZaInfo?.enableServerStream == true) {
            return
        }
        // Statuses 5 and 6 start local playback; any other non-zero status stops it.
        if (solteZaInfo?.status == 6 ||
            solteZaInfo?.status == 5) {
            if (musicPlaying) {
                return
            }
            // Without a current music (detail not loaded, or the index out of range) it returns
            // without reporting, and a later update tries again.
            val musicInfo = currentMusic ?: return
            val filePath = getAudioFilePath(musicInfo)
            val dir = File(filePath)
            // Only the existence of the audio path is checked; it is not opened here.
            if (dir.exists()) {
                reportMusicPlayStatus(true, musicInfo)
                musicPlaying = true
                if (IxreNixManager.getInstance().isAutoPlay) {
                    AsrScoreHelper.canUseMusic(filePath)
                } else {
                    AsrScoreHelper.setDebugTag(filePath)
                }
            } else {
                // 音频文件未下载或下载失败
                reportMusicPlayStatus(false, musicInfo)
            }
        } else {
            if (!musicPlaying) {
                return
            }
            musicPlaying = false
            if (IxreNixManager.getInstance().isAutoPlay) {
                AsrScoreHelper.endAsrRecognition()
            } else {
                AsrScoreHelper.release()
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it holds the ViewModel explicitly. Every
     * callback, final or not, calls requestScore with isFinal as the success flag. postValue lets
     * the level update be delivered from a thread other than the main thread.
     */
    class AudioVolumeListener(private val vm: SolteZaViewModel) : LevelCallback {
        override fun onLevelChanged(isFinal: Boolean, score: Float, values: FloatArray?) {
            vm.requestScore(isFinal, score)
            if (values != null) {
                vm.volumeLiveData().postValue(Pair(score, values))
            }
        }
    }

    private fun getAudioFilePath(musicInfo: SolteZaMusicInfoModel): String {
        // Example: rootDir "R/", resourceId "abc" and musicId 7 give "R/audio-abc/data/7". The
        // MIDI path is built the same way with "midi-".
        return audioPath + File.separator + "data" + File.separator + musicInfo.musicId
    }

    private fun getMidiFilePath(musicInfo: SolteZaMusicInfoModel): String {
        return midiPath + File.separator + "data" + File.separator + musicInfo.musicId
    }

    private fun setAudioState(state: Int) {
        // Stores the state only; nothing observes audioState.
        if (audioState == null || state != audioState) {
            audioState = state
        }
    }

    private fun setMidiState(state: Int) {
        // Compares against the current value, but postValue is applied later, so calls made close
        // together compare against the same old value.
        if (downloadStateLiveData.value == null || state != downloadStateLiveData.value) {
            downloadStateLiveData.postValue(state)
        }
    }

    /**
     * Skipped while a download is running or when the server streams the audio. A finished or
     * cached download only marks the state FINISH. A null URL does nothing and leaves
     * audioDownloading false.
     */
    private fun downloadAudio() {
        if (audioDownloading) {
            return
        }
        if (solteZaInfoLiveData.value != null && solteZaInfoLiveData.value!!.enableServerStream) {
            return
        }
        if ((audioState == null || audioState != DOWNLOAD_FINISH) && !hasCachedMusic(false)) {
            val audioResourceUrl = solteZaInfoLiveData.value?.audioResourceUrl
            if (audioResourceUrl != null) {
                audioDownloading = true

                // The URL also serves as the task's third argument.
                val task = ResourceDownloadTask(audioResourceUrl, null, solteZaInfoLiveData.value?.audioResourceUrl ?: "").apply {
                    setTaskQosClass(8)
                    setExpectSavePath(audioZipPath)
                    setBizType("hisense")
                    setOnlyDownloadUnderWifi(false)
                    setTaskMaxRetryCount(2)
                    // Inside apply, this marks the audio state PREPARE before the task is
                    // submitted.
                    setAudioState(DOWNLOAD_PREPARE)
                    setResourceDownloadCallback(object : ResourceDownloadTask.ResourceDownloadCallback {
                        override fun onCdnReport(info: ResourceDownloadTask.TaskInfo) {}
                        override fun onTaskStatusChanged(taskInfo: ResourceDownloadTask.TaskInfo) {
                            // States 2 and 3 take the failure path and 1 takes the unzip path; any
                            // other state is ignored and leaves audioDownloading set.
                            if (taskInfo.taskState == 2
                                || taskInfo.taskState == 3
                            ) {
                                audioDownloading = false
                                setAudioState(DOWNLOAD_FAIL)
                                val downloadStatusMap: MutableMap<String, String> =
                                    HashMap()
                                downloadStatusMap["status"] = "fail"
                                downloadStatusMap["reason"] =
                                    "[" + taskInfo.errorCode + "] " + taskInfo.errorMsg
                                downloadStatusMap["resourceId"] =
                                    solteZaInfoLiveData.value?.resourceId
                                        ?: ""
                                downloadStatusMap["net_state"] =
                                    NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())
                                        .toString()
                                KanasReporter.reportCustomStatWithMap(
                                    KANAS_GRAB_MIC_AUDIO_SOURCE_DOWNLOAD_STATUS,
                                    downloadStatusMap,
                                    true
                                )
                            } else if (taskInfo.taskState == 1) {
                                audioDownloading = false
                                try {
                                    // The target is audioPath, which is read when the callback
                                    // runs and so uses the resourceId stored at that time.
                                    ZipUtils.unzip(
                                        File(taskInfo.cacheFilePath),
                                        audioPath,
                                        "",
                                        ZipUtils.defaultCharset()
                                    )
                                    setAudioState(DOWNLOAD_FINISH)
                                    val map: MutableMap<String, String> =
                                        HashMap()
                                    map["status"] = "success"
                                    map["resourceId"] =
                                        solteZaInfoLiveData.value?.resourceId
                                            ?: ""
                                    map["net_state"] =
                                        NetworkUtil.isNetworkAvailable(
                                            AppContextHolder.getContext()
                                        ).toString()
                                    KanasReporter.reportCustomStatWithMap(
                                        KANAS_GRAB_MIC_AUDIO_SOURCE_DOWNLOAD_STATUS,
                                        map,
                                        true
                                    )
                                } catch (e: Exception) {
                                    // An unzip failure is reported like a download failure;
                                    // audioDownloading was already cleared above.
                                    setAudioState(DOWNLOAD_FAIL)
                                    val map: MutableMap<String, String> =
                                        HashMap()
                                    map["status"] = "fail"
                                    map["reason"] = "unzip failed: " + e.message
                                    map["resourceId"] =
                                        solteZaInfoLiveData.value?.resourceId
                                            ?: ""
                                    map["net_state"] =
                                        NetworkUtil.isNetworkAvailable(
                                            AppContextHolder.getContext()
                                        ).toString()
                                    KanasReporter.reportCustomStatWithMap(
                                        KANAS_GRAB_MIC_AUDIO_SOURCE_DOWNLOAD_STATUS,
                                        map,
                                        true
                                    )
                                }
                            }
                        }
                    })
                }

                task.submit()
            }
        } else {
            setAudioState(DOWNLOAD_FINISH)
        }
    }

    fun downloadMidi() {
        if (midiDownloading) {
            return
        }
        // A FINISH state or complete cached files both short-circuit the download. Without
        // musicDetail or its resourceUrl, nothing happens and the state is left unchanged.
        if ((downloadStateLiveData.value != null && downloadStateLiveData.value == DOWNLOAD_FINISH) || hasCachedMusic(
                true
            )
        ) {
            setMidiState(DOWNLOAD_FINISH)
            return
        } else if (musicDetail != null && musicDetail!!.resourceUrl != null) {
            midiDownloading = true

            // The resourceId, or "" when there is no game state, is passed as the task's third
            // argument.
            val task = ResourceDownloadTask(musicDetail!!.resourceUrl, null, solteZaInfoLiveData.value?.resourceId ?: "").apply {
                setTaskQosClass(8)
                setExpectSavePath(midiZipPath)
                setBizType("hisense")
                setOnlyDownloadUnderWifi(false)
                setTaskMaxRetryCount(2)
                setMidiState(DOWNLOAD_PREPARE)
                setResourceDownloadCallback(object : ResourceDownloadTask.ResourceDownloadCallback {
                    override fun onCdnReport(info: ResourceDownloadTask.TaskInfo) {}
                    override fun onTaskStatusChanged(taskInfo: ResourceDownloadTask.TaskInfo) {
                        // The same state mapping as downloadAudio, but the reports go through a
                        // Bundle and carry no resourceId or network state.
                        if (taskInfo.taskState == 2
                            || taskInfo.taskState == 3
                        ) {
                            midiDownloading = false
                            setMidiState(DOWNLOAD_FAIL)
                            val bundle = Bundle()
                            bundle.putString("status", "fail")
                            bundle.putString(
                                "reason",
                                "[" + taskInfo.errorCode + "] " + taskInfo.errorMsg
                            )
                            KanasReporter.reportOperationTaskWithParams(
                                KANAS_ACC_SOURCE_DOWNLOAD_STATUS,
                                bundle
                            )
                        } else if (taskInfo.taskState == 1) {
                            midiDownloading = false
                            try {
                                // Extracts into midiPath. hasCachedMusic(true) then looks for
                                // data/<musicId> files under that directory.
                                ZipUtils.unzip(
                                    File(taskInfo.cacheFilePath),
                                    midiPath,
                                    "",
                                    ZipUtils.defaultCharset()
                                )
                                setMidiState(DOWNLOAD_FINISH)
                                val bundle = Bundle()
                                bundle.putString("status", "success")
                                KanasReporter.reportOperationTaskWithParams(
                                    KANAS_ACC_SOURCE_DOWNLOAD_STATUS,
                                    bundle
                                )
                            } catch (e: Exception) {
                                setMidiState(DOWNLOAD_FAIL)
                                val bundle = Bundle()
                                bundle.putString("status", "fail")
                                bundle.putString(
                                    "reason",
                                    "unzip failed: " + e.message
                                )
                                KanasReporter.reportOperationTaskWithParams(
                                    KANAS_ACC_SOURCE_DOWNLOAD_STATUS,
                                    bundle
                                )
                            }
                        }
                    }
                })

            }
            task.submit()
        }
    }

    private val audioPath: String
        get() = rootDir + "audio-" + solteZaInfoLiveData.value?.resourceId

    private val audioZipPath: String
        get() = rootDir + "audio-" + solteZaInfoLiveData.value?.resourceId + ".zip"

    val currentMusic: SolteZaMusicInfoModel?
        get() {
            val solteZaInfo = solteZaInfoLiveData.value ?: return null
            val currentMusicIndex: Int = solteZaInfo.currentMusicIndex
            val musicInfoList = musicDetail?.musicInfo
            val musicCount = musicInfoList?.size ?: 0
            // Example: three songs and index 3 give null; index 2 gives the third song. Without a
            // musicDetail the count is 0, so the result is null.
            return if (musicCount > currentMusicIndex) {
                musicInfoList?.get(currentMusicIndex)
            } else null
        }

    private val midiPath: String
        get() = rootDir + "midi-" + solteZaInfoLiveData.value?.resourceId

    private val midiZipPath: String
        get() = rootDir + "midi-" + solteZaInfoLiveData.value?.resourceId + ".zip"

    val rootDir: String
        get() = IxreNixDirectory.instance.getSolteZaPath()

    /**
     * Zero while no detail is loaded.
     */
    val musicCount: Int
        get() {
            val list = musicDetail?.musicInfo
            return list?.size ?: 0
        }

    companion object {
        /**
         * The states are only compared for equality; 3 is not used.
         */
        const val DOWNLOAD_IDLE = 0
        const val DOWNLOAD_PREPARE = 1
        const val DOWNLOAD_FINISH = 2
        const val DOWNLOAD_FAIL = 4

        const val KANAS_EVENT_MUSIC_STATUS = "GRAB_MIC_AUDIO_SOURCE_PLAY_STATUS"
        const val KANAS_EVENT_WHEAT_SUCCESS = "GRAB_WHEAT_SUCCESS"
        const val KANAS_EVENT_JOIN_GAME_SUCCESS_ITEM = "JOIN_GAME_SUCCESS_ITEM"
        const val KANAS_EVENT_AI_DISCERN_GRAB_WHEAT_SING_RESULT_ITEM =
            "AI_DISCERN_GRAB_WHEAT_SING_RESULT_ITEM"
        const val KANAS_EVENT_JOIN_GAME_FINISH_ITEM = "JOIN_GAME_FINISH_ITEM"
        const val KANAS_GRAB_MIC_AUDIO_SOURCE_DOWNLOAD_STATUS =
            "GRAB_MIC_AUDIO_SOURCE_DOWNLOAD_STATUS"
        const val KANAS_ACC_SOURCE_DOWNLOAD_STATUS = "ACC_SOURCE_DOWNLOAD_STATUS"

        /**
         * Runs when the companion object is first initialized. A failure to create the directory
         * is only printed, and the downloads still try to write under it.
         */
        init {
            try {
                FileUtils.createDirectory(
                    IxreNixDirectory.instance
                        .getSolteZaPath()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
