package com.kwai.middleware.azeroth.download

/**
 * Callback to observe downloading module.
 */
interface KwaiDownloadListener {
    /** On the download begins.  */
    fun onStart(task: KwaiDownloadTask)

    /** On the download is completed.  */
    fun onComplete(task: KwaiDownloadTask)

    /** On the download progress.  */
    fun onProgress(task: KwaiDownloadTask, bytesWritten: Long, totalSize: Long)

    /** On the download is exceptional with cause.  */
    fun onFail(task: KwaiDownloadTask, cause: Throwable?)

    /**
     * Unlike onFail, no cause is passed here; only onProgress and onPending receive byte counts.
     */
    fun onCancel(task: KwaiDownloadTask)

    /** On the download is resumed.  */
    fun onResume(task: KwaiDownloadTask)

    /** On the download is pause.  */
    fun onPause(task: KwaiDownloadTask)

    /** On the download begins but are pending.  */
    fun onPending(task: KwaiDownloadTask, bytesWritten: Long, totalSize: Long)

    /** On the download warning.  */
    fun onWarning(task: KwaiDownloadTask)
}
