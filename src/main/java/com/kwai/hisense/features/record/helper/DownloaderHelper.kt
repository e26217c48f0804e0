/*
 * Downloads a resource into a root directory under a file name derived from its URL, then reports
 * the result to listeners. A download call first looks for an already saved file. If none exists,
 * it either joins the listeners of a download already running for that URL or registers itself and
 * submits a new task. The task callback posts each state change to the main handler, where the
 * dispatch functions notify the URL's listeners from the shared map and, once the download ends,
 * remove that entry.
 */
package com.kwai.hisense.features.record.helper

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.util.HodorCacheUtil
import java.io.File
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

object DownloaderHelper {

    // listeners waiting for a download, keyed by url
    private val listenerMap = HashMap<String, CopyOnWriteArrayList<DownloadListener>>()

    interface DownloadListener {
        fun onSucceed(path: String?, url: String, code: Int)
        fun onFailed(url: String, e: Exception)
        fun onProgress(url: String, progress: Long, total: Long)
    }

    /**
     * Creates the tag's list on first use; a listener added twice is notified twice.
     */
    fun addListener(tag: String, listener: DownloadListener) {
        if (listenerMap.containsKey(tag)) {
            listenerMap[tag]?.add(listener)
        } else {
            val array = CopyOnWriteArrayList<DownloadListener>().apply {
                add(listener)
            }
            listenerMap[tag] = array
        }
    }

    /**
     * After clearing, running tasks notify nobody, and a new download of their URL submits another
     * task.
     */
    fun clearListeners() {
        listenerMap.clear()
    }

    /**
     * Only the first URL decides the cache key, save path and listener key, while the whole array
     * goes to the task.
     */
    fun download(urlArray: Array<String>, rootPath: String, listener: DownloadListener) {
        val url = urlArray.firstOrNull() ?: ""
        if (url.isEmpty()) {
            listener.onFailed(url, Exception("url is null"))
            return
        }
        if (rootPath.isEmpty()) {
            listener.onFailed(url, Exception("rootPath is null"))
            return
        }
        val cacheKey = HodorCacheUtil.getCacheKey(url, false)
        // For example, rootPath "/data/res" and cache key "k1" give "/data/res/k1".
        val savePath = rootPath + File.separator + cacheKey

        // check exist
        if (isFileCached(savePath)) {
            // A cached file reports code 0, just like a finished download.
            listener.onSucceed(savePath, url, 0)
            return
        }

        // a download for this url is already running: only register the listener
        if (listenerMap.containsKey(url)) {
            addListener(url, listener)
            return
        }
        addListener(url, listener)

        val task = ResourceDownloadTask(urlArray, null, cacheKey)
        task.setTaskQosClass(8)
        task.setExpectSavePath(savePath)
        task.setBizType("hisense")
        task.setOnlyDownloadUnderWifi(false)
        task.setTaskMaxRetryCount(2)
        task.setResourceDownloadCallback(DownloadCallback(url, savePath))
        task.submit()
    }

    /**
     * A directory at the path counts as not cached.
     */
    fun isFileCached(path: String): Boolean {
        val file = File(path)
        if (file.exists() && file.isFile) {
            return true
        }
        return false
    }

    private class DownloadCallback(private val url: String, private val savePath: String) :
        ResourceDownloadTask.ResourceDownloadCallback {
        /**
         * Listeners are always called on the main handler's thread, and states outside 0 to 3 are
         * ignored.
         */
        override fun onTaskStatusChanged(info: ResourceDownloadTask.TaskInfo) {
            when (info.taskState) {
                0 -> {
                    getMainHandler().post {
                        dispatchProgress(url, info)
                    }
                }

                1 -> {
                    try {
                        getMainHandler().post {
                            dispatchSuccess(url, savePath)
                        }
                    } catch (e: java.lang.Exception) {
                        getMainHandler().post {
                            dispatchError(url, e)
                        }
                    }
                }

                2, 3 -> {
                    getMainHandler().post {
                        dispatchFailure(url, info)
                    }
                }
            }
        }

        override fun onCdnReport(info: ResourceDownloadTask.TaskInfo) {
        }

        companion object {
            private fun dispatchFailure(url: String, info: ResourceDownloadTask.TaskInfo) {
                val listener = listenerMap[url]
                listener?.forEach {
                    it.onFailed(
                        url,
                        Exception("${info.errorCode}-${info.errorMsg}")
                    )
                }
                // Removing the entry after notifying ends the wait, so the next call for this URL
                // checks the cache again or starts a new task.
                listenerMap.remove(url)
            }

            private fun dispatchSuccess(url: String, savePath: String) {
                val listener = listenerMap[url]
                listener?.forEach {
                    it.onSucceed(savePath, url, 0)
                }
                listenerMap.remove(url)
            }

            private fun dispatchError(url: String, e: Exception) {
                val listener = listenerMap[url]
                listener?.forEach {
                    it.onFailed(url, e)
                }
                listenerMap.remove(url)
            }

            /**
             * Progress keeps the entry because the download is still running.
             */
            private fun dispatchProgress(url: String, info: ResourceDownloadTask.TaskInfo) {
                val listener = listenerMap[url]
                listener?.forEach {
                    it.onProgress(url, info.progressBytes, info.totalBytes)
                }
            }
        }
    }
}
