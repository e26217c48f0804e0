/*
 * Downloads emoji package zips, unpacks each into its own directory under an external files
 * folder, and reports the outcome to listeners. The listeners map, keyed by cacheBias, also
 * records which downloads are in flight: download only submits a ResourceDownloadTask when no
 * entry exists for the key, so callers asking for the same cacheBias share one task. TaskCallback
 * gets the task state, unpacks on success and posts the result to the main handler. There each
 * notify method calls every listener for the key and then removes the entry, so a later request
 * can start over.
 */
package com.zalmevik.component.component.emoji.downloader

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.common.io.ZipUtils
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.ResourceDownloadTask.ResourceDownloadCallback
import com.kwai.video.hodor.ResourceDownloadTask.TaskInfo
import com.kwai.video.hodor.util.HodorCacheUtil
import display.FileUtils2
import java.io.File
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

object EmotionPackageDownloader {

    /** Kotlin callers that hold the downloader as a value name it instance. */
    @JvmStatic
    val instance: EmotionPackageDownloader
        get() = this

    /**
     * An entry lives from the first addListener until a notify method or removeListeners drops it;
     * isDownloading depends on this.
     */
    private val listeners: HashMap<String, CopyOnWriteArrayList<DownloadListener>> = hashMapOf()

    /**
     * Empty means not yet resolved; getBaseDir fills it on first use.
     */
    var cacheDir: String = ""

    /**
     * Only the first URL is checked for being empty, but the whole array is handed to the task. A
     * package whose directory already holds files is reported at once, without a network request,
     * with fileCount being the number of entries in that directory.
     */
    fun download(vararg zipUrlArray: String, cacheBias: String, packageId: String, listener: DownloadListener) {
        val strUrl = zipUrlArray.firstOrNull() ?: ""
        if (strUrl.isEmpty()) {
            listener.onFailed(cacheBias, Exception("url is null"))
        } else if (isDownloaded(packageId)) {
                val packageDir = packageDir(packageId)
                listener.onSucceed(
                    path = packageDir,
                    cacheBias,
                    fileCount = File(packageDir).list()?.size ?: 0
                )
        } else if (listeners.containsKey(cacheBias)) {
            // Joins the download already in flight for this key; no second task is submitted.
            addListener(cacheBias, listener)
        } else {
            // Registered before submitting, so the entry already marks the download as running by
            // the time the callback fires.
            addListener(cacheBias, listener)
            val downloadTask = ResourceDownloadTask(
                zipUrlArray, null,HodorCacheUtil.getCacheKey(cacheBias, false)
            )
            downloadTask.taskQosClass = 8
            // The zip is saved next to the package directory under the packageId plus a .1 suffix,
            // which keeps it apart from the unpacked files.
            downloadTask.expectSavePath = getTempPath(packageId)
            downloadTask.bizType = "hisense"
            downloadTask.isOnlyDownloadUnderWifi = false
            downloadTask.taskMaxRetryCount = 2
            downloadTask.resourceDownloadCallback =
                TaskCallback(packageId = packageId, cacheBias = cacheBias)
            downloadTask.submit()
        }
    }

    fun addListener(cacheBias: String, listener: DownloadListener) {
        if (listeners.containsKey(cacheBias)) {
            listeners[cacheBias]?.add(listener)
        } else {
            listeners[cacheBias] = CopyOnWriteArrayList<DownloadListener>().also {
                it.add(listener)
            }
        }
    }

    /**
     * Drops every listener under the key without notifying them; afterwards isDownloading is
     * false, and a new download call submits another task even if the first is still running.
     */
    fun removeListeners(downloadUrl: String) {
        listeners.remove(downloadUrl)
    }

    private fun getTempPath(packageId: String) = "${getBaseDir()}${File.separator}$packageId.1"

    private fun packageDir(packageId: String) = "${getBaseDir()}${File.separator}$packageId"

    private fun getBaseDir(): String {
        if (cacheDir.isEmpty()) {
            cacheDir = FileUtils2.getExternalFilesPath("emotion")
        }
        return cacheDir
    }

    fun getEmotionPath(packageId: String, emotionId: String) = "${getBaseDir()}${File.separator}${packageId}${File.separator}$emotionId"

    fun getCoverPath(packageId: String, emotionId: String) = "${getBaseDir()}${File.separator}${packageId}${File.separator}cover_$emotionId"

    /**
     * A directory that exists but is empty counts as not downloaded, so that package is fetched
     * again.
     */
    private fun isDownloaded(packageId: String) = with(File(packageDir(packageId))) {
        exists() && isDirectory && !listFiles().isNullOrEmpty()
    }

    fun isDownloading(cacheBias: String) = listeners.keys.contains(cacheBias)

    interface DownloadListener {
        fun onSucceed(path: String?, cacheBias: String, fileCount: Int)

        fun onFailed(cacheBias: String, exception: Exception)
    }

    class TaskCallback(val packageId: String, val cacheBias: String) :
        ResourceDownloadCallback {
        override fun onTaskStatusChanged(info: TaskInfo) {
            when (info.taskState) {
                2,
                3 -> {  // 下载取消、失败
                    // Listeners are called on the main thread, and so are the map changes made by
                    // the notify methods.
                    getMainHandler().post {
                        notifyTaskFailed(cacheBias,   info)
                    }
                }
                1 -> {   // 下载成功
                    try {
                        val cacheFile = File(info.cacheFilePath)
                        val packageDir = packageDir(packageId)
                        // Unpacks straight into the package directory; the count taken next covers
                        // only its top-level entries.
                        ZipUtils.unzip(cacheFile, packageDir, "", ZipUtils.defaultCharset())
                        val fileCount = File(packageDir).list()?.size ?: 0
                        // The downloaded zip is removed once its contents are unpacked.
                        cacheFile.delete()
                        getMainHandler().post {
                            notifySucceeded(cacheBias,packageDir, fileCount)
                        }
                    } catch (e: Exception) {
                        // Removes any partly unpacked files so that isDownloaded does not treat an
                        // incomplete package as finished.
                        File(packageDir(packageId)).deleteRecursively()
                        getMainHandler().post {
                            notifyFailed(cacheBias,   e)
                        }
                    }
                }
                else -> {
                }
            }
        }
        override fun onCdnReport(info: TaskInfo) {
        }

        private fun notifyTaskFailed(
            cacheBias: String, task: TaskInfo
        ) {
            // The task's error code and message are joined with a dash to form the exception text.
            listeners[cacheBias]?.forEach {
                it.onFailed(cacheBias = cacheBias, exception = Exception("${task.errorCode}-${task.errorMsg}"))
            }
            // Removing the key after the calls ends the record of this download, so a later
            // download call starts a fresh task.
            listeners.remove(cacheBias)
        }

        private fun notifySucceeded(
            cacheBias: String, path: String, fileCount: Int
        ) {
            listeners[cacheBias]?.forEach {
                it.onSucceed(path = path, cacheBias, fileCount)
            }
            listeners.remove(cacheBias)
        }

        private fun notifyFailed(
            cacheBias: String,  exception: Exception
        ) {
            listeners[cacheBias]?.forEach {
                it.onFailed(cacheBias = cacheBias, exception = exception)
            }
            listeners.remove(cacheBias)
        }
    }
}
