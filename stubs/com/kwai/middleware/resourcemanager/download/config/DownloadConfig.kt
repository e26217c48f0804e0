// Stand-in for the resource-manager SDK's download config (outside code, not served). One config
// describes one resource download: its id (the key every listener callback carries), the file the
// download is saved to and the business type the downloader files it under. Config is the host's
// hook into finished downloads: the SDK hands it each download's CDN report, and the hook does
// nothing unless the host overrides it; cdnReportListener is the hook the host installed through
// ResourceSdk's provider. urls are the addresses to fetch from, in order (none unless a
// business's config names them).
package com.kwai.middleware.resourcemanager.download.config

import com.kwai.middleware.resourcemanager.ResourceSdk
import com.kwai.video.hodor.ResourceDownloadTask
import java.io.File

open class DownloadConfig @JvmOverloads constructor(
    val id: String,
    var storeFile: File? = null,
    var bizType: String? = null
) {
    open val urls: List<String>
        get() = emptyList()

    interface Config {
        /** Called with a finished download's config and the downloader's task info. */
        fun a(downloadConfig: DownloadConfig, info: ResourceDownloadTask.TaskInfo?) {
        }

        /** The name the downloaders' callbacks report under. */
        fun onCdnReport(downloadConfig: DownloadConfig, info: ResourceDownloadTask.TaskInfo?) =
            a(downloadConfig, info)
    }

    companion object {
        /** The host's hook, or null before a provider with one is installed. */
        @JvmStatic
        val cdnReportListener: Config?
            get() = ResourceSdk.h.getProvider()?.getDownloadConfig()
    }
}
