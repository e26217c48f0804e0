/*
 * Passes download listener events to an RxJava SingleEmitter and logs each outcome: completion
 * emits the downloaded file, and an error emits the throwable.
 */
package com.kuaishou.krn.bridges.repack

import com.kuaishou.krn.network.download.KrnDownloadListener
import io.reactivex.SingleEmitter
import java.io.File
import logging.KrnLogger

class DownloadCallback(private val emitter: SingleEmitter<File>) : KrnDownloadListener {
    override fun progress(progress: Long, total: Long) {
    }

    override fun start() {
    }

    /**
     * Only completed and error reach the emitter, while progress, start and cancel are ignored.
     */
    override fun completed(file: File) {
        KrnLogger.info("loadScript success: " + file.absolutePath)
        emitter.onSuccess(file)
    }

    override fun error(e: Throwable) {
        KrnLogger.error("loadScript failed", e)
        emitter.onError(e)
    }

    override fun canceled() {
    }
}
