/*
 * Turns the items a payload's batch manager has collected into one summary event and reports it.
 * reportBatchMessage checks the message and payload, runs reportBatch only on a non-empty map and
 * then empties that map. reportBatch fills missing page fields, counts items per trigger type and
 * by task flag, serializes all items as JSON and hands the event on.
 */
package hybrid.batch

import android.util.Log
import com.kwai.yoda.session.logger.Reporter
import com.kwai.yoda.session.logger.batch.HybridBatchDataItem
import app.eventbus.Payload
import app.util6.JsonUtils
import app.logging2.Logger2
import java.util.Locale

/**
 * 批量上报混合日志
 */
class HybridBatchReporter : Reporter() {
    companion object {

        const val TAG = "HybridBatchReporter"

        fun reportBatchMessage(batchMessage: BatchMessage?) {
            if (batchMessage == null) return
            Logger2.ImLogger.log(TAG, "--- reportBatchMessage, batchMessage:${batchMessage.triggerFrom} ")
            val payload = batchMessage.payload ?: return
            payload.batchManager().batches.takeIf { it.isNotEmpty() }?.let { dataMap ->
                try {
                    reportBatch(dataMap, batchMessage.triggerEventName, batchMessage.triggerFrom, payload)
                } catch (e: Exception) {
                    Logger2.ImLogger.log(TAG, "--- reportBatchMessage, exception:$e,  ${Log.getStackTraceString(e)}")
                }
                // Clearing comes after the try, so the items are dropped even when reporting threw
                // or returned early for zero counts.
                payload.batchManager().batches.clear()
            }
        }

        private fun reportBatch(
            dataMap: MutableMap<String, MutableList<HybridBatchDataItem>>,
            triggerEventName: String?,
            triggerFrom: String,
            payload: Payload,
        ) {
            val event = payload.batchEvent()
            val page = payload.pageInfo()
            // Page values only fill fields that are still null, so values already set on the event
            // are kept.
            if (event.urlPackage == null) {
                event.urlPackage = page.urlPackage
            }
            if (event.referUrlPackage == null) {
                event.referUrlPackage = page.referUrlPackage
            }
            if (event.clientExtraAttr.isNullOrEmpty()) {
                event.clientExtraAttr = page.clientExtraAttr ?: ""
            }

            // Only the H5 and NATIVE keys are counted, yet every key's items go into data; e.g. 3
            // H5, 2 NATIVE and 4 under another key gives counts 3 and 2 with nine items in data.
            event.h5TriggerCount = dataMap["H5"]?.size ?: 0
            event.nativeTriggerCount = dataMap["NATIVE"]?.size ?: 0

            // A map holding items only under other keys also stops here, so nothing is reported
            // for it.
            if (event.h5TriggerCount + event.nativeTriggerCount == 0) {
                Logger2.ImLogger.log(TAG, "--- reportBatchMessage, size 0")
                return
            }
            val list = arrayListOf<HybridBatchDataItem>()
            dataMap.values.forEach { list.addAll(it) }

            event.data = JsonUtils.toJson(list)

            val taskCount = arrayListOf<HybridBatchDataItem>()
            // A null taskEvent counts as false.
            list.forEach { if (it.taskEvent == true) taskCount.add(it) }
            event.taskEventCount = taskCount.size

            // Locale.US keeps the upper-casing independent of the device language; a null name
            // becomes an empty string.
            event.triggerEventName = triggerEventName?.uppercase(Locale.US) ?: ""
            event.triggerFrom = triggerFrom
            Logger2.log(
                TAG,
                "--- reportBatchMessage, batchMessage, " +
                        "triggerFrom:$triggerFrom, " +
                        "triggerEventName:$triggerEventName, " +
                        "taskEventCount:${event.taskEventCount}, " +
                        "h5TriggerCount:${event.h5TriggerCount}, " +
                        "nativeTriggerCount:${event.nativeTriggerCount} ",
            )
            Reporter.b.a(event, "YodaSDKSupplement", "hybrid_batch_stat_event")
        }
    }
}
