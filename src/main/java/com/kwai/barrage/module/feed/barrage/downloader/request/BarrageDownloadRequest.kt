/*
 * Turns a barrage source into an HttpRequest and maps its transport callbacks onto a
 * BarrageDownloadCallback. The source gives the expected md5, the url and the video id used as
 * tag, and BarrageFileHelper derives the target file path from it.
 */
package com.kwai.barrage.module.feed.barrage.downloader.request

import com.kwai.barrage.component.download.download.DownloadCallback
import com.kwai.barrage.component.download.download.HttpRequest
import com.kwai.barrage.module.feed.barrage.downloader.cache.BarrageFileHelper
import com.kwai.barrage.module.feed.barrage.downloader.request.BarrageDownError.DOWN_CANCEL
import com.kwai.barrage.module.feed.barrage.downloader.request.BarrageDownError.DOWN_REQUEST_FAIL
import com.kwai.barrage.module.feed.barrage.downloader.source.BarrageSource
import okhttp3.Request

/**
 *  description：弹幕素材请求下载封装
 *
 */

class BarrageDownloadRequest constructor(val source: BarrageSource) {

    /**
     * Each call builds a new HttpRequest bound to the given callback.
     */
    fun createRequest(callback: BarrageDownloadCallback): HttpRequest {
        return HttpRequest.Builder()
            .md5(source.md5())
            .filePath(BarrageFileHelper.buildCacheKey(source))
            .url(source.url())
            .tag(source.videoId())
            .build(object : DownloadCallback<String>() {
                override fun onCancel(tag: String?, request: Request?) {
                    // A cancel reaches the caller as an error carrying the enum's default message.
                    callback.onError(source, DOWN_CANCEL, DOWN_CANCEL.message)
                }

                override fun onFailure(tag: String?, request: Request?, e: Exception?, elapsedTime: Long) {
                    val map = HashMap<String, Any?>()
                    map.put("errorCode", DOWN_REQUEST_FAIL)
                    map.put("resourceUrl", source.url())
                    // The detail is e.toString(), which yields "null" when no exception is passed.
                    callback.onError(source, DOWN_REQUEST_FAIL, e.toString())
                }

                override fun onSuccess(tag: String?, filePath: String?, isFromCache: Boolean) {
                    // A null filePath triggers no callback at all, so the caller gets neither
                    // success nor error; isFromCache is ignored.
                    filePath?.apply { callback.onSuccess(source, this) }
                }
            })
    }

}
