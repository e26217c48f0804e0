package com.kwai.barrage.module.feed.barrage.downloader.request

import com.kwai.barrage.module.feed.barrage.downloader.downloadable.DownloadableBarrage

/**
 *  description：弹幕素材请求下载回调
 *
 */

interface BarrageDownloadCallback {
    /**
     * Receives the local file path once the download of source has finished.
     */
    fun onSuccess(source: DownloadableBarrage, filePath: String)

    /**
     * Here message is the code's default text on cancel, or the exception text on a request
     * failure.
     */
    fun onError(source: DownloadableBarrage, errorCode: BarrageDownError, message: String)

}
