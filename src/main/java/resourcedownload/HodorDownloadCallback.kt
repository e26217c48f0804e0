/*
 * Adapts ResourceDownloadTask callbacks to an IDownloadListener for one download, tagging each
 * event with the config's id and the original URL. CDN reports go to the global
 * DownloadConfig.cdnReportListener and to the log. Status changes become cancel, progress,
 * completion or failure calls.
 */
package resourcedownload

import android.util.Log
import com.kwai.middleware.resourcemanager.download.config.DownloadConfig
import com.kwai.middleware.resourcemanager.download.exception.DownloadTaskException
import com.kwai.middleware.resourcemanager.download.idownloader.IDownloadListener
import com.kwai.video.hodor.ResourceDownloadTask

class HodorDownloadCallback
    (private val listener: IDownloadListener, private val downloadConfig: DownloadConfig, private val url: String) :
    ResourceDownloadTask.ResourceDownloadCallback {

    override fun onCdnReport(taskInfo: ResourceDownloadTask.TaskInfo?) {
        DownloadConfig.cdnReportListener?.onCdnReport(downloadConfig, taskInfo)
        taskInfo?.debugPrintCdnInfo(
            Log.WARN,
            Log.VERBOSE,
            HodorDownloadAdapter.TAG
        )
    }

    override fun onTaskStatusChanged(taskInfo: ResourceDownloadTask.TaskInfo?) {
        // A null task info reports nothing to the listener.
        if (taskInfo == null) {
            return
        }
        taskInfo.debugPrintProgressInfo(
            Log.DEBUG,
            HodorDownloadAdapter.TAG
        )
        val taskState = taskInfo.getTaskState()
        // state 2: canceled, no progress is reported
        if (taskState == 2) {
            listener.onCancel(downloadConfig.id, url)
            return
        }
        val totalBytes = taskInfo.getTotalBytes()
        val progressBytes = taskInfo.getProgressBytes()
        // Progress is sent on every status change that is not a cancel. A completion or failure is
        // therefore always preceded by a progress call carrying that status's counts.
        listener.onProgress(downloadConfig.id, progressBytes, totalBytes)
        // States other than 1 and 3 end after the progress report.
        when (taskState) {
            // state 1: finished successfully
            1 -> {
                val cacheFilePath = taskInfo.getCacheFilePath()
                listener.onCompleted(downloadConfig.id, cacheFilePath, url)
            }

            // state 3: failed
            3 -> {
                // The exception carries only the error code in its message, for example
                // "error_code: 5", and the third argument is null.
                listener.onFailed(
                    downloadConfig.id,
                    DownloadTaskException("error_code: ${taskInfo.getErrorCode()}"),
                    null, url
                )
            }
        }
    }
}
