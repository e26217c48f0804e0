/*
 * Callback with no arguments that passes its VideoShareMaker, code -99996 and a
 * video-download-failure Throwable to VideoShareMaker.reportError.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

/*  视频源下载失败进入回调 */
class VideoDownloadFailedAction(private val maker: VideoShareMaker) : () -> Unit {

    override fun invoke() {
        VideoShareMaker.reportError(maker, -99996, Throwable("下载视频失败"))
    }
}
