/*
 * Registers for both OkHttp call events and Cronet metrics callbacks but adds no behaviour. The
 * Cronet metrics callback is empty, and every overridden call and body event only forwards to the
 * EventListener base implementation.
 */
package com.zalmevik.framework.dataclick.service

import aegon.chrome.net.RequestFinishedInfo
import com.kuaishou.aegon.okhttp.CronetMetricsListener
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener

class CronetOkhttpEventListener : EventListener(), CronetMetricsListener {

    override fun onCronetMetrics(call: Call?, metrics: RequestFinishedInfo.Metrics, extraInfo: String) {
        // 不处理 Cronet 指标
    }

    override fun callStart(call: Call) {
        super.callStart(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
    }
}
