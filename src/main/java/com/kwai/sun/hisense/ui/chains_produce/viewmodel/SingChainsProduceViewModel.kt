/*
 * ViewModel for a screen where the user records a slice answering a sing-chain feed. It holds the
 * feed, runs a lock countdown taken from the feed's lockSeconds, and mirrors the shared
 * AudioPlayer's state and progress into LiveData. resetWithFeedInfo must run first: it sets the
 * feed and starts the countdown, and startCountdown requires that feed. uploadEditSlice uploads
 * the recorded audio, then publishBarrage sends the slice to RecordDataService, and success or
 * failure ends up in publishResultLiveData. The player listeners are added in init and removed in
 * onCleared, and saveState/restoreState carry editSlice through a Bundle.
 */
package com.kwai.sun.hisense.ui.chains_produce.viewmodel

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.feed.main.barrage.component.uploader.OSSUploader
import com.zalmevik.features.feed.main.barrage.component.uploader.WhaleFileUploadManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.feed.main.chains.event.RefreshSingChainsEvent
import com.zalmevik.feed.main.chains.model.LocalChainsSlice
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.record.service.RecordDataService
import com.kwai.hisense.features.record.utils.FeedLogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels
import service.ServiceLocator
import com.kwai.sun.hisense.ui.main.PlayProgressListener
import playback.PlayStateListener
import audio.AudioPlayer
import logger.ErrorReporter

/**
 * 演唱片段生产页ViewModel
 */
class SingChainsProduceViewModel : ViewModel() {

    companion object {
        /**
         * These values are sent as headphoneStatus when publishing; STATUS_NONE stays in place
         * until updateHeadphoneStatus is called.
         */
        const val HEADPHONE_BLUETOOTH = 4
        const val HEADPHONE_WIRED = 3
        const val STATUS_NONE = -1
        const val STATUS_NORMAL = 1

        const val EDIT_DATA_KEY = "edit_data"
    }

    val countdownSecondsLiveData = MutableLiveData<Int>()
    /**
     * Wall-clock time when the countdown first started, with 0 meaning not started, so later
     * startCountdown calls resume the remaining time instead of restarting.
     */
    var countdownStartMillis = 0L

    /**剩余时间为0*/
    val lockFinishedLiveData = MutableLiveData<Boolean>(false)
    val feedInfoLiveData = MutableLiveData<FeedInfo>()
    private var countDownTimer: CountDownTimer? = null

    var isPreviewing = false

    /**发布结果 如果为空则代表失败*/
    val publishResultLiveData = MutableLiveData<FeedInfo>()

    val playStateLiveData = MutableLiveData<Int>()
    val progressLiveData = MutableLiveData<Long>()

    /**
     * Posts 1 on start and 2 while playing; postValue lets the player call back from any thread.
     */
    private val playbackStateListener = object : PlayStateListener {
        override fun onStart(path: String?) {
            super.onStart(path)
            playStateLiveData.postValue(1)
        }

        override fun onPlaying(path: String?) {
            super.onPlaying(path)
            playStateLiveData.postValue(2)
        }
    }

    private val playbackProgressListener = object : PlayProgressListener {
        override fun onProgress(path: String?, progress: Long, totalTime: Long) {
            super.onProgress(path, progress, totalTime)
            // Both progress and position callbacks feed the same LiveData with the current
            // position.
            progressLiveData.postValue(progress)
        }

        override fun onPositionUpdate(path: String?, progress: Long) {
            super.onPositionUpdate(path, progress)
            progressLiveData.postValue(progress)
        }
    }

    /**正在编辑的分片*/
    var editSlice: LocalChainsSlice? = null
    var isMuted = false
        private set

    /**耳机状态*/
    private var headphoneStatus = STATUS_NONE

    init {
        ServiceLocator[AudioPlayer::class.java].addPlayStateListener(playbackStateListener)
        ServiceLocator[AudioPlayer::class.java].addPlaybackProgressListener(
            playbackProgressListener
        )
    }

    fun uploadEditSlice() {
        editSlice?.let {
            val whaleFileUploadManager = WhaleFileUploadManager()
            whaleFileUploadManager.setCallBack(object : OSSUploader.UploadListener {
                override fun onUploadSuccess(token: String, md5: String?) {
                    // An empty token or a missing md5 both count as failure and post a null
                    // result.
                    if (token.isEmpty()) {
                        showError("哎呀，上传出问题了")
                    } else {
                        if (TextUtils.isEmpty(md5)) {
                            showError("哎呀，文件出问题了")
                        } else {
                            // The md5 is stored on the edited slice before publishing.
                            it.fileMD5 = md5!!
                            // Publishes against the feed's grabbedSlice; if that or the feed is
                            // null, publishBarrage returns without posting any result.
                            publishBarrage(
                                feedInfoLiveData.value?.mSequencedVoiceVO?.grabbedSlice,
                                md5, token
                            )
                        }
                    }
                }

                override fun onUploadFailed(
                    failType: OSSUploader.UploadFailType?, msg: String?
                ) {
                    val params = HashMap<String, String?>()
                    params["error_msg"] = failType?.reason
                    showError("哎呀，上传出问题了")
                }
            })
            whaleFileUploadManager.uploadFile(it.audioPath ?: "")
        }
    }


    private fun publishBarrage(vo: SingChainsSliceVO?, md5: String?, token: String?) {
        if (vo == null) {
            return
        }
        val feedInfo = feedInfoLiveData.value ?: return
        val params = HashMap<String, Any?>()
        params["itemId"] = feedInfo.itemId
        params["audioToken"] = token ?: ""
        params["sliceIdx"] = vo.sliceIdx ?: 0
        params["audioMd5"] = md5 ?: ""
        params["headphoneStatus"] = headphoneStatus
        // Start time is the slice start plus its offset, e.g. startTime 12000 and offsetTime 500
        // send 12500.
        params["startTime"] = (vo.startTime ?: 0L) + (vo.offsetTime ?: 0)
        params["duration"] = vo.audioInfo?.duration ?: 0L
        // The request runs on the IO scheduler and results are handled on the main thread; success
        // logs, broadcasts a refresh event and posts the new FeedInfo.
        RecordDataService.getStickerReco().publishVoiceSlice(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                FeedLogHelper.logEvent("solitarie_record_success")
                EventBus.getDefault().post(RefreshSingChainsEvent(it))
                publishResultLiveData.postValue(it)
            }, {
                ErrorReporter.report(it)
                publishResultLiveData.postValue(null)
                // An empty message skips the toast, but showError still posts null again.
                showError("")
            })
    }

    /**
     * Shows a toast only for a non-empty message and always posts null, which observers treat as a
     * failed publish.
     */
    private fun showError(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg)
        }
        publishResultLiveData.postValue(null)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        // editSlice is replaced only when the Bundle held a non-null slice, so an empty Bundle
        // keeps the current one.
        Parcels.unwrap<LocalChainsSlice?>(savedInstanceState.getParcelable(EDIT_DATA_KEY))?.let {
            editSlice = it
        }
    }

    fun saveState(bundle: Bundle?) {
        bundle?.putParcelable(EDIT_DATA_KEY, Parcels.wrap(editSlice))
    }

    fun resetWithFeedInfo(feedInfo: FeedInfo) {
        // Clears all per-feed state, including countdownStartMillis, before startCountdown so the
        // new feed gets a full-length countdown.
        editSlice = null
        feedInfoLiveData.value = feedInfo
        lockFinishedLiveData.value = false
        countdownStartMillis = 0L
        isMuted = false
        publishResultLiveData.value = null
        startCountdown()
    }

    fun seekTo(progress: Long) {
        ServiceLocator[AudioPlayer::class.java].seekTo(progress)
    }

    fun updateHeadphoneStatus(wired: Boolean, bluetooth: Boolean) {
        // Wired takes precedence when both flags are true.
        when {
            wired -> {
                headphoneStatus = HEADPHONE_WIRED
            }
            bluetooth -> {
                headphoneStatus = HEADPHONE_BLUETOOTH
            }
            else -> {
                headphoneStatus = STATUS_NORMAL
            }
        }
    }

    fun startCountdown() {
        countDownTimer?.cancel()
        // Throws NullPointerException if no feed has been set or the feed lacks lockSeconds.
        val feedInfo = feedInfoLiveData.value!!
        val lockMillis = feedInfo.mSequencedVoiceVO.lockSeconds!! * 1000L
        // Despite its name, this value is in milliseconds: lockSeconds 30 gives 30000, and a
        // countdown started 12000 ms ago leaves 18000.
        val seconds = if (countdownStartMillis > 0L) {
            lockMillis - (System.currentTimeMillis() - countdownStartMillis)
        } else {
            lockMillis
        }
        // If no time is left, the lock is marked finished and no timer is created.
        if (seconds <= 0) {
            lockFinishedLiveData.value = true
        } else {
            countDownTimer = LockCountdownTimer(seconds, this@SingChainsProduceViewModel)
            lockFinishedLiveData.value = false
            countDownTimer!!.start()
            // Stamped only on the first start, so restarts keep measuring from the original
            // moment.
            if (countdownStartMillis == 0L) {
                countdownStartMillis = System.currentTimeMillis()
            }
        }
    }

    /**
     * Ticks every second and reaches the ViewModel through an explicit reference rather than as an
     * inner class.
     */
    private class LockCountdownTimer(
        millisInFuture: Long,
        private val model: SingChainsProduceViewModel
    ) : CountDownTimer(millisInFuture, 1000L) {
        override fun onFinish() {
            model.lockFinishedLiveData.postValue(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds are truncated, e.g. 17999 ms posts 17.
            model.countdownSecondsLiveData.postValue((millisUntilFinished / 1000).toInt())
        }
    }

    /**
     * Listeners are removed from the shared player so it stops posting to this cleared ViewModel;
     * any running timer is cancelled.
     */
    public override fun onCleared() {
        super.onCleared()
        ServiceLocator[AudioPlayer::class.java].removePlayStateListener(playbackStateListener)
        ServiceLocator[AudioPlayer::class.java].removePlaybackProgressListener(
            playbackProgressListener
        )
        countDownTimer?.cancel()
    }


    /**
     * A paused player resumes, a playing one pauses, and any other state is left unchanged.
     */
    fun togglePlayback() {
        if (ServiceLocator[AudioPlayer::class.java].isPaused) {
            ServiceLocator[AudioPlayer::class.java].start()
        } else if (ServiceLocator[AudioPlayer::class.java].isPlaying) {
            ServiceLocator[AudioPlayer::class.java].pause()
        }
    }
}
