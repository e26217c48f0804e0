/*
 * Tracks whether a chosen KTV song is ready to sing. fetchMusicInfo loads currentMusic.
 * startDownload then loads the lyrics and asks the feature API to start the song resource for the
 * room's RTC type. Two inputs decide readiness: forceReady, set by the resource checks or by a
 * success event on the EventBus, and lyrics, which an always-on observer watches.
 * DownloadState.SUCCEED is posted only when both are in place. currentMusic must be set before
 * startDownload, loadLocalLyrics or notifyDownloadFailed, because those paths dereference it with
 * !!.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import audio.ClipRangeManager
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoProgressEvent
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.DownloadState
import com.kwai.sun.hisense.ui.record.model.Lyrics
import app.bridge6.AppFeatureApi
import app.bridge6.startLiveResourceWithoutDrm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter
import app.calsavo.LyricsLoader
import app.choosesong.data.ChooseSongApiManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseSongViewModel : ViewModel() {
    var currentMusic: MusicInfo? = null
    var clipStart: Long = 0
    var clipEnd: Long = 0
    val lyrics = MutableLiveData<Lyrics?>()
    val progress = MutableLiveData<Int>()
    /**
     * Written both from the resource checks and from the main-thread EventBus handler, and read in
     * isReadyToPlay. Once set it is never reset, so it stays true for the life of this model.
     */
    @Volatile
    private var forceReady: Boolean = false
    var rtcType: Int = RtcType.UNKNOWN.value
    var musicId: String? = ""
    // 点歌单 id：非空时确认按钮走点歌流程
    var orderId: String = ""
    val downloadState = MutableLiveData<DownloadState>()
    var loading = MutableLiveData<Boolean>()
    var stateText: String = ""
    private var musicInfoDisposable: Disposable? = null

    /**
     * 拉取音乐信息
     */
    @SuppressLint("CheckResult")
    fun fetchMusicInfo() {
        // The request runs on the io scheduler and delivers on the main thread, so setting
        // loading.value is allowed there. Success sets loading to true and a failure sets it to
        // false. The disposable is kept so onCleared can cancel an unfinished request.
        musicInfoDisposable = ChooseSongApiManager.getInstance().api.getMusicInfo(musicId, "", "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                currentMusic = it
                loading.value = true
            }, this::showApiErrorToast)
    }


    /**
     * The EventBus registration and the observeForever observer both hold this model.
     * Unregistering them here keeps a cleared model from receiving events or lyric updates.
     */
    override fun onCleared() {
        super.onCleared()
        musicInfoDisposable?.dispose()
        lyrics.removeObserver(lyricsObserver)
        EventBus.getDefault().unregister(this)
        ServiceLocator.get(AppFeatureApi::class.java).setMusicLiked(currentMusic, true)
    }

    /**
     * Re-checks readiness on every lyrics change. Lyrics that arrive after the resource is ready
     * still lead to SUCCEED, and so does the reverse order.
     */
    private val lyricsObserver = Observer<Lyrics?> {
        tryNotifySuccess()
    }

    init {
        EventBus.getDefault().register(this)
        lyrics.observeForever(lyricsObserver)
    }

    /**
     * Both bounds must be positive, so a hot range that starts at 0 is treated as having no hot
     * range.
     */
    fun hasHotRange(): Boolean {
        return currentMusic != null && currentMusic!!.hotBegin > 0 && currentMusic!!.hotEnd > 0
    }

    /**
     * 开始加载歌词并检查音乐资源下载
     */
    fun startDownload() {
        // postValue lets this be called from any thread. Progress is reset to 0 for each new
        // attempt.
        downloadState.postValue(DownloadState.DOWNLOADING)
        progress.postValue(0)
        loadLyricsIfNeeded()
        checkDownloadStatus()
    }

    private fun loadLyricsIfNeeded() {
        // Lyrics that are already loaded are kept, so calling startDownload again does not fetch
        // them a second time.
        if (lyrics.value != null) return
        val downloadHandler = LyricDownloadListener(this)

        val lyricDownload = ServiceLocator.get(AppFeatureApi::class.java)
            .downloadLyric(currentMusic!!, downloadHandler)
        // 转为本地歌词
        if (!lyricDownload) {
            loadLocalLyrics()
        }
    }

    private fun checkDownloadStatus() {
        // Any other rtcType runs no check. In that case isReadyToPlay stays false, except in the
        // special-room case.
        if (rtcType == RtcType.AGORA.value) {
            checkAgoraDownloaded()
        } else if (rtcType == RtcType.ARYA.value) {
            checkAryaDownloaded()
        }
    }

    fun loadLocalLyrics() {
        lyrics.postValue(
            LyricsLoader.parseLyrics(
                currentMusic!!.lyricPath,
                currentMusic!!.id
            )
        )
    }


    private fun checkAgoraDownloaded() {
        // A false result from startLiveResourceWithoutDrm marks the resource ready at once.
        // Otherwise readiness waits for a success event in onStatusChanged.
        if (!ServiceLocator.get(AppFeatureApi::class.java)
                .startLiveResourceWithoutDrm(currentMusic!!)
        ) {
            forceReady = true
            tryNotifySuccess()
        }
    }

    private fun checkAryaDownloaded() {
        // A special room without auto-play skips the resource entirely. isReadyToPlay then needs
        // only lyrics, so forceReady can stay false.
        if (IxreNixManager.instance.joinConfig?.specialRoom == true && !IxreNixManager.instance.isAutoPlay) return
        if (!ServiceLocator.get(
                AppFeatureApi::class.java
            ).startLiveResourceWithoutDrm(currentMusic!!)
        ) {
            forceReady = true
            tryNotifySuccess()
        }
    }

    private fun tryNotifySuccess() {
        if (isReadyToPlay()) {
            downloadState.postValue(DownloadState.SUCCEED)
        }
    }

    /**
     * For example, in an ARYA room where forceReady is true but lyrics.value is still null, this
     * returns false. SUCCEED then waits for lyricsObserver.
     */
    private fun isReadyToPlay(): Boolean {
        // 特殊房间且非自动播放时，只需歌词就绪
        if (IxreNixManager.instance.joinConfig?.specialRoom == true && !IxreNixManager.instance.isAutoPlay) {
            return lyrics.value != null
        } else {
            return when (rtcType) {
                RtcType.AGORA.value -> forceReady && lyrics.value != null
                RtcType.ARYA.value -> forceReady && lyrics.value != null
                else -> false
            }
        }
    }

    /**
     * Posts FAILED; isCached is passed through to setMusicLiked unchanged.
     */
    fun notifyDownloadFailed(isCached: Boolean) {
        downloadState.postValue(DownloadState.FAILED)
        ServiceLocator.get(AppFeatureApi::class.java)
            .setMusicLiked(currentMusic, isCached)
    }


    private fun showApiErrorToast(ex: Throwable) {
        ServiceLocator.get(AppFeatureApi::class.java).showError(ex)
        loading.value = false
    }

    fun updateClipRange() {
        // With no current song, or a song that has no duration limit, clipStart and clipEnd keep
        // their previous values.
        val music = currentMusic ?: return
        // 只有时长限制类歌曲需要截取
        if (!music.isDurationLimitMusic) return
        val savedRange = ClipRangeManager.getClipRange(music)

        if (savedRange == null) {
            // 没历史记录，使用热点或歌词开头
            if (hasHotRange()) {
                // 使用热点
                clipStart = music.hotBegin.toLong()
                // For example, with hotBegin 30000, limitMusicDuration 60000 and hotEnd 70000,
                // clipEnd is min(90000, 70000) = 70000.
                clipEnd =
                    (music.hotBegin + music.limitMusicDuration.toInt()).coerceAtMost(music.hotEnd).toLong()
            } else {
                // 使用歌词第一句
                clipStart = lyrics.value?.mLines?.firstOrNull()?.mStart?.toLong() ?: 0
                // This branch has no upper cap. If the first lyric line starts at 12000, clipEnd
                // becomes 72000. If there are no lyrics, clipStart is 0.
                clipEnd = clipStart + music.limitMusicDuration
            }
        } else {
            // A saved range works the same way as the hot range. With start 5000, end 40000 and a
            // limit of 60000, clipEnd is 40000.
            clipStart = savedRange.start.toLong()
            clipEnd = (savedRange.start + music.limitMusicDuration.toInt())
                .coerceAtMost(savedRange.end).toLong()
        }
    }

    /**
     * 进度改变 eventbus监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadMusicInfoProgressEvent) {
        // Download events that arrive before currentMusic is set are ignored.
        val music = currentMusic ?: return
        if (event.data.id == music.id) {
            val p = ServiceLocator.get(
                AppFeatureApi::class.java
            ).getMusicVolume(event.data)
            // The volume value is scaled to a percentage and truncated, so 0.427 becomes 42.
            progress.postValue((p * 100).toInt())
        }
    }

    /**
     * 下载状态改变 eventbus监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChanged(event: DownloadMusicInfoEvent) {
        val music = currentMusic ?: return
        // Events for other songs are ignored, so downloads running in parallel cannot change this
        // song's state.
        if (event.data.id == music.id) {
            if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
                IxreNixLogger.logWithTag(
                    "ResourceDownload",
                    "song download failed，musicName：${event.data?.name} musicId：${event.data?.id} reason:${event.reason} url:${event.url}  url:${event.duration}"
                )
                KtvRtcStatsReporter.reportResourceDownloadFailed(
                    false,
                    event.url,
                    "author song: ${event.reason}", currentMusic?.id
                )
                notifyDownloadFailed(false)
            } else if (DownloadStatusEnum.isSuccess(event.downloadStatus)) {
                IxreNixLogger.logWithTag(
                    "ResourceDownload",
                    "song download success，musicName：${event.data?.name} musicId：${event.data?.id} url:${event.url}"
                )
                // When notReallyStart is set, the success report is skipped, but the resource
                // still counts as ready below.
                if (!event.notReallyStart) {
                    KtvRtcStatsReporter.reportResourceDownloadFailed(
                        true,
                        "",
                        "author song", currentMusic?.id
                    )
                }
                // Ready only if lyrics are also present. Otherwise lyricsObserver completes the
                // check later.
                forceReady = true
                tryNotifySuccess()
            }
        }
    }
}
