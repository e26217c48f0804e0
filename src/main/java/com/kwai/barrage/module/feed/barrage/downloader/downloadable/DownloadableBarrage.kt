package com.kwai.barrage.module.feed.barrage.downloader.downloadable

/**
 * A voice barrage whose audio file can be downloaded: the video it belongs to, the audio url, the
 * barrage id and the file's md5 to check the download against.
 */
interface DownloadableBarrage {
    fun videoId(): String

    fun url(): String

    fun barrageId(): String

    fun md5(): String
}
