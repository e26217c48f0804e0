/*
 * Declares callbacks that report a finished emotion download's unpacked path and file count, or
 * its failure.
 */
package com.kwai.hisense.features.social.im.emotion.downloader

interface CustomEmotionDownloader {

    interface DownloadListener {
        fun onSucceed(unzipPath: String?, cacheBias: String, count: Int)
        fun onFailed(cacheBias: String, e: Exception)
    }

}
