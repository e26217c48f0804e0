/*
 * Tracks the lyric file for one song at a time and tells a listener when loading starts, finishes
 * or fails. startDownload picks the song, dropping old state when the id changes, and then
 * downloadLyric asks AppFeatureApi to fetch the lyric. A false return from that call counts as
 * already available and finishes at once. A true return leaves the result to a
 * LyricDownloadCallback, which writes back into this helper's fields and ignores results whose
 * song id no longer matches currentMusic. Readiness needs both resourceReady and a non-empty
 * lyricPath.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import com.zalmevik.component.ui.imp.download.ILyricDownloadListener
import com.zalmevik.framework.common.model.music.MusicInfo
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter

class LoadLyricResourceHelper(var listener: OnLoadLyricListener?) {
    interface OnLoadLyricListener {
        fun onLyricDownloadFailed(musicId: String, errMsg: String)

        fun onLyricDownloadStart(musicId: String)

        fun onLyricDownloadSuccess(musicInfo: MusicInfo?)
    }

    var currentMusic: MusicInfo? = null
        private set
    private var loading = false
    private var downloading = false
    private var resourceReady = false

    /**
     * Counts failed attempts for the current song; downloadLyric stops trying once it is above 3,
     * and a success or reset sets it back to 0.
     */
    private var retryCount = 0

    val isReady: Boolean
        get() = isLyricPrepared

    /**
     * True only when the download was marked done and lyricPath is non-empty, so resourceReady
     * true with a null lyricPath still gives false.
     */
    val isLyricPrepared: Boolean
        get() = resourceReady && !currentMusic?.lyricPath.isNullOrEmpty()

    fun isSameAndReady(musicInfo: MusicInfo): Boolean =
        musicInfo.id == currentMusic?.id && isReady

    fun startDownload(musicInfo: MusicInfo) {
        val musicId = musicInfo.id
        // A new song id drops all state of the old song first; the same id keeps its flags and
        // copies the earlier lyricPath onto the new object, so a finished download is not
        // repeated.
        if (musicId != currentMusic?.id) {
            reset()
            listener?.onLyricDownloadStart(musicId)
        } else {
            // 复用上一次的结果信息
            musicInfo.lyricPath = currentMusic?.lyricPath
        }
        currentMusic = musicInfo
        IxreNixLogger.logWithTag("RoomPlayMusic", "startDownload musicInfo:${musicInfo.lyricPath} ")
        download()
    }

    private fun download() {
        downloadLyric()
    }

    //加载歌词文件
    private fun downloadLyric() {
        val path = currentMusic?.lyricPath
        // Skips another request while a path is known and the file is ready or already
        // downloading; with no path yet it goes on.
        if ((!path.isNullOrEmpty()) && (resourceReady || downloading)) {
            return
        }
        if (retryCount > 3) {
            return
        }
        downloading = true
        val musicInfo = currentMusic ?: return
        IxreNixLogger.logText("audience lyric downloadLyric id:${musicInfo.id} name:${musicInfo.name} url:${musicInfo.lyricUrl}  lyricUrl:${musicInfo.lyricUrlList}")
        // A false return is handled as a cached lyric: success is signalled right away and no
        // callback is waited for.
        if (!ServiceLocator.get<AppFeatureApi>(AppFeatureApi::class.java)
                .downloadLyric(musicInfo, LyricDownloadCallback(musicInfo, this))
        ) {
            // 缓存存在走成功回调
            IxreNixLogger.logText("audience lyric downloadLyric  cache!!! id:${musicInfo.id} name:${musicInfo.name} url:${musicInfo.lyricUrl}  lyricUrl:${musicInfo.lyricUrlList}")
            retryCount = 0
            resourceReady = true
            notifyLyricReady()
            downloading = false
        }
    }

    private fun notifyLyricReady() {
        IxreNixLogger.logWithTag(
            "DuetSing",
            "onDownloadResourceSucceed   isLyricPrepared:${isLyricPrepared}  mLyricResourceReady:${resourceReady}  lyricPathNotNull:${!currentMusic?.lyricPath.isNullOrEmpty()}"
        )
        // The listener hears success only when isReady holds, so a ready flag without a lyricPath
        // stays silent.
        if (isReady) {
            currentMusic?.let {
                listener?.onLyricDownloadSuccess(it)
            }
        }
    }

    private fun notifyLyricFailed(msg: String) {
        val musicInfo = currentMusic ?: return
        listener?.onLyricDownloadFailed(musicInfo.id, msg)
        // Reset clears currentMusic, so any later callback for this song fails its id check and is
        // ignored.
        reset()
    }

    fun clearState() {
        reset()
    }

    private fun reset() {
        currentMusic = null
        downloading = false
        loading = false
        resourceReady = false
        retryCount = 0
    }

    /**
     * Keeps the song it was created for, so a result can be matched against the helper's
     * currentMusic when it arrives.
     */
    class LyricDownloadCallback(private val musicInfo: MusicInfo, private val helper: LoadLyricResourceHelper) : ILyricDownloadListener {
        override fun onSucceed() {
            if (musicInfo.id != helper.currentMusic?.id) {
                //请求的已不是当前歌曲，就不管结果了
                IxreNixLogger.logText("audience lyric onSucceed return musicInfo.id:${musicInfo.id}  currentPlayingMusic?.id:${helper.currentMusic?.id}")
                return
            }
            helper.retryCount = 0
            helper.resourceReady = true
            helper.notifyLyricReady()

            KtvRtcStatsReporter.reportResourceDownloadFailed(true, "", "playMusic lyric", musicInfo.id)

            IxreNixLogger.logText("audience lyric success id:${musicInfo.id} name:${musicInfo.name}")
            helper.downloading = false
        }

        override fun onFailed(url: String, reason: String) {
            if (musicInfo.id != helper.currentMusic?.id) {
                //请求的已不是当前歌曲，就不管结果了
                IxreNixLogger.logText("audience lyric onFailed return musicInfo.id:${musicInfo.id}  currentPlayingMusic?.id:${helper.currentMusic?.id}")
                return
            }
            // Failure goes to the listener and clears the helper's state; it is then logged and
            // reported with the failing url.
            helper.retryCount++
            helper.notifyLyricFailed("lyric failed:$reason")

            IxreNixLogger.logWithTag(
                "ResourceDownload",
                "lyric download failed，musicName：${musicInfo.name} musicId：${musicInfo.id} reason:$reason  url:$url ${musicInfo.lyricUrlList}"
            )
            KtvRtcStatsReporter.reportResourceDownloadFailed(
                false,
                url,
                "playMusic lyric: $reason",
                musicInfo.id
            )

            helper.downloading = false
        }
    }
}
