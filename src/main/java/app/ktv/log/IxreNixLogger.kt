/*
 * Sends offline-record error reports as a custom stat. Each report carries the prepare and record
 * timestamps last stored by the mark methods, and the free storage. Timestamps are 0 if the
 * matching mark method was never called, so callers mark sessions before reporting.
 */
package app.ktv.log

import app.analytics.KanasReporter
import app.system.StorageUtils2

object IxreNixLogger {

    const val TAG = "IxreNixLogger"

    private var prepareSessionTime =  0L

    private var recordSessionTime =  0L


    fun markPrepareSession() {
        prepareSessionTime = System.currentTimeMillis()
    }

    fun markRecordSession() {
        recordSessionTime = System.currentTimeMillis()
    }

    fun reportOfflineRecordError(errorType: String, reason: String?, reportExtraParams: HashMap<String, String>?) {
        val reportParams = HashMap<String, String>()
        reportParams["error_type"] = errorType
        reportParams["reason"] = reason ?: ""
        reportParams["prepare_session"] = prepareSessionTime.toString()
        reportParams["record_session"] = recordSessionTime.toString()
        // Integer division gives whole MiB, for example 5,500,000 bytes gives 5.
        reportParams["available_size"] = (StorageUtils2.getAvailableBytes() / 1024 / 1024).toString()

        // Extra params go in last, so they overwrite any built-in key of the same name.
        if (!reportExtraParams.isNullOrEmpty()) {
            reportParams.putAll(reportExtraParams)
        }

        KanasReporter.reportCustomStatWithMap("OFFLINE_RECORD_ERROR_STATUS",
            reportParams, true)
    }
}
