/*
 * Writes ASR error records to per-task files in a cache subdirectory that the constructor creates
 * if absent, with each write run on a cached thread pool.
 */
package com.kwai.editor.video_edit.helper.asr

import com.kwai.async.Async
import display.FileUtils2
import java.io.File

class AsrLogWriter {
    var logDir: String? = FileUtils2.getCacheSubPath(LOG_DIR)

    init {
        val file = File(logDir)

        if (!file.exists()) {
            file.mkdirs()
        }

    }

    fun logError(taskId: String?, code: Int, errorInfo: String) {
        Async.getCacheThreadPoolExecutor().execute {
            // Records with a null task id are dropped, because the id names the file.
            if (null != taskId) {
                FileUtils2.writeStringToFile(logDir + File.separator + taskId, "seqId: " + taskId + "  errCode: " + code + "  errorInfo: " + errorInfo)
            }
        }
    }

    companion object {
        const val LOG_DIR = "asr_log"
    }
}
