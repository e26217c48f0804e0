/*
 * Turns a zip URL into an unpacked frame directory under the pendant dir, named by a hash of the
 * URL. Callers wait in listenersByUrl, keyed by URL, so concurrent requests share one
 * ResourceDownloadTask. ResourceCallback unpacks the zip, notifies each waiting listener and
 * removes the URL's entry.
 */
package com.kwai.hisense.live.common.view.frameanim

import com.kwai.barrage.module.fileMgr.WhaleIxreNixFileManager
import com.kwai.video.hodor.ResourceDownloadTask
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import app.digest.HashUtils

object FrameAnimDownloader {
  /**
   * A key is present only while a download for that URL is pending, and its presence is what stops
   * a second task from being submitted.
   */
  private val listenersByUrl : HashMap<String, CopyOnWriteArrayList<DownloadListener>> = HashMap()

  fun getListeners() : HashMap<String, CopyOnWriteArrayList<DownloadListener>> {
    return listenersByUrl
  }

  fun addListener(url : String, listener : DownloadListener) {
    if(listenersByUrl.containsKey(url)) {
      listenersByUrl.get(url)?.add(listener)
    } else {
      val listeners : CopyOnWriteArrayList<DownloadListener> = CopyOnWriteArrayList()
      listeners.add(listener)
      listenersByUrl.put(url, listeners)
    }
  }

  /**
   * An empty URL fails and a cached directory succeeds, both synchronously. Otherwise the listener
   * is registered before submit, so ResourceCallback can find it when the task reports back.
   */
  fun download(zipUrl : String, listener : DownloadListener) {
    if(zipUrl.length == 0) {
      listener.onFailed(zipUrl, Exception("url is null"))
      return
    }
    if(isCached(zipUrl) == true) {
      val savePath : String = getCachePath(zipUrl)
      // Counts every entry in the directory; a listing that returns null gives 0.
      val fileCount : Int = File(savePath).list()?.size?:0
      listener.onSucceed(getCachePath(zipUrl), zipUrl, fileCount)
      return
    }
    if(listenersByUrl.containsKey(zipUrl) == true) {
      addListener(zipUrl, listener)
      return
    }
    addListener(zipUrl, listener)
    val task : ResourceDownloadTask = ResourceDownloadTask(zipUrl, null, zipUrl)
    task.setTaskQosClass(2)
    // The zip is saved at the hash plus ".1", apart from the directory that isCached inspects.
    task.setExpectSavePath(getDownloadPath(zipUrl))
    task.setBizType("hisense")
    task.setOnlyDownloadUnderWifi(false)
    task.setTaskMaxRetryCount(2)
    task.setResourceDownloadCallback(ResourceCallback(zipUrl))
    task.submit()
  }

  fun getCachePath(url : String) : String {
    return "${WhaleIxreNixFileManager.instance.getPendantDir()}${HashUtils.hash(url)}"
  }

  private fun getDownloadPath(url : String) : String {
    return "${WhaleIxreNixFileManager.instance.getPendantDir()}${HashUtils.hash(url)}.1"
  }

  private fun isCached(url : String) : Boolean {
    val savePath : String = getCachePath(url)
    val targetDir : File = File(savePath)
    // An empty directory or a plain file at the path is not a hit and leads to a fresh download.
    if(targetDir.exists() && targetDir.isDirectory()) {
      val fileArray : Array<File>? = targetDir.listFiles()
      if(fileArray != null && fileArray.size != 0) {
        return true
      }
    }
    return false
  }

  interface DownloadListener {
    fun onSucceed(path : String?, url : String, fileCount : Int)
    fun onFailed(url : String, e : Exception?)
  }

}
