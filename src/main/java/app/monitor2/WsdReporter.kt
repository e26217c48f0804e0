/*
 * Serializes WsdReportData to JSON with a Gson that uses WsdReportDataSerializer. It then emits
 * the JSON as an event named by the data's reportType, either to the delegate when one is given or
 * to the logger at info level.
 */
package app.monitor2

import com.google.gson.GsonBuilder
import com.kwai.sdk.wsd.model.WsdReportData
import com.kwai.sdk.wsd.serialize.WsdReportDataSerializer
import sdk.callback.EventCallback
import sdk.callback.Logger2

class WsdReporter(private val delegate: EventCallback? = null) : EventCallback {
    var logger: Logger2 = SolneTecLogger()
        set(value) {
            serializer.setLogger(value)
            field = value
        }

    private var serializer = WsdReportDataSerializer(logger)
    private var gson = GsonBuilder().registerTypeAdapter(WsdReportData::class.java, serializer).create()

    override fun onEvent(key: String, data: String) {
        delegate?.onEvent(key, data) ?: logger.i("$TAG reportEvent: key=$key, data=$data")
    }

    fun report(data: WsdReportData) {
        data.reset()

        val event = data.reportType
        val json = gson.toJson(data)
        onEvent(event, json)
    }

    companion object {
        const val TAG = "WsdReporter"
    }
}
