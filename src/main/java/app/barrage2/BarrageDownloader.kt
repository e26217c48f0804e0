/*
 * Fetches the barrage file for one video through an ApiRequest and passes the result to a
 * BarrageDownloadListener. download builds the request from the video info's md5, cache key, url
 * and video id, and gives CacheDownloadListener to it as the callback. That adapter keeps both the
 * listener and the downloader, so each callback can tell the listener which barrage video it
 * concerns.
 */
package app.barrage2

import app.barrage7.BarrageVideoInfo
import app.network4.ApiRequest
import app.network4.Callback2
import barrage.voice.VoiceBarrageCacheHelper
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError
import okhttp3.Request

class BarrageDownloader(val barrageVideoInfo: BarrageVideoInfo) {

    class CacheDownloadListener(
        private val listener: BarrageDownloadListener,
        private val downloader: BarrageDownloader,
    ) : Callback2<String>() {
        override fun onRequestStart(tag: String, request: Request) {
            listener.onDownloadError(
                downloader.barrageVideoInfo,
                BarrageDownError.DOWN_CANCEL,
                BarrageDownError.DOWN_CANCEL.message
            )
        }

        override fun onError(tag: String, request: Request, e: Exception, duration: Long) {
            val error = BarrageDownError.DOWN_REQUEST_FAIL
            // Error details are collected here but not passed on to the listener.
            val params = HashMap<String, Any?>()
            params["errorCode"] = error
            params["resourceUrl"] = downloader.barrageVideoInfo.url()
            // The listener gets DOWN_REQUEST_FAIL as the error code and the exception's text as
            // the message.
            listener.onDownloadError(
                downloader.barrageVideoInfo,
                error, e.toString()
            )
        }

        override fun onSuccess(tag: String, response: String?, fromCache: Boolean) {
            // A null response stops here without a callback, so the listener gets neither success
            // nor error for it.
            response?.let {
                listener.onDownloadSuccess(downloader.barrageVideoInfo, it)
            }
        }
    }

    fun download(listener: BarrageDownloadListener): ApiRequest {
        return ApiRequest.Builder()
            .setName(barrageVideoInfo.md5())
            .setFilePath(VoiceBarrageCacheHelper.buildCacheKey(barrageVideoInfo))
            .setUrl(barrageVideoInfo.url())
            .setTag(barrageVideoInfo.videoId())
            .build(CacheDownloadListener(listener, this))
    }


}
