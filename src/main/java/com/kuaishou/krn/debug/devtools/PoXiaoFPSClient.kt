/*
 * Runs a manual frame-rate capture for the current KRN page and broadcasts the result over the
 * devtools WebSocket. start marks the session as profiling and calls startProfiling. That needs a
 * connected WebSocket and a KrnContext, waits for a ReactContext if none exists yet, then on the
 * UI thread registers and starts a CUSTOM FpsMonitor collection and stamps startTime. stop posts
 * StopProfilingRunnable, which ends that collection and passes its FpsEvent to reportFpsEvent to
 * build a KRNFPS.fps message. startTime and profiling are the state shared across these steps.
 */
package com.kuaishou.krn.debug.devtools

import android.widget.Toast
import androidx.annotation.Keep
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.apm.fps.FpsEvent
import com.kuaishou.krn.apm.fps.FpsMonitor
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.krn.context.KrnContext
import app.krn.context.KrnContextHolder
import logging.KrnLogger
import java.util.HashMap

object PoXiaoFPSClient {
    private const val TAG = "PoXiaoFPSClient"

    @JvmStatic
    @Keep
    fun start() {
        // When PatchProxy.applyVoid returns true the body is skipped; the same kind of guard opens
        // the other methods below.
        if (PatchProxy.applyVoid(null, null, PoXiaoFPSClient.javaClass, "2")) {
            return
        }
        KrnLogger.info("PoXiaoFPSClient" + "start" + " " + startTime)
        // Set before startProfiling runs, so within this call the already-collecting guard there
        // depends on startTime being nonzero.
        profiling = true
        startProfiling()
    }

    @JvmStatic
    @Keep
    fun startProfiling() {
        if (PatchProxy.applyVoid(null, null, PoXiaoFPSClient.javaClass, "3")) {
            return
        }
        // Collection is skipped without a connected WebSocket, since the report is only ever sent
        // by broadcast over it.
        if (!KdsWebsocketManager.hasWebSocketConnected()) {
            KrnLogger.error("WebSocket disconnected")
            return
        }
        getKrnContext()?.run {
            // 已在采集中
            if (startTime != 0L && profiling) return
            // The callback runs now if a ReactContext exists, or later once one is initialized, so
            // collection may begin after start returns.
            withReactContext(this) {
                UiThreadUtil.runOnUiThread {
                    FpsMonitor.run {
                        attachActivity(it.currentActivity)
                        register(
                            bundleId = bundleId,
                            componentName = componentName,
                            priority = bundleMetaPriority,
                            profileId = id,
                            fpsType = FpsMonitor.FpsType.CUSTOM,
                            reactContext = it
                        )
                        // Registration and start use id with the CUSTOM type;
                        // StopProfilingRunnable must use the same pair to reach this collection.
                        startCollecting(id, FpsMonitor.FpsType.CUSTOM)
                    }

                    // Stamped only after collection starts; reportFpsEvent measures from it, e.g.
                    // started at 1000 ms and reported at 6000 ms gives duration 5000.
                    startTime = System.currentTimeMillis()
                }
            }
        }
    }

    @JvmStatic
    fun stop() {
        if (PatchProxy.applyVoid(null, null, PoXiaoFPSClient.javaClass, "4")) {
            return
        }
        KrnLogger.info("PoXiaoFPSClient" + "stop")

        // The stop runnable is posted only when a KrnContext is found, and it resets startTime
        // after reporting; otherwise startTime is reset here. profiling is reset either way.
        getKrnContext()?.run {
            // With no KrnContext, getKrnContext has already queued the no-page toast, and nothing
            // is stopped or reported.
            UiThreadUtil.runOnUiThread(StopProfilingRunnable)
        } ?: run { startTime = 0 }
        // Cleared at once, before the posted runnable runs.
        profiling = false
    }


    /**
     * The event is fetched after stopping and before unregistering, and startTime is reset only
     * after reportFpsEvent has used it for timestamp and duration.
     */
    private object StopProfilingRunnable : Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, PoXiaoFPSClient.StopProfilingRunnable::class.java, "1")) {
                return
            }
            FpsMonitor.run {
                stopCollecting(id, FpsMonitor.FpsType.CUSTOM)
                val eve = getFpsEvent(id, FpsMonitor.FpsType.CUSTOM)
                unregister(id, FpsMonitor.FpsType.CUSTOM)
                reportFpsEvent(eve)
            }
            startTime = 0
        }

    }

    /**
     * Posted by getKrnContext whenever no KrnContext is found, so both start and stop can show it.
     */
    private object NoPageToastRunnable : Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, PoXiaoFPSClient.NoPageToastRunnable::class.java, "1")) {
                return
            }
            Toast.makeText(KrnInternalManager.getContext(), "[破晓]没有页面可以内存采集", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Derived from this object's hashCode, so every session in the process uses the same id.
     */
    private val id by lazy { PoXiaoFPSClient.hashCode().toString() }
    /**
     * Epoch milliseconds when the current collection started, or 0 when idle.
     */
    private var startTime = 0L
    /**
     * True between start and stop; calling startProfiling directly does not set it.
     */
    private var profiling = false

    /**
     * Returns PatchProxy's result unless it is the PatchProxyResult class sentinel; otherwise
     * looks up the current context via findContext(null).
     */
    private fun getKrnContext(): KrnContext? {
        val result = PatchProxy.apply(null, this, PoXiaoFPSClient::class.java, "6")
        if (result !== PatchProxyResult::class.java) {
            return result as KrnContext?
        }
        // 获取当前的krnContext
        val krnContext = KrnContextHolder.findContext(null)
        if (krnContext == null) {
            KrnLogger.info("$TAG no krnContext")

            UiThreadUtil.runOnUiThread(NoPageToastRunnable)
        }
        return krnContext
    }

    private fun withReactContext(krnContext: KrnContext, callback: (ReactContext) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(krnContext, callback, this, PoXiaoFPSClient::class.java, "7")) {
            return
        }
        val context = krnContext.reactInstance.reactInstanceManager.currentReactContext
        if (context != null) {
            callback(context)
        } else {
            // The listener is registered on the same instance manager and removes itself after its
            // first call.
            krnContext.reactInstance.reactInstanceManager
                .addReactInstanceEventListener(ReactContextListener(callback, krnContext))
        }
    }

    private class ReactContextListener(
        private val callback: (ReactContext) -> Unit,
        private val krnContext: KrnContext
    ) : ReactInstanceManager.ReactInstanceEventListener {
        override fun onReactContextInitialized(context: ReactContext) {
            if (PatchProxy.applyVoidOneRefs(context, this, ReactContextListener::class.java, "1")) {
                return
            }
            callback(context)
            krnContext.reactInstance.reactInstanceManager.removeReactInstanceEventListener(this)
        }
    }

    /**
     * Broadcasts even when event is null: code is then 0 and data carries FpsReport defaults (0.0
     * values, empty fpsType, ten zeros per array).
     */
    private fun reportFpsEvent(event: FpsEvent?) {
        if (PatchProxy.applyVoidOneRefs(event, this, PoXiaoFPSClient::class.java, "5")) {
            return
        }
        val report = FpsReport()
        val duration = System.currentTimeMillis() - startTime
        event?.let {
            KrnLogger.info("$TAG onFinishCollectingData $duration")

            report.run {
                rangeFps.value = event.rangeFps
                rangeJsFps.value = event.rangeJSFps
                fps.value = event.fps.toIntArray()
                jsFps.value = event.jsfps.toIntArray()
                // Maps the raw type string to a display label; any other value gives an empty
                // string.
                fpsType.value = event.fpsType.run {

                    when (this) {
                        "fps" -> "页面启动"
                        "customfps" -> "手动"
                        "scrollfps" -> "滑动"
                        else -> ""
                    }
                }
                systemRefreshRate.value = event.systemRefreshRate
                stutterRate.value = event.stutterRate
                smallJankRate.value = event.smallJankRate
                bigJankRate.value = event.bigJankRate
                jankRate.value = event.jankRate
            }
        }

        // The message nests code, timestamp, duration and the report tree under payload.data, then
        // is round-tripped through Gson into a HashMap for broadcastMessage.
        val messageMap = JsonObject().apply {
            addProperty("method", "KRNFPS.fps")
            add("payload", JsonObject().apply {
                add("data", JsonObject().apply {
                    // 1 when an FpsEvent was available, 0 otherwise.
                    addProperty("code", event?.let { 1 } ?: 0)
                    addProperty("timestamp", startTime)
                    addProperty("duration", duration)
                    add("data", KrnManager.get().gson.toJsonTree(report))
                })
            })
        }.run {
            // parse it to pure map
            KrnManager.get().gson
                .fromJson<Any>(
                    this,
                    object : TypeToken<HashMap<String, Any>>() {}.type
                ) as MutableMap<String, Any>
        }

        KdsWebsocketUtils.broadcastMessage(messageMap)
        KrnLogger.info("$TAG broadcast ${KrnManager.get().gson.toJson(messageMap)}")

    }

    /**
     * Gson writes each metric under its SerializedName key as an object with threshold, name,
     * weight and value; only value changes per report.
     */
    class FpsReport {
        @SerializedName("rangeFps")
        val rangeFps = DoubleMetric().apply { name = "一段时间FPS" }

        @SerializedName("rangejsfps")
        val rangeJsFps = DoubleMetric().apply { name = "一段时间JSFPS" }

        @SerializedName("fps")
        val fps = IntArrayMetric().apply { name = "每秒帧数" }

        @SerializedName("jsfps")
        val jsFps = IntArrayMetric().apply { name = "每秒JS帧数" }

        @SerializedName("fpstype")
        val fpsType = StringMetric().apply { name = "FPS统计类型" }

        @SerializedName("systemrefreshrate")
        val systemRefreshRate = DoubleMetric().apply { name = "系统刷新率" }

        @SerializedName("stutterrate")
        val stutterRate = DoubleMetric().apply { name = "大于4帧卡顿占总帧数比例" }

        @SerializedName("smalljankrate")
        val smallJankRate = DoubleMetric().apply { name = "Perfdog卡顿占总帧数比例" }

        @SerializedName("bigjankrate")
        val bigJankRate = DoubleMetric().apply { name = "Perfdog长卡顿占总帧数比例" }

        @SerializedName("jankrate")
        val jankRate = DoubleMetric().apply { name = "卡顿占总帧数比例" }
    }

    open class Metric {
        @SerializedName("threshold")
        var threshold = 0.0

        @SerializedName("name")
        var name = ""

        @SerializedName("weight")
        var weight = ""
    }

    class StringMetric : Metric() {
        @SerializedName("value")
        var value = ""
    }

    class DoubleMetric : Metric() {
        @SerializedName("value")
        var value = 0.0
    }

    /**
     * Defaults to ten zeros; reportFpsEvent replaces the whole array with the event's samples,
     * whatever their length.
     */
    class IntArrayMetric : Metric() {
        @SerializedName("value")
        var value = IntArray(10)
    }
}
