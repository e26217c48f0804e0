/*
 * Deletes each subdirectory of the gift animation download folder whose name is not in
 * GiftPreloadManager.retainedGiftDirs. The object is itself a no-argument function, so calling it
 * runs the sweep.
 */
package com.kwai.hisense.live.module.room.gift.show.util

import app.logging2.Logger2
import logging.log
import com.kwai.hisense.live.module.room.gift.show.ui.YTechAnimDownloader
import java.io.File

object GiftPreloadCleanUp : () -> Unit {
    override fun invoke() {
        cleanOutdatedGiftDirs()
    }

    /** 清理不再需要保留的旧礼物目录 */
    private fun cleanOutdatedGiftDirs() {
        val dir = File(YTechAnimDownloader.getDownloadDir())
        if (!dir.exists() || !dir.isDirectory) {
            return
        }

        // Plain files are skipped, and a null listing deletes nothing.
        dir.listFiles()?.forEach {
            if (!it.isDirectory) {
                return@forEach
            }
            if (!GiftPreloadManager.retainedGiftDirs.contains(it.name)) {
                Logger2.LIVE.log("GiftPreloadManager", "delete outdated:${it.name}")
                it.deleteRecursively()
            }
        }
    }
}
