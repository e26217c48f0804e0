/*
 * Downloads animation files into a cache directory and merges requests for the same url. download
 * answers at once from a non-empty cached file. Otherwise it queues the listener in
 * mListenersByUrl, and only the first request for a url builds and submits a ResourceDownloadTask.
 * That task saves to getCachePath(url), and its DownloadTaskCallback later notifies and clears the
 * queue.
 */
package com.kwai.hisense.features.social.im.module.send_gift.util

import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.util.HodorCacheUtil
import app.storage.IxreNixDirectory
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object PagAnimDownloader {

    /**
     * The key is the first url of the requested array. An entry lives from the first download call
     * until a dispatch or removeListeners, and its presence marks a running task.
     */
    private val mListenersByUrl = HashMap<String, CopyOnWriteArrayList<DownloadListener>>()

    // 下载结束时由 DownloadTaskCallback 读取等待中的监听
    internal fun getListenersByUrl(): HashMap<String, CopyOnWriteArrayList<DownloadListener>> = mListenersByUrl

    fun download(pagUrlArray: Array<String>, listener: DownloadListener, maxSpeedKbps: Int = -1) {
        // Only the first element decides the cache and queue key, but the whole array is handed to
        // the task.
        val url = pagUrlArray.firstOrNull() ?: ""
        if (url.isEmpty()) {
            listener.onFailed(url, Exception("url is null"))
            return
        }

        if (isCached(url)) {
            listener.onSucceed(getCachePath(url), url, 1)
            return
        }

        //是否在重复下载
        if (mListenersByUrl.containsKey(url)) {
            // The entry already exists, so the listener only joins the wait and no second task is
            // submitted.
            addListener(url, listener)
            return
        }
        addListener(url, listener)
        //任务初始化
        val task = ResourceDownloadTask(pagUrlArray, null, HodorCacheUtil.getCacheKey(url, false))
        if (maxSpeedKbps > 0) {
            task.setMaxSpeedKbps(maxSpeedKbps)
        }
        task.setTaskQosClass(8)
        // This is the same path that isCached checks, so a finished file is found on the next
        // call.
        task.setExpectSavePath(getCachePath(url))
        task.setBizType("hisense")
        task.setOnlyDownloadUnderWifi(false)
        task.setTaskMaxRetryCount(2)
        task.setResourceDownloadCallback(DownloadTaskCallback(url))
        task.submit()
    }

    fun isCached(downloadUrl: String): Boolean {
        val file = File(getCachePath(downloadUrl))
        // A zero-length file counts as not cached and starts a new download.
        return file.exists() && file.length() > 0
    }

    /**
     * The directory and key are joined as plain strings, with no separator added.
     */
    private fun getCachePath(url: String) = getCacheDir() + getCacheKey2(url)

    fun getCacheDir(): String = IxreNixDirectory.instance.getPagPath()

    fun getCacheKey2(downloadUrl: String): String = HodorCacheUtil.getCacheKey(downloadUrl, false)

    private fun addListener(url: String, listener: DownloadListener) {
        if (mListenersByUrl.containsKey(url)) {
            mListenersByUrl[url]?.add(listener)
        } else {
            val listenerArray = CopyOnWriteArrayList<DownloadListener>()
            listenerArray.add(listener)
            mListenersByUrl[url] = listenerArray
        }
    }

    /**
     * Listeners still queued are dropped without being notified, and the next download for this
     * url submits a new task.
     */
    fun removeListeners(downloadUrl: String) {
        mListenersByUrl.remove(downloadUrl)
    }


    //接口
    interface DownloadListener {
        fun onSucceed(path: String?, url: String, type: Int)
        fun onFailed(url: String, code: Int, msg: String?)

        fun onFailed(url: String, e: Exception)
    }
}
