/*
 * Sends load and error statistics for the plugin as custom report events. Each public static entry
 * point first checks whether reporting is disabled, then hands the work to Async.execute. The
 * background task turns the error object into a Gson JsonObject, or builds one for the V8 so
 * result. report then asks TKPluginImpl.isSampled whether to send it. Sampled events go to
 * KanasReporter, and the rest are only logged.
 */
package com.kuaishou.tk.api

import com.kwai.hisense.live.component.room.IxreNixManager
import app.analytics.KanasReporter
import app.util6.JsonUtils
import com.google.gson.JsonObject
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kuaishou.tk.TKExportImp
import com.kuaishou.tk.TKPluginImpl
import com.kwai.async.Async
import com.velbeno.utility.KLogger
import kotlin.jvm.JvmStatic
import zalnedex.ZalnedexError
import zalnedex.ZalnedexLoadException

class TKTrace {

    internal var roomManager: IxreNixManager? = null

    private var lastError: String? = ""

    private var lastTime: Long? = UNSET_TIME

    private var lastStage: String? = ""

    companion object {

        /**
         * These event names are passed both to the sampling check and to the reporter, one name
         * for each send helper.
         */
        const val EVENT_V8_SO = "tk_v8_so"
        const val EVENT_LOAD_RESULT = "tk_load_result"
        const val EVENT_JS_EXCEPTION = "tk_js_exception"
        const val EVENT_NATIVE_EXCEPTION = "tk_native_exception"
        const val EVENT_NATIVE_CATCH_EXCEPTION = "tk_native_catch_exception"
        const val EVENT_LOAD_EXCEPTION = "tk_load_exception"
        const val EVENT_LOAD_FAIL = "tk_load_fail"

        /**
         * Only a result other than RESULT_SUCCESS adds errorCode and error to the V8 so payload.
         */
        const val RESULT_SUCCESS = 1
        const val RESULT_FAILURE = 0
        const val UNSET_TIME = -1L

        /**
         * A false result means the event is dropped and only a log line is written.
         */
        private fun shouldReport(event: String, eventId: String?, jsonObject: JsonObject): Boolean {
            return TKPluginImpl.isSampled(event, eventId, jsonObject)
        }

        /**
         * A null exception sends nothing. Otherwise it is serialized by its declared class, and
         * its eventId is passed on for sampling.
         */
        private fun sendLoadException(n1: ZalnedexLoadException?) {
            n1?.let {
                report(EVENT_LOAD_EXCEPTION, JsonUtils.toJsonElement(it, ZalnedexLoadException::class.java).asJsonObject, it.eventId)
            }
        }

        private fun sendNativeException(m1: ZalnedexError?) {
            m1?.let {
                report(EVENT_NATIVE_EXCEPTION, JsonUtils.toJsonElement(it, ZalnedexError::class.java).asJsonObject, it.eventId)
            }
        }

        private fun sendJsException(m1: ZalnedexError?) {
            m1?.let {
                report(EVENT_JS_EXCEPTION, JsonUtils.toJsonElement(it, ZalnedexError::class.java).asJsonObject, it.eventId)
            }
        }

        private fun sendNativeCatchException(m1: ZalnedexError?) {
            m1?.let {
                report(EVENT_NATIVE_CATCH_EXCEPTION, JsonUtils.toJsonElement(it, ZalnedexError::class.java).asJsonObject, it.eventId)
            }
        }

        /**
         * Building and reporting both sit inside the try, so any Throwable becomes a toast with
         * its message instead of escaping the async task. Example: result 0 with errorCode 5
         * includes errorCode and error, while result 1 omits both.
         */
        private fun sendV8SoResult(result: Int, loadStage: Int, errorCode: Int, error: String?, beginLoadTime: Long, realBeginLoadTime: Long, endLoadTime: Long, syncLoad: Boolean) {
            try {
                val jsonObject = JsonObject().apply {
                    //加载结果
                    addProperty("result", result)
                    //加载阶段
                    addProperty("loadStage", loadStage)

                    if (result != RESULT_SUCCESS) {
                        //错误码
                        addProperty("errorCode", errorCode)
                        addProperty("error", error)
                    }

                    // appStartUpTime holds the wall-clock time at which this payload is built.
                    addProperty("appStartUpTime", System.currentTimeMillis())
                    addProperty("beginLoadTime", beginLoadTime)
                    addProperty("realBeginLoadTime", realBeginLoadTime)
                    addProperty("endLoadTime", endLoadTime)
                    addProperty("v8SoType", TKPluginImpl.INSTANCE.getV8Type())
                    addProperty("sdkVersion", TKExportImp.INSTANCE.getVersion())
                    addProperty("syncLoad", if (syncLoad) 1 else 0)
                }
                // This event has no eventId, so sampling gets null for it.
                report(EVENT_V8_SO, jsonObject, null)
            } catch (t: Throwable) {
                ToastUtil.showToast("TKTrace v8so:" + t.message)
            }
        }

        /**
         * The payload is sent as its JSON string form.
         */
        private fun report(event: String, value: JsonObject, eventId: String?) {
            if (shouldReport(event, eventId, value)) {
                KanasReporter.reportCustomStatWithValue(event, value.toString(), false)
            } else {
                KLogger.g("TKTrace", "sample fail, not need to report")
            }
        }

        /**
         * This is checked on the caller's thread, so when reporting is disabled nothing is queued.
         */
        private fun isDisabled(): Boolean {
            return TKPluginImpl.INSTANCE.isReportDisabled()
        }

        /**
         * The caller returns at once; serialization and sending run later on the Async executor.
         */
        @JvmStatic
        fun reportNativeError(m1: ZalnedexError) {
            if (isDisabled()) {
                return
            }
            Async.execute { sendNativeException(m1) }
        }

        @JvmStatic
        fun reportError(m1: ZalnedexError) {
            if (isDisabled()) {
                return
            }
            Async.execute { sendJsException(m1) }
        }

        @JvmStatic
        fun reportNativeCatchError(m1: ZalnedexError) {
            if (isDisabled()) {
                return
            }
            Async.execute { sendNativeCatchException(m1) }
        }

        @JvmStatic
        fun reportLoadException(n1: ZalnedexLoadException) {
            if (isDisabled()) {
                return
            }
            Async.execute { sendLoadException(n1) }
        }

        /**
         * All arguments are captured in the lambda, and the payload is built on the Async
         * executor, not on the calling thread.
         */
        @JvmStatic
        fun reportV8SoResult(result: Int,
                             loadStage: Int,
                             errorCode: Int,
                             error: String?,
                             beginLoadTime: Long,
                             realBeginLoadTime: Long,
                             endLoadTime: Long,
                             syncLoad:Boolean) {
            if (isDisabled()) {
                return
            }
            Async.execute { sendV8SoResult(result, loadStage, errorCode, error, beginLoadTime, realBeginLoadTime, endLoadTime, syncLoad) }
        }
    }

}
