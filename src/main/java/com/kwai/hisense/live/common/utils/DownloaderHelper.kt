/*
 * Downloads the first of a set of URLs into a root directory, and lets every caller asking for
 * that URL share one running download. download checks its inputs and returns a cached file at
 * once when there is one. Otherwise it registers the listener under the URL in listenersByUrl and
 * submits a ResourceDownloadTask with the whole URL array. TaskCallback posts each status change
 * to the main handler: progress goes to every waiting listener, while success or failure is
 * delivered once and clears the URL's entry. The file is named by the cache key of the first URL
 * under rootPath.
 */
package com.kwai.hisense.live.common.utils

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.util.HodorCacheUtil
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object DownloaderHelper {
    /**
     * Keyed only by the first URL of the array. An entry lives from registration until that task
     * reports success or failure.
     */
    private val listenersByUrl: HashMap<String, CopyOnWriteArrayList<DownloadListener>> = HashMap()

    /**
     * No duplicate check is made, so a listener registered twice for the same URL is called twice
     * for each event.
     */
    private fun addListener(url: String, listener: DownloadListener) {
        if (listenersByUrl.containsKey(url)) {
            val listeners: CopyOnWriteArrayList<DownloadListener>? = listenersByUrl[url]
            if (listeners != null) {
                listeners.add(listener)
            }
        } else {
            val list = CopyOnWriteArrayList<DownloadListener>()
            list.add(listener)
            listenersByUrl[url] = list
        }
    }

    fun download(urlArray: Array<String>, rootPath: String, listener: DownloadListener) {
        // Only the first URL is used for the checks, the saved name and the map key. An empty
        // array becomes an empty URL and fails just below.
        val url = urlArray.firstOrNull() ?: ""
        if (url.isEmpty()) {
            listener.onFailed(url, Exception("url is null"))
            return
        }

        // Both input failures are reported synchronously, and nothing is registered.
        if (rootPath.isEmpty()) {
            listener.onFailed(url, Exception("rootPath is null"))
            return
        }

        val filePath = getFilePath(rootPath, url)
        if (isFileCached(filePath)) {
            // A cached file reports result code 0, the same code a finished download reports.
            listener.onSucceed(filePath, url, 0)
            return
        }

        // A task for this URL is running; this listener is registered with it and returns here.
        if (listenersByUrl.containsKey(url)) {
            addListener(url, listener)
            return
        }
        addListener(url, listener)

        // The whole array goes to the task, but the cache key comes from the first URL only,
        // matching the name getFilePath builds.
        val task = ResourceDownloadTask(urlArray, null, HodorCacheUtil.getCacheKey(url, false))
        task.setTaskQosClass(8)
        task.setExpectSavePath(filePath)
        task.setBizType("hisense")
        task.setOnlyDownloadUnderWifi(false) //是否在WIFI环境下载
        task.setTaskMaxRetryCount(2)
        // The callback gets the path already computed, so the path reported on success is the one
        // the cache check looks at.
        task.setResourceDownloadCallback(TaskCallback(url, filePath))
        task.submit()
    }

    fun getFilePath(rootPath: String, url: String): String {
        // For example, rootPath "/data/gift" gives "/data/gift" + separator + key; a rootPath
        // ending in a separator gives a doubled separator.
        return rootPath + File.separator + HodorCacheUtil.getCacheKey(url, false)
    }

    private fun isFileCached(path: String): Boolean {
        val file = File(path)
        // isFile leaves out directories, so only a regular file counts as cached.
        return file.exists() && file.isFile
    }

    private class TaskCallback(
        val url: String,
        val filePath: String
    ) : ResourceDownloadTask.ResourceDownloadCallback {
        private fun onTaskFailed(url: String, info: ResourceDownloadTask.TaskInfo) {
            val listeners: CopyOnWriteArrayList<DownloadListener>? = listenersByUrl[url]
            if (listeners != null) {
                for (listener in listeners) {
                    listener.onFailed(
                        url,
                        Exception(info.errorCode.toString() + "-" + info.errorMsg)
                    )
                }
            }
            listenersByUrl.remove(url)
        }

        private fun onTaskSucceed(url: String, filePath: String) {
            val listeners: CopyOnWriteArrayList<DownloadListener>? = listenersByUrl[url]
            if (listeners != null) {
                for (listener in listeners) {
                    listener.onSucceed(filePath, url, 0)
                }
            }
            listenersByUrl.remove(url)
        }

        private fun onTaskError(url: String, e: Exception) {
            val listeners: CopyOnWriteArrayList<DownloadListener>? = listenersByUrl[url]
            if (listeners != null) {
                for (listener in listeners) {
                    listener.onFailed(url, e)
                }
            }
            listenersByUrl.remove(url)
        }

        /**
         * Unlike the end states, progress keeps the entry, so the same listeners receive later
         * events.
         */
        private fun onTaskProgress(url: String, info: ResourceDownloadTask.TaskInfo) {
            val listeners: CopyOnWriteArrayList<DownloadListener>? = listenersByUrl[url]
            if (listeners != null) {
                for (listener in listeners) {
                    listener.onProgress(url, info.progressBytes, info.totalBytes)
                }
            }
        }

        override fun onTaskStatusChanged(info: ResourceDownloadTask.TaskInfo) {
            // State 0 is handled as progress, 1 as success, and 2 or 3 as failure; other states
            // are dropped.
            when (info.taskState) {
                2, 3 -> {
                    getMainHandler().post(Runnable { onTaskFailed(url, info) })
                }

                1 -> {
                    // The try guards only the posting, not the work onTaskSucceed does later on
                    // the main thread.
                    try {
                        getMainHandler().post(Runnable { onTaskSucceed(url, filePath) })
                    } catch (e: Exception) {
                        getMainHandler().post(Runnable { onTaskError(url, e) })
                    }
                }

                0 -> {
                    getMainHandler().post(Runnable { onTaskProgress(url, info) })
                }

                else -> {}
            }
        }

        override fun onCdnReport(p0: ResourceDownloadTask.TaskInfo) {
        }

    }

    /**
     * Every onSucceed call from this object passes resultCode 0.
     */
    interface DownloadListener {
        fun onSucceed(filePath: String?, url: String, resultCode: Int)
        fun onFailed(url: String, e: Exception)
        fun onProgress(url: String, progress: Long, total: Long)
    }
}
