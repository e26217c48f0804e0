/*
 * Connects a devtools frontend to the app's memory monitoring for one bundle. JSON requests arrive
 * in onMessage and dispatchMethod routes them by method name to handlers, and each handler answers
 * with a response that carries the request id and a success code. Starting a trace registers a
 * MemoryMonitor listener that pushes a notification with converted memory figures for every event,
 * and tracingContext keeps the context so destroy or removal can stop the monitor. Auto mode and
 * UI tasks go through MemoryProfileButton, and stopping auto mode summarises the collected records
 * by view manager name. After onDestroyed or onRemoved, isReleased turns every send into a no-op.
 */
package com.kuaishou.krn.debug.devtools

import android.os.Build
import android.os.Looper
import app.krn.context.KrnContext
import app.krn.context.KrnContextHolder
import app.krn.info.DeviceInfoFactory
import com.kuaishou.kds.devtools.framework.KdsDevtoolsAgent
import com.kuaishou.kds.devtools.framework.KdsDevtoolsCommonInspector
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.apm.KdsApmConfig
import com.kuaishou.krn.apm.MemoryEvent
import com.kuaishou.krn.apm.MemoryMonitor
import com.kuaishou.krn.profile.MemoryProfileButton
import debug.DebugSettings
import log.KrnLogger
import java.io.BufferedReader
import java.io.FileReader
import java.util.Comparator
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject

/**
 * Only bundleId is kept by this class: it is the key passed to every MemoryMonitor start and stop
 * call, while agent, looper, name and type go straight to the base inspector.
 */
class KdsDevtoolsMemoryInspector(
    agent: KdsDevtoolsAgent,
    looper: Looper,
    private val bundleId: String,
    name: String,
    type: String
) : KdsDevtoolsCommonInspector(agent, looper, name, type) {
    companion object {
        const val TAG = "KdsDevtoolsMemoryInspector"

        /**
         * Field names of the wire protocol, shared by incoming requests (id, method, params) and
         * outgoing messages (type, data, result, code).
         */
        const val KEY_ID = "id"
        const val KEY_METHOD = "method"
        const val KEY_PARAMS = "params"
        const val KEY_TYPE = "type"
        const val KEY_RESULT = "result"
        const val KEY_CODE = "code"
        const val KEY_DATA = "data"
        const val TYPE_RESPONSE = "response"

        const val TYPE_NOTIFICATION = "notification"

        /**
         * Method names accepted by dispatchMethod; METHOD_MEMORY is never accepted and is used
         * only as the method of outgoing memory notifications.
         */
        const val METHOD_START = "KRNMemory.start"
        const val METHOD_STOP = "KRNMemory.stop"
        const val METHOD_DEVICE_INFO = "KRNMemory.deviceInfo"
        const val METHOD_MEMORY = "KRNMemory.memory"
        const val METHOD_EXEC_UI_TASK = "KRNMemory.execUITask"
        const val METHOD_START_AUTO_MODE = "KRNMemory.startAutoMode"
        const val METHOD_STOP_AUTO_MODE = "KRNMemory.stopAutoMode"
    }

    /**
     * Volatile so the flag set by the lifecycle callbacks is visible to whatever thread later
     * calls sendNotification or sendResponse.
     */
    @Volatile
    private var isReleased = false

    /**
     * Set only after startTrace has registered its listener and cleared by a successful stopTrace
     * or by releaseTrace, so a non-null value means a monitor may still need stopping.
     */
    @Volatile
    private var tracingContext: KrnContext? = null

    /**
     * Kept across calls: a later start request without "interval" reuses the value from the
     * previous start, not the 1000 default.
     */
    private var interval: Long = 1000

    /**
     * Builds {type: notification, data: {method, params: {data: params}, id}}; the caller's params
     * object itself gains a code field, 1 on success and 0 otherwise.
     */
    private fun sendNotification(id: Long, method: String?, params: JSONObject, success: Boolean) {
        if (isReleased) {
            return
        }

        val data = JSONObject().apply {
            put(KEY_METHOD, method)
            put(
                KEY_PARAMS,
                JSONObject().apply {
                    params.put(KEY_CODE, if (success) 1 else 0)
                    put(KEY_DATA, params)
                }
            )
            put(KEY_ID, id)
        }

        val message = JSONObject()
        message.put(KEY_TYPE, TYPE_NOTIFICATION)
        message.put(KEY_DATA, data)
        KrnLogger.info(TAG, "$id sendNotification $data", null)
        sendMessage(message.toString())
    }

    @Suppress("SameParameterValue")
    private fun sendResponse(id: Long, result: JSONObject, success: Boolean) {
        if (isReleased) {
            return
        }

        val data = JSONObject().apply {
            put(KEY_ID, id)
            result.put(KEY_CODE, if (success) 1 else 0)
            put(KEY_RESULT, result)
        }

        val message = JSONObject()
        message.put(KEY_TYPE, TYPE_RESPONSE)
        message.put(KEY_DATA, data)
        KrnLogger.info(TAG, "$id sendResponse $data", null)
        sendMessage(message.toString())
    }

    /**
     * Answers with success only after the listener is registered; if addMemoryListener throws, the
     * catch sends a failure response and tracingContext stays unchanged.
     */
    private fun startTrace(krnContext: KrnContext, id: Long, params: JSONObject) {
        try {
            if (params.has("interval")) {
                interval = params.getLong("interval")
            }
            DebugSettings.getInstance().enableLogMemoryInDevelopMode(true)
            val monitor = MemoryMonitor.Companion
            // The monitor config is applied once per process; later starts only change the delay.
            if (!monitor.isConfigApplied) {
                monitor.applyConfig(
                    KdsApmConfig.Builder()
                        .setContext(
                            KrnInternalManager.getContext()
                        )
                        .build()
                )
            }
            monitor.setDelay(interval)
            // Runs once for each memory event and sends one notification per event under the id of
            // the start request that set it up.
            addMemoryListener(krnContext) {
                val record = JSONObject().apply {
                    put("timestamp", System.currentTimeMillis())

                    val dataRecord = JSONObject().apply {
                        // Each stat is divided by 1024 and sent as text, so a totalPssStat of
                        // 204800 becomes "200.0" under the PSS(MB) label.
                        put("PSS", buildMetric("PSS(MB)", ((it.totalPssStat as Int) / 1024.0f).toString()))
                        put("JavaHeap", buildMetric("JavaHeap(MB)", ((it.javaHeapStat as Int) / 1024.0f).toString()))
                        put("NativeHeap", buildMetric("NativeHeap(MB)", ((it.nativeHeapStat as Int) / 1024.0f).toString()))
                        put("Graphics", buildMetric("Graphics(MB)", ((it.graphicsStat as Int) / 1024.0f).toString()))
                        put(
                            "Unknown",
                            buildMetric("Unknown(MB)", ((it.privateOtherStat as Int) / 1024.0f).toString())
                        )
                        put("VSS", buildMetric("VSS(MB)", (it.vssStat / 1024.0f).toString()))

                        // The engine-side metrics are added only when the event carries
                        // coreMemoryInfo; otherwise the record holds just the six process figures.
                        val coreMemoryInfo = it.coreMemoryInfo
                        if (coreMemoryInfo != null) {
                            val metaStats = coreMemoryInfo.memoryStats()
                            put(
                                "V8Physical",
                                buildMetric("V8物理内存(KB)", metaStats?.totalPhysicalSize.toString())
                            )
                            put(
                                "V8Heap",
                                buildMetric("V8堆内存(KB)", metaStats?.totalHeapSize.toString())
                            )
                            // Sums the values of every entry in the image counts map; a missing
                            // map adds nothing, which reports 0.
                            var imageSum = 0L
                            for (entry in coreMemoryInfo.imageStats()?.counts()?.entries
                                ?: mutableSetOf()) {
                                imageSum += entry.value
                            }
                            put("ImageMemory", buildMetric("图片内存(KB)", imageSum.toString()))

                            val layoutStats = coreMemoryInfo.layoutStats()
                            put(
                                "ViewCount",
                                buildMetric("View数量", layoutStats?.viewCount.toString())
                            )
                            put(
                                "LayoutDepth",
                                buildMetric("排版深度", layoutStats?.layoutTimes.toString())
                            )
                        }
                    }
                    put(KEY_DATA, dataRecord)
                }
                sendNotification(id, METHOD_MEMORY, record, true)
            }
            // Stored after registration so releaseTrace knows which context to stop when the
            // inspector goes away.
            tracingContext = krnContext
            sendResponse(id, JSONObject(), true)
        } catch (e: Throwable) {
            e.printStackTrace()
            sendResponse(id, JSONObject(), false)
        }
    }

    private fun startAutoMode(krnContext: KrnContext, id: Long, params: JSONObject) {
        try {
            // The request gives interval as a fraction that is multiplied by 1000, so the default
            // 0.3 becomes 300; the threshold is scaled by 1024, so the default 1.0 becomes 1024.0.
            val interval = (params.optDouble("interval", 0.3) * 1000).toLong()
            val memThreshold = params.optDouble("memThreshold", 1.0) * 1024
            // A false return is turned into an exception so that it reaches the same failure
            // response as any other error.
            if (!MemoryProfileButton.startAutoProfile(
                    krnContext,
                    interval,
                    memThreshold
                )
            ) {
                throw (RuntimeException("startAutoMode when renderProfileManager is null"))
            }
            sendResponse(id, JSONObject(), true)
        } catch (e: Throwable) {
            KrnLogger.error(TAG, "startAutoMode: ${e.localizedMessage}", null)
            sendResponse(id, JSONObject(), false)
        }
    }

    private fun stopAutoMode(krnContext: KrnContext, id: Long, params: JSONObject) {
        try {
            // A null record map is answered with a failure response and nothing else.
            val recordMap = MemoryProfileButton.finishAutoProfile(krnContext)
            val groups = HashMap<String, MemoryCategory>()
            if (recordMap == null) {
                sendResponse(id, JSONObject(), false)
            } else {
                recordMap.sortedRecords.forEach {
                    val size = it.first
                    val record = it.second

                    // Records that share a view manager name collect into one category, whose
                    // count, memUse and items grow with each record.
                    val group = groups[record.viewManagerName] ?: MemoryCategory()

                    // 保留两位小数
                    val memUse = (size.toDouble() / 1024.0 * 100.0).roundToInt() / 100.0

                    group.name = record.viewManagerName
                    group.count += 1
                    group.memUse += memUse
                    val currentItem = group.items
                    currentItem.put(JSONObject().apply {
                        put("view", record.screenShot)
                        put("memUse", memUse)
                        put("tag", record.tagId)
                        put("info", JSONObject().apply {
                            put("name", record.viewManagerName)
                            put("props", record.props)
                        })
                    })
                    groups[record.viewManagerName] = group
                }

                val resultGroup = JSONObject()
                // Categories are inserted in descending memUse order; the result object is keyed
                // by view manager name with Count, MemUseMB and Items.
                for (group in groups.values.toList()
                    .sortedWith(MemoryCategoryComparator())) {
                    val name = group.name
                    val memUse = group.memUse
                    val count = group.count

                    resultGroup.put(
                        name,
                        JSONObject().apply {
                            put("Count", count)
                            put("MemUseMB", memUse)
                            put("Items", group.items)
                        }
                    )
                }
                sendResponse(id, resultGroup, true)
            }
        } catch (e: Throwable) {
            KrnLogger.error(TAG, "stopAutoMode: ${e.localizedMessage}", null)
            sendResponse(id, JSONObject(), false)
        }
    }

    private fun execUITask(krnContext: KrnContext, id: Long, params: JSONObject) {
        try {
            // A missing action makes getInt throw, which yields a failure response; action values
            // outside 0 to 4 match no branch but still get a success response.
            val action = params.getInt("action")
            val manager = MemoryProfileButton.getRenderProfileManager(krnContext)
                ?: throw (RuntimeException("execUITask when renderProfileManager is null"))
            when (action) {
                0 -> {
                    manager.I().n(50)
                }
                1 -> {
                    manager.I().s()
                }
                2 -> {
                    manager.I().p(true)
                }
                3 -> {
                    manager.I().p(false)
                }
                4 -> {
                    manager.I().r()
                }
            }
            sendResponse(id, JSONObject(), true)
        } catch (e: Throwable) {
            KrnLogger.error(TAG, "execUITask: ${e.localizedMessage}", null)
            sendResponse(id, JSONObject(), false)
        }
    }

    /**
     * There is no catch here, so an exception goes on to onMessage, which logs it without sending
     * a response.
     */
    private fun stopTrace(krnContext: KrnContext, id: Long, params: JSONObject) {
        try {
            DebugSettings.getInstance().enableLogMemoryInDevelopMode(false)
            if (!MemoryMonitor.Companion.stopMonitor(
                    krnContext,
                    bundleId
                )
            ) {
                // A failed stop keeps tracingContext set, so releaseTrace will try to stop the
                // monitor again later.
                sendResponse(id, JSONObject(), false)
                return
            }

            tracingContext = null
            sendResponse(id, JSONObject(), true)
        } finally {
            // The finally block runs on success, on failure and on an exception, each time the
            // context has a render profile manager.
            MemoryProfileButton.getRenderProfileManager(krnContext)?.I()?.n(0)
        }
    }

    @Suppress("SameParameterValue")
    private fun is64Bit(): Boolean {
        // From Lollipop on, the answer comes from the list of supported 64-bit ABIs; on older
        // systems /proc/cpuinfo is searched for "aarch64".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty())
        } else {
            try {
                BufferedReader(FileReader("/proc/cpuinfo")).use { reader ->
                    val cpuinfo = reader.readText()
                    if (cpuinfo != null) {
                        if (cpuinfo.contains("aarch64")) {
                            // use is inline, so this return leaves is64Bit directly with true
                            // after closing the reader.
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached when the text lacks "aarch64" or reading fails, so any error reports a
            // 32-bit device.
            false
        }
    }

    private fun getDeviceInfo(krnContext: KrnContext, id: Long, params: JSONObject) {
        try {
            val obj = JSONObject()
            val deviceInfo = DeviceInfoFactory.buildDeviceInfo()
            obj.put("deviceModel", "设备型号" buildItem deviceInfo.mModel)

            obj.put("systemVersion", "系统版本" buildItem deviceInfo.mSystemVersion)
            val krnManager: KrnManager = KrnManager.get()
            val commonParams = krnManager.commonParams
            obj.put("isLowLevel", "低端机" buildItem commonParams.isLowLevel().toString())

            obj.put("is64", "是否64位机" buildItem is64Bit().toString())
            obj.put("deviceUUID", "UUID" buildItem deviceInfo.mUUID)

            obj.put("screenWidth", "屏幕宽度" buildItem deviceInfo.mScreenWidth.toString())

            obj.put("screenHeight", "屏幕高度" buildItem deviceInfo.mScreenHeight.toString())

            // The response result ends up as {result: {...items}, code: 1}, one level deeper than
            // the other handlers' results.
            val res = JSONObject()
            res.put(KEY_RESULT, obj)
            sendResponse(id, res, true)
        } catch (e: Exception) {
            e.printStackTrace()
            sendResponse(id, JSONObject(), false)
        }
    }

    /**
     * Every handler sends its own response; an unknown method is only logged, so the frontend gets
     * no reply for it.
     */
    private fun dispatchMethod(
        krnContext: KrnContext,
        id: Long,
        method: String,
        params: JSONObject
    ) {
        when (method) {
            METHOD_START -> {
                startTrace(krnContext, id, params)
            }

            METHOD_STOP -> {
                stopTrace(krnContext, id, params)
            }

            METHOD_DEVICE_INFO -> {
                getDeviceInfo(krnContext, id, params)
            }

            METHOD_EXEC_UI_TASK -> {
                execUITask(krnContext, id, params)
            }

            METHOD_START_AUTO_MODE -> {
                startAutoMode(krnContext, id, params)
            }

            METHOD_STOP_AUTO_MODE -> {
                stopAutoMode(krnContext, id, params)
            }

            else -> {
                KrnLogger.error(TAG, "not support method: $method", null)
            }
        }
    }

    /**
     * Every caller in this class passes only name and value, so threshold is always 0.0 and weight
     * always "0%"; a null value is sent as "0".
     */
    @Suppress("SameParameterValue")
    private fun buildMetric(
        name: String,
        value: String?,
        threshold: Double = 0.0,
        weight: String = "0%"
    ): JSONObject {
        val obj = JSONObject()
        obj.put("name", name)
        obj.put("value", value ?: "0")
        obj.put("threshold", threshold)
        obj.put("weight", weight)
        return obj
    }

    @Suppress("SameParameterValue")
    private infix fun String.buildItem(value: String?): JSONObject {
        val obj = JSONObject()
        obj.put("name", this)
        obj.put("value", value)
        return obj
    }

    /**
     * Holds the running totals for one view manager name while stopAutoMode walks the sorted
     * records.
     */
    class MemoryCategory {
        var name = ""
            set(value) {
                field = value
            }

        var count = 0

        var memUse = 0.0

        val items = JSONArray()
    }

    // 按内存占用从大到小排序
    class MemoryCategoryComparator<T> : Comparator<T> {
        /**
         * Compares o2 with o1 to get descending order: a category with memUse 3.5 comes before one
         * with 1.2.
         */
        override fun compare(o1: T, o2: T) =
            compareValues((o2 as MemoryCategory).memUse, (o1 as MemoryCategory).memUse)
    }

    /**
     * The context is read and then cleared, so when onDestroyed and onRemoved both run, the second
     * call finds null and returns; stop errors are only logged.
     */
    private fun releaseTrace() {
        val context = tracingContext ?: return
        tracingContext = null
        try {
            MemoryMonitor.Companion.stopMonitor(context, bundleId)
        } catch (e: Throwable) {
            KrnLogger.error(TAG, "releaseTrace: ${e.localizedMessage}", null)
        }
    }

    override fun onDestroyed() {
        // The flag is set before the monitor stops, so no response or notification is sent once
        // teardown has started.
        isReleased = true
        releaseTrace()
        super.onDestroyed()
    }

    override fun onRemoved() {
        isReleased = true
        releaseTrace()
        super.onRemoved()
    }

    override fun onFrontendClosed() {
        super.onFrontendClosed()
        KrnLogger.info(TAG, "onFrontendClosed: ", null)
    }

    override fun onFrontendOpen() {
        super.onFrontendOpen()
        KrnLogger.info(TAG, "onFrontendOpen: ", null)
    }

    override fun onMessage(msg: String) {
        KrnLogger.info(TAG, "onMessage: msg=$msg", null)

        // Requests act on whichever context the holder reports as current when the message
        // arrives; with none, the message is dropped and no response is sent.
        val krnContext = KrnContextHolder.getCurrentContext()
        if (krnContext == null) {
            KrnLogger.info(TAG, "onMessage: current KrnContext is null", null)
            return
        }

        KrnLogger.info(TAG, "onMessage: current page id is ${krnContext.engineKey}", null)

        try {
            val json = JSONObject(msg)
            // optLong and optString fall back to 0 and an empty string, so a message without a
            // method ends in the unknown-method log.
            val id = json.optLong(KEY_ID)
            val method = json.optString(KEY_METHOD)
            val params = json.optJSONObject(KEY_PARAMS)

            dispatchMethod(krnContext, id, method, params)
        } catch (e: Throwable) {
            KrnLogger.error(TAG, "onMessage: ${e.localizedMessage}", null)
        }
    }

    private fun addMemoryListener(
        krnContext: KrnContext,
        listener: (MemoryEvent) -> Unit
    ) {
        // A false return from startMonitor becomes an IllegalStateException, which startTrace
        // turns into a failure response.
        if (!MemoryMonitor.Companion.startMonitor(
                krnContext, bundleId, listener
            )
        ) {
            KrnLogger.error(TAG, "get $bundleId instance failed", null)
            throw IllegalStateException("get $bundleId instance failed")
        }
    }
}
