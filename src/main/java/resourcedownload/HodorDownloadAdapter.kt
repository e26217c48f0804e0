/*
 * Creates, configures and submits ResourceDownloadTask downloads for the resource manager, and
 * cancels them on request. Each task takes its settings from its DownloadConfig and gets a
 * HodorDownloadCallback, which turns task status changes into IDownloadListener calls.
 */
package resourcedownload

import com.kwai.middleware.resourcemanager.download.config.DownloadConfig
import com.kwai.middleware.resourcemanager.download.idownloader.IDownloadListener
import com.kwai.video.hodor.ResourceDownloadTask
import download.resource.DownloadTaskFactory
import java.io.File

class HodorDownloadAdapter : DownloadTaskFactory<ResourceDownloadTask> {
    override fun create(
        url: String,
        downloadConfig: DownloadConfig,
        cacheKey: String,
        customHeaders: Map<String, String>?,
        listener: IDownloadListener
    ): ResourceDownloadTask {
        val downloadTask = ResourceDownloadTask(url, customHeaders, cacheKey)
        // 设置实际下载文件路径
        val storeFile: File? = downloadConfig.storeFile
        // The save path and biz type are set only when the config supplies them; a null file or an
        // empty biz type leaves them unset.
        if (null != storeFile) {
            downloadTask.setExpectSavePath(storeFile.absolutePath)
        }
        val bizType = downloadConfig.bizType
        if (!bizType.isNullOrEmpty()) {
            downloadTask.setBizType(downloadConfig.bizType)
        }
        downloadTask.setTaskQosClass(1)
        downloadTask.setEvictStrategy(1)
        downloadTask.setResourceDownloadCallback(
            HodorDownloadCallback(
                listener,
                downloadConfig,
                url
            )
        )
        // The callback is attached before submit, so it is in place when the task starts; the task
        // comes back already submitted.
        downloadTask.submit()
        return downloadTask
    }

    override fun cancel(task: ResourceDownloadTask) {
        task.cancel()
    }

    companion object {
        /**
         * Log tag shared with HodorDownloadCallback's debug output.
         */
        const val TAG = "[JallaTro] Hodor"
    }
}
