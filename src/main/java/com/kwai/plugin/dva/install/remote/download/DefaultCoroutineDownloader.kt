/*
 * Implements the suspending calls by handing each to a shared DownloadExecutor on the IO
 * dispatcher. Each suspend method opens a coroutineScope, launches one child job on
 * WorkExecutors.ioDispatcher and joins it, so the caller resumes only after the delegate call
 * returns.
 */
package com.kwai.plugin.dva.install.remote.download

import com.kwai.plugin.dva.work.WorkExecutors
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class DefaultCoroutineDownloader : CoroutineDownloader {

    /**
     * One executor instance serves both suspend methods for every call on this object.
     */
    private val delegate = DownloadExecutor()

    override suspend fun suspendPreDownload(
        pluginId: String,
        pluginVersion: Int,
        url: String,
        dist: String,
        md5: String?,
        callback: Downloader.DownloadCallback?
    ) {
        // coroutineScope makes the launched job a child of the caller, so cancelling the caller
        // cancels it and a failure inside it is rethrown here.
        coroutineScope {
            launch(WorkExecutors.ioDispatcher) {
                delegate.preDownload(pluginId, pluginVersion, url, dist, md5, callback)
            }.join()
        }
    }

    override fun preDownload(
        pluginId: String,
        pluginVersion: Int,
        url: String,
        dist: String,
        md5: String?,
        callback: Downloader.DownloadCallback?
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun suspendDownload(
        pluginId: String,
        pluginVersion: Int,
        url: String,
        dist: String,
        md5: String?,
        callback: Downloader.DownloadCallback?
    ) {
        coroutineScope {
            launch(WorkExecutors.ioDispatcher) {
                delegate.download(pluginId, pluginVersion, url, dist, md5, callback)
            }.join()
        }
    }

    override fun download(
        pluginId: String,
        pluginVersion: Int,
        url: String,
        dist: String,
        md5: String?,
        callback: Downloader.DownloadCallback?
    ) {
        TODO("Not yet implemented")
    }
}
