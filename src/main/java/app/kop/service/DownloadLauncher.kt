/*
 * Starts a request's download, reports to the listener, and returns a cancellable handle.
 */
package app.kop.service

import com.kwai.kop.services.KopDownloadListener

interface DownloadLauncher {
  fun startDownload(request: DownloadRequest, downloadListener: KopDownloadListener): DownloadTask2
}
