/*
 * Downloads a zip resource by URL, unzips it into a directory named by the URL's short MD5, and
 * tells waiting listeners the result. The listener map also serves as the in-flight marker:
 * `download` submits a task only when the URL has no entry, and later callers just join the list.
 * When a task finishes, `DownloadCallback` unzips on success and posts notifications to the main
 * handler. Each notify method then drops the URL's entry, so the next call starts fresh.
 * `isDownloaded` checks the unzip directory before any new task is made.
 */
package com.kwai.hisense.live.module.room.usercard.helper

import app.analytics.KanasReporter
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.common.io.ZipUtils
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.ResourceDownloadTask.ResourceDownloadCallback
import com.kwai.video.hodor.ResourceDownloadTask.TaskInfo
import app.storage.IxreNixDirectory
import app.progress.FileUtil2
import app.progress.Md5Util
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object UserSkinResourceDownloader {
    /**
     * A key means a task for that URL has been submitted and has not reported yet. Only the notify
     * methods remove keys.
     */
    private val listenersByUrl = HashMap<String, CopyOnWriteArrayList<DownloadListener>>()

    /**
     * One instance is made per submitted task, bound to its URL.
     */
    class DownloadCallback(private val zipUrl: String) : ResourceDownloadCallback {
        override fun onTaskStatusChanged(info: TaskInfo) {
            // States 2 and 3 take the failure path and state 1 takes the unzip path; any other
            // state is ignored.
            if (info.taskState == 2 || info.taskState == 3) {
                getMainHandler().post {
                    notifyFailure(zipUrl, info)
                }
            } else if (info.taskState == 1) {
                val unzipPath = UserSkinResourceDownloader.getUnzipDir(zipUrl)
                try {
                    val unzipDir = File(info.cacheFilePath)
                    // The unzip runs in the callback itself, and only the listener notification is
                    // posted to the main thread.
                    ZipUtils.unzip(unzipDir, UserSkinResourceDownloader.getUnzipDir(zipUrl), "", ZipUtils.defaultCharset())
                    getMainHandler().post {
                        notifySuccess(zipUrl)
                    }
                } catch (e: Exception) {
                    // On an unzip exception, listeners get the error first. The entry count is
                    // then taken before the partial directory is deleted, so the report shows what
                    // was extracted, or -1 if no directory existed.
                    getMainHandler().post {
                        notifyError(zipUrl, e)
                    }
                    val checkDir = File(unzipPath)
                    val fileCount = if (checkDir.exists() && checkDir.isDirectory) {
                        val totalSize = checkDir.list()?.size ?: 0
                        totalSize
                    } else {
                        -1
                    }
                    // 删除解压文件夹
                    FileUtil2.deleteDirectory(unzipPath)
                    val params = HashMap<String, String>()
                    params["downloadUnzipPath"] = unzipPath
                    params["zipUrl"] = zipUrl
                    params["fileCount"] = fileCount.toString()
                    KanasReporter.reportCustomStatWithMap("FRAME_ANIM_DOWNLOADER_FAIL", params, false)
                }
            }
        }

        override fun onCdnReport(info: TaskInfo) {

        }

        companion object {
            /**
             * Listeners get the unzip directory. The key is then removed, so a later `download`
             * for the same URL checks disk or resubmits.
             */
            private fun notifySuccess(url: String) {
                val listeners = UserSkinResourceDownloader.listenersByUrl[url]
                if (listeners != null) {
                    for (listener in listeners) {
                        listener.onSucceed(UserSkinResourceDownloader.getUnzipDir(url), url)
                    }
                }
                UserSkinResourceDownloader.listenersByUrl.remove(url)
            }

            private fun notifyError(url: String, e: Exception?) {
                val listeners = UserSkinResourceDownloader.listenersByUrl.get(url)
                if (listeners != null) {
                    for (listener in listeners) {
                        listener.onFailed(url, e)
                    }
                }
                UserSkinResourceDownloader.listenersByUrl.remove(url)
            }

            private fun notifyFailure(url: String, taskInfo: TaskInfo) {
                val listeners = UserSkinResourceDownloader.listenersByUrl.get(url)
                if (listeners != null) {
                    for (listener in listeners) {
                        // The message is the task's error code and message joined by a hyphen.
                        listener.onFailed(url, Exception("${taskInfo.errorCode}-${taskInfo.errorMsg}"))
                    }
                }
                UserSkinResourceDownloader.listenersByUrl.remove(url)
            }
        }
    }

    interface DownloadListener {
        fun onSucceed(dir: String?, url: String)
        fun onFailed(url: String, e: Exception?)
    }

    /**
     * Skips a listener already in the list (by `equals`), so one listener is told at most once per
     * task.
     */
    private fun addListener(url: String, listener: DownloadListener) {
        if (listenersByUrl.containsKey(url)) {
            val listeners = listenersByUrl[url]
            if (listeners != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
        } else {
            val listeners = CopyOnWriteArrayList<DownloadListener>()
            listeners.add(listener)
            listenersByUrl[url] = listeners
        }
    }

    /**
     * An emptied list is left in place, so the URL still counts as in flight until its task
     * reports.
     */
    fun removeListener(url: String?, listener: DownloadListener) {
        if (listenersByUrl.containsKey(url)) {
            val listeners = listenersByUrl[url] ?: return
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            }
        }
    }

    fun download(zipUrl: String, listener: DownloadListener) {
        // An empty URL fails at once on the caller's thread and registers nothing.
        if (zipUrl.isEmpty()) {
            listener.onFailed(zipUrl, Exception("url is null"))
            return
        }

        // An already unzipped resource succeeds on the caller's thread without making a task.
        if (isDownloaded(zipUrl)) {
            val dir = getUnzipDir(zipUrl)
            listener.onSucceed(dir, zipUrl)
        } else {
            val isDownloading = listenersByUrl.containsKey(zipUrl)
            if (isDownloading) {
                addListener(zipUrl, listener)
            } else {
                addListener(zipUrl, listener)
                // The zip is saved beside the unzip directory, not inside it, so the zip itself
                // never counts toward `isDownloaded`.
                val task = ResourceDownloadTask(zipUrl, null, zipUrl)
                task.setTaskQosClass(8)
                task.expectSavePath = getDownloadPath(zipUrl)
                task.bizType = "hisense"
                task.isOnlyDownloadUnderWifi = false
                task.taskMaxRetryCount = 2
                task.setResourceDownloadCallback(DownloadCallback(zipUrl))
                task.submit()
            }
        }
    }

    /**
     * The same URL always maps to the same directory, which is what lets results be found again
     * across calls.
     */
    private fun getUnzipDir(zipUrl: String?): String {
        return IxreNixDirectory.instance.getUserSkinPath() + Md5Util.shortMd5(zipUrl)
    }

    private fun getDownloadPath(url: String): String {
        return IxreNixDirectory.instance.getUserSkinPath() + Md5Util.shortMd5(url) + ".1"
    }

    /**
     * Returns true only when the directory exists and holds at least two entries. Zero entries or
     * a missing directory give false without deleting anything.
     */
    private fun isDownloaded(url: String): Boolean {
        var isDownloaded = false
        val dir = getUnzipDir(url)
        val file = File(dir)
        if (file.listFiles()?.size == 1) {
            // a single entry counts as a broken resource: delete it and report
            FileUtil2.deleteDirectory(dir)
            val params = HashMap<String, String>()
            params.put("downloadUrl", url)
            params.put("resourceDir", dir)
            params.put("fileName", file.listFiles()?.get(0)?.absolutePath.toString())
            KanasReporter.reportCustomStatWithMap("FRAME_ANIM_DOWNLOADER_ERROR", params, false)
            return false
        }
        if (file.exists() && file.isDirectory) {
            val fileList = file.listFiles()
            if (fileList != null && fileList.isNotEmpty()) {
                isDownloaded = true
            }
        }
        return isDownloaded
    }
}
