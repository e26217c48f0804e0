/*
 * Fresco request listener that times each image request and reports its outcome as a custom stat.
 * onRequestStart records a start time for each request id, and the success, failure and
 * cancellation callbacks remove it. Success and failure first go through reportImageStatus, which
 * samples successes and counts failures per URL path in preferences. Once that count runs high, it
 * evicts the image from Fresco's cache. Producer-level callbacks do nothing, and requiresExtraMap
 * returns false.
 */
package com.kwai.sun.hisense.util.image

import android.util.Log
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import logging.Logger
import app.prefs2.AppPreferences
import app.switchconfig.SwitchConfigManagerImpl
import app.analytics.KanasReporter
import app.util6.AppContextHolder

class GlobalFrescoRequestListener : RequestListener {
    /**
     * Counts each success and failure that reaches reportImageStatus; a success is reported only
     * when this count is a multiple of the sample rate.
     */
    private var currentReportIndex = 0
    /**
     * Maps request id to its start time in ms; its size at report time is sent as imageQueue.
     */
    private val requestStartTimes = HashMap<String, Long>()
    override fun onProducerStart(requestId: String, producerName: String) {
    }

    override fun requiresExtraMap(requestId: String): Boolean {
        return false
    }

    override fun onRequestSuccess(request: ImageRequest?, requestId: String?, isPrefetch: Boolean) {
        // Reporting happens before the removal because reportImageStatus needs the start time and
        // skips requests that are not in the map.
        reportImageStatus(requestId, request, true)
        requestStartTimes.remove(requestId)
    }

    override fun onProducerFinishWithSuccess(
        requestId: String,
        producerName: String,
        extraMap: MutableMap<String, String>?
    ) {

    }

    override fun onProducerFinishWithCancellation(
        requestId: String,
        producerName: String,
        extraMap: MutableMap<String, String>?
    ) {

    }

    override fun onUltimateProducerReached(requestId: String, producerName: String, successful: Boolean) {

    }

    override fun onProducerFinishWithFailure(
        requestId: String,
        producerName: String,
        t: Throwable,
        extraMap: MutableMap<String, String>?
    ) {
    }

    override fun onRequestCancellation(requestId: String?) {
        requestStartTimes.remove(requestId)
    }

    override fun onProducerEvent(requestId: String, producerName: String, eventName: String) {

    }

    override fun onRequestFailure(
        request: ImageRequest?,
        requestId: String?,
        throwable: Throwable,
        isPrefetch: Boolean
    ) {
        // Logs the request id, message, source URI, current activity and stack trace before the
        // sampled report.
        Logger.log(
            "GlobalFrescoRequestListener",
            "onRequestFailure 111 requestId:$requestId throwable:${throwable.message} request:${request?.sourceUri}  activity:${HisenseActivityManager
                .getCurrentActivity()?.javaClass?.simpleName}  throwable:${Log.getStackTraceString(throwable)}"
        )
        reportImageStatus(requestId, request, false)
        requestStartTimes.remove(requestId)
    }

    override fun onRequestStart(
        request: ImageRequest?,
        callerContext: Any?,
        requestId: String?,
        isPrefetch: Boolean
    ) {
        // Requests without an id are never timed, so they are never reported either.
        if (requestId == null) {
            return
        }
        requestStartTimes[requestId] = System.currentTimeMillis()
    }

    private fun reportImageStatus(requestId: String?, request: ImageRequest?, isSuccess: Boolean) {
        // Failures also advance the counter, which shifts which successes land on the sample. With
        // a sample of 10, a success is reported only when the counter reaches 10, 20 and so on.
        currentReportIndex++
        val sample = SystemConfigHelper.getInstance().webImageSample
        // 成功的请求按采样率上报，失败的请求每次都上报
        if (isSuccess && currentReportIndex % sample != 0) {
            return
        }
        // Skips requests with no recorded start, which also keeps the !! below from throwing.
        if (requestId == null || !requestStartTimes.containsKey(requestId)) {
            return
        }
        // The failure count is kept in preferences under a key built from the URL path, so it
        // persists across launches.
        val errorCount =
            AppPreferences.getInstance().getInt("KEY_IMAGE_REQUEST_FAIL_COUNT" + request?.sourceUri?.path, 0)
        if (SwitchConfigManagerImpl.getInstance()
                .getBoolean("enableClearFaiedCache", true) && !isSuccess
        ) {
            AppPreferences.getInstance().putInt(
                "KEY_IMAGE_REQUEST_FAIL_COUNT" + request?.sourceUri?.path,
                errorCount + 1
            )
            // errorCount is the value before this increment, so stored counts climb 1 to 6 and the
            // seventh counted failure evicts the image and resets the count to 0.
            if (errorCount > 5) {
                //清缓存
                if (AppContextHolder.isDebuggable()) {
                    ToastUtil.showToast("evictFromCache")
                }
                Fresco.getImagePipeline().evictFromCache(request?.sourceUri)
                AppPreferences.getInstance().putInt(
                    "KEY_IMAGE_REQUEST_FAIL_COUNT" + request?.sourceUri?.path,
                    0
                )
            }
        }
        val endTime = System.currentTimeMillis()
        val startTime = requestStartTimes[requestId]!!
        // Milliseconds from onRequestStart to this report.
        val totalTime = endTime - startTime
        val paramsMap = HashMap<String, String?>()
        paramsMap["host"] = request?.sourceUri?.host
        paramsMap["url"] = request?.sourceUri?.path
        // Outcome is encoded as "200" for success and "0" for failure.
        paramsMap["isSuccess"] = if (isSuccess) {
            "200"
        } else {
            "0"
        }
        paramsMap["sampleCount"] = sample.toString()
        paramsMap["taskIntervalMS"] = totalTime.toString()
        paramsMap["imageQueue"] = requestStartTimes.size.toString()
        KanasReporter.reportCustomStatWithMap("IMV_WEB_IMAGE_DOWNLOAD", paramsMap, false)
    }
}
