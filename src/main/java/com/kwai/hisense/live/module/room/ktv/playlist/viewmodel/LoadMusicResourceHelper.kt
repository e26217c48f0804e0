/*
 * Prepares one song at a time for playback by downloading its lyric and, in auto-play mode, its
 * audio, and reports progress to an OnLoadMusicResourceListener. changeMusic sets the current
 * MusicInfo and calls prepareResources, which always starts the lyric download and, when auto-play
 * is on, passes through ensureResourcesLoaded before starting the audio download. Results come
 * back on two paths: LyricDownloadListener callbacks for the lyric, and DownloadMusicInfoEvent
 * posts on EventBus for the audio. Both paths drop results whose id no longer matches musicInfo.
 * Shared boolean flags stop duplicate downloads, and notifySuccess reports success only while
 * isReady holds, so in auto-play mode whichever of lyric or audio finishes later produces
 * onDownloadSuccess.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import com.zalmevik.component.ui.imp.download.ILyricDownloadListener
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.kwai.hisense.live.component.room.IxreNixManager
import app.music2.DrmEffectiveHelper
import app.bridge6.AppFeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.room.api2.ServiceRegistry
import service.ServiceLocator

/**
 * 音乐资源下载工具类
 */
class LoadMusicResourceHelper(private val loadListener: OnLoadMusicResourceListener) {

    /**
     * The song currently being prepared. clearState sets it to null, and every asynchronous result
     * compares its id against this value to discard work for a song that has been replaced.
     */
    var musicInfo: MusicInfo? = null
        private set
    /**
     * The in-flight flags let repeated prepareResources calls for the same song skip starting a
     * second lyric download, audio download or detail request.
     */
    private var lyricDownloading = false
    private var resourceDownloading = false
    private var detailRequesting = false
    private var pendingLoad = false

    // 下载歌曲完成标记
    @Volatile
    private var downloadFinished: Boolean = false

    // 下载歌词完成标记
    private var lyricDownloaded: Boolean = false
    // 歌词下载重试次数
    private var lyricRetryCount: Int = 0
    // 最近一次歌词下载失败的歌曲id
    private var lyricFailedId: String? = null

    /**
     * onDownloadStart fires only when changeMusic receives a new id. onDownloadFailed fires before
     * state is cleared, and onLyricDownloadSuccess fires on every lyric completion.
     */
    interface OnLoadMusicResourceListener {
        fun onDownloadStart(id: String)
        fun onDownloadSuccess(id: String)
        fun onDownloadFailed(id: String, msg: String)
        fun onLyricDownloadSuccess(musicInfo: MusicInfo)
    }

    init {
        // Registration is needed so that onStatusChanged receives audio download events on the
        // main thread.
        EventBus.getDefault().register(this)
    }

    /**
     * 重置
     */
    fun reset() {
        clearState()
    }

    /**
     * 更换歌曲
     */
    fun changeMusic(musicInfo: MusicInfo) {
        // 已经开始准备资源了
        if (musicInfo.id != this.musicInfo?.id) {
            // Switching songs wipes every flag and the lyric retry count before onDownloadStart,
            // so nothing from the previous song counts toward the new one; the count is kept only
            // when the song whose lyric failed is loaded again.
            val retryCount = if (musicInfo.id == lyricFailedId) lyricRetryCount else 0
            clearState()
            lyricRetryCount = retryCount
            loadListener.onDownloadStart(musicInfo.id)
        } else {
            // For the same song, the new MusicInfo object takes over the lyric path already
            // obtained, so isLyricReady and downloadLyric's early return still see the lyric as
            // present.
            musicInfo.lyricPath = this.musicInfo?.lyricPath
        }
        // This is assigned after clearState, because clearState sets musicInfo to null.
        this.musicInfo = musicInfo
        prepareResources()
    }

    /**
     * 准备资源
     */
    private fun prepareResources() {
        // 下载歌词
        downloadLyric()
        // 仅[开启无需点歌]时才需要开启歌曲下载
        if (IxreNixManager.getInstance().isAutoPlay()) {
            ensureResourcesLoaded { continueLoading() }
        }
    }

    /**
     * 确认资源已经加载
     */
    @SuppressLint("CheckResult")
    private fun ensureResourcesLoaded(doOnEnough: () -> Unit) {
        // Each branch that is already satisfied calls doOnEnough synchronously. Only the detail
        // request path defers the call until the network result arrives.
        if (resourceDownloading || pendingLoad) {
            doOnEnough.invoke()
            return
        }
        // 已经下载完毕
        if (downloadFinished) {
            doOnEnough.invoke()
            return
        } else if (canLoad()) {
            doOnEnough.invoke()
            return
        }
        val info = musicInfo ?: return
        if (hasOriginalSingSource(info.originalSingUrl, info.originalSingUrlList)) {
            doOnEnough.invoke()
            return
        }
        if (detailRequesting) {
            return
        }

        IxreNixLogger.logWithTag("RoomPlayMusic", "checkMusicInfoAndLoad ${info.id}  ${info.name}  ")

        // The detail result is applied only if the same song is still current, and in that case it
        // replaces musicInfo entirely. An error fails the whole song with abort false.
        detailRequesting = true
        ServiceRegistry.getRoomService()
            .getMusicDetail(info.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ detail ->
                if (musicInfo?.id == detail.id) {
                    detailRequesting = false
                    musicInfo = detail
                    doOnEnough.invoke()
                }
            }, { throwable ->
                if (musicInfo?.id == info.id) {
                    detailRequesting = false
                    notifyFailed(false, "getMusicDetail error：${throwable.message}")
                }
            })
    }

    /**
     * 继续加载歌曲
     */
    private fun continueLoading() {
        startResourceDownload()
        clearPendingLoad()
    }

    /**
     * 清除准备加载歌曲任务
     */
    fun clearPendingLoad() {
        pendingLoad = false
    }

    /**
     * 判断歌词是否可用
     */
    fun isLyricReadyFor(musicInfo: MusicInfo): Boolean {
        return musicInfo.id == this.musicInfo?.id && isLyricReady()
    }

    fun isLyricReady(): Boolean {
        // Both conditions are required: the completion flag alone is not enough if the song's
        // lyricPath is null or empty.
        return lyricDownloaded && musicInfo?.lyricPath?.isNotEmpty() == true
    }

    /**
     * 判断资源是否已可使用
     */
    fun isReadyFor(musicInfo: MusicInfo): Boolean {
        return musicInfo.id == this.musicInfo?.id && isReady()
    }

    fun isReady(): Boolean {
        // Without auto-play only the lyric matters. With auto-play, a finished lyric and an
        // unfinished audio download gives false until downloadFinished becomes true.
        return if (!IxreNixManager.getInstance().isAutoPlay()) {
            isLyricReady()
        } else {
            canLoad() && downloadFinished && isLyricReady()
        }
    }

    /**
     * true: 当前模式可以下载
     */
    private fun canLoad(): Boolean {
        return true
    }

    /**
     * 清空状态
     */
    private fun clearState() {
        // lyricFailedId is deliberately left untouched, so that changeMusic can still recognise
        // the song whose lyric failed and restore its retry count.
        musicInfo = null
        lyricDownloading = false
        resourceDownloading = false
        detailRequesting = false
        pendingLoad = false
        downloadFinished = false
        lyricDownloaded = false
        lyricRetryCount = 0
    }

    private fun downloadLyric() {
        // The early return applies only when a lyric path already exists. With an empty path a new
        // download starts even if one is already in flight.
        if (musicInfo?.lyricPath?.isNotEmpty() == true) {
            if (lyricDownloaded || lyricDownloading) {
                return
            }
        }
        // Attempts stop once the count exceeds 3. Counts 0 through 3 are allowed, so four failures
        // stop any further lyric downloads for that song.
        if (lyricRetryCount > 3) {
            return
        }
        lyricDownloading = true
        val targetInfo = musicInfo ?: return
        IxreNixLogger.logText(
            "audience lyric downloadLyric id:${targetInfo.id} name:${targetInfo.name} url:${targetInfo.lyricUrl} " +
                    " lyricUrl:${targetInfo.lyricUrlList}"
        )
        // A false return means no callback will follow, so the lyric is marked done immediately.
        // Otherwise completion arrives through LyricDownloadListener.
        if (!ServiceLocator.getService(AppFeatureApi::class.java)
                .downloadLyric(targetInfo, LyricDownloadListener(targetInfo, this))
        ) {
            lyricRetryCount = 0
            lyricDownloaded = true
            loadListener.onLyricDownloadSuccess(targetInfo)
            notifySuccess()
            lyricDownloading = false
        }
    }

    /**
     * The listener keeps the MusicInfo it was created for and ignores callbacks once the helper
     * has moved to a different id.
     */
    class LyricDownloadListener(
        private val info: MusicInfo,
        private val helper: LoadMusicResourceHelper
    ) : ILyricDownloadListener {
        override fun onSucceed() {
            if (info.id != helper.musicInfo?.id) {
                return
            }
            helper.apply {
                lyricRetryCount = 0
                lyricDownloaded = true
                loadListener.onLyricDownloadSuccess(info)
                notifySuccess()
                // reportResourceDownloadFailed is called here with true and an empty url. The
                // failure paths call it with false and the failing url.
                KtvRtcStatsReporter
                    .reportResourceDownloadFailed(
                        true,
                        "",
                        "playMusic lyric",
                        info.id,
                        "playMusic"
                    )
                IxreNixLogger.logText("audience lyric success id:${info.id} name:${info.name}")
                lyricDownloading = false
            }
        }

        override fun onFailed(url: String, reason: String) {
            if (info.id != helper.musicInfo?.id) {
                return
            }
            helper.apply {
                // The new count is computed before notifyFailed, because its clearState resets
                // lyricRetryCount to 0. For example, 2 becomes 3, is cleared to 0, and is then
                // restored to 3. Setting lyricFailedId lets changeMusic keep that count.
                val retryCount = lyricRetryCount + 1
                notifyFailed(true, "lyric failed:$reason")
                lyricRetryCount = retryCount
                lyricFailedId = info.id
                IxreNixLogger.logWithTag(
                    "ResourceDownload",
                    "lyric download failed，musicName：${info.name} musicId：${info.id} reason:${reason}" +
                            "  url:$url ${info.lyricUrlList}"
                )
                KtvRtcStatsReporter
                    .reportResourceDownloadFailed(
                        false,
                        url,
                        "playMusic lyric: $reason",
                        info.id,
                        "playMusic"
                    )
                lyricDownloading = false
            }
        }
    }

    private fun startResourceDownload() {
        if (downloadFinished) {
            return
        }
        if (resourceDownloading) {
            return
        }
        // The flag is set before the download call, so any events that arrive for this song find
        // the download marked in flight. A false return is treated as an already finished
        // download.
        resourceDownloading = true
        val targetInfo = musicInfo ?: return
        if (DrmEffectiveHelper.isSingDrmReady(targetInfo)) {
            if (!ServiceLocator.getService(AppFeatureApi::class.java)
                    .downloadMusic(targetInfo, true)
            ) {
                resourceDownloading = false
                downloadFinished = true
                notifySuccess()
            }
        } else {
            if (!ServiceLocator.getService(AppFeatureApi::class.java)
                    .downloadMusic(targetInfo, true)
            ) {
                resourceDownloading = false
                downloadFinished = true
                notifySuccess()
            }
        }
    }

    /**
     * 资源下载失败
     */
    private fun notifyFailed(abort: Boolean, reason: String) {
        // Take the info before clearState() nulls musicInfo. The listener is told first, then
        // state is cleared, then setMusicLiked drops the download records; abort is true only for lyric
        // failures.
        val info = musicInfo ?: return
        loadListener.onDownloadFailed(info.id, reason)
        clearState()
        ServiceLocator.getService(AppFeatureApi::class.java)
            .setMusicLiked(info, abort)
    }

    /**
     * 资源下载成功
     */
    private fun notifySuccess() {
        // A success is reported only when the whole isReady condition holds. A lyric finishing
        // while the audio is still pending in auto-play mode reports nothing here.
        val info = musicInfo
        if (isReady() && info != null) {
            loadListener.onDownloadSuccess(info.id)
        }
    }

    /**
     * 已有原唱资源地址
     */
    private fun hasOriginalSingSource(
        originalSingUrl: String,
        originalSingUrlList: List<String>?
    ): Boolean {
        // A non-empty URL list or a non-empty single URL is enough. A null list falls back to
        // checking the string alone.
        return !originalSingUrlList.isNullOrEmpty() || !TextUtils.isEmpty(originalSingUrl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChanged(event: DownloadMusicInfoEvent) {
        // Events for other songs, and events arriving after clearState has set musicInfo to null,
        // are ignored.
        val musicInfo = musicInfo ?: return
        if (event.data.id == musicInfo.id) {
            if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
                IxreNixLogger.logWithTag(
                    "ResourceDownload",
                    "song download failed，musicName：${event.data?.name} musicId：${event.data?.id} " +
                            "reason:${event.reason} url:${event.url}  url:${event.duration}"
                )
                KtvRtcStatsReporter
                    .reportResourceDownloadFailed(
                        false,
                        event.url,
                        "author playMusic song: ${event.reason}",
                        musicInfo.id,
                        "playMusic"
                    )
                // An audio failure calls notifyFailed with abort false, which clears every flag,
                // including the lyric progress.
                notifyFailed(false, "resource failed:${event.reason}")
                resourceDownloading = false
            } else if (DownloadStatusEnum.isSuccess(event.downloadStatus)) {
                IxreNixLogger.logWithTag(
                    "ResourceDownload",
                    "song download success，musicName：${event.data?.name} musicId：${event.data?.id} " +
                            "url:${event.url}"
                )
                // notReallyStart only skips the stats report. The download is still marked
                // finished below.
                if (!event.notReallyStart) {
                    KtvRtcStatsReporter
                        .reportResourceDownloadFailed(
                            true,
                            "",
                            "author playMusic song",
                            musicInfo.id,
                            "playMusic"
                        )
                }
                // This guard keeps a repeated success event, or one that follows an immediate
                // success in startResourceDownload, from notifying a second time.
                if (!downloadFinished) {
                    downloadFinished = true
                    notifySuccess()
                }
                resourceDownloading = false
            } else if (DownloadStatusEnum.isCanceled(event.downloadStatus)) {
                // A cancel only clears the in-flight flag, without calling the listener, so a
                // later startResourceDownload can begin the download again.
                resourceDownloading = false
            }
        }
    }
}
