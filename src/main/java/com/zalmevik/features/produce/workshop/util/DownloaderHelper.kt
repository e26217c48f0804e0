/*
 * Downloads a resource with Hodor's ResourceDownloadTask into rootPath, under a file name taken
 * from the URL's cache key. Concurrent requests for the same URL are merged. download reports
 * synchronously when the file already exists or the input is empty. Otherwise it registers the
 * listener in listenersByUrl, and only the first request for a URL submits a task.
 * DownloadTaskCallback posts every state change to the main handler, where the dispatch functions
 * notify all listeners for that URL. Success and failure then remove the entry, so a later request
 * starts a new download.
 */
package com.zalmevik.features.produce.workshop.util

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.util.HodorCacheUtil
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object DownloaderHelper {

    /**
     * Keyed by the first URL of each request. An entry exists from the first request until its
     * success or failure is dispatched, and its presence is what marks a download as in flight.
     */
    private val listenersByUrl: HashMap<String, CopyOnWriteArrayList<DownloadListener>> = hashMapOf()

    interface DownloadListener {
        fun onFailed(url: String, e: Exception)
        fun onProgress(url: String, progressBytes: Long, totalBytes: Long)
        fun onSucceed(savePath: String?, url: String, code: Int)
    }

    private fun addListener(
        url: String,
        listener: DownloadListener
    ) {
        if (listenersByUrl.containsKey(url)) {
            listenersByUrl[url]?.add(listener)
        } else {
            val listeners = CopyOnWriteArrayList<DownloadListener>()
            listeners.add(listener)
            listenersByUrl[url] = listeners
        }
    }

    private fun isFileDownloaded(path: String): Boolean {
        val file = File(path)
        return file.exists() && file.isFile
    }

    /**
     * Drops every waiting listener. Callbacks from running tasks then notify nobody, and the next
     * request for any URL submits a fresh task.
     */
    fun clearListeners() {
        listenersByUrl.clear()
    }

    /**
     * Only the first element of urlArray serves as the key and the cache-key source, while the
     * whole array is passed to the task.
     */
    fun download(
        urlArray: Array<String>,
        rootPath: String,
        listener: DownloadListener
    ) {
        val url = urlArray.firstOrNull() ?: ""
        if(url.isEmpty()) {
            listener.onFailed(url, Exception("url is null"))
            return
        }
        if(rootPath.isEmpty()) {
            listener.onFailed(url, Exception("rootPath is null"))
            return
        }
        // A rootPath of "/r" gives "/r/" followed by the cache key, so the same URL always maps to
        // the same file.
        val savePath = "${rootPath}${File.separator}${
            HodorCacheUtil.getCacheKey(
                url,
                false
            )
        }"
        // Reported on the caller's thread with code 0, the same code a completed download reports.
        if (isFileDownloaded(savePath)) {
            listener.onSucceed(savePath, url, 0)
            return
        }
        // A second call for an in-flight URL registers its listener with the running download and
        // returns here.
        if (listenersByUrl.containsKey(url)) {
            addListener(url, listener)
            return
        }
        addListener(url, listener)
        val task = ResourceDownloadTask(urlArray, null, HodorCacheUtil.getCacheKey(url, false));
        task.setTaskQosClass(8)
        task.setExpectSavePath(savePath)
        task.setBizType("hisense")
        task.setOnlyDownloadUnderWifi(false)
        // The task retries a failed download at most 2 times before reporting failure.
        task.setTaskMaxRetryCount(2)
        task.setResourceDownloadCallback(DownloadTaskCallback(url, savePath))
        task.submit()
    }

    private class DownloadTaskCallback(
        private val url: String,
        private val savePath: String
    ) : ResourceDownloadTask.ResourceDownloadCallback {

        override fun onCdnReport(info: ResourceDownloadTask.TaskInfo) {
        }

        /**
         * Dispatch is posted to the main handler, so listeners always run on the main thread.
         * States other than 0 to 3 are ignored.
         */
        override fun onTaskStatusChanged(info: ResourceDownloadTask.TaskInfo) {
            // State 0 reports progress, 1 success, 2 and 3 failure
            when (info.taskState) {
                0 -> {
                    getMainHandler().post { dispatchProgress(url, info) }
                }
                2, 3 -> {
                    getMainHandler().post { dispatchFailure(url, info) }
                }
                1 -> {
                    // The try only guards the post call itself. Exceptions thrown inside
                    // dispatchSuccess run later on the main thread and are not caught here.
                    try {
                        getMainHandler().post { dispatchSuccess(url, savePath) }
                    } catch (e: java.lang.Exception) {
                       getMainHandler().post { dispatchException(url, e) }
                    }
                }
                else -> {}
            }
        }

        /**
         * Each terminal dispatcher notifies every listener and then removes the URL's entry, so
         * each listener hears one final result.
         */
        companion object {
            private fun dispatchFailure(
                url: String,
                taskInfo: ResourceDownloadTask.TaskInfo
            ) {
                listenersByUrl[url]?.let { listeners ->
                    for (listener in listeners) {
                        listener.onFailed(url, Exception("${taskInfo.errorCode}-${taskInfo.errorMsg}"))
                    }
                }
                listenersByUrl.remove(url)
            }

            private fun dispatchSuccess(
                url: String,
                savePath: String
            ) {
                listenersByUrl[url]?.let { listeners ->
                    for (listener in listeners) {
                        listener.onSucceed(savePath, url, 0)
                    }
                }
                listenersByUrl.remove(url)
            }

            private fun dispatchException(
                url: String,
                exception: java.lang.Exception
            ) {
                listenersByUrl[url]?.let { listeners ->
                    for (listener in listeners) {
                        listener.onFailed(url, exception)
                    }
                }
                listenersByUrl.remove(url)
            }

            /**
             * Leaves the entry in place, since more progress and a final result are still to come.
             */
            private fun dispatchProgress(
                url: String,
                taskInfo: ResourceDownloadTask.TaskInfo
            ) {
                listenersByUrl[url]?.let { listeners ->
                    for (listener in listeners) {
                        listener.onProgress(
                            url,
                            taskInfo.progressBytes,
                            taskInfo.totalBytes
                        )
                    }
                }
            }
        }
    }
}
