package com.kwai.kop.model

/**
 * Follows the stages of one bundle load (Kop.loadBundleWithListener). The bridge forwards the asset
 * engine's load stages to it one for one (the stages the engine's load callback reports); each
 * "Completed" carries the stage's error, null on success.
 */
interface KopLoadTrackListener {
    fun onLoadFromMemoryStart()
    fun onLoadFromMemoryCompleted(error: Throwable?)
    fun onLoadFromDbStart()
    fun onLoadFromDbCompleted(error: Throwable?)
    fun onLoadFromNetworkStart()
    fun onLoadFromNetworkCompleted(error: Throwable?)
    fun onUpdateInterfaceStart()
    fun onUpdateInterfaceCompleted(error: Throwable?)
    fun onDownloadCheckStart()
    fun onDownloadCheckCompleted(error: Throwable?)
    fun onDownloadStart()
    fun onDownloadCompleted(error: Throwable?)
    fun onInstallStart()
    fun onInstallCompleted(error: Throwable?)
}
