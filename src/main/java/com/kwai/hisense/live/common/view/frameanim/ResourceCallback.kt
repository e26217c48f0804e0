/*
 * Handles status updates from a frame-zip download task. On the finished state it unzips into the
 * URL's cache directory on the calling thread and counts the entries. Success and failure are both
 * posted through mainHandler. Each notify function informs every listener waiting on the URL and
 * then removes the entry, so a later download starts a new task.
 */
package com.kwai.hisense.live.common.view.frameanim

import com.kwai.barrage.extension.mainHandler
import com.kwai.common.io.ZipUtils
import com.kwai.hisense.live.common.view.frameanim.FrameAnimDownloader.DownloadListener
import com.kwai.video.hodor.ResourceDownloadTask.ResourceDownloadCallback
import com.kwai.video.hodor.ResourceDownloadTask.TaskInfo
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class ResourceCallback(val zipUrl : String) : ResourceDownloadCallback {

  @Override
  override fun onTaskStatusChanged(info : TaskInfo) {
    // States 2 and 3 take the failure path and state 1 the completion path; any other state is
    // ignored.
    if(info.taskState == 2 || info.taskState == 3) {
      // 失败
      mainHandler.post({
        notifyFailedWithInfo(zipUrl, info)
      })
    } else if(info.taskState == 1) {
      try {
        // 完成, 解压
        val localZipFileName : File = File(info.cacheFilePath)
        // Unzipping before posting means the directory exists by the time listeners hear of
        // success; any exception here is reported through notifyFailed.
        ZipUtils.unzip(localZipFileName, FrameAnimDownloader.getCachePath(zipUrl), "", ZipUtils.defaultOptions)
        val savePath : String = FrameAnimDownloader.getCachePath(zipUrl)
        val fileCount : Int = File(savePath).list()?.size?:0
        mainHandler.post({
          notifySucceeded(zipUrl, fileCount)
        })
      } catch (e : Exception) {
        mainHandler.post({
          notifyFailed(zipUrl, e)
        })
      }
    }
  }

  @Override
  override fun onCdnReport(info : TaskInfo) {
  }

  companion object {

    fun notifySucceeded(zipUrl : String, fileCount : Int) {
      val listeners : CopyOnWriteArrayList<DownloadListener>? = FrameAnimDownloader.getListeners().get(zipUrl)
      // CopyOnWriteArrayList iterates over a snapshot, so a listener added during this loop is not
      // called, yet the remove below drops it anyway.
      listeners?.forEach({
        it.onSucceed(FrameAnimDownloader.getCachePath(zipUrl), zipUrl, fileCount)
      })
      FrameAnimDownloader.getListeners().remove(zipUrl)
    }

    fun notifyFailed(zipUrl : String, e : Exception) {
      val listeners : CopyOnWriteArrayList<DownloadListener>? = FrameAnimDownloader.getListeners().get(zipUrl)
      listeners?.forEach({
        it.onFailed(zipUrl, e)
      })
      FrameAnimDownloader.getListeners().remove(zipUrl)
    }

    fun notifyFailedWithInfo(zipUrl : String, info : TaskInfo) {
      val listeners : CopyOnWriteArrayList<DownloadListener>? = FrameAnimDownloader.getListeners().get(zipUrl)
      listeners?.forEach({
        // The message is errorCode-errorMsg; for example, code -5 with "timeout" gives
        // "-5-timeout".
        val e : Exception = Exception("${info.errorCode}-${info.errorMsg}")
        it.onFailed(zipUrl, e)
      })
      FrameAnimDownloader.getListeners().remove(zipUrl)
    }
    
  }
}
