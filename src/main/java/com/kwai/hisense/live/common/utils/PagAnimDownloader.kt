/*
 * Downloads a PAG animation for the first URL of an array into a local cache file, and passes one
 * result to every listener waiting on that URL. The `listeners` map, keyed by URL, is both the
 * waiting list and the sign that a download is in flight. `download` registers the caller and
 * starts a task only for the first waiter. `DownloadTaskCallback` posts the outcome through
 * `getMainHandler()`, calls every waiter, then drops the entry. A file that already exists and is
 * non-empty returns at once with result code 1, without touching the map.
 */
package com.kwai.hisense.live.common.utils

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.util.HodorCacheUtil
import app.storage.IxreNixDirectory
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object PagAnimDownloader {

  interface DownloadListener {
    fun onSucceed(filePath: String?, url: String, resultCode: Int)
    fun onFailed(url: String, e: Exception)
    fun onFailed(url: String, errCode: Int, errMsg: String?)
  }

  /**
   * An entry exists only while a download for that URL is pending, because each notify helper
   * removes it after delivering a result.
   */
  private val listeners = hashMapOf<String, CopyOnWriteArrayList<DownloadListener>>()

  /**
   * Appends to the existing list or creates a new one, so a listener added twice is called twice.
   */
  fun addListener(url: String, listener: DownloadListener) {
    if (listeners.contains(url)) {
      listeners[url]?.add(listener)
    } else {
      listeners[url] = CopyOnWriteArrayList<DownloadListener>().also { it.add(listener) }
    }
  }

  /**
   * Drops every waiter for the URL but leaves the task running, so its result then reaches no one.
   */
  fun remove(downloadUrl: String) {
    listeners.remove(downloadUrl)
  }

  /**
   * Only the first URL sets the cache key, save path and map key, while the whole array is handed
   * to the task. A `maxSpeedKbps` of zero or less leaves the task's speed unset.
   */
  fun download(pagUrlArray: Array<String>, listener: DownloadListener, maxSpeedKbps: Int = -1) {
    // An empty array falls back to "", which fails straight away.
    val url = pagUrlArray.firstOrNull() ?: ""
    if (url.isEmpty()) {
      listener.onFailed(url, Exception("url is null"))
      return
    }

    if (isCached(url)) {
      listener.onSucceed(getSavePath(url), url, 1)
      return
    }

    // a download for this url is already running, just wait for its result
    if (listeners.containsKey(url)) {
      addListener(url, listener)
      return
    }

    addListener(url, listener)
    ResourceDownloadTask(pagUrlArray, null, HodorCacheUtil.getCacheKey(url, false)).apply {
      if (maxSpeedKbps > 0) setMaxSpeedKbps(maxSpeedKbps)
      setTaskQosClass(8)
      setExpectSavePath(getSavePath(url))
      setBizType("hisense")
      setOnlyDownloadUnderWifi(false)
      setTaskMaxRetryCount(2)
      setResourceDownloadCallback(DownloadTaskCallback(url))
      submit()
    }
  }

  /**
   * The base directory and the cache key are joined with no separator between them.
   */
  private fun getSavePath(downloadUrl: String): String =
    getBaseDir() + getCacheFileName(downloadUrl)

  private fun getBaseDir() = IxreNixDirectory.instance.getPagPath()

  private fun getCacheFileName(downloadUrl: String): String =
    HodorCacheUtil.getCacheKey(downloadUrl, false)

  /**
   * A zero-length file counts as not cached, so `download` fetches it again.
   */
  fun isCached(downloadUrl: String): Boolean {
    val filePath = getSavePath(downloadUrl)
    return File(filePath).let { it.exists() && it.length() > 0L }
  }

  class DownloadTaskCallback(private val url: String) : ResourceDownloadTask.ResourceDownloadCallback {
    override fun onTaskStatusChanged(info: ResourceDownloadTask.TaskInfo) {
      // states 2 and 3 end the task unsuccessfully, state 1 means the file is ready
      when (info.taskState) {
        2, 3 -> {
          getMainHandler().post { notifyFailed(url, info) }
        }
        1 -> {
          try {
            // Listeners get the path the task reports, not the one from `getSavePath`.
            val filePath = File(info.cacheFilePath).absolutePath
            getMainHandler().post { notifySucceed(url, filePath, 1) }
          } catch (e: Exception) {
            getMainHandler().post { notifyError(url, e) }
          }
        }
      }
    }

    override fun onCdnReport(info: ResourceDownloadTask.TaskInfo) {

    }

    companion object {
      /**
       * Each listener receives both failure overloads, first the exception form and then the code
       * form.
       */
      private fun notifyFailed(url: String, info: ResourceDownloadTask.TaskInfo) {
        listeners[url]?.forEach {
          it.onFailed(url, Exception("${info.errorCode}-${info.errorMsg}"))
          it.onFailed(url, info.errorCode, info.errorMsg)
        }
        listeners.remove(url)
      }

      private fun notifySucceed(url: String, filePath: String, resultCode: Int) {
        listeners[url]?.forEach { it.onSucceed(filePath, url, resultCode) }
        listeners.remove(url)
      }

      private fun notifyError(url: String, e: Exception) {
        listeners[url]?.forEach { it.onFailed(url, e) }
        listeners.remove(url)
      }
    }
  }
}
