/*
 * Extends Downloader with suspending pre-download and download calls taking plugin id, version,
 * source url, destination, optional md5 and callback.
 */
package com.kwai.plugin.dva.install.remote.download

interface CoroutineDownloader : Downloader {
  suspend fun suspendPreDownload(
    pluginId: String,
    pluginVersion: Int,
    url: String,
    dist: String,
    md5: String?,
    callback: Downloader.DownloadCallback?
  )
  suspend fun suspendDownload(
    pluginId: String,
    pluginVersion: Int,
    url: String,
    dist: String,
    md5: String?,
    callback: Downloader.DownloadCallback?
  )
}
