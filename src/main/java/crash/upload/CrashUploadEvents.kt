/*
 * Reports the lifecycle of a crash-file upload to MonitorLogger as JSON under one event name. The
 * start, end and failure functions each build an ExceptionFileUploadInfo keyed by the log UUID and
 * differ in the uploadState they set. All three skip any fileType other than 1.
 */
package crash.upload

import app.monitor.MonitorLogger
import com.kwai.performance.stability.crash.monitor.ExceptionFileUploadInfo
import file.ext.DumpHelper

const val crashFileUploadEvent = "crash_file_upload_event"

fun reportFileUploadStart(logUUID: String, fileType: Int) {
    if (fileType != 1) {
        return
    }

    val info = ExceptionFileUploadInfo(logUUID, fileType = fileType)
    MonitorLogger.report(crashFileUploadEvent, DumpHelper.gson.toJson(info))
}

fun reportFileUploadEnd(logUUID: String, fileType: Int) {
    if (fileType != 1) {
        return
    }

    // uploadState 1 marks a finished upload, while the start event leaves uploadState at the
    // constructor default.
    val info = ExceptionFileUploadInfo(logUUID, uploadState = 1, fileType = fileType)
    MonitorLogger.report(crashFileUploadEvent, DumpHelper.gson.toJson(info))
}

fun reportFileUploadFailure(
    logUUID: String,
    fileType: Int,
    detailMessage: String = "",
    httpCode: Int = 0
) {
    if (fileType != 1) {
        return
    }

    val info = ExceptionFileUploadInfo(
        logUUID,
        uploadState = 2,
        fileType = fileType,
        errorMessage = detailMessage,
        errorCode = httpCode
    )
    MonitorLogger.report(crashFileUploadEvent, DumpHelper.gson.toJson(info))
}
