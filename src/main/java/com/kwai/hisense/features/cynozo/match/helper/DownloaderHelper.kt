/*
 * Downloads a file from the first url of an array into a directory and reports the outcome to
 * every listener registered for that url. The file is named by the Hodor cache key of that url.
 * download checks its inputs and any existing file first, then records the listener in the shared
 * listeners map. Only the first caller for a url submits a ResourceDownloadTask. The task reports
 * through TaskCallback, which posts each state change to the main handler; there the notify
 * methods call the url's listeners and, on success or failure, remove the url so a later call
 * starts a new task.
 */
package com.kwai.hisense.features.cynozo.match.helper

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.robust.PatchProxy
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.util.HodorCacheUtil
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object DownloaderHelper {
    /**
     * Keyed by the first url of the array. An entry exists from the first download call until a
     * success or failure notification removes it, so its presence marks a running task.
     */
    private val listeners = HashMap<String, CopyOnWriteArrayList<DownloadListener>>()

    interface DownloadListener {

        /**
         * @param savePath 保存路径 -- 包括文件名
         * @param extra 额外信息 用来区分下载的想
         */
        fun onSucceed(savePath: String?, url: String, extra: Int)

        fun onFailed(url: String, e: Exception)

        fun onProgress(url: String, progressBytes: Long, totalBytes: Long)
    }

    /**
     * Every path ends at the listener: an empty first url or rootPath fails at once, an existing
     * file succeeds at once with extra 0, and otherwise the listener waits for the task's
     * callback. With urlArray [a, b], only a sets the cache key and the listener key, while the
     * whole array goes to the task.
     */
    fun download(urlArray: Array<String>, rootPath: String, listener: DownloadListener) {
        val url = urlArray.firstOrNull() ?: ""
        if (url.isEmpty()) {
            listener.onFailed(url, Exception("url is null"))
            return
        }
        if (rootPath.isEmpty()) {
            // The url is passed so the listener can match the failure to its download.
            listener.onFailed(url, Exception("rootPath is null"))
            return
        }
        // The file name depends only on the first url, so a later call for the same url finds the
        // finished file through isDownloaded and skips the task.
        val savePath = rootPath + File.separator + HodorCacheUtil.getCacheKey(url, false)
        if (isDownloaded(savePath)) {
            listener.onSucceed(savePath, url, 0)
            return
        }

        // A download for this url is already running: only register the listener
        if (listeners.containsKey(url)) {
            addListener(url, listener)
            return
        } else {
            // The first caller creates the entry before submitting, so a second call for the same
            // url that arrives before completion joins this task instead of starting another.
            addListener(url, listener)
        }

        // The task is keyed by the same cache key that names the file in savePath.
        ResourceDownloadTask(urlArray, null, HodorCacheUtil.getCacheKey(url, false)).apply {
            setTaskQosClass(8)
            setExpectSavePath(savePath)
            setBizType("hisense")
            setOnlyDownloadUnderWifi(false)
            setTaskMaxRetryCount(2)
            setResourceDownloadCallback(TaskCallback(url, savePath))
        }.submit()
    }

    /**
     * Appends to the url's list, creating it on first use; a listener added twice is called twice.
     */
    fun addListener(url: String, listener: DownloadListener) {
        if (listeners.containsKey(url)) {
            listeners[url]?.add(listener)
        } else {
            val list = CopyOnWriteArrayList<DownloadListener>()
            list.add(listener)
            listeners[url] = list
        }
    }

    /**
     * A directory at the path does not count as downloaded.
     */
    fun isDownloaded(path: String): Boolean {
        val f = File(path)
        return f.exists() && f.isFile
    }

    class TaskCallback(
        private val url: String,
        private val savePath: String,
    ) : ResourceDownloadTask.ResourceDownloadCallback {
        /**
         * Every branch posts to the main handler, so listeners are called there whatever thread
         * the task reports on; any other state is ignored.
         */
        override fun onTaskStatusChanged(info: ResourceDownloadTask.TaskInfo) {
            // task states: 0 running, 1 succeeded, 2 and 3 ended without success
            when (info.taskState) {
                // Progress leaves the entry in place so later notifications still reach the same
                // listeners.
                0 -> {
                    getMainHandler().post {
                        notifyProgress(url, info)
                    }
                }
                1 -> {
                    try {
                        getMainHandler().post {
                            notifySuccess(url, savePath)
                        }
                    } catch (e: Exception) {
                        getMainHandler().post {
                            notifyFailure(url, e)
                        }
                    }
                }
                // The error text is errorCode-errorMsg, so code 5 with message timeout gives
                // 5-timeout.
                2, 3 -> {
                    getMainHandler().post {
                        notifyError(url, info)
                    }
                }
            }
        }

        override fun onCdnReport(info: ResourceDownloadTask.TaskInfo) {
        }

        companion object {
            private fun notifyError(url: String, info: ResourceDownloadTask.TaskInfo) {
                // When this call returns true the method returns at once, so no listener is called
                // and the entry stays in the map.
                if (PatchProxy.applyVoidTwoRefsWithListener(
                        url,
                        info,
                        null,
                        TaskCallback::class.java,
                        "3"
                    )
                ) {
                    return
                }

                listeners[url]?.forEach {
                    it.onFailed(url, Exception("${info.errorCode}-${info.errorMsg}"))
                }
                // Removing the url after notifying lets the next download call for it submit a new
                // task.
                listeners.remove(url)
                PatchProxy.onMethodExit(TaskCallback::class.java, "3")
            }

            private fun notifySuccess(url: String, savePath: String) {
                if (PatchProxy.applyVoidTwoRefsWithListener(
                        url,
                        savePath,
                        null,
                        TaskCallback::class.java,
                        "4"
                    )
                ) {
                    return
                }

                // Every listener gets extra 0, the same value download passes for a file that is
                // already present.
                listeners[url]?.forEach {
                    it.onSucceed(savePath, url, 0)
                }
                listeners.remove(url)
                PatchProxy.onMethodExit(TaskCallback::class.java, "4")
            }

            private fun notifyFailure(url: String, e: Exception) {
                if (PatchProxy.applyVoidTwoRefsWithListener(
                        url,
                        e,
                        null,
                        TaskCallback::class.java,
                        "5"
                    )
                ) {
                    return
                }

                listeners[url]?.forEach {
                    it.onFailed(url, e)
                }
                listeners.remove(url)
                PatchProxy.onMethodExit(TaskCallback::class.java, "5")
            }

            private fun notifyProgress(url: String, info: ResourceDownloadTask.TaskInfo) {
                if (PatchProxy.applyVoidTwoRefsWithListener(
                        url,
                        info,
                        null,
                        TaskCallback::class.java,
                        "6"
                    )
                ) {
                    return
                }

                listeners[url]?.forEach {
                    // Byte counts come straight from the task info, for example 512 of 2048.
                    it.onProgress(url, info.progressBytes, info.totalBytes)
                }
                PatchProxy.onMethodExit(TaskCallback::class.java, "6")
            }
        }
    }
}
