/*
 * Prepares one song for a live KTV room by fetching its MusicInfo, loading lyrics and downloading
 * plain or DRM audio according to rtcType. Parsed lyrics, download state and percent progress are
 * published through LiveData. Readiness is re-checked from three places that all end in
 * notifyReady: the lyrics observer, the "nothing to wait for" returns of the download calls, and
 * EventBus download events matched by music id. notifyReady posts SUCCEED only once isReady holds,
 * and failure paths post FAILED and cancel the download. startPreparing needs musicInfo set first,
 * because the download calls use musicInfo!!.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import clip.MusicClipCache
import com.zalmevik.component.feature.record.util.security.DrmDecryptHelper
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoProgressEvent
import com.kwai.hisense.framework.model.music.DrmInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.DownloadState
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.async.Async
import com.kwai.sun.hisense.ui.record.model.Lyrics
import download.ErrorReporter
import drm.DrmChecker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.min
import locator.ServiceLocator
import lyric.LyricsParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zalmevik.features.ktv.duet.component.rtc.AryaRtcManager
import report.Logger2
import com.velbeno.drabelia.push.util.MainThreadRunner

class LiveSongPrepareViewModel : ViewModel() {
    var musicInfo: MusicInfo? = null
    /**
     * With the UNKNOWN default, prepareByRtcType prepares no audio and isReady returns false,
     * unless the room is a closing special room.
     */
    var rtcType: Int = RtcType.UNKNOWN.value
    var musicId: String? = ""

    // 歌词文件
    val lyricsLiveData = MutableLiveData<Lyrics>()

    // 歌曲 下载状态
    val downloadStateLiveData = MutableLiveData<DownloadState>()

    // 歌曲 下载进度
    val progressLiveData = MutableLiveData<Int>()

    // musicInfo 加载状态
    val loadingLiveData = MutableLiveData<Boolean>()

    // 歌曲资源是否已准备就绪
    @Volatile
    private var prepared: Boolean = false

    var statusMessage: String = ""

    /**
     * Only updateSingRange writes these, so both stay 0 until it runs for a duration-limited song.
     */
    var singBeginTime: Long = 0L
        private set
    var singEndTime: Long = 0L
        private set

    /**
     * Every lyrics value posted here re-checks readiness, so lyrics that arrive after the audio
     * still complete preparation.
     */
    private val lyricsObserver = Observer<Lyrics> {
        notifyReady()
    }

    /**
     * Both registrations are undone in onCleared, so that EventBus and the forever-observer don't
     * keep this ViewModel reachable.
     */
    init {
        EventBus.getDefault().register(this)
        lyricsLiveData.observeForever(lyricsObserver)
    }

    /**
     * 加载音乐信息
     */
    fun loadMusicInfo() {
        // Sets loadingLiveData to true only after musicInfo is stored, so observers can read
        // musicInfo when they see true.
        val action1 = { musicInfo: MusicInfo ->
            this.musicInfo = musicInfo
            // 加载完成后，刷新一波状态
            loadingLiveData.value = true
        }
        // orNull means the error is only reported when an ErrorReporter is registered; observers
        // still get false either way.
        val action2 = { throwable: Throwable ->
            ServiceLocator.find(ErrorReporter::class.java).orNull()?.handleError(throwable)
            loadingLiveData.value = false
        }
        // Fetches on the io scheduler and delivers on the main thread, which the setValue calls in
        // action1 and action2 require.
        IxreNixDataClient.rxService.getMusicInfo(musicId, "", "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    action1.invoke(it)
                },
                {
                    action2.invoke(it)
                }
            )
    }

    /**
     * Picks the sing window in this order: the cached clip choice, then the hot segment, then the
     * first lyric line.
     */
    fun updateSingRange() {
        // When musicInfo is missing or the song has no duration limit, the method returns and
        // earlier values are kept.
        val musicInfo = musicInfo ?: return
        val isDurationLimitMusic = musicInfo.isDurationLimitMusic
        if (!isDurationLimitMusic) {
            return
        }
        // 有切歌选择，用切歌选择
        val clipInfo = MusicClipCache.getClipInfo(musicInfo)
        if (clipInfo == null) {
            // 未进行切歌选择
            if (isHotSegmentValid()) {
                // 有高潮区间，默认使用高潮区间
                singBeginTime = musicInfo.hotBegin.toLong()
                // Hot segment example: hotBegin 30000, hotEnd 60000, limit 45000 gives begin 30000
                // and end min(75000, 60000) = 60000.
                singEndTime = min(
                    musicInfo.hotBegin + musicInfo.limitMusicDuration.toInt(),
                    musicInfo.hotEnd
                ).toLong()
            } else {
                // 没有高潮区间，使用首句歌词
                val firstLyricsLine = lyricsLiveData.value?.mLines?.firstOrNull()
                // With no lyrics yet, or no lines, the window starts at 0. With start 12000 and
                // limit 30000 the end is 42000, and this end isn't clamped.
                val start = firstLyricsLine?.mStart ?: 0L
                singBeginTime = start
                singEndTime = start + musicInfo.limitMusicDuration
            }
        } else {
            // Clip example: start 5000, end 20000, limit 30000 gives end min(35000, 20000) =
            // 20000.
            singBeginTime = clipInfo.start.toLong()
            singEndTime = min(
                clipInfo.start + musicInfo.limitMusicDuration.toInt(),
                clipInfo.end
            ).toLong()
        }
    }

    /**
     * 判断高潮区间是否可用
     */
    fun isHotSegmentValid(): Boolean {
        // Both bounds must be positive, and a null musicInfo counts as 0, so the result is false.
        return musicInfo?.hotBegin ?: 0 > 0 && musicInfo?.hotEnd ?: 0 > 0
    }

    // 开始预加载 歌词和资源文件
    fun startPreparing() {
        // Resets the state to DOWNLOADING and progress to 0 before any download starts; postValue
        // allows calls from any thread.
        downloadStateLiveData.postValue(DownloadState.DOWNLOADING)
        progressLiveData.postValue(0)
        downloadLyrics()
        prepareByRtcType()
    }

    /**
     * 下载歌词文件
     */
    fun downloadLyrics() {
        // When lyrics are already loaded nothing is re-posted, so readiness then depends on the
        // audio path calling notifyReady.
        if (null != lyricsLiveData.value) {
            return
        }
        // A true result means an asynchronous download started, and LyricDownloadListener later
        // either loads the lyrics or reports failure.
        val isDownloading =
            ServiceLocator.get(ErrorReporter::class.java).downloadLyrics(musicInfo!!, LyricDownloadListener())
        if (!isDownloading) {
            // 歌词无需下载，直接加载
            loadLyrics()
        }
    }

    fun prepareByRtcType() {
        if (rtcType == RtcType.AGORA.value) {
            checkAgoraDrm()
        } else if (rtcType == RtcType.ARYA.value) {
            checkAryaDrm()
        }
    }

    fun checkAgoraDrm() {
        // A false result means there is nothing to wait for. Otherwise prepared is set later by a
        // success event in onStatusChanged.
        val needDecrypt = ServiceLocator.get(ErrorReporter::class.java).downloadMusic(musicInfo!!)
        if (!needDecrypt) {
            // 无需等待下载，标记就绪
            prepared = true
            notifyReady()
        }
    }

    fun checkAryaDrm() {
        val room = IxreNixManager.getInstance().joinRoomConfig
        val isClosingSpecialRoom =
            room != null && room.specialRoom && !IxreNixManager.getInstance().isSpecialRoomAllowed()
        // In a closing special room no audio is prepared, and isReady then needs only the lyrics.
        if (isClosingSpecialRoom) {
            return
        }
        // The DRM path needs both checks to pass; otherwise the plain song files are downloaded.
        if (DrmChecker.isDrmMusic(musicInfo) && DrmChecker.isDrmSupported(musicInfo)) {
            val isRighting = ServiceLocator.get(ErrorReporter::class.java).downloadDrmMusic(musicInfo!!)
            // notifyReady here can still fail isReady while the DRM files are undecrypted;
            // downloadDrmFiles calls notifyReady again once decryption succeeds.
            if (!isRighting) {
                // 无需等待下载，标记就绪
                prepared = true
                notifyReady()
            }
            // 下载Drm信息文件
            downloadDrmFiles()
        } else {
            val isRighting = ServiceLocator.get(ErrorReporter::class.java).downloadSongFiles(musicInfo!!)
            if (!isRighting) {
                // 无需等待下载，标记就绪
                prepared = true
                notifyReady()
            }
        }
    }

    // 下载drm资源文件
    fun downloadDrmFiles() {
        // Collects the sing and background DRM infos that still need files.
        val drmInfoList = mutableListOf<DrmInfo>()
        val isDownloadSingFile = DrmChecker.needSingDrmFile(musicInfo)
        if (isDownloadSingFile) {
            drmInfoList.add(musicInfo!!.singDrmInfo)
        }
        val isDownloadBgFile = DrmChecker.needBgDrmFile(musicInfo)
        if (isDownloadBgFile) {
            drmInfoList.add(musicInfo!!.bgDrmInfo)
        }
        // When the list is empty nothing is scheduled, so readiness relies on isDrmPrepared
        // already being true.
        if (drmInfoList.size > 0) {
            // Decryption runs on a pooled background thread, and its result is handled on the main
            // thread.
            Async.getCacheThreadPoolExecutor().execute {
                val result = DrmDecryptHelper.getInstance().decrypt(drmInfoList)
                MainThreadRunner.runOnMainThread {
                    if (result.isSuccess() && DrmChecker.isDrmPrepared(musicInfo)) {
                        notifyReady()
                    } else {
                        notifyDownloadFailed(false)
                    }
                }
            }
        }
    }

    fun loadLyrics() {
        // The post triggers lyricsObserver, which calls notifyReady.
        lyricsLiveData.postValue(LyricsParser.parse(musicInfo!!.lyricPath, musicInfo!!.id))
    }

    // 判断预加载是否完成，包括歌词和drm信息
    fun isReady(): Boolean {
        val room = IxreNixManager.getInstance().joinRoomConfig
        val isClosingSpecialRoom =
            room != null && room.specialRoom && !IxreNixManager.getInstance().isSpecialRoomAllowed()
        // Closing special room: lyrics only. Agora: prepared and lyrics. Arya: DRM prepared,
        // prepared and lyrics. Any other rtcType: never ready.
        var isReady = if (isClosingSpecialRoom) {
            lyricsLiveData.value != null
        } else {
            if (rtcType == RtcType.AGORA.value) {
                prepared && lyricsLiveData.value != null
            } else if (rtcType == RtcType.ARYA.value) {
                // drm、歌曲和歌词都完成才可以
                DrmChecker.isDrmPrepared(musicInfo) &&
                    prepared && lyricsLiveData.value != null
            } else {
                false
            }
        }
        return isReady
    }

    // 通知预加载准备完成
    fun notifyReady() {
        // Does nothing until isReady holds, so early calls from one path are harmless.
        if (isReady()) {
            downloadStateLiveData.postValue(DownloadState.SUCCEED)
        }
    }

    /**
     * Lyrics failures pass linkEnabled true, while song and DRM failures pass false.
     */
    fun notifyDownloadFailed(linkEnabled: Boolean) {
        downloadStateLiveData.postValue(DownloadState.FAILED)
        ServiceLocator.get(ErrorReporter::class.java).cancelDownload(musicInfo, linkEnabled)
    }

    override fun onCleared() {
        super.onCleared()
        lyricsLiveData.removeObserver(lyricsObserver)
        EventBus.getDefault().unregister(this)
        // Cancels with true after unregistering, so no later download event reaches this
        // ViewModel.
        ServiceLocator.get(ErrorReporter::class.java).cancelDownload(musicInfo, true)
    }

    inner class LyricDownloadListener : DownloadLyricAvatarListener {
        /**
         * Lyric progress is ignored; progressLiveData is fed only by song download events.
         */
        override fun onProgress(musicInfo: MusicInfo?, progress: Float) {
        }

        override fun onSuccess(musicInfo: MusicInfo?) {
            loadLyrics()
        }

        override fun onFailed(musicInfo: MusicInfo?, errorMessage: String?) {
            // 歌词下载失败 通知
            notifyDownloadFailed(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadMusicInfoProgressEvent) {
        // Events for other songs are ignored, as are events that arrive before musicInfo is
        // set.
        if (musicInfo != null && event.data.id == musicInfo!!.id) {
            val progress =
                ServiceLocator.get(ErrorReporter::class.java).getDownloadProgress(event.data);
            // 进度转换为百分比
            val progressInt = (progress * 100).toInt()
            progressLiveData.postValue(progressInt)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChanged(event: DownloadMusicInfoEvent) {
        if (musicInfo != null && event.data.id == musicInfo!!.id) {
            // A failure is logged, reported as a failed song download and then turned into the
            // FAILED state.
            if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
                // 下载失败
                Logger2.info(
                    "ResourceDownload",
                    "song download failed，musicName：${event.data?.name} musicId：${event.data?.id} reason:${event.reason} url:${event.url}" +
                        "  url:${event.duration}"
                )
                // log
                AryaRtcManager.reportSongDownload(false, event.url, "author song: " + event.reason, musicInfo?.id);
                notifyDownloadFailed(false)
            } else if (DownloadStatusEnum.isSuccess(event.downloadStatus)) {
                // 下载成功
                Logger2.info(
                    "ResourceDownload",
                    "song download success，musicName：${event.data?.name} musicId：${event.data?.id} url:${event.url}"
                )
                // Events flagged notReallyStart skip the success report, but they still mark the
                // song prepared below.
                if (!event.notReallyStart) {
                    // log
                    AryaRtcManager.reportSongDownload(true, "", "author song", musicInfo?.id);
                }
                // Sets prepared before notifyReady so that isReady can see it.
                prepared = true
                notifyReady()
            }
        }
    }
}
