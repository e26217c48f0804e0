/*
 * Downloads emotion package zips with a Hodor ResourceDownloadTask, unpacks them under an external
 * "emotion" directory, and fans each result out to every listener registered under the same
 * cacheBias. download returns early when the first URL is empty or the package is already
 * unpacked. Otherwise only the first caller for a cacheBias submits a task, and later callers just
 * join its listener list. EmotionDownloadCallback unzips on completion and posts a notification to
 * the main handler. Each notify method calls every listener for the key and then drops the key,
 * which lets a later download for that key start again.
 */
package com.kwai.hisense.features.social.im.emotion.downloader

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import display.FileUtils2
import com.kwai.common.io.ZipUtils
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.util.HodorCacheUtil
import java.io.File
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

object EmotionPackageDownloader {

    /**
     * The keys are cacheBias values, and the presence of a key is what marks a download as in
     * flight, both for isDownloading and for the join check in download.
     */
    private val downloadListeners = HashMap<String, CopyOnWriteArrayList<DownloadListener>>() //<下载的键值, 监听>
    /**
     * Resolved lazily and cached by getBaseDir.
     */
    private var CACHE_DIR_PATH = ""

    /**
     * Adding the first listener for a key also makes isDownloading return true for that key.
     */
    fun addListener(cacheBias: String, downloadListener: DownloadListener) {
        if (downloadListeners.containsKey(cacheBias)) {
            downloadListeners[cacheBias]?.add(downloadListener)
        } else {
            val listeners = CopyOnWriteArrayList<DownloadListener>()
            listeners.add(downloadListener)
            downloadListeners[cacheBias] = listeners
        }
    }

    /**
     * The keys are cacheBias values, so this drops every listener for that key and makes
     * isDownloading false; a later notification for the key then reaches no one.
     */
    fun removeListeners(downloadUrl: String) {
        downloadListeners.remove(downloadUrl)
    }

    fun download(
        zipUrlArray: Array<String>,
        cacheBias: String,
        packageId: String,
        listener: DownloadListener
    ) {
        // Only the first URL is checked, and an empty array fails the same way.
        if ((zipUrlArray.firstOrNull() ?: "").isEmpty()) {
            listener.onFailed(cacheBias, Exception("url is null"))
            return
        }
        // An already unpacked package is reported at once on the caller's thread, bypassing the
        // listener map; the count is the number of entries in its directory.
        if (isPackageDownloaded(packageId)) {
            val unzipPath = getPackagePath(packageId)
            val list = File(unzipPath).list()
            listener.onSucceed(unzipPath, cacheBias, list?.size ?: 0)
            return
        }
        // A download for this key is already running, so the listener only joins it and no second
        // task is submitted.
        if (downloadListeners.containsKey(cacheBias)) {
            addListener(cacheBias, listener)
            return
        } else {
            // The listener is registered before submitting, so callers arriving before completion
            // join this task.
            addListener(cacheBias, listener)
        }
        val resourceDownloadTask =
            ResourceDownloadTask(zipUrlArray, null, HodorCacheUtil.getCacheKey(cacheBias, false))
        resourceDownloadTask.apply {
            taskQosClass = 2
            // The zip is saved as "<packageId>.1" beside the package directory, so
            // isPackageDownloaded never sees it as an unpacked package.
            expectSavePath = getDownloadTempPath(packageId)
            bizType = "hisense"
            isOnlyDownloadUnderWifi = false
            taskMaxRetryCount = 2
            // The callback carries packageId to choose the unzip directory and cacheBias to find
            // the listeners to notify.
            setResourceDownloadCallback(EmotionDownloadCallback(packageId, cacheBias))
            submit()
        }
    }

    /**
     * For packageId "p1" this gives "<base>/p1", the directory that isPackageDownloaded checks.
     */
    private fun getPackagePath(packageId: String): String {
        val type = File.separator
        return "${getBaseDir()}$type$packageId"
    }

    /**
     * For packageId "p1" this gives "<base>/p1.1".
     */
    private fun getDownloadTempPath(packageId: String): String {
        val type = File.separator
        return "${getBaseDir()}$type$packageId.1"
    }

    /**
     * Re-queries on each call for as long as the resolved path is empty.
     */
    fun getBaseDir(): String {
        if (CACHE_DIR_PATH.isEmpty()) {
            CACHE_DIR_PATH = FileUtils2.getExternalFilesPath("emotion")
        }
        return CACHE_DIR_PATH
    }

    /**
     * The sticker file inside the unpacked package, named by emotionId.
     */
    fun getEmotionPath(packageId: String, emotionId: String): String =
        "${getBaseDir()}${File.separator}$packageId${File.separator}$emotionId"

    /**
     * The cover sits in the same directory as the sticker, with the prefix "cover_".
     */
    fun getCoverPath(packageId: String, emotionId: String): String =
        "${getBaseDir()}${File.separator}$packageId${File.separator}cover_$emotionId"

    /**
     * True from the first addListener until a notify method or removeListeners removes the key.
     */
    fun isDownloading(cacheBias: String) = downloadListeners.keys.contains(cacheBias)

    /**
     * A package counts as downloaded only if its directory exists and is non-empty; the unzip
     * failure path deletes that directory, so it does not count.
     */
    fun isPackageDownloaded(packageId: String): Boolean {
        File(getPackagePath(packageId)).let { dir ->
            if (dir.exists() && dir.isDirectory) {
                val list = dir.listFiles()
                if (list != null && list.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    interface DownloadListener {
        fun onFailed(cacheBias: String, e: Exception)
        fun onSucceed(unzipPath: String?, cacheBias: String, count: Int)
    }


    /**
     * Bridges Hodor task status changes to the listeners that were registered for cacheBias.
     */
    private class EmotionDownloadCallback(val packageId: String, val cacheBias: String) :
        ResourceDownloadTask.ResourceDownloadCallback {

        override fun onTaskStatusChanged(info: ResourceDownloadTask.TaskInfo) {
            info.run {
                // A taskState of 1 is handled as completion and 2 or 3 as failure; any other value
                // is ignored.
                when (this.taskState) {
                    2, 3 -> {
                        getMainHandler().post {
                            notifyTaskFailed(cacheBias, info)
                        }
                    }
                    1 -> {
                        // Unzipping runs on the thread that delivers the status change, and only
                        // the listener notification is posted to the main handler.
                        try {
                            val file = File(this.cacheFilePath)
                            val packagePath = getPackagePath(packageId)
                            ZipUtils.unzip(file, packagePath, "", ZipUtils.defaultCharset())
                            // Counts every top-level entry of the package directory, including
                            // cover files when present.
                            val list = File(packagePath).list()
                            val count = list?.size ?: 0
                            // The downloaded zip is removed once its contents are unpacked.
                            file.delete()
                            getMainHandler().post { notifyTaskSucceeded(cacheBias, packagePath, count) }
                        } catch (e: Exception) {
                            // Removes a partial unzip so that isPackageDownloaded reports false
                            // and a later download retries.
                            File(getPackagePath(packageId)).deleteRecursively()
                            getMainHandler().post {
                                notifyError(cacheBias, e)
                            }
                        }
                    }
                }

            }
        }

        override fun onCdnReport(info: ResourceDownloadTask.TaskInfo) {
        }

        /**
         * Builds the message as "errorCode-errorMsg", so code 5 with the message "timeout" becomes
         * "5-timeout".
         */
        private fun notifyTaskFailed(cacheBias: String, info: ResourceDownloadTask.TaskInfo) {
            downloadListeners[cacheBias]?.forEach {
                it.onFailed(cacheBias, Exception("${info.errorCode}-${info.errorMsg}"))
            }
            // Dropping the key after notifying lets the next download for this cacheBias submit a
            // fresh task.
            downloadListeners.remove(cacheBias)
        }

        private fun notifyTaskSucceeded(cacheBias: String, unzipPath: String, count: Int) {
            downloadListeners[cacheBias]?.forEach { it.onSucceed(unzipPath, cacheBias, count) }
            // Removal after success lets a later download call for this key start again.
            downloadListeners.remove(cacheBias)
        }

        private fun notifyError(cacheBias: String, e: java.lang.Exception) {
            downloadListeners[cacheBias]?.forEach { it.onFailed(cacheBias, e) }
            // Listeners receive the unzip exception itself, unlike notifyTaskFailed, which builds
            // one from the task info.
            downloadListeners.remove(cacheBias)
        }

    }
}
