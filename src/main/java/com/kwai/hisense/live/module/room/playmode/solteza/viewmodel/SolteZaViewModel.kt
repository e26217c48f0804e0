/*
 * Runs the grab-mic play mode. Updates from IxreNixManager reach updateSolteZaInfo, which stores
 * them in solteZaInfoLiveData and, by status, fetches the music detail, downloads and unzips the
 * audio and midi packages, plays or pauses backing music and starts singing through
 * AryaController. A resourceId change resets detail and download state, and loading flags keep
 * repeated updates from starting duplicate requests or downloads. registerListeners must run
 * before updates arrive, and onCleared removes the listeners and clears pending requests.
 * stopRecording and submitScore write local statuses that make updateSolteZaInfo skip some
 * incoming ones.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.tools.barrage.module.fileMgr.WhaleIxreNixFileManager
import com.kwai.common.io.FileUtils
import com.kwai.common.io.ZipUtils
import com.kwai.hisense.live.component.controller.impl.arya.AryaController
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnPlayModeDetailUpdateListener
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.message.SolteZaResultMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaMusicDetailModel
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaMusicInfoModel
import com.kwai.hisense.live.module.room.playmode.solteza.model.IxreNixSolteZaInfo
import com.kwai.video.hodor.ResourceDownloadTask
import com.zalmevik.base.tracker.page.Analytics
import iz.ComponentHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import nm.DebugUtils
import org.greenrobot.eventbus.EventBus
import com.kwai.module.component.logbridge.Logger
import xy.NetworkUtil
import java.io.File

/**
 * 创建描述：抢MIC 游玩方式 vmodel
 */
class SolteZaViewModel : ComponentHolder() {

    /**
     * Set by startSinging and cleared by stopRecording or by leaving the mode; it keeps a second
     * recording from starting while one runs.
     */
    var isSinging = false
    /**
     * Tracks whether updateMusicPlayback started backing music, so it starts once per play stretch
     * and only pauses music it started.
     */
    var musicPlaying = false

    /**
     * Holds the latest grab-mic info. Its status is also changed in place by stopRecording and
     * submitScore, and it becomes null after leaving the mode.
     */
    val solteZaInfoLiveData: MutableLiveData<IxreNixSolteZaInfo> = MutableLiveData()
    /**
     * Emits each fetched detail, and null on reset.
     */
    val musicDetailLiveData: MutableLiveData<SolteZaMusicDetailModel> = MutableLiveData()

    //step 0:reset 1:加载中 2:成功 4:失败
    val stepLiveData: MutableLiveData<Int> = MutableLiveData()
    //audioState 0:reset 1:加载中 2:成功 4:失败
    var audioState: Int? = null
    /**
     * audioState is a plain field, not observable; the check only skips writes of the same value.
     * It uses the same codes as the step.
     */
    fun setAudioState(value: Int) {
        if (audioState != value) {
            audioState = value
        }
    }

    /**
     * Compares against the current value, but postValue applies the new value later, so a check
     * made right after this call can still see the old step.
     */
    private fun setStep(step: Int) {
        if (stepLiveData.value != step) {
            stepLiveData.postValue(step)
        }
    }

    /**
     * Holds the ASR score and the level array of the last recording; it is cleared when singing
     * starts or the mode ends.
     */
    val recordResultLiveData: MutableLiveData<Pair<Float, FloatArray>> = MutableLiveData()

    /**
     * Holds the detail, score and stop-record requests; reset and onCleared clear it, which drops
     * their pending callbacks. Download tasks are not held here.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the detail for the current resourceId. Its musicInfo list drives the readiness checks,
     * the per-song paths and getCurrentMusicInfo.
     */
    private var musicDetail: SolteZaMusicDetailModel? = null
    //midi是否下载中
    private var midiDownloading: Boolean = false
    /**
     * Set while the detail request is in flight, and cleared on success, on error or by reset.
     */
    private var detailLoading: Boolean = false
    //音频是否下载中
    private var audioDownloading: Boolean = false

    /**
     * Starts at -1, so the first join report goes out even when activityId is null; after that,
     * only a changed activityId triggers another report.
     */
    var lastActivityId: Long? = -1

    /**
     * Fetches the backing-audio package and unzips it into audioPath. It is skipped while a
     * download runs or when the server streams audio; in that case audioState stays as it was.
     */
    fun downloadAudio(){
        if (audioDownloading) return
        if (solteZaInfoLiveData.value?.enableServerStream == true) return
        // isResourceReady needs musicDetail; before the detail loads it returns false, so a
        // download starts even if the files are already on disk.
        if (audioState == 2 || isResourceReady(false)) {
            //下载成功
            setAudioState(2)
            return
        }
        // With no URL yet, the guard flag stays clear, so a later update can start the download.
        val audioUrl = solteZaInfoLiveData.value?.audioResourceUrl ?: return
        audioDownloading = true
        val resourceId = solteZaInfoLiveData.value?.audioResourceUrl ?: ""
        val bgmTask = ResourceDownloadTask(audioUrl, null, resourceId).apply {
            // Retries up to twice on any network. The zip path is computed from the resourceId
            // held at this moment.
            setTaskQosClass(2)
            setExpectSavePath(audioZipPath)
            setBizType("hisense")
            setOnlyDownloadUnderWifi(false)
            setTaskMaxRetryCount(2)
        }
        // Loading is set before submit, so a quick result from the callback is not overwritten by
        // this line.
        setAudioState(1)
        bgmTask.setResourceDownloadCallback(object : ResourceDownloadTask.ResourceDownloadCallback {
            override fun onTaskStatusChanged(taskInfo: ResourceDownloadTask.TaskInfo) {
                // Task state 2 or 3 is handled as a failure and 1 as finished. Any other state is
                // ignored and leaves the guard flag set.
                if (taskInfo.taskState == 2 || taskInfo.taskState == 3) {
                    audioDownloading = false
                    setAudioState(4)
                    val map = HashMap<String, String>()
                    map["status"] = "fail"
                    map["reason"] = "[${taskInfo.errorCode}] ${taskInfo.errorMsg}"
                    // resourceId is read when the callback fires, so if the info changed in the
                    // meantime the report carries the new one.
                    map["resourceId"] = solteZaInfoLiveData.value?.resourceId?: ""
                    map["net_state"] = NetworkUtil.getNetworkState(DebugUtils.getAppContext()).toString()
                    Analytics.reportMap("GRAB_MIC_AUDIO_SOURCE_DOWNLOAD_STATUS",map, true)
                } else if (taskInfo.taskState == 1) {
                    // The flag is cleared before unzipping, so a failed unzip still lets the next
                    // downloadAudio call retry.
                    audioDownloading = false
                    try {
                        // audioPath is evaluated now, not when the task was created. Any exception
                        // here sets state 4 and is reported as an unzip failure.
                        ZipUtils.unzip(File(taskInfo.cacheFilePath), audioPath, "", ZipUtils.defaultCharset())
                        setAudioState(2)
                        val map = HashMap<String, String>()
                        map["status"] = "success"
                        map["resourceId"] = solteZaInfoLiveData.value?.resourceId?: ""
                        map["net_state"] = NetworkUtil.getNetworkState(DebugUtils.getAppContext()).toString()
                        Analytics.reportMap("GRAB_MIC_AUDIO_SOURCE_DOWNLOAD_STATUS",map, true)
                    } catch (e: Exception) {
                        setAudioState(4)
                        val map = HashMap<String, String>()
                        map["status"] = "fail"
                        map["reason"] = "unzip failed: " + e.message
                        map["resourceId"] = solteZaInfoLiveData.value?.resourceId?: ""
                        map["net_state"] = NetworkUtil.getNetworkState(DebugUtils.getAppContext()).toString()
                        Analytics.reportMap("GRAB_MIC_AUDIO_SOURCE_DOWNLOAD_STATUS",map, true)
                    }
                }
            }

            override fun onCdnReport(taskInfo: ResourceDownloadTask.TaskInfo) {}
        })
        bgmTask.submit()
    }

    /**
     * Follows the same flow as downloadAudio for the midi package, but progress goes to
     * stepLiveData, there is no server-stream skip, and the URL comes from musicDetail.
     */
    fun downloadMidi() {
        if (midiDownloading) return

        if (stepLiveData.value == 2 || isResourceReady(true)) {
            //下载成功
            setStep(2)
            return
        }
        // Without a loaded detail there is no URL. requestMusicDetail calls back into this method
        // once the detail arrives, if joinStatus is 1.
        val midiUrl = musicDetail?.resourceUrl ?: return
        midiDownloading = true

        val resourceId = solteZaInfoLiveData.value?.resourceId ?: ""
        val bgmTask = ResourceDownloadTask(midiUrl, null, resourceId).apply {
            setTaskQosClass(2)
            setExpectSavePath(midiZipPath)
            setBizType("hisense")
            setOnlyDownloadUnderWifi(false)
            setTaskMaxRetryCount(2)
        }
        setStep(1)
        bgmTask.setResourceDownloadCallback(object : ResourceDownloadTask.ResourceDownloadCallback {
            override fun onTaskStatusChanged(taskInfo: ResourceDownloadTask.TaskInfo) {
                if (taskInfo.taskState == 2 || taskInfo.taskState == 3) {
                    midiDownloading = false
                    setStep(4)
                    val hashMap = Bundle().apply {
                        putString("status", "fail")
                        putString("reason", "[${taskInfo.errorCode}] ${taskInfo.errorMsg}")
                    }
                    // Midi results go to their own event as a Bundle that carries only status and
                    // reason.
                    Analytics.reportBundle("ACC_SOURCE_DOWNLOAD_STATUS", hashMap)
                } else if (taskInfo.taskState == 1) {
                    midiDownloading = false
                    try {
                        // Songs are unzipped under midiPath; startSinging later plays
                        // midiPath/data/<musicId> for the current song.
                        ZipUtils.unzip(File(taskInfo.cacheFilePath), midiPath, "", ZipUtils.defaultCharset())
                        setStep(2)
                        val hashMap = Bundle().apply {
                            putString("status", "success")
                        }
                        Analytics.reportBundle("ACC_SOURCE_DOWNLOAD_STATUS", hashMap)
                    } catch (e: Exception) {
                        setStep(4)
                        val hashMap = Bundle().apply {
                            putString("status", "fail")
                            putString("reason", "unzip failed: " + e.message)
                        }
                        Analytics.reportBundle("ACC_SOURCE_DOWNLOAD_STATUS", hashMap)
                    }
                }
            }

            override fun onCdnReport(taskInfo: ResourceDownloadTask.TaskInfo) {}
        })
        bgmTask.submit()
    }

    /**
     * Builds the per-song file path inside the unzipped package, for example audioPath +
     * "/data/42" for musicId 42; isResourceReady and updateMusicPlayback check for it.
     */
    fun getAudioMusicPath(model: SolteZaMusicInfoModel) =
        audioPath + File.separator + "data" + File.separator + model.musicId

    fun getMidiMusicPath(model: SolteZaMusicInfoModel) =
        midiPath + File.separator + "data" + File.separator + model.musicId

    /**
     * This is the root for all package folders; the companion init creates it.
     */
    val basePath get() = WhaleIxreNixFileManager.getInstance().soltezaDir

    /**
     * soltezaDir is joined with no separator. With no info yet, the suffix reads "null", so the
     * paths follow whatever resourceId is current.
     */
    val audioPath get() = WhaleIxreNixFileManager.getInstance().soltezaDir + "audio-" + solteZaInfoLiveData.value?.resourceId

    /**
     * The downloader saves the archive here before it is unzipped into audioPath.
     */
    private val audioZipPath get() = WhaleIxreNixFileManager.getInstance().soltezaDir + "audio-" + solteZaInfoLiveData.value?.resourceId + ".zip"

    private val midiPath get() = WhaleIxreNixFileManager.getInstance().soltezaDir + "midi-" + solteZaInfoLiveData.value?.resourceId

    private val midiZipPath get() = WhaleIxreNixFileManager.getInstance().soltezaDir + "midi-" + solteZaInfoLiveData.value?.resourceId + ".zip"

    /**
     * Loads the song list for the current resourceId on the io scheduler and handles the response
     * on the main thread. On error the midi step becomes 4.
     */
    fun requestMusicDetail() {
        if (detailLoading) return
        detailLoading = true

        val hashMap = HashMap<String, Any>()
        hashMap["roomId"] = IxreNixManager.getInstance().roomId
        // An empty resourceId is sent when no info is held.
        hashMap["resourceId"] = solteZaInfoLiveData.value?.resourceId?: ""

        disposables.add(
            IxreNixDataClient.dataClient.getMusicDetail(hashMap).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({
                detailLoading = false
                musicDetail = it
                musicDetailLiveData.value = it

                // The info checked here is the one current at response time, which may differ from
                // the one when the request was sent.
                if (solteZaInfoLiveData.value?.joinStatus == 1) {
                    downloadMidi()
                }

                // Starts singing if status 20 arrived before the detail, because startSinging
                // returned early without it.
                if (solteZaInfoLiveData.value?.status == 20) {
                    startSinging()
                }
            },
                {
                    detailLoading = false
                    setStep(4)
                }
            )
        )
    }

    /**
     * Both paths reach downloadMidi: directly when the detail is present, or through
     * requestMusicDetail's success when joinStatus is 1.
     */
    fun ensureMusicDetail(){
        if(musicDetail == null){
            requestMusicDetail()
        }else{
            downloadMidi()
        }
    }

    /**
     * Reports once per musicId through lastMusicId, which is declared beside updateMusicPlayback;
     * repeat calls for the same song are dropped whether they succeed or fail.
     */
    fun reportPlayStatus(result: Boolean, solteZaMusicInfoModel: SolteZaMusicInfoModel){
        if(lastMusicId == solteZaMusicInfoModel.musicId){
            return
        }
        lastMusicId = solteZaMusicInfoModel.musicId
        val map = HashMap<String,String>()
        map["game_task_id"] = solteZaInfoLiveData.value?.activityId?.toString() ?: ""
        map["room_id"] = IxreNixManager.getInstance().roomId
        map["song_order_id"] = solteZaInfoLiveData.value?.albumInfo?.albumId?.toString() ?: ""
        map["resourceId"] = solteZaInfoLiveData.value?.resourceId?: ""
        map["music_id"] = solteZaMusicInfoModel.musicId.toString()
        map["is_success"] = result.toString()
        Analytics.reportMap("GRAB_MIC_AUDIO_SOURCE_PLAY_STATUS",map, true)
    }

    /**
     * updateSolteZaInfo calls this when the status changes to 30 and the current user is the grab
     * user.
     */
    fun reportWheatSuccess() {
        val hashMap = Bundle().apply {
            putString("game_task_id", solteZaInfoLiveData.value?.activityId?.toString() ?: "")
            putString("room_id", IxreNixManager.getInstance().roomId)
            putString("song_order_id", solteZaInfoLiveData.value?.albumInfo?.albumId?.toString() ?: "")
            putString("subject_id", solteZaInfoLiveData.value?.resourceId)
            putString("music_id", getCurrentMusicInfo()?.musicId?.toString() ?: "")
        }
        Analytics.reportBundle("GRAB_WHEAT_SUCCESS", hashMap)
    }

    fun reportJoinGameSuccess(){
        if(lastActivityId == solteZaInfoLiveData.value?.activityId){
            return
        }
        lastActivityId = solteZaInfoLiveData.value?.activityId

        val hashMap = Bundle().apply {
            putString("game_task_id", solteZaInfoLiveData.value?.activityId?.toString() ?: "")
            putString("room_id", IxreNixManager.getInstance().roomId)
            putString("song_order_id", solteZaInfoLiveData.value?.albumInfo?.albumId?.toString() ?: "")
            putString("subject_id", solteZaInfoLiveData.value?.resourceId)
        }
        Analytics.reportBundle("JOIN_GAME_SUCCESS_ITEM", hashMap)
    }

    /**
     * The reason is added only when failType is non-null.
     */
    fun reportDiscernResult(success: Boolean, failType: String?) {
        val hashMap = Bundle().apply {
            putString("result", if (success) "success" else "fail")
            failType?.let {
                putString("reason", failType)
            }
            putString("game_task_id", solteZaInfoLiveData.value?.activityId?.toString() ?: "")
            putString("room_id", IxreNixManager.getInstance().roomId)
            putString("song_order_id", solteZaInfoLiveData.value?.albumInfo?.albumId?.toString() ?: "")
            putString("subject_id", solteZaInfoLiveData.value?.resourceId)
            putString("music_id", getCurrentMusicInfo()?.musicId?.toString() ?: "")
        }
        Analytics.reportBundle("AI_DISCERN_GRAB_WHEAT_SING_RESULT_ITEM", hashMap)
    }

    /**
     * updateSolteZaInfo calls this when the status changes to 16 and joinStatus is 1.
     */
    fun reportJoinGameFinish() {
        val hashMap = Bundle().apply {
            putString("game_task_id", solteZaInfoLiveData.value?.activityId?.toString() ?: "")
            putString("room_id", IxreNixManager.getInstance().roomId)
            putString("song_order_id", solteZaInfoLiveData.value?.albumInfo?.albumId?.toString() ?: "")
            putString("subject_id", solteZaInfoLiveData.value?.resourceId)
        }
        Analytics.reportBundle("JOIN_GAME_FINISH_ITEM", hashMap)
    }

    /**
     * stopRecording clears this flag and notifyStopRecord sets it back, so
     * AryaController.notifyRecordFinished runs at most once after each stopRecording.
     */
    var canStopRecord = true
    /**
     * Sends 1 or 0 as the score for the current song index; the ASR score only picks the failure
     * reason. On success it writes status 13 or 14 into the held info, after which
     * updateSolteZaInfo ignores an incoming 12 or 20.
     */
    fun submitScore(isSuccess: Boolean, asrScore: Float) {
        val solteZaInfo = solteZaInfoLiveData.value ?: return
        val map = HashMap<String, Any>()
        map["roomId"] = IxreNixManager.getInstance().roomId
        map["activityId"] = solteZaInfo.activityId
        map["musicIdx"] = solteZaInfo.currentMusicIndex
        map["score"] = if (isSuccess) 1 else 0
        disposables.add(
            IxreNixDataClient.dataClient.submitScore(map).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({
                reportDiscernResult(
                    isSuccess,
                    if (isSuccess) null else if (asrScore < 50) "asr_fail" else "jiechang_fail"
                )
                solteZaInfoLiveData.value?.status = if (isSuccess) 13 else 14
                // The status was changed in place, so reassigning the same object is what notifies
                // observers.
                solteZaInfoLiveData.value = solteZaInfoLiveData.value
            },
                {
                    // On error the status stays as it was.
                    reportDiscernResult(false, "retrun_score_result_fail")
                }
            )
        )
    }

    /**
     * Runs the callback after the stop request ends, whether it succeeded or failed. With no info
     * held, it returns without running the callback.
     */
    fun finishRecord(callback: (() -> Unit)?) {
        val solteZaInfo = solteZaInfoLiveData.value ?: return
        val map = HashMap<String, Any>()
        map["roomId"] = IxreNixManager.getInstance().roomId
        map["activityId"] = solteZaInfo.activityId
        map["musicIdx"] = solteZaInfo.currentMusicIndex
        disposables.add(
            IxreNixDataClient.dataClient.stopRecord(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    callback?.invoke()
                }, {
                    callback?.invoke()
                })
        )
    }

    /**
     * Returns null when the info, the detail or the list is missing, or when the index is past the
     * end; for example, index 3 on a 3-song list gives null.
     */
    fun getCurrentMusicInfo(): SolteZaMusicInfoModel? {
        val index = solteZaInfoLiveData.value?.currentMusicIndex ?: return null
        return musicDetail?.musicInfo?.takeIf { it.size > index }?.get(index)
    }

    /**
     * Removes the listeners that registerListeners added, and clears pending requests so their
     * callbacks no longer touch this model.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        IxreNixManager.getInstance().removePlayModeDetailListener(playModeDetailListener)
        IxreNixManager.getInstance().removeUserRoleListener(userRoleListener)
    }

    /**
     * Must run once after creation for updates to flow. In RTC mode it also mutes remote audio.
     */
    fun registerListeners() {
        IxreNixManager.getInstance().addPlayModeDetailListener(playModeDetailListener)
        IxreNixManager.getInstance().addUserRoleListener(userRoleListener)
        if (IxreNixManager.getInstance().isRtcMode) {
            IxreNixManager.getInstance().getRtcManager()?.muteRemoteAudio(true)
        }
    }

    /**
     * Returns true only when the package folder exists and every song in musicDetail has its file;
     * with no detail it returns false. An empty song list with an existing folder gives true.
     */
    private fun isResourceReady(isMidi: Boolean): Boolean {
        val folder = File(if (isMidi) midiPath else audioPath)
        if (!folder.exists() || !folder.isDirectory) {
            return false
        }
        return musicDetail?.musicInfo?.all {
            val file = File(if (isMidi) getMidiMusicPath(it) else getAudioMusicPath(it))
            file.exists() && file.isFile
        } ?: false
    }

    /**
     * Returns 0 until the detail is loaded.
     */
    fun getMusicCount(): Int {
        return musicDetail?.musicInfo?.size ?: 0
    }

    /**
     * Clears requests, guards and detail so the next update fetches everything again. It leaves
     * isSinging, musicPlaying and the submitted download tasks untouched.
     */
    fun reset() {
        disposables.clear()
        midiDownloading = false
        detailLoading = false
        audioDownloading = false
        musicDetail = null
        musicDetailLiveData.value = null
        setStep(0)
        setAudioState(0)
    }

    /**
     * Acts only after stopRecording has cleared canStopRecord. updateSolteZaInfo calls it when the
     * held status is 13 or 14 and a different status arrives.
     */
    fun notifyStopRecord(playing: Boolean, stop: Boolean) {
        if (canStopRecord) return
        canStopRecord = true
        AryaController.notifyRecordFinished(playing, stop)
    }

    /**
     * Runs only for the grab user, once per singing turn, and only after musicDetail is loaded.
     */
    fun startSinging() {
        if(isSinging){
            return
        }
        if(solteZaInfoLiveData.value?.isSelfGrabUser() != true){
            return
        }
        val musicList = musicDetail?.musicInfo ?: return
        // Clears the previous result before the new recording starts.
        recordResultLiveData.value = null
        isSinging = true
        if (solteZaInfoLiveData.value?.isSelfGrabUser() == true) {
            // In RTC mode without a joined channel, RTC is enabled from the state callback.
            if (IxreNixManager.getInstance().isRtcMode && !IxreNixManager.getInstance().isRtcJoined) {
                IxreNixManager.getInstance().setRtcStateCallback({ IxreNixManager.getInstance().setRtcEnabled(true) }, null)
            }
        }

        // A missing index falls back to the first song. The last argument joins name and id, for
        // example "Song-42".
        val model = musicList[solteZaInfoLiveData.value?.currentMusicIndex ?: 0]
        val musicPath = getMidiMusicPath(model)
        AryaController.startMusicPlay(
            musicPath,
            model.zipMidiType,
            model.lyricText,
            model.enableAsr,
            model.name + "-" + model.musicId
        )
    }

    /**
     * Stops only an active recording in grab-mic mode. It asks the server to stop and, whatever
     * the outcome, passes a RecordResultCallback to AryaController so that the result flows into
     * submitScore.
     */
    fun stopRecording() {
        if (!isSinging) return
        if (IxreNixManager.getInstance().playMode != IxreNixPlayMode.GRAB_MIC_MODE) return
        canStopRecord = false
        isSinging = false
        // Set locally before the server confirms, so an incoming status 20 is ignored in
        // updateSolteZaInfo and does not start singing again.
        solteZaInfoLiveData.value?.status = 12
        solteZaInfoLiveData.value = solteZaInfoLiveData.value
        finishRecord {
            AryaController.stopRecording(
                RecordResultCallback(this)
            , true)
        }
    }

    /**
     * Starts at -1 so that the first song is reported.
     */
    private var lastMusicId = -1L
    /**
     * Plays the current song's backing audio while the status is 5 or 6 and stops it otherwise. It
     * is skipped for status 0 and when the server streams audio; musicPlaying makes each branch
     * act once per change.
     */
    fun updateMusicPlayback() {
        val status = solteZaInfoLiveData.value?.status
        if (status == 0) {
            return
        }
        if (solteZaInfoLiveData.value?.enableServerStream == true) {
            return
        }
        if (status == 6 || status == 5) {
            if (musicPlaying) {
                return
            }
            val model = getCurrentMusicInfo() ?: return
            val path = getAudioMusicPath(model)
            // A missing file leaves musicPlaying false, so a later call tries again, while
            // reportPlayStatus sends the failure only once for this song.
            if (!File(path).exists()) {
                reportPlayStatus(false,model)
                return
            }
            reportPlayStatus(true, model)
            musicPlaying = true
            // RTC mode plays through the online path; otherwise the file plays locally.
            if (IxreNixManager.getInstance().isRtcMode) {
                AryaController.playOnlineMusic(path)
            } else {
                AryaController.playLocalMusic(path)
            }
        } else {
            if (!musicPlaying) {
                return
            }
            musicPlaying = false
            if (IxreNixManager.getInstance().isRtcMode) {
                AryaController.resumeMusic()
            } else {
                AryaController.pauseMusic()
            }
        }
    }

    /**
     * Any update that is not grab-mic info ends the mode if info was held. It stops recording and
     * music, resets, and sets the LiveData to null so observers see the mode end.
     */
    private val playModeDetailListener = object : OnPlayModeDetailUpdateListener {
        override fun onPlayModeDetailUpdate(playMode: IxreNixPlayMode, playModeDetail: Any?) {
            if (playMode == IxreNixPlayMode.GRAB_MIC_MODE && playModeDetail is IxreNixSolteZaInfo) {
                updateSolteZaInfo(playModeDetail)
            } else {
                if(solteZaInfoLiveData.value == null){
                    return
                }
                if (isSinging) {
                    // No result callback is given here, so this stop submits no score.
                    AryaController.stopRecording(null, false)
                }
                if (musicPlaying) {
                    if (IxreNixManager.getInstance().isRtcMode) {
                        AryaController.resumeMusic()
                    } else {
                        AryaController.pauseMusic()
                    }
                }
                reset()
                isSinging = false
                musicPlaying = false
                solteZaInfoLiveData.value = null
                recordResultLiveData.value = null
                stepLiveData.value = null
            }
        }
    }

    /**
     * In grab-mic mode, a singer who becomes audience has the recording stopped.
     */
    private val userRoleListener = object : OnUserRoleChangedListener {
        override fun onUserRoleChanged(userRole: IxreNixUserRole) {
            if (IxreNixManager.getInstance().playMode != IxreNixPlayMode.GRAB_MIC_MODE) {
                return
            }
            if (isSinging) {
                if (userRole == IxreNixUserRole.AUDIENCE) {
                    stopRecording()
                }
            }
        }
    }

    /**
     * Order matters here. Stale statuses are dropped first, side effects fire only on a status
     * change, and reset runs before the new info is stored. Singing, downloads and playback then
     * follow from the stored info.
     */
    private fun updateSolteZaInfo(solteZaInfo: IxreNixSolteZaInfo) {
        Logger.v("grab_mic","updateSolteZaInfo solteZaInfo:${solteZaInfo.toJson()}")
        // For example, a held status of 12 from stopRecording with an incoming 20 returns here, so
        // the finished turn does not start singing again.
        if (solteZaInfo.status == 20) {
            // 已进入结果流程时不处理
            if (solteZaInfoLiveData.value?.status == 12) {
                Logger.v("grab_mic","updateSolteZaInfo return 1111 solteZaInfoLiveData.value?.status:${solteZaInfoLiveData.value?.status}")
                return
            }
            if (solteZaInfoLiveData.value?.status == 13) {
                Logger.v("grab_mic","updateSolteZaInfo return 1111 solteZaInfoLiveData.value?.status:${solteZaInfoLiveData.value?.status}")
                return
            }
            if (solteZaInfoLiveData.value?.status == 14) {
                Logger.v("grab_mic","updateSolteZaInfo return 1111 solteZaInfoLiveData.value?.status:${solteZaInfoLiveData.value?.status}")
                return
            }
        }
        // An incoming 12 likewise cannot overwrite the local 13 or 14 that submitScore set.
        if (solteZaInfo.status == 12) {
            if (solteZaInfoLiveData.value?.status == 13) {
                Logger.v("grab_mic","updateSolteZaInfo return 2222 solteZaInfoLiveData.value?.status:${solteZaInfoLiveData.value?.status}")
                return
            }
            if (solteZaInfoLiveData.value?.status == 14) {
                Logger.v("grab_mic","updateSolteZaInfo return 2222 solteZaInfoLiveData.value?.status:${solteZaInfoLiveData.value?.status}")
                return
            }
        }
        if (solteZaInfo.status != solteZaInfoLiveData.value?.status) {
            if (solteZaInfo.status == 16) {
                // Posts the rank board on EventBus when the status first becomes 16.
                EventBus.getDefault().post(SolteZaResultMessageModel(solteZaInfo.rankBoard))
                if(solteZaInfo.joinStatus == 1){
                    reportJoinGameFinish()
                }
            }
            if (solteZaInfo.status == 30) {
                if(solteZaInfo.isSelfGrabUser()){
                    reportWheatSuccess()
                }
            }
            // Leaving a local 13 or 14 finishes the recording through notifyStopRecord, which acts
            // only if stopRecording ran.
            if (solteZaInfoLiveData.value?.status == 13) {
                notifyStopRecord(false, true)
            } else if (solteZaInfoLiveData.value?.status == 14) {
                notifyStopRecord(false, true)
            }
        }

        // A new resourceId drops the detail and the download state, so the paths and requests
        // below use the new id.
        if (solteZaInfo.resourceId != solteZaInfoLiveData.value?.resourceId) {
            reset()
        }
        // Stored before the calls below, since they all read solteZaInfoLiveData.value.
        solteZaInfoLiveData.value = solteZaInfo
        if (solteZaInfo.status == 20) {
            startSinging()
        }
        
        // Status 0 starts nothing; the midi download and the join report also need joinStatus 1.
        if(solteZaInfo.status != 0){
            downloadAudio()
            if (musicDetail == null){
                requestMusicDetail()
            }

            if(solteZaInfo.joinStatus == 1){
                downloadMidi()
                reportJoinGameSuccess()
            }
        }
        updateMusicPlayback()
    }

    companion object{
        /**
         * Runs once when the class is first loaded and creates the package root. A failure here is
         * only printed.
         */
        init {
            try {
                FileUtils.createDirectory(WhaleIxreNixFileManager.getInstance().soltezaDir)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
