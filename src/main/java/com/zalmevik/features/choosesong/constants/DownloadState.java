/*
 * Lists the three states of a download: in progress, failed, or succeeded.
 */
package com.zalmevik.features.choosesong.constants;

/**
 * 下载状态
 */
public enum DownloadState {
    DOWNLOADING,
    FAILED,
    SUCCEED
}
