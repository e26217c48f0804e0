/*
 * Lists the three states a download can be in.
 */
package com.zalmevik.features.ktv.duet.component.constants

enum class DownloadState {
    DOWNLOADING, FAILED, SUCCEED,
}
