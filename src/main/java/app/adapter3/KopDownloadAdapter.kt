/*
 * Adapts DownloadManager to the DownloadLauncher contract. startDownload builds a manager request
 * from the DownloadRequest (URLs, destFile's directory and name, retries, CDN reporting and extra
 * info), maps the requested priority to a numeric priority and task type, and starts it through
 * enqueueDownload. The returned handle cancels by the id that start produced, while
 * KopDownloadListenerAdapter relays manager events to the caller's listener.
 */
package app.adapter3

import app.kop.service.DownloadLauncher
import app.kop.service.DownloadRequest
import app.kop.service.DownloadTask2
import com.kwai.kop.model.KopDownloadPriority
import com.kwai.kop.services.KopDownloadListener
import com.kwai.video.hodor.ResourceDownloadTask
import com.velbeno.download.DownloadListener
import com.velbeno.download.DownloadManager
import com.velbeno.download.DownloadTask
import com.velbeno.download.SimpleDownloadListener

class KopDownloadAdapter : DownloadLauncher {

    var downloadTask: ResourceDownloadTask? = null

    override fun startDownload(
        request: DownloadRequest, downloadListener: KopDownloadListener
    ): DownloadTask2 {
        // Marks the task as a dynamic bundle download that carries the request's bundleId.
        val downloadBizExtra = DownloadTask.DownloadBizExtra().apply {
            subSolution = DownloadTask.DownloadBizExtra.SubSolutionType.Dynamic_KRN
            bundleId = request.bundleId

        }
        val taskRequest = DownloadTask.DownloadRequest(request.urls)
            .setDestinationDir(request.destFile.parent)
            .setBizInfo("imv", "ksl_kxb", downloadBizExtra)
            .setAllowedNetworkTypes(3)
            .setDestinationFileName(request.destFile.name)
            .setRetryTimes(request.maxRetries)
            .setNeedCDNReport(true)
            .setExtraMessage(request.extraInfo).apply {
                // The business name registered here is the same one given to setBizInfo above.
                syncCallback = true
                updatePriorityIfExist = true
                DownloadManager.registerBiz("ksl_kxb", null)
            }
        // HIGH and MIDDLE both use priority 3000 and differ only in task type, IMMEDIATE versus
        // ENQUEUE; LOW uses 2000 with PRE_DOWNLOAD.
        when (request.downloadPriority) {
            KopDownloadPriority.HIGH -> {
                taskRequest.setPriority(3000)
                taskRequest.setDownloadTaskType(DownloadTask.DownloadTaskType.IMMEDIATE)
            }
            KopDownloadPriority.MIDDLE -> {
                taskRequest.setPriority(3000)
                taskRequest.setDownloadTaskType(DownloadTask.DownloadTaskType.ENQUEUE)
            }
            KopDownloadPriority.LOW -> {
                taskRequest.setPriority(2000)
                taskRequest.setDownloadTaskType(DownloadTask.DownloadTaskType.PRE_DOWNLOAD)
            }
        }

        val listenerAdapter = KopDownloadListenerAdapter(downloadListener, request)
        // The cancel handle below captures this id, so cancel targets this task's id.
        val downloadId = enqueueDownload(taskRequest, listenerAdapter)
        return object : DownloadTask2 {
            override fun cancel() {
                DownloadManager.getInstance().cancel(downloadId)
            }
        }
    }

    /**
     * Returns the id that DownloadManager assigns to the started task.
     */
    fun enqueueDownload(request: DownloadTask.DownloadRequest, listener: DownloadListener): Int {
        return DownloadManager.getInstance().start(request, listener)
    }

    /**
     * Each override calls the superclass first and then the caller's listener; completion reports
     * the request's destFile, not anything read from the task.
     */
    class KopDownloadListenerAdapter(
        private val listener: KopDownloadListener, private val downloadRequest: DownloadRequest
    ) : SimpleDownloadListener() {
        override fun started(task: DownloadTask?) {
            super.started(task)

            listener.onStart()
        }

        override fun progress(task: DownloadTask?, current: Long, total: Long) {
            super.progress(task, current, total)
        }

        override fun canceled(task: DownloadTask?) {
            super.canceled(task)

            listener.onCanceled()
        }

        override fun completed(task: DownloadTask?) {
            super.completed(task)

            listener.onCompleted(downloadRequest.destFile)
        }

        override fun error(task: DownloadTask?, e: Throwable) {
            super.error(task, e)

            listener.onError(e)
        }
    }
}
