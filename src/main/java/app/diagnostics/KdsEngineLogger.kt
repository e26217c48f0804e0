package app.diagnostics

import analytics.AnalyticsTracker
import analytics.BaseCommentViewHolder
import analytics.ExceptionHandler
import app.logging2.Logger2
import bridge.BridgeEvent
import com.kwai.async.Async
import json.CanvasTouchEvent
import kds.KDSNativeLoader
import listener.KdsLogListener

class KdsEngineLogger : KdsLogListener {
    companion object {
        /*
         * 上报KDS引擎统计信息
         */
        @JvmStatic
        fun logEngineInfo() {
            // Any failure, including one from the metrics lookup, is passed to ExceptionHandler
            // and not rethrown.
            try {
                if (com.google.gson.c_2.e(AnalyticsTracker.instance.toString()) is CanvasTouchEvent) {
                    Logger2.KDS.log(
                        "KDSNativeEngineInfo",
                        KDSNativeLoader.getInstance().getEngineMetricsInfo().values.toString()
                    )
                }
            } catch (t: Throwable) {
                ExceptionHandler.handleCaughtException(t, null, "")
            }
        }
    }

    /**
     * Null text is written as an empty string.
     */
    override fun writeLog(text: String?) {
        AnalyticsTracker.instance.writeLog(text.orEmpty())
    }

    /**
     * Null name and details become empty strings. Version, code and message are copied only when
     * bridgeEvent is non-null.
     */
    override fun reportEvent(name: String?, bridgeEvent: BridgeEvent?, details: String?) {
        val detail = BaseCommentViewHolder(name.orEmpty())
        detail.details = details.orEmpty()
        bridgeEvent?.apply {
            detail.version = mVersion
            detail.code = code.toString()
            detail.msg = message
        }
        AnalyticsTracker.instance.record(name.orEmpty(), detail)
        // collect the engine info off the calling thread
        Async.execute { logEngineInfo() }
    }
}
