package download.resource

import com.kwai.middleware.resourcemanager.download.config.DownloadConfig
import com.kwai.middleware.resourcemanager.download.idownloader.IDownloadListener

/**
 * Create/Start download task: create submits the task, cancel stops it
 */

interface DownloadTaskFactory<T : Any?> {
    fun create(
        url: String,
        downloadConfig: DownloadConfig,
        cacheKey: String,
        headers: Map<String, String>?,
        listener: IDownloadListener
    ): T

    fun cancel(task: T)
}
