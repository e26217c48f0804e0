// Stand-in for the resource-manager SDK's download helper (outside code, not served): a download
// hands the config's first address to the task factory (the host's downloader), which saves to
// the config's store file and reports to the listener under the config's id. A config without an
// address fails at once.
package com.kwai.middleware.resourcemanager.download

import android.content.Context
import com.kwai.middleware.resourcemanager.download.config.DownloadConfig
import com.kwai.middleware.resourcemanager.download.exception.DownloadTaskException
import com.kwai.middleware.resourcemanager.download.idownloader.IDownloadListener
import com.velbeno.httpdns.DnsResolver
import download.resource.DownloadListenerBroadcaster
import download.resource.DownloadTaskFactory

open class BaseResourceDownloadHelper<T>(
    context: Context,
    private val factory: DownloadTaskFactory<T>,
    dnsResolver: DnsResolver?
) {
    open fun download(config: DownloadConfig, listener: IDownloadListener?): T? {
        val broadcaster = DownloadListenerBroadcaster()
        listener?.let { broadcaster.addListener(it) }
        val url = config.urls.firstOrNull()
        if (url == null) {
            broadcaster.onFailed(config.id, DownloadTaskException("no download url for ${config.id}"), null, null)
            return null
        }
        return factory.create(url, config, config.id, null, broadcaster)
    }
}
