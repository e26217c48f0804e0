/*
 * Downloads an audio asset into a cache directory and shares one download task among all listeners
 * that ask for the same URL while it runs. A request is answered at once if the URL is empty or
 * the final file already exists. Otherwise the listener joins a list keyed by the first URL, and
 * only the first listener for that URL submits a ResourceDownloadTask. The task writes to a
 * temporary path, and its callback renames that file to the final .m4a path, then posts progress,
 * success or failure to the main thread for each listener. Finished URLs leave the map, so a later
 * request either finds the file or starts a new task.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.util

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.ResourceDownloadTask.ResourceDownloadCallback
import com.kwai.video.hodor.ResourceDownloadTask.TaskInfo
import com.kwai.video.hodor.util.HodorCacheUtil
import java.io.File
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * AI 合唱资源下载管理器
 */
object AiComposingAssetDownloader {

    /** 缓存目录 */
    var cacheDir: String? = null

    /** 存储每个 URL 对应的监听器列表 */
    private val listenersByUrl = HashMap<String, CopyOnWriteArrayList<DownloadListener>>()

    /**
     * 下载资源并回调监听器
     * @param urlArray 下载 URL 列表
     * @param listener 下载监听器
     */
    fun download(urlArray: Array<String>, listener: DownloadListener) {
        // Only the first URL names the request, as map key, cache key and file name, though the
        // whole array is handed to the task; an empty array and an empty first URL both become the
        // empty string here.
        val url = urlArray.firstOrNull() ?: ""
        if (url.isEmpty()) {
            // Failure is reported synchronously on the caller's thread, unlike task results, which
            // arrive through the main handler.
            listener.onFailed(url, Exception("url is null"))
            return
        }
        if (isDownloaded(url)) {
            // An existing final file is reported synchronously with task ID 0 and no task is
            // started; a partial download never passes this check, because it keeps the temporary
            // name until it is renamed.
            listener.onSucceed(getAudioPath(url), url, 0)
            return
        }

        // A URL already in the map has a task in flight, so the listener only joins that task's
        // list and no second task is submitted.
        if (listenersByUrl.containsKey(url)) {
            addListener(url, listener)
        } else {
            addListener(url, listener)
            // The cache key depends only on the first URL, so the temporary and final paths
            // computed from it match the ones isDownloaded and the callback use.
            val kwaiTask = ResourceDownloadTask(urlArray, null, HodorCacheUtil.getCacheKey(url, false)).apply {
                setTaskQosClass(8)
                setExpectSavePath(getTempPath(url))
                setBizType("hisense")
                setOnlyDownloadUnderWifi(false)
                setTaskMaxRetryCount(2)
                // The callback holds only the first URL, which is how its notifications find this
                // URL's listener list.
                setResourceDownloadCallback(DownloadTaskCallback(url))
            }
            kwaiTask.submit()
        }
    }

    /**
     * 添加下载监听器
     * @param url 下载 URL
     * @param listener 下载监听器
     */
    private fun addListener(url: String, listener: DownloadListener) {
        if (listenersByUrl.containsKey(url)) {
            listenersByUrl[url]?.add(listener)
        } else {
            // The first listener for a URL creates the list; a copy-on-write list lets a
            // notification loop iterate over a snapshot while listeners are being added.
            val listeners = CopyOnWriteArrayList<DownloadListener>().apply {
                add(listener)
            }
            listenersByUrl[url] = listeners
        }
    }

    /**
     * 移除下载监听器
     * @param downloadUrl 下载 URL
     */
    fun removeListeners(downloadUrl: String) {
        // Drops every listener for the URL without cancelling its task; that task's later
        // notifications find no list and do nothing, and a new download of the same URL meanwhile
        // submits a second task.
        listenersByUrl.remove(downloadUrl)
    }

    /**
     * 下载回调处理类
     */
    private class DownloadTaskCallback(
        private val url: String
    ) : ResourceDownloadCallback {

        override fun onCdnReport(taskInfo: TaskInfo) {
        }

        override fun onTaskStatusChanged(taskInfo: TaskInfo) {
            // Only states 0, 1, 2 and 3 are handled, and any other state is ignored; every
            // listener notification is posted to the main handler.
            when (taskInfo.taskState) {
                0 -> getMainHandler().post {
                    notifyProgress(url, taskInfo)
                }
                1 -> try {
                    // The rename runs on the callback's thread before anything is posted; if it
                    // returns false, the listeners get onFailed with this exception instead of
                    // onSucceed.
                    val tempFile = File(taskInfo.cacheFilePath)
                    val audioFile = File(AiComposingAssetDownloader.getAudioPath(url))
                    if (!tempFile.renameTo(audioFile)) {
                        throw Exception("move to final path failed")
                    }
                    getMainHandler().post {
                        notifySucceeded(url)
                    }
                } catch (e: Exception) {
                    getMainHandler().post {
                        notifyError(url, e)
                    }
                }
                2, 3 -> getMainHandler().post {
                    notifyFailed(url, taskInfo)
                }
                else -> {}
            }
        }

        companion object {
            private fun notifyProgress(url: String, taskInfo: TaskInfo) {
                val listeners = AiComposingAssetDownloader.listenersByUrl[url]
                listeners?.forEach { listener ->
                    listener.onProgress(url, taskInfo.progressBytes, taskInfo.totalBytes)
                }
            }

            private fun notifySucceeded(url: String) {
                val listeners = AiComposingAssetDownloader.listenersByUrl[url]
                listeners?.forEach { listener ->
                    listener.onSucceed(AiComposingAssetDownloader.getAudioPath(url), url, 0)
                }
                // Removing the entry after notifying ends this URL's group, so a later download
                // finds the final file or, after a failure, starts a new task.
                AiComposingAssetDownloader.listenersByUrl.remove(url)
            }

            private fun notifyFailed(url: String, taskInfo: TaskInfo) {
                val listeners = AiComposingAssetDownloader.listenersByUrl[url]
                listeners?.forEach { listener ->
                    listener.onFailed(url, Exception(taskInfo.errorCode.toString() + "-" + taskInfo.errorMsg))
                }
                AiComposingAssetDownloader.listenersByUrl.remove(url)
            }

            private fun notifyError(url: String, e: Exception) {
                val listeners = AiComposingAssetDownloader.listenersByUrl[url]
                listeners?.forEach { listener ->
                    listener.onFailed(url, e)
                }
                AiComposingAssetDownloader.listenersByUrl.remove(url)
            }
        }
    }

    /**
     * 获取临时下载路径
     * @param url 下载 URL
     * @return 临时文件路径
     */
    private fun getTempPath(url: String): String {
        // cacheDir is joined to the key with no separator, so it must already end with one; the .1
        // suffix keeps an unfinished file apart from the final .m4a name that isDownloaded checks.
        return cacheDir + HodorCacheUtil.getCacheKey(url, false) + ".1"
    }

    /**
     * 获取缓存文件路径
     * @param url 下载 URL
     * @return 缓存文件路径
     */
    private fun getAudioPath(url: String): String {
        return cacheDir + HodorCacheUtil.getCacheKey(url, false) + ".m4a"
    }

    /**
     * 检查资源是否已下载
     * @param url 资源 URL
     * @return true 表示已下载
     */
    private fun isDownloaded(url: String): Boolean {
        // Only a regular file at the final path counts; a directory with that name does not.
        val file = File(getAudioPath(url))
        return file.exists() && file.isFile
    }

    /**
     * 下载监听器接口
     */
    interface DownloadListener {
        /**
         * 下载进度回调
         * @param url 下载 URL
         * @param progressBytes 已下载字节数
         * @param totalBytes 总字节数
         */
        fun onProgress(url: String, progressBytes: Long, totalBytes: Long)

        /**
         * 下载失败回调
         * @param url 下载 URL
         * @param e 异常信息
         */
        fun onFailed(url: String, e: Exception)

        /**
         * 下载成功回调
         * @param path 文件路径
         * @param url 原始 URL
         * @param taskId 任务 ID
         */
        fun onSucceed(path: String?, url: String, taskId: Int)
    }
}
