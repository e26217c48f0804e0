/*
 * Builds a white-page error report around a KrnErrorEvent snapshot taken at construction. The
 * constructor records whether the report and render times were positive, and it marks a cancelled
 * load. Calling reset flattens that event through Gson into the inherited common string map.
 */
package app.solnetec

import app.krn.context.KrnContext
import app.krn.monitor.CancelAwareListener
import app.upload.model.KrnErrorEvent
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.kuaishou.krn.KrnManager
import com.kwai.sdk.wsd.model.WsdReportData
import com.kwai.sdk.wsd.serialize.Exclude
import java.lang.ref.WeakReference

class WhitePageErrorReport(krnContextReference: WeakReference<KrnContext>) : WsdReportData() {
    @field:Exclude
    val commonParams: KrnErrorEvent

    init {
        commonParams = KrnErrorEvent(krnContextReference.get())
        val krnContext = krnContextReference.get()
        if (krnContext != null) {
            val timingInfo = krnContext.krnPageLoadTimeHelper
            setT2t3Completed(timingInfo.reportTime > 0)
            commonParams.setHasRenderTime(timingInfo.renderTime > 0)
            val listener = krnContext.requestListener
            // Status 2 is set only when the listener is a CancelAwareListener whose load state
            // reports a cancel case. Otherwise no cancel status is set here.
            if (listener is CancelAwareListener && listener.loadState.checkCancelCase()) {
                commonParams.setCancelStatus(2)
            }
        }
    }

    override fun reset() {
        fillCommonParams()
    }

    fun fillCommonParams() {
        // Reuses the inherited common map and creates one only when it is null, so keys already
        // there survive unless overwritten.
        var params = common
        if (params == null) {
            params = HashMap()
            common = params
        }
        val map = HashMap<String, String>()
        val gson = KrnManager.get().gson
        val jsonElement = gson.toJsonTree(commonParams)
        val entrySet = jsonElement.asJsonObject.entrySet()
        val iterator: Iterator<*> = entrySet.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<String, JsonElement>
            val value = entry.value
            val strValue: String?
            strValue = if (value is JsonPrimitive) {
                value.asString
            } else {
                gson.toJson(value)
            }
            map[entry.key] = strValue
        }
        params.putAll(map)
    }

    override fun getReportType(): String {
        return REPORT_TYPE
    }

    companion object {
        const val REPORT_TYPE = "krn_white_page_error"
    }
}
