/*
 * Downloads an animation zip, unpacks it into a directory under the gift cache root named by the
 * URL's cache key, then deletes the zip. download answers at once from an unpacked directory that
 * already holds entries. Otherwise it registers the caller in listenerMap, keyed by the first URL
 * of the array. While that key exists, later callers for the same URL join its list instead of
 * starting another task. The task callback unpacks the zip and posts the result to the main
 * handler, where each queued listener is notified and the entry is removed.
 */
package com.kwai.hisense.live.module.room.gift.show.ui

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.common.io.ZipUtils
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.util.HodorCacheUtil
import app.storage.IxreNixDirectory
import java.io.File
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Y科技动效 zip 包下载管理器。
 * 下载 zip → 解压到缓存目录 → 删除 zip。
 */
object YTechAnimDownloader {

    /**
     * On success a listener gets the unpacked directory and its top-level entry count. A task
     * failure calls both onFailed overloads. An empty URL or an unpack error calls only the
     * exception form.
     */
    interface DownloadListener {
        fun onSucceed(savePath: String?, url: String, fileCount: Int)
        fun onFailed(url: String, e: Exception)
        fun onFailed(url: String, errorCode: Int, errorMsg: String?)
    }

    /**
     * Holds the listeners waiting on each URL. A present key marks a download in flight, so
     * download uses it to skip submitting a second task.
     */
    private val listenerMap = HashMap<String, CopyOnWriteArrayList<DownloadListener>>()

    private fun addListener(url: String, listener: DownloadListener) {
        if (listenerMap.containsKey(url)) {
            listenerMap[url]?.add(listener)
        } else {
            listenerMap[url] = CopyOnWriteArrayList<DownloadListener>().apply { add(listener) }
        }
    }

    /**
     * Dropping the entry silences the waiting listeners and lets the next download call for this
     * URL submit a new task.
     */
    fun removeListeners(downloadUrl: String) {
        listenerMap.remove(downloadUrl)
    }

    fun getCacheRootDir(): String = IxreNixDirectory.instance.getGiftPath()

    fun getCacheKey3(downloadUrl: String): String = HodorCacheUtil.getCacheKey(downloadUrl, false)

    /**
     * The zip path is the extract directory's path plus a suffix, so both are derived from the URL
     * alone.
     */
    private fun getZipSavePath(url: String): String = getCacheRootDir() + getCacheKey3(url) + ".1"

    /** 解压后的目录路径 */
    private fun getExtractDir(url: String): String = getCacheRootDir() + getCacheKey3(url)

    /**
     * Only a directory with at least one entry counts as cached; a missing or empty one makes
     * download fetch again.
     */
    fun isCached(downloadUrl: String): Boolean {
        val dir = File(getExtractDir(downloadUrl))
        return dir.exists() && dir.isDirectory && dir.listFiles()?.isNotEmpty() == true
    }

    /**
     * Only the first URL drives the cache key, deduplication and callbacks; the whole array goes
     * to the task. A maxSpeedKbps of zero or less leaves the task's speed limit unset.
     */
    fun download(zipUrlArray: Array<String>, listener: DownloadListener, maxSpeedKbps: Int = -1) {
        val url = zipUrlArray.firstOrNull().orEmpty()
        if (url.isEmpty()) {
            listener.onFailed(url, Exception("url is null"))
            return
        }
        if (isCached(url)) {
            val extractDir = getExtractDir(url)
            val count = File(extractDir).list()?.size ?: 0
            listener.onSucceed(extractDir, url, count)
            return
        }
        // A task for this URL is already running, so the listener is queued and one download
        // serves every caller.
        if (listenerMap.containsKey(url)) {
            addListener(url, listener)
            return
        }
        addListener(url, listener)

        val zipSavePath = getZipSavePath(url)
        val task = ResourceDownloadTask(
            zipUrlArray,
            null,
            HodorCacheUtil.getCacheKey(url, false)
        )
        if (maxSpeedKbps > 0) task.setMaxSpeedKbps(maxSpeedKbps)
        task.setTaskQosClass(8)
        task.setExpectSavePath(zipSavePath)
        task.setBizType("hisense")
        task.setOnlyDownloadUnderWifi(false)
        task.setTaskMaxRetryCount(2)
        task.setResourceDownloadCallback(AnimDownloadCallback(url))
        task.submit()
    }

    private class AnimDownloadCallback(private val downloadUrl: String)
        : ResourceDownloadTask.ResourceDownloadCallback {

        /**
         * Unzipping runs on the thread that delivers the status; only the listener notifications
         * are posted to the main handler.
         */
        override fun onTaskStatusChanged(taskInfo: ResourceDownloadTask.TaskInfo) {
            // 状态 2、3 视为失败，状态 1 为下载完成
            if (taskInfo.getTaskState() == 2
                || taskInfo.getTaskState() == 3
            ) {
                getMainHandler().post { notifyFailure(downloadUrl, taskInfo) }
            } else if (taskInfo.getTaskState() == 1) {
                try {
                    val zipFile = File(taskInfo.getCacheFilePath())
                    val extractDir = getExtractDir(downloadUrl)
                    ZipUtils.unzip(zipFile, extractDir, "", ZipUtils.defaultCharset())
                    // The zip is deleted only after a successful unpack; isCached then looks only
                    // at the extract directory.
                    zipFile.delete()
                    val count = File(extractDir).list()?.size ?: 0
                    getMainHandler().post { notifySuccess(downloadUrl, count) }
                } catch (e: Exception) {
                    // Removes any partly unpacked directory so isCached won't report it as ready
                    // on the next call.
                    File(getExtractDir(downloadUrl)).deleteRecursively()
                    taskInfo.getCacheFilePath()?.let { File(it).delete() }
                    getMainHandler().post { notifyError(downloadUrl, e) }
                }
            }
        }

        override fun onCdnReport(taskInfo: ResourceDownloadTask.TaskInfo) {
        }

        /**
         * Each notify function removes the entry after calling back, so a later download for the
         * URL starts a new task.
         */
        private fun notifySuccess(url: String, fileCount: Int) {
            listenerMap[url]?.forEach { it.onSucceed(getExtractDir(url), url, fileCount) }
            removeListeners(url)
        }

        private fun notifyError(url: String, e: Exception) {
            listenerMap[url]?.forEach { it.onFailed(url, e) }
            removeListeners(url)
        }

        private fun notifyFailure(url: String, taskInfo: ResourceDownloadTask.TaskInfo) {
            listenerMap[url]?.forEach {
                it.onFailed(url, Exception("${taskInfo.getErrorCode()}-${taskInfo.getErrorMsg()}"))
                it.onFailed(url, taskInfo.getErrorCode(), taskInfo.getErrorMsg())
            }
            removeListeners(url)
        }
    }
}
