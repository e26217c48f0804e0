/*
 * Serves preloaded media to a WebView from the local media cache. shouldInterceptRequest checks
 * the request URI and asks the Azeroth2 media downloader to export the cached file within 200 ms.
 * When a file is found, it is wrapped in a video/mp4 response with status 200, or 206 when a range
 * header is built. Outcomes after the downloader lookup are reported through reportMediaEvent as
 * SUCCESS, NOT_FOUND, TIME_OUT or ERROR, each with the elapsed time. Each handled failure returns
 * null, so the request is not intercepted.
 */
package com.kwai.yoda.offline

import android.net.Uri
import android.os.SystemClock

import androidx.annotation.RequiresApi

import yodalog.YodaLogUtil

import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.skywalker.ext.isNotFalse
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.logger.YodaEventLogger

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import matcher.OfflineMatcher

import mediacache.MediaDownloader

import offlinelog.PreloadMediaEvent

import webresource.YodaWebResourceRequest
import webresource.YodaWebResourceResponse

import commonutil.fileLength

open class PreloadMediaFileMatcher : OfflineMatcher() {

    companion object

    @RequiresApi(21)
    @Throws(FileNotFoundException::class)
    override fun shouldInterceptRequest(
        request: YodaWebResourceRequest,
        view: YodaBaseWebView?
    ): YodaWebResourceResponse? {
        // apply makes the Uri the receiver, so this.toString() below is the URL reported in
        // events. A null URI falls through to the final return null.
        request.getUri()?.apply {
            // Only requests whose checkLocal query value passes isNotFalse are looked up; the rest
            // are not intercepted.
            if (!getQueryParameter("checkLocal")?.toBoolean().isNotFalse())
            {
                return null
            }
            YodaLogUtil.log("Start to find preload media file " + request.getUri() + ".")
            // Start time for costTime in every reported event. elapsedRealtime is monotonic, so
            // wall-clock changes don't skew it.
            val start = SystemClock.elapsedRealtime()
            // Without a downloader, null is returned and no event is reported.
            val downloader = Azeroth2.getMediaDownloader() ?: return null
            val outPath = try {
                exportMediaFile(downloader, this)
            } catch (e: Throwable) {
                // withTimeout throws TimeoutCancellationException, which is a
                // CancellationException, when the 200 ms pass. That case is reported as TIME_OUT
                // and any other error as ERROR.
                if (e is CancellationException) {
                    reportMediaEvent(
                        this.toString(),
                        "TIME_OUT",
                        start,
                        "Export media file time out."
                    )
                } else {
                    reportMediaEvent(this.toString(), "ERROR", start, e.message)
                }
                YodaLogUtil.log("Find preload media file " + request.getUri() + " fail - " + e.message + ".")
                return null
            }

            // An export that finishes but yields null or "" means the cache holds no file for this
            // URL.
            if (outPath.isNullOrEmpty()) {
                reportMediaEvent(
                    this.toString(),
                    "NOT_FOUND",
                    start,
                    "The media file is not exists."
                )
                YodaLogUtil.log(
                    "Find preload media file " + request.getUri() + " fail - file not exists."
                )
                return null
            }

            val mediaFile = File(outPath)
            if (!isFileValid(mediaFile)) {
                reportMediaEvent(
                    this.toString(),
                    "NOT_FOUND",
                    start,
                    "The media file is not exists."
                )
                YodaLogUtil.log(
                    "Find preload media file " + request.getUri() + " fail - file not exists."
                )
                return null
            }

            // A FileNotFoundException here is not caught; it leaves the method through its @Throws
            // declaration.
            val mediaInputStream = FileInputStream(mediaFile)
            val contentType = "video/mp4"
            val encoding = "identity"
            val response = YodaWebResourceResponse(contentType, encoding, mediaInputStream)
            // Range - 206
            val responseHeaders = buildResponseHeaders(mediaFile)
            val rangeHeader = buildRangeHeader(request, mediaFile)
            val statusCode: Int
            // With a range header the reply is a partial 206 carrying Content-Range; without one
            // the full file goes out with 200.
            if (rangeHeader != null) {
                statusCode = 206
                responseHeaders["Content-Range"] = rangeHeader
            } else {
                statusCode = 200
            }
            response.setStatusCodeAndReasonPhrase(statusCode, "offline media")
            response.setResponseHeaders(responseHeaders)
            reportMediaEvent(this.toString(), "SUCCESS", start, null)
            YodaLogUtil.log("Find preload media file " + request.getUri() + " success.")
            return response
        }
        return null
    }

    @Throws(InterruptedException::class)
    fun exportMediaFile(downloader: MediaDownloader, uri: Uri): String? {
        // runBlocking blocks the calling thread while the suspending export runs, for at most 200
        // ms through withTimeout. A timeout reaches the caller as a CancellationException.
        return runBlocking {
            withTimeout(200) {
                downloader.exportMediaFile(uri.toString())
            }
        }
    }

    /**
     * These headers describe the whole file; shouldInterceptRequest adds Content-Range on top for
     * range replies.
     */
    fun buildResponseHeaders(mediaFile: File): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("Access-Control-Allow-Origin", "*")
            put("Accept-Encoding", "identity")
            put("Content-Length", mediaFile.fileLength().toString())
            put("Content-Type", "video/mp4")
        }
    }

    fun reportMediaEvent(
        url: String,
        status: String,
        startTime: Long,
        errorMessage: String?
    ) {
        val offlineMediaEvent = PreloadMediaEvent().apply {
            this.url = url
            this.status = status
            // costTime is the milliseconds from the start captured in shouldInterceptRequest to
            // this report.
            this.costTime = SystemClock.elapsedRealtime() - startTime
            this.errorMessage = errorMessage
        }
        YodaEventLogger.logEvent("preload_media_event", offlineMediaEvent)
    }
}
