/*
 * Forwards a voice barrage download result to a boolean callback, and on success records the
 * downloaded file path on the barrage first.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import app.barrage2.BarrageDownloadListener
import app.barrage7.BarrageVideoInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.robust.PatchProxy

internal class VoiceDownloadCallback(
    private val barrage: VoiceBarrage?,
    private val onResult: (Boolean) -> Unit
) : BarrageDownloadListener {

    override fun onDownloadSuccess(source: BarrageVideoInfo, path: String) {
        if (PatchProxy.applyVoidTwoRefs(source, path, this, VoiceDownloadCallback::class.java, "1")) return
        // The path and flag are set before onResult runs, so the callback sees them; with a null
        // barrage nothing is recorded, but onResult still receives true.
        barrage?.localFilePath = path
        barrage?.hasBeenDownLoad = true
        onResult.invoke(true)
    }

    override fun onDownloadError(
        source: BarrageVideoInfo,
        error: BarrageDownError,
        errorMsg: String
    ) {
        if (PatchProxy.applyVoidThreeRefs(
                source,
                error,
                errorMsg,
                this,
                VoiceDownloadCallback::class.java,
                "2"
            )
        ) return
        // Every error kind maps to false, and the error and its message are not passed on.
        onResult.invoke(false)
    }

}
