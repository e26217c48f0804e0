/*
 * Bridges one audio download for a voice barrage to a Boolean callback. On success it records the
 * local path, marks the barrage downloaded and reports true. On failure it reports false and
 * leaves the barrage unchanged.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.viewmodel

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.camerasdk.media.MediaSource
import download.DownloadCallback

internal class VoiceDownloadListener(private val barrage: VoiceBarrage?, private val callback: (Boolean) -> Unit) : DownloadCallback {
    override fun onDownloadSuccess(source: MediaSource, path: String) {
        // If the barrage is null, nothing is recorded, but the callback still gets true.
        barrage?.localFilePath = path
        barrage?.hasBeenDownLoad = true
        callback.invoke(true)

    }

    override fun onDownloadFailed(
        source: MediaSource,
        error: BarrageDownError,
        errorMsg: String
    ) {
        callback.invoke(false)
    }
}
