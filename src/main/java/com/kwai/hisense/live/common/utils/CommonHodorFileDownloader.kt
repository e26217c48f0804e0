/*
 * Downloads a URL into a directory and shares one running download among every caller asking for
 * the same URL. downloadToDirectory first checks for a saved file named from a short MD5 of the
 * URL. If there is none, it either adds the listener to that URL's waiting list in listenersByUrl
 * or starts a ResourceDownloadTask. TaskCallback posts the outcome to the main handler, notifies
 * each waiting listener and then removes the URL's entry, so a later request starts afresh.
 * listenersByUrl is a plain HashMap with no locking.
 */
package com.kwai.hisense.live.common.utils

import app.progress.Md5Util
import app.storage.IxreNixDirectory
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.video.hodor.ResourceDownloadTask
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object CommonHodorFileDownloader {
    /**
     * Holds a URL's entry from just before its task is submitted until the callback reports
     * success or failure; the entry's presence is what marks a download as running.
     */
    private val listenersByUrl: HashMap<String, CopyOnWriteArrayList<DownloadListener>> = HashMap()

    /**
     * Creates the list when the URL has none; a listener already in the list is not added again,
     * so it is told the outcome once.
     */
    private fun addListener(url: String, listener: DownloadListener) {
        if (listenersByUrl.containsKey(url)) {
            val listeners: CopyOnWriteArrayList<DownloadListener>? = listenersByUrl[url]
            if (listeners != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
        } else {
            val list = CopyOnWriteArrayList<DownloadListener>()
            list.add(listener)
            listenersByUrl[url] = list
        }
    }

    /**
     * The common path is joined to the file name with no separator, so it must end with one.
     */
    fun download(downloadUrl: String, listener: DownloadListener) {
        val parentPath: String = IxreNixDirectory.instance.getCommonPath()
        downloadToDirectory(parentPath, downloadUrl, listener)
    }

    /**
     * 文件已存在时直接回调成功，同一地址正在下载时只追加监听
     */
    fun downloadToDirectory(
        parentDirectory: String,
        downloadUrl: String,
        listener: DownloadListener
    ) {
        // An empty URL fails at once, before any file check or registration.
        if (downloadUrl.isEmpty()) {
            listener.onFailed(downloadUrl, Exception("url is null"))
            return
        }

        // A saved file is reported synchronously, on the caller's thread, with its path.
        if (isDownloaded(parentDirectory, downloadUrl)) {
            listener.onSucceed(buildFilePath(parentDirectory, downloadUrl), downloadUrl)
            return
        }

        // A task for this URL is already running, so the listener only joins it and no second task
        // is submitted.
        if (listenersByUrl.containsKey(downloadUrl)) {
            addListener(downloadUrl, listener)
            return
        }
        addListener(downloadUrl, listener)

        val task =
            ResourceDownloadTask(downloadUrl, null, downloadUrl)
        task.setTaskQosClass(8)
        task.setExpectSavePath(buildFilePath(parentDirectory, downloadUrl))
        task.setBizType("hisense")
        task.setOnlyDownloadUnderWifi(false)
        task.setTaskMaxRetryCount(2)
        // The callback keeps the URL and the directory so it can find the listeners and rebuild
        // the same saved path.
        task.setResourceDownloadCallback(TaskCallback(downloadUrl, parentDirectory))
        task.submit()
    }

    /**
     * For example, "/a/" gives "/a/" + hash + ".1", while "/a" gives "/a" + hash + ".1", a file
     * beside the directory rather than in it.
     */
    private fun buildFilePath(parentDirectory: String, url: String): String {
        return parentDirectory + Md5Util.shortMd5(url) + ".1"
    }

    /**
     * Only an existing regular file counts; a directory at that path is treated as not downloaded.
     */
    private fun isDownloaded(parentDirectory: String, url: String): Boolean {
        val filePath: String = buildFilePath(parentDirectory, url)
        val file = File(filePath)
        return if (file.exists() && !file.isDirectory) {
            true
        } else {
            false
        }
    }

    /**
     * Passes task status to the waiting listeners by posting to the main handler, so listeners and
     * listenersByUrl are reached from the main thread.
     */
    private class TaskCallback(
        private val url: String,
        private val parentDirectory: String
    ) : ResourceDownloadTask.ResourceDownloadCallback {
        /**
         * Joins the error code and message with "-" into one exception for every listener, then
         * drops the entry so the URL can be downloaded again.
         */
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

        private fun onTaskSucceed(url: String, parentDirectory: String) {
            val listeners: CopyOnWriteArrayList<DownloadListener>? = listenersByUrl[url]
            if (listeners != null) {
                for (listener in listeners) {
                    listener.onSucceed(buildFilePath(parentDirectory, url), url)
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

        override fun onTaskStatusChanged(info: ResourceDownloadTask.TaskInfo) {
            val taskState: Int = info.taskState
            // States 2 and 3 are handled as failure and 1 as success; any other state is ignored,
            // so no progress reaches listeners.
            if (taskState == 2 || taskState == 3) {
                getMainHandler().post(Runnable { onTaskFailed(url, info) })
            } else if (taskState == 1) {
                // The try guards only the posting. An exception thrown later inside onTaskSucceed
                // on the main thread is not caught here.
                try {
                    getMainHandler().post(Runnable { onTaskSucceed(url, parentDirectory) })
                } catch (e: Exception) {
                    getMainHandler().post(Runnable { onTaskError(url, e) })
                }
            }
        }

        override fun onCdnReport(p0: ResourceDownloadTask.TaskInfo) {
        }

    }

    /**
     * Every onFailed call from this object passes a non-null exception, even though the type
     * allows null.
     */
    interface DownloadListener {
        fun onSucceed(filePath: String?, url: String)
        fun onFailed(url: String, e: Exception?)
    }
}
