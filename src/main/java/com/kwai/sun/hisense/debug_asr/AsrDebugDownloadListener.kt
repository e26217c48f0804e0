/*
 * A base download listener whose completion and error callbacks just pass through to the library's
 * sample listener, so subclasses override the ones they need.
 */
package com.kwai.sun.hisense.debug_asr

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener

/**
 * FileDownloader 下载监听器 封装
 */
open class AsrDebugDownloadListener : FileDownloadSampleListener() {
    override fun completed(task: BaseDownloadTask?) {
        super.completed(task)
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        super.error(task, e)
    }
}
