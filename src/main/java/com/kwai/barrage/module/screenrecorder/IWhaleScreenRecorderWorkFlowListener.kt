/*
 * Declares what a screen-recording workflow host supplies: a cached video path, an optional play
 * source URL, and callbacks for recording lifecycle events, errors and progress-dialog display.
 */
package com.kwai.barrage.module.screenrecorder

interface IWhaleScreenRecorderWorkFlowListener {
    val cachedVideoSourcePath: String
    val playSourceUrl: String?

    fun onRecordStart()

    fun onRecordCanceled()

    fun onRequestMediaProjectionPermissionFailed()

    fun onDownloadVideoFinished(videoFilPath: String?)

    fun onRecordCombinedFinished(videoFilPath: String?)

    fun onRecordError(errorCode: Int, error: Throwable?)

    fun showProgressDialog(text: String)

    fun dismissProgressDialog()
}
