/*
 * Fetches a zip of animation frames for a URL or local path, unpacks it into a per-URL directory
 * and reports the directory and its entry count to listeners. download answers at once for an
 * empty URL or an already-unpacked directory. Otherwise it queues the listener in listenersByUrl
 * and starts work only for the first caller of that URL. Work is either a direct unzip of a local
 * path or a ResourceDownloadTask whose DownloadTaskCallback unzips the cached file. Every outcome
 * is posted to mainHandler, where each notify method calls the URL's listeners and then removes
 * its entry, so the next download of an unpacked URL takes the fast path.
 */
package com.zalmevik.framework.common.ui.live.common.view.frameanim

import app.analytics.KanasReporter
import app.progress.FileUtil2
import app.progress.Md5Util
import app.storage.IxreNixDirectory
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.kwai.common.io.ZipUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.hodor.ResourceDownloadTask
import java.io.File
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

object FrameAnimDownloader {
    /**
     * An entry exists while work for that URL is pending. Its presence makes later download calls
     * for the same URL join instead of starting another download, and the notify methods remove
     * it.
     */
    private val listenersByUrl: HashMap<String, CopyOnWriteArrayList<DownloadListener>> = HashMap()

    /**
     * fileCount counts the top-level entries of the unpacked directory.
     */
    interface DownloadListener {
        // 成功回调
        fun onSucceed(dir: String?, url: String, fileCount: Int)
        fun onFailed(url: String, exception: Exception?)
    }

    /**
     * 调用前请确保url资源文件不会改动
     * 下载过程会缓存，若不需要缓存，可自己实现下载过程
     * url 底层只会执行一次下载、解压，自动回调listener并在回调后清空
     */
    fun download(zipUrl: String, listener: DownloadListener) {
        if (PatchProxy.applyVoidTwoRefs(zipUrl, listener, this, FrameAnimDownloader::class.java, "1")) {
            return
        }
        // An empty URL fails synchronously on the caller's thread.
        if (zipUrl.isEmpty()) {
            listener.onFailed(zipUrl, Exception("url is null"))
            return
        }
        // Already unpacked: success is reported synchronously with the current entry count, and no
        // listener is stored.
        if (isUnzipped(zipUrl)) {
            val dir = getUnzipDir(zipUrl)
            val dirFiles = File(dir)
            val files = dirFiles.list()?.size ?: 0
            listener.onSucceed(getUnzipDir(zipUrl), zipUrl, files)
        } else {
            // Work for this URL is already pending, so the caller only joins the listener list.
            if (listenersByUrl.containsKey(zipUrl)) {
                addListener(zipUrl, listener)
            } else {
                addListener(zipUrl, listener)
                // A value starting with the file separator is treated as a local zip and unpacked
                // on the calling thread. Its result is still posted, so listeners hear after
                // download returns.
                if (zipUrl.startsWith(File.separator)) {
                    unzip(zipUrl)
                } else {
                    // 执行下载
                    val task = ResourceDownloadTask(zipUrl, null, zipUrl)
                    task.setTaskQosClass(8)
                    // The save path differs from the unpack directory by its ".1" suffix, so the
                    // archive and its contents do not collide.
                    task.setExpectSavePath(getDownloadPath(zipUrl))
                    task.setBizType("hisense")
                    task.setOnlyDownloadUnderWifi(false)
                    task.setTaskMaxRetryCount(2)
                    // The callback holds only the URL and reaches listeners through the shared
                    // map.
                    task.setResourceDownloadCallback(DownloadTaskCallback(zipUrl))
                    task.submit()
                }
            }

        }
    }

    /**
     * Listeners are kept once per URL. A listener already in the list by equals is not added
     * again.
     */
    private fun addListener(url: String, listener: DownloadListener) {
        if (PatchProxy.applyVoidTwoRefs(url, listener, this, FrameAnimDownloader::class.java, "5")) {
            return
        }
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
     * Returns true only if the listener was in the URL's list. Pending work is not cancelled, and
     * an emptied list stays in the map until the notify step removes it.
     */
    fun removeListener(url: String?, listener: DownloadListener): Boolean {
        val result = PatchProxy.applyTwoRefs(url, listener, this, FrameAnimDownloader::class.java, "2")
        return if (result !== PatchProxyResult::class.java) {
            result as Boolean
        } else if (listenersByUrl.containsKey(url)) {
            val listeners = listenersByUrl[url] ?: return false
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * The pendant path and the URL's short MD5 are concatenated with no separator added, so the
     * same URL always maps to the same directory. This is why content at a URL is reused.
     */
    private fun getUnzipDir(url: String): String {
        val result = PatchProxy.applyOneRefs(url, this, FrameAnimDownloader::class.java, "7")
        return if (result !== PatchProxyResult::class.java) result as String else IxreNixDirectory.instance.getPendantPath() + Md5Util.shortMd5(
            url
        )
    }

    private fun getDownloadPath(url: String): String {
        val result = PatchProxy.applyOneRefs(url, this, FrameAnimDownloader::class.java, "6")
        return if (result !== PatchProxyResult::class.java) result as String else IxreNixDirectory.instance.getPendantPath() + Md5Util.shortMd5(
            url
        ) + ".1"
    }

    /**
     * Entry counts decide the result: 0 entries gives false with nothing deleted, exactly 1 entry
     * deletes the directory, reports the stat and gives false, and 3 entries give true.
     */
    private fun isUnzipped(url: String): Boolean {
        val result = PatchProxy.applyOneRefs(url, this, FrameAnimDownloader::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        val unzipDir = getUnzipDir(url)
        val dir = File(unzipDir)
        // A lone entry in the unzip dir counts as a broken result: delete it and report
        if (dir.listFiles()?.size == 1) {
            val fileName = dir.listFiles()?.getOrNull(0)?.absolutePath.toString()
            try {
                FileUtil2.deleteDirectory(unzipDir)
            } catch (t: Throwable) {
            }
            val extInfo: MutableMap<String?, String?> = HashMap<String?, String?>()
            extInfo["downloadUrl"] = url
            extInfo["resourceDir"] = unzipDir
            extInfo["fileName"] = fileName
            KanasReporter.reportCustomStatWithMap("FRAME_ANIM_DOWNLOADER_ERROR", extInfo, false)
            return false
        }
        // Only an existing, non-empty directory counts as unpacked.
        return dir.exists() && dir.isDirectory && dir.listFiles()?.isNotEmpty() == true
    }

    /**
     * Runs on the thread that called download. Only the listener notifications move to
     * mainHandler.
     */
    private fun unzip(url: String) {
        if (PatchProxy.applyVoidOneRefs(url, this, FrameAnimDownloader::class.java, "3")) {
            return
        }
        val unzipDir = getUnzipDir(url)
        try {
            ZipUtils.unzip(File(url), unzipDir, "", ZipUtils.defaultCharset())
            val dir = File(unzipDir)
            val files = dir.list()?.size ?: 0

            mainHandler.post {
                notifySucceeded(url, unzipDir, files)
            }
        } catch (e: Exception) {
            mainHandler.post {
                notifyFailed(url, e)
            }
            // -1 in the report means the unpack directory did not exist. Otherwise it is the
            // number of entries left after the failed unzip, counted before deletion.
            var dirFiles = File(unzipDir)
            var files = -1
            if (dirFiles.exists() && dirFiles.isDirectory()) {
                //判断路径是否已存在
                files = dirFiles.list()?.size ?: 0
            }
            // Deletion removes partial output so isUnzipped does not treat it as finished. Errors
            // from deletion are ignored.
            try {
                FileUtil2.deleteDirectory(unzipDir)
            } catch (t: Throwable) {
            }
            val extInfo: MutableMap<String?, String?> = HashMap<String?, String?>()
            extInfo["downloadUnzipPath"] = unzipDir
            extInfo["zipUrl"] = url
            extInfo["fileCount"] = files.toString()
            KanasReporter.reportCustomStatWithMap("FRAME_ANIM_DOWNLOADER_FAIL", extInfo, false)
        }
    }

    /**
     * Listeners are called first and the URL's entry is removed afterwards. A listener that calls
     * download for the same URL from inside onSucceed therefore finds the directory unpacked and
     * is answered directly.
     */
    private fun notifySucceeded(url: String, dir: String, files: Int) {
        if (PatchProxy.isSupport2(
                FrameAnimDownloader::class.java,
                "8"
            ) && PatchProxy.applyVoidThreeRefsWithListener(url, dir, files, null, FrameAnimDownloader::class.java, "8")
        ) {
            return
        }
        for (listener in listenersByUrl[url].orEmpty()) {
            listener.onSucceed(dir, url, files)
        }
        listenersByUrl.remove(url)
        PatchProxy.onMethodExit(FrameAnimDownloader::class.java, "8")
    }

    /**
     * Same order as notifySucceeded: every queued listener gets the exception, and then the entry
     * is dropped so a later download starts over.
     */
    private fun notifyFailed(url: String, e: Exception) {
        if (PatchProxy.applyVoidTwoRefsWithListener(url, e, null, FrameAnimDownloader::class.java, "9")) {
            return
        }
        for (listener in listenersByUrl[url].orEmpty()) {
            listener.onFailed(url, e)
        }
        listenersByUrl.remove(url)
        PatchProxy.onMethodExit(FrameAnimDownloader::class.java, "9")
    }

    /**
     * Receives status updates for one URL's download task. Its companion's notify methods drain
     * the same listenersByUrl map as the outer object.
     */
    class DownloadTaskCallback(private val url: String) :
        ResourceDownloadTask.ResourceDownloadCallback {
        override fun onTaskStatusChanged(info: ResourceDownloadTask.TaskInfo) {
            if (PatchProxy.applyVoidOneRefs(info, this, DownloadTaskCallback::class.java, "1")) {
                return
            }
            when {
                // State 1 triggers unzipping the task's cache file into the URL's unpack directory
                // on whichever thread delivers this callback.
                info.getTaskState() == 1 -> {
                    val dir = getUnzipDir(url)
                    try {
                        ZipUtils.unzip(
                            File(info.getCacheFilePath()), getUnzipDir(url), "",
                            ZipUtils.defaultCharset()
                        )
                        val dirFiles = File(dir)
                        val files = dirFiles.list()?.size ?: 0
                        mainHandler.post {
                            notifyUnzipSucceeded(url, files)
                        }
                    } catch (e: java.lang.Exception) {
                        mainHandler.post {
                            notifyUnzipFailed(url, e)
                        }
                        // As in unzip: record the leftover entry count, or -1 if the directory is
                        // absent, then delete the directory and report the failure.
                        var dirFiles = File(dir)
                        var files = -1
                        if (dirFiles.exists() && dirFiles.isDirectory()) {
                            //判断路径是否已存在
                            files = dirFiles.list()?.size ?: 0
                        }
                        try {
                            FileUtil2.deleteDirectory(dir)
                        } catch (t: Throwable) {
                        }
                        val extInfo: MutableMap<String?, String?> = HashMap<String?, String?>()
                        extInfo["downloadUnzipPath"] = dir
                        extInfo["zipUrl"] = url
                        extInfo["fileCount"] = files.toString()
                        KanasReporter.reportCustomStatWithMap("FRAME_ANIM_DOWNLOADER_FAIL", extInfo, false)
                    }
                }
                // States 2 and 3 fail every queued listener. Any other state is ignored and the
                // listeners keep waiting.
                info.getTaskState() == 2 || info.getTaskState() == 3 -> {
                    mainHandler.post {
                        notifyTaskFailed(url, info)
                    }
                }
            }

        }


        /**
         * Nothing is done with CDN reports beyond the PatchProxy check.
         */
        override fun onCdnReport(info: ResourceDownloadTask.TaskInfo) {
            if (PatchProxy.applyVoidOneRefs(info, this, DownloadTaskCallback::class.java, "2")) {
                return
            }
        }

        companion object {
            /**
             * The directory passed to listeners is recomputed from the URL, so it matches the one
             * the cache file was unpacked into.
             */
            private fun notifyUnzipSucceeded(url: String, files: Int) {
                if (PatchProxy.isSupport2(
                        DownloadTaskCallback::class.java,
                        "4"
                    ) && PatchProxy.applyVoidTwoRefsWithListener(url, files, null, DownloadTaskCallback::class.java, "4")
                ) {
                    return
                }
                for (listener in listenersByUrl[url].orEmpty()) {
                    listener.onSucceed(getUnzipDir(url), url, files)
                }
                listenersByUrl.remove(url)
                PatchProxy.onMethodExit(DownloadTaskCallback::class.java, "4")
            }

            private fun notifyUnzipFailed(url: String, e: java.lang.Exception) {
                if (PatchProxy.applyVoidTwoRefsWithListener(url, e, null, DownloadTaskCallback::class.java, "5")) {
                    return
                }
                for (listener in listenersByUrl[url].orEmpty()) {
                    listener.onFailed(url, e)
                }
                listenersByUrl.remove(url)
                PatchProxy.onMethodExit(DownloadTaskCallback::class.java, "5")
            }

            /**
             * The exception message joins the task's error code and message with a hyphen, so code
             * 5 and message "timeout" give "5-timeout". Each listener receives its own exception
             * instance.
             */
            private fun notifyTaskFailed(url: String, taskInfo: ResourceDownloadTask.TaskInfo) {
                if (PatchProxy.applyVoidTwoRefsWithListener(url, taskInfo, null, DownloadTaskCallback::class.java, "3")) {
                    return
                }
                for (listener in listenersByUrl[url].orEmpty()) {
                    listener.onFailed(
                        url,
                        Exception("${taskInfo.getErrorCode()}-${taskInfo.getErrorMsg()}")
                    )
                }
                listenersByUrl.remove(url)
                PatchProxy.onMethodExit(DownloadTaskCallback::class.java, "3")
            }
        }
    }
}
