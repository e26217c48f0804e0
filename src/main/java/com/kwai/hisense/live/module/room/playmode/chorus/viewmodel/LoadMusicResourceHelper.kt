/*
 * Prepares the audio resources for one song at a time and reports start, progress, success and
 * failure to a listener. downloadMusic selects the song, and startLoading then makes sure a
 * playable source is known, fetching the song detail on an io thread if needed. After that it
 * checks DRM readiness or asks AppFeatureApi to download. When that download call returns true,
 * the outcome arrives later through EventBus events matched to currentMusic by id. The helper
 * registers on EventBus when created, so release must be called to unregister it.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoProgressEvent
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import app.music2.DrmEffectiveHelper
import app.bridge6.AppFeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.room.api2.ServiceRegistry

class LoadMusicResourceHelper(var listener: OnLoadMusicResourceListener?) {
    interface OnLoadMusicResourceListener {
        fun onDownloadFailed(musicId: String, errMsg: String)

        fun onDownloadProgressChanged(musicInfo: MusicInfo?, progress: Float)

        fun onDownloadStart(musicId: String)

        fun onDownloadSuccess(musicInfo: MusicInfo?)
    }

    private var currentMusic: MusicInfo? = null
    private var loading = false
    private var downloading = false
    private var checked = false

    /**
     * Volatile so that readers of isResourceReady on other threads see the latest value.
     */
    @Volatile
    private var resourceReady = false

    val isResourceReady: Boolean
        get() = resourceReady

    init {
        EventBus.getDefault().register(this)
    }

    //初始化加载歌曲所需的资源（DRM  音频）
    private fun startLoading() {
        // Runs after any needed detail fetch; it is skipped when there is no current song or a
        // fetch is already in flight.
        checkMusicInfoAndLoad {
            startDrmCheck()
            clearChecked()
        }
    }

    // Fetches the full music detail when no playable source is known yet
    @SuppressLint("CheckResult")
    private fun checkMusicInfoAndLoad(onComplete: () -> Unit) {
        // Work already under way or done needs no detail fetch, so the next step runs directly.
        if (downloading || checked || resourceReady) {
            onComplete()
            return
        }

        val music = currentMusic ?: return

        if (hasValidSource(music.originalSingUrl, music.originalSingUrlList)) {
            onComplete()
            return
        }

        // While a fetch is already running, this call returns without onComplete and leaves the
        // pending fetch to continue.
        if (loading) return
        IxreNixLogger.logWithTag("RoomPlayMusic", "checkMusicInfoAndLoad ${music.id}  ${music.name}  ")

        loading = true
        ServiceRegistry.getRoomService()
            .getMusicDetail(music.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Results for a song that is no longer current are dropped; the fetched object
                // replaces currentMusic but keeps the lyricPath already known here.
                if (currentMusic?.id == it.id) {
                    loading = false
                    it.lyricPath = currentMusic?.lyricPath
                    currentMusic = it

                    onComplete()
                }
            }, {
                // Errors count only for the song that is still current, and they end the load
                // through failDownload.
                if (currentMusic?.id == music.id) {
                    loading = false
                    failDownload(false, "getMusicDetail error：${it.message}")
                }
            })
    }

    private fun startDrmCheck() {
        if (resourceReady || downloading) {
            return
        }

        downloading = true
        val musicInfo = currentMusic ?: return

        // When both DRM checks pass and the song is not collected, it is ready at once; if it is
        // collected, downloading stays true and nothing more happens here.
        if (DrmEffectiveHelper.isAccompanyReady(musicInfo) && DrmEffectiveHelper.isSingDrmReady(musicInfo)) {
            if (!ServiceLocator.get<AppFeatureApi>(AppFeatureApi::class.java)
                    .isMusicCollected(musicInfo)
            ) {
                downloading = false
                resourceReady = true
                notifyDownloadSuccess()
            }
        } else {
            // A false return from downloadMusic is taken as nothing left to fetch and finishes at
            // once; true leaves completion to onStatusChanged.
            if (!ServiceLocator.get<AppFeatureApi>(AppFeatureApi::class.java)
                    .downloadMusic(musicInfo, false)
            ) {
                downloading = false
                resourceReady = true
                notifyDownloadSuccess()
            }
        }
    }

    /** The given song is the one loaded here and its resources are ready. */
    fun isPrepared(music: MusicInfo): Boolean = music.id == currentMusic?.id && isResourceReady

    /**
     * Adds the song to the playlist before playing it, and only for the loaded, ready song; any
     * other song returns false with no side effects.
     */
    fun tryPlay(music: MusicInfo): Boolean {
        if (music.id == currentMusic?.id && isResourceReady) {
            ServiceLocator.get<AppFeatureApi>(AppFeatureApi::class.java).addToPlaylist(music)
            ServiceLocator.get<AppFeatureApi>(AppFeatureApi::class.java).playMusic(music)
            return true
        }

        return false
    }

    /**
     * A non-empty list is enough on its own; otherwise the single url must be non-empty, so a null
     * list and an empty url give false and lead to a detail fetch.
     */
    fun hasValidSource(url: String, urls: MutableList<String>?): Boolean {
        if (urls != null && urls.isNotEmpty()) {
            return true
        }

        return !TextUtils.isEmpty(url)
    }

    fun failDownload(liked: Boolean, msg: String) {
        // The song is captured before reset clears currentMusic, because setMusicLiked still needs
        // it afterwards.
        val music = currentMusic ?: return
        listener?.onDownloadFailed(music.id, msg)
        reset()
        ServiceLocator.get<AppFeatureApi>(AppFeatureApi::class.java).setMusicLiked(music, liked)
    }

    // 歌曲下载进度
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressChanged(event: DownloadMusicInfoProgressEvent) {
        val musicInfo = currentMusic ?: return
        if (event.data.id == musicInfo.id) {
            // The value getMusicVolume returns for the event's song is passed on as the progress,
            // together with currentMusic rather than the event's object.
            val progress = ServiceLocator.get<AppFeatureApi>(AppFeatureApi::class.java)
                .getMusicVolume(event.data)
            listener?.onDownloadProgressChanged(currentMusic, progress)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChanged(event: DownloadMusicInfoEvent) {
        val musicInfo = currentMusic ?: return

        if (event.data.id == musicInfo.id) {
            // failDownload resets all state, so currentMusic is null after a failure and later
            // events for this song are ignored.
            if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
                IxreNixLogger.logWithTag(
                    "ResourceDownload",
                    "song download failed，musicName：${event.data?.name} musicId：${event.data?.id} reason:${event.reason} url:${event.url}  url:${event.duration}"
                )
                KtvRtcStatsReporter.reportResourceDownloadFailed(
                    false,
                    event.url,
                    "author playMusic song: ${event.reason}",
                    musicInfo.id
                )

                failDownload(false, "resource failed:${event.reason}")
                downloading = false
            } else if (DownloadStatusEnum.isSuccess(event.downloadStatus)) {
                IxreNixLogger.logWithTag(
                    "ResourceDownload",
                    "song download success，musicName：${event.data?.name} musicId：${event.data?.id} url:${event.url}"
                )
                // Events flagged notReallyStart are not reported to stats, but they still mark the
                // song ready.
                if (!event.notReallyStart) {
                    KtvRtcStatsReporter
                        .reportResourceDownloadFailed(true, "", "author playMusic song", musicInfo.id)
                }

                // This guard limits the listener to one success call, even if several success
                // events arrive for the same song.
                if (!resourceReady) {
                    resourceReady = true
                    notifyDownloadSuccess()
                }

                downloading = false
            } else if (DownloadStatusEnum.isCanceled(event.downloadStatus)) {
                // A cancel only clears downloading; the listener gets no call and resourceReady is
                // left as it was.
                downloading = false
            }
        }
    }

    private fun notifyDownloadSuccess() {
        val musicInfo = currentMusic
        IxreNixLogger.logWithTag(
            "DuetSing",
            "onDownloadResourceSucceed  drmLicenseReady:${DrmEffectiveHelper.isDrmSupported(currentMusic)} mMusicResourceReady:${resourceReady}   lyricPathNotNull:${!musicInfo?.lyricPath.isNullOrEmpty()}"
        )

        // Success is sent only when resourceReady is set and a song is current.
        if (isResourceReady && musicInfo != null) {
            listener?.onDownloadSuccess(musicInfo)
        }
    }

    fun clearChecked() {
        checked = false
    }

    fun resetState() {
        reset()
    }

    /** The owner is gone: drops its listener and stops taking download events. */
    fun release() {
        reset()
        listener = null
        EventBus.getDefault().unregister(this)
    }

    private fun reset() {
        currentMusic = null
        downloading = false
        loading = false
        checked = false
        resourceReady = false
    }

    fun downloadMusic(musicInfo: MusicInfo) {
        // A different id resets everything and announces the start; the same id keeps the flags
        // and carries the earlier lyricPath over to the new object.
        if (musicInfo.id != currentMusic?.id) {
            reset()
            listener?.onDownloadStart(musicInfo.id)
        } else {
            // 复用上一次的结果信息
            musicInfo.lyricPath = currentMusic?.lyricPath
        }
        currentMusic = musicInfo
        IxreNixLogger.logWithTag("RoomPlayMusic", "startDownload musicInfo:${musicInfo.lyricPath} ")
        startLoading()
    }
}
