/*
 * Passes download callbacks from one shared LoadMusicResourceHelper to registered listeners, but
 * only for the song most recently passed to download. The helper is created on first use with this
 * object as its listener. Callbacks for any other id are dropped, so a late result for an earlier
 * song never reaches listeners. reset clears the current song, the helper state and all listeners.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.viewmodel

import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.LoadMusicResourceHelper.OnLoadMusicResourceListener
import com.zalmevik.framework.common.model.music.MusicInfo
import java.util.concurrent.CopyOnWriteArrayList

object MusicResourceLoader : OnLoadMusicResourceListener {
    private val helperLazy = lazy { createHelper() }
    private val helper get() = helperLazy.value

    private fun createHelper() = LoadMusicResourceHelper(this)

    private val listeners = CopyOnWriteArrayList<OnLoadMusicResourceListener>()

    var currentMusic: MusicInfo? = null
        private set

    override fun onDownloadSuccess(info: MusicInfo?) {
        // A null info passes only while currentMusic is also null.
        if (info?.id != currentMusic?.id) return
        listeners.forEach { it.onDownloadSuccess(info) }
    }

    override fun onDownloadFailed(musicId: String, errorMessage: String) {
        if (musicId != currentMusic?.id) return
        listeners.forEach { it.onDownloadFailed(musicId, errorMessage) }
    }

    override fun onDownloadStart(musicId: String) {
        if (musicId != currentMusic?.id) return
        listeners.forEach { it.onDownloadStart(musicId) }
    }

    override fun onLyricDownloadSuccess(musicInfo: MusicInfo) {
        if (musicInfo.id != currentMusic?.id) return
        listeners.forEach { it.onLyricDownloadSuccess(musicInfo) }
    }

    /**
     * 加载歌曲资源。
     *
     * @param listener 歌曲资源状态监听器
     */
    fun download(musicInfo: MusicInfo, listener: LoadMusicResourceHelper.OnLoadMusicResourceListener) {
        // A repeated registration is ignored, and a listener stays registered across downloads
        // until removeListener or reset.
        if (!listeners.contains(listener)) listeners.add(listener)

        // This is set before startDownload, so callbacks raised for this song already pass the id
        // filter.
        currentMusic = musicInfo

        helper.startDownload(musicInfo)

    }

    /**
     * 移除监听器。
     */
    fun removeListener(listener: OnLoadMusicResourceListener) {
        if (listeners.contains(listener)) listeners.remove(listener)
    }

    /**
     * 重置加载状态
     */
    fun reset() {
        currentMusic = null
        helper.resetAll()
        listeners.clear()
    }

    /**
     * 此歌曲资源是否已准备好（可以播放）
     */
    fun tryLoadMusic(info: MusicInfo?): Boolean {
        // A null info gives false without touching the helper.
        return if (info == null) false else helper.isCurrentMusicReady(info)
    }

}
