/*
 * Carries a download task's status changes back to the listeners that PagAnimDownloader keeps for
 * each url. onTaskStatusChanged turns task state 1 into a success and states 2 and 3 into
 * failures, then posts the chosen dispatcher to the handler from getMainHandler. Each dispatcher
 * notifies every listener stored under the url and then removes that url's entry, so a later
 * download call for the same url submits a fresh task.
 */
package com.kwai.hisense.features.social.im.module.send_gift.util

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.video.hodor.ResourceDownloadTask
import java.io.File

class DownloadTaskCallback(private val url: String) :
    ResourceDownloadTask.ResourceDownloadCallback {


    override fun onCdnReport(info: ResourceDownloadTask.TaskInfo) {

    }

    override fun onTaskStatusChanged(info: ResourceDownloadTask.TaskInfo) {

        // Any state other than 1, 2 or 3 posts nothing, and the listeners stay queued.
        if (info.taskState == 2
            || info.taskState == 3
        ) {
            getMainHandler().post {
                dispatchFailure(url, info)
            }
        } else if (info.taskState == 1) {
            try {
                // The path is resolved before posting, so an exception here reaches the listeners
                // through dispatchError instead of success.
                val cacheFile = File(info.cacheFilePath).absolutePath
                getMainHandler().post {
                    dispatchSuccess(url, cacheFile, 1)
                }
            } catch (e: Exception) {
                getMainHandler().post {
                    dispatchError(url, e)
                }
            }
        }
    }


    companion object {
        fun dispatchFailure(url: String, info: ResourceDownloadTask.TaskInfo) {
            PagAnimDownloader.getListenersByUrl()[url]?.forEach {
                // Each listener receives both onFailed overloads: this one with code and message
                // joined as "code-msg", then the split form.
                it.onFailed(url, Exception("${info.errorCode}-${info.errorMsg}"))
                it.onFailed(url, info.errorCode, info.errorMsg)
            }
            PagAnimDownloader.getListenersByUrl().remove(url)
        }

        fun dispatchSuccess(url: String, cachePath: String?, taskType: Int) {
            PagAnimDownloader.getListenersByUrl()[url]?.forEach {
                it.onSucceed(cachePath, url, taskType)
            }
            PagAnimDownloader.getListenersByUrl().remove(url)
        }

        fun dispatchError(url: String, e: Exception) {
            PagAnimDownloader.getListenersByUrl()[url]?.forEach {
                it.onFailed(url, e)
            }
            PagAnimDownloader.getListenersByUrl().remove(url)
        }

    }
}
