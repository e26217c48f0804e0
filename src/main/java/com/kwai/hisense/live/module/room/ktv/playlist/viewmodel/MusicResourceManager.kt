/*
 * A process-wide singleton that owns two LoadMusicResourceHelper instances, both built lazily with
 * the singleton as their listener: one loads the song now playing, the other prefetches a later
 * one. Callers register listeners through loadMusic. The singleton forwards each helper callback
 * to every registered listener only when the callback's music id matches currentMusic, so events
 * for any other song are dropped. The cache checks consult only the primary helper. reset clears
 * the current song, both helpers and all listeners.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import com.zalmevik.framework.common.model.music.MusicInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 音乐资源管理器
 * 全局单例，负责管理两个 LoadMusicResourceHelper，一个负责当前的歌曲，一个负责预下载后面的歌曲
 * 
 */
object MusicResourceManager : LoadMusicResourceHelper.OnLoadMusicResourceListener {
    
    // 主助手：负责当前歌曲
    val primaryHelper: LoadMusicResourceHelper by lazy {
        createPrimaryHelper()
    }
    
    // 次级助手：负责预下载后面的歌曲
    val secondaryHelper: LoadMusicResourceHelper by lazy {
        createSecondaryHelper()
    }
    
    private fun createPrimaryHelper(): LoadMusicResourceHelper {
        // Passing this routes the helper's callbacks through the id-filtering overrides at the end
        // of this object.
        val helper = LoadMusicResourceHelper(this)
       
        return helper
    }
    
    private fun createSecondaryHelper(): LoadMusicResourceHelper {
        val helper = LoadMusicResourceHelper(this)
        
        return helper
    }

    /**
     * Copy-on-write lets the callback loops iterate while listeners are added or removed, without
     * a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<LoadMusicResourceHelper.OnLoadMusicResourceListener>()

    /**
     * 当前加载的歌曲
     */
    var currentMusic: MusicInfo? = null

    /**
     * 加载歌曲并注册监听器，用于接收主助手的下载回调
     * @param music 歌曲信息
     * @param listener 监听器
     */
    fun loadMusic(music: MusicInfo?, listener: LoadMusicResourceHelper.OnLoadMusicResourceListener) {
        if (music == null) {
            // A null song fails straight to the caller's listener with an empty id, bypassing the
            // filter, and the listener is not registered.
            listener.onDownloadFailed("", "music is null")
            return
        }
        // Skipping duplicates means each listener gets one callback per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        // Setting this before changeMusic lets any callback for the new song, even one fired
        // during that call, pass the id filter.
        currentMusic = music
        primaryHelper.changeMusic(music)
    }

    /**
     * 移除监听器
     * @param listener 监听器
     */
    fun removeListener(listener: LoadMusicResourceHelper.OnLoadMusicResourceListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }
    
    /**
     * 预下载后面的歌曲
     * @param music 歌曲信息
     */
    fun prefetchMusic(music: MusicInfo) {
        val helperMusicId = primaryHelper.musicInfo?.id
        // If the primary helper holds id "a", prefetchMusic("a") does nothing and
        // prefetchMusic("b") goes to the secondary helper; a null primary song lets any song
        // through.
        if (music.id != helperMusicId) {
            secondaryHelper.changeMusic(music)
        }
    }

    /**
     * 检查歌曲是否已缓存
     * @param music 歌曲信息
     * @return 是否已缓存
     */
    fun isMusicCached(music: MusicInfo?): Boolean {
        if (music == null) return false
        // A song loaded only by the secondary helper reports false here.
        return primaryHelper.isReadyFor(music)
    }

    /**
     * 检查歌词是否已准备好
     * @param music 歌曲信息
     * @return 歌词是否已准备好
     */
    fun isLyricCached(music: MusicInfo?): Boolean {
        if (music == null) return false
        return primaryHelper.isLyricReadyFor(music)
    }

    fun reset() {
        currentMusic = null
        primaryHelper.reset()
        secondaryHelper.reset()
        // After reset, a caller must call loadMusic again to receive events.
        listeners.clear()
    }

    override fun onDownloadSuccess(musicId: String) {
        // Callbacks for any song other than currentMusic, including the secondary helper's
        // prefetches, are ignored.
        if (musicId != currentMusic?.id) return
        for (listener in listeners) {
            listener.onDownloadSuccess(musicId)
        }
    }

    override fun onLyricDownloadSuccess(musicInfo: MusicInfo) {
        if (musicInfo.id != currentMusic?.id) return
        for (listener in listeners) {
            listener.onLyricDownloadSuccess(musicInfo)
        }
    }

    override fun onDownloadStart(musicId: String) {
        if (musicId != currentMusic?.id) return
        for (listener in listeners) {
            listener.onDownloadStart(musicId)
        }
    }

    override fun onDownloadFailed(musicId: String, errorMessage: String) {
        if (musicId != currentMusic?.id) return
        for (listener in listeners) {
            listener.onDownloadFailed(musicId, errorMessage)
        }
    }
}
