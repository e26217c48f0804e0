// Stand-in for the resource-manager SDK's download config (outside code, not served). Config is
// the host's hook into finished downloads: the SDK hands it each download's CDN report, and the
// hook does nothing unless the host overrides it.
package com.kwai.middleware.resourcemanager.download.config

import com.kwai.video.hodor.ResourceDownloadTask

class DownloadConfig {

    interface Config {
        /** Called with a finished download's config and the downloader's task info. */
        fun a(downloadConfig: DownloadConfig, info: ResourceDownloadTask.TaskInfo?) {
        }
    }
}
