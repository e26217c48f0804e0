// Stand-in for the resource-manager SDK's download listener (outside code, not served): the
// callbacks a resource download reports through, keyed by the resource id.
package com.kwai.middleware.resourcemanager.download.idownloader

interface IDownloadListener {
    fun onCancel(id: String, downloadUrl: String)

    fun onCompleted(id: String, path: String, downloadUrl: String)

    fun onFailed(id: String, e: Throwable, fallbackUrl: String?, downloadUrl: String?)

    fun onProgress(id: String, soFarBytes: Long, totalBytes: Long)
}
