/*
 * Downloads one AI song audio file per first URL, merges concurrent requests for the same URL, and
 * moves the finished cache file to the final AI audio path derived from cacheDir. setCacheDir has
 * to be called before download, because both the temporary path and the final path are built from
 * cacheDir. listenersMap is the shared state. download adds an entry before it submits a task, and
 * DownloadCallback later notifies that entry on the main thread and then removes it.
 */
package com.zalmevik.features.produce.workshop.module.ai_song.util

import com.zalmevik.features.produce.workshop.data.service.draft.MvDraftService
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.util.HodorCacheUtil
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object AiSongComposingAssetDownloader {

    interface DownloadListener {
        /**
         * Every call made from this object passes 0 for seed.
         */
        fun onSucceed(path: String?, url: String, seed: Int)
        fun onFailed(url: String, e: Exception)
        fun onProgress(url: String, progressBytes: Long, totalBytes: Long)
    }

    // 目标路径只取决于 cacheDir，不取决于 url
    private fun getAiAudioFilePath2(url: String): String {
        return MvDraftService.getInstance().getAiAudioFilePath(cacheDir)
    }

    /**
     * Keyed by the first URL of a request. A copy-on-write list lets a listener be added while a
     * notification loop is iterating.
     */
    private val listenersMap = HashMap<String, CopyOnWriteArrayList<DownloadListener>>()

    /**
     * Joined to file names with no separator, so it needs a trailing path separator.
     */
    private var cacheDir: String? = null

    fun setCacheDir(dir: String?) {
        cacheDir = dir
    }

    private fun getTempFilePath(url: String): String {
        return cacheDir + "${HodorCacheUtil.getCacheKey(url, false)}.1"
    }

    private fun addListener(url: String, listener: DownloadListener) {
        if (listenersMap.containsKey(url)) {
            listenersMap[url]?.add(listener)
        } else {
            val list = CopyOnWriteArrayList<DownloadListener>()
            list.add(listener)
            listenersMap[url] = list
        }
    }

    fun removeListeners(downloadUrl: String) {
        // Drops all listeners for the URL at once. A submitted task keeps running, but its
        // callbacks then find no list, and the next download call for this URL submits a new task.
        listenersMap.remove(downloadUrl)
    }

    private fun isDownloaded(url: String): Boolean {
        val file = File(getAiAudioFilePath2(url))
        return file.exists() && file.isFile
    }

    /**
     * 下载资源
     */
    fun download(urlArray: Array<String>, listener: DownloadListener) {
        // An empty array or an empty first entry fails synchronously below.
        val url = urlArray.firstOrNull().orEmpty()
        if (url.isEmpty()) {
            listener.onFailed(url, Exception("url is null"))
            return
        }
        // An existing file gives a synchronous success, and no listener is stored.
        if (isDownloaded(url)) {
            listener.onSucceed(getAiAudioFilePath2(url), url, 0)
            return
        }
        // An entry means a task is already pending, so the caller joins that task's listener list
        // instead of starting a second task.
        if (listenersMap.containsKey(url)) {
            addListener(url, listener)
            return
        }
        addListener(url, listener)
        // The whole array goes to the task, but the cache key comes only from the first URL,
        // matching getTempFilePath.
        val task = ResourceDownloadTask(urlArray, null, HodorCacheUtil.getCacheKey(url, false))
        task.setTaskQosClass(8)
        task.setExpectSavePath(getTempFilePath(url))
        task.setBizType("hisense")
        task.setOnlyDownloadUnderWifi(false)
        task.setTaskMaxRetryCount(2)
        task.setResourceDownloadCallback(DownloadCallback(url))
        task.submit()
    }

    private class DownloadCallback(private val url: String) : ResourceDownloadTask.ResourceDownloadCallback {
        override fun onTaskStatusChanged(taskInfo: ResourceDownloadTask.TaskInfo) {
            // Each handled branch posts to the main thread, so listener calls and listenersMap
            // cleanup happen there. States outside 0 to 3 are ignored.
            when (taskInfo.getTaskState()) {
                0 -> {
                    getMainHandler().post {
                        notifyProgress(url, taskInfo)
                    }
                }
                1 -> {
                    try {
                        val srcFile = File(taskInfo.getCacheFilePath())
                        // A false result from renameTo is turned into an exception, so it takes
                        // the same failure path as any other error in this block.
                        if (!srcFile.renameTo(File(getAiAudioFilePath2(url)))) {
                            throw Exception("move to final path failed")
                        }
                        getMainHandler().post {
                            notifySucceed(url)
                        }
                    } catch (e: Exception) {
                        getMainHandler().post {
                            notifyFailedWithException(url, e)
                        }
                    }
                }
                2, 3 -> {
                    getMainHandler().post {
                        notifyFailedWithInfo(url, taskInfo)
                    }
                }
            }
        }

        override fun onCdnReport(taskInfo: ResourceDownloadTask.TaskInfo) {
            // 空实现
        }

        private fun notifyProgress(url: String, taskInfo: ResourceDownloadTask.TaskInfo) {
            // Progress leaves the entry in place, so later updates still reach the same listeners.
            listenersMap[url]?.forEach { listener ->
                listener.onProgress(url, taskInfo.getProgressBytes(), taskInfo.getTotalBytes())
            }
        }

        private fun notifySucceed(url: String) {
            listenersMap[url]?.forEach { listener ->
                listener.onSucceed(getAiAudioFilePath2(url), url, 0)
            }
            // Removing the entry after notifying lets the next download of this URL start a fresh
            // task.
            listenersMap.remove(url)
        }

        private fun notifyFailedWithInfo(url: String, taskInfo: ResourceDownloadTask.TaskInfo) {
            listenersMap[url]?.forEach { listener ->
                listener.onFailed(url, Exception("${taskInfo.getErrorCode()}-${taskInfo.getErrorMsg()}"))
            }
            listenersMap.remove(url)
        }

        private fun notifyFailedWithException(url: String, e: Exception) {
            listenersMap[url]?.forEach { listener ->
                listener.onFailed(url, e)
            }
            listenersMap.remove(url)
        }
    }
}
