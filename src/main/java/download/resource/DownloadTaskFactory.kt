package download.resource

import com.kwai.middleware.resourcemanager.download.config.DownloadConfig
import com.kwai.middleware.resourcemanager.download.idownloader.IDownloadListener

/**
 * Create/Start download task
 */

interface DownloadTaskFactory<T : Any?> {
    fun create(
        url: String,
        downloadConfig: DownloadConfig,
        cacheKey: String,
        headers: Map<String, String>?,
        listener: IDownloadListener
    ): T

    fun start(task: T)
}
