/*
 * Three states of a download: in progress, failed, or finished.
 */
package com.kwai.hisense.live.data.constants

enum class DownloadState {
    /**
     * 正在下载中
     */
    DOWNLOADING,

    /**
     * 下载失败
     */
    FAILED,

    /**
     * 下载完成
     */
    SUCCEED
}
