/*
 * Gives an open, do-nothing implementation of all five DownloadListener callbacks, so a subclass
 * overrides only the events it needs. onCompleted and onError first ask PatchProxy and return
 * early when it reports the call handled; otherwise each callback returns without effect.
 */
package com.kwai.emotionsdk.download

import com.kwai.robust.PatchProxy

open class DefaultDownloadListener : DownloadListener {
    override fun onStart(id: Int) {
    }

    override fun onProgress(id: Int, soFarBytes: Long, totalBytes: Long) {
    }

    override fun onCompleted(
        id: Int,
        destinationDir: String,
        fileName: String,
        targetFilePath: String
    ) {
        if (PatchProxy.isSupport(DefaultDownloadListener::class.java) &&
            PatchProxy.applyVoidFourRefs(id, destinationDir, fileName, targetFilePath, this, DefaultDownloadListener::class.java, "1")
        ) {
            return
        }
    }

    override fun onCanceled(id: Int) {
    }

    override fun onError(id: Int, e: Throwable) {
        if (PatchProxy.isSupport(DefaultDownloadListener::class.java) &&
            PatchProxy.applyVoidTwoRefs(id, e, this, DefaultDownloadListener::class.java, "2")
        ) {
            return
        }
    }
}
