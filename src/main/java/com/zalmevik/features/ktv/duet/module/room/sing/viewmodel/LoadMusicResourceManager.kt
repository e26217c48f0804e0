/*
 * Keeps one download helper for the music being sung and passes its callbacks on to listeners
 * registered by callers. The helper is built lazily with this object as its listener, so each
 * helper callback comes back here. Each callback is dropped unless its music id equals
 * currentMusic's id; otherwise it is forwarded to every registered listener. loadMusicResource
 * adds the caller's listener, makes the music current and starts the download, while clear forgets
 * the current music, resets the helper and drops all listeners. Listeners stay registered across
 * downloads until removeListener or clear is called.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.viewmodel

import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Forwards the download callbacks of the current music to the registered listeners
 */
object LoadMusicResourceManager : LoadMusicResourceHelper.OnLoadMusicResourceListener {
    private val playingMusicLoadHelper =
        lazy { LoadMusicResourceHelper(LoadMusicResourceManager) }

    /**
     * CopyOnWriteArrayList lets listeners be added or removed, even from inside a callback, while
     * a forEach below is running, without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<LoadMusicResourceHelper.OnLoadMusicResourceListener>()

    val loadHelper: LoadMusicResourceHelper
        get() {
            val result = PatchProxy.apply(
                null,
                this,
                LoadMusicResourceManager::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as LoadMusicResourceHelper
            }
            return playingMusicLoadHelper.value
        }

    var currentMusic: MusicInfo? = null

    /**
     * Only asks the helper whether this music is already ready. It starts no download and leaves
     * currentMusic unchanged; a null info gives false.
     */
    fun loadMusic(info: MusicInfo?): Boolean {
        val result = PatchProxy.applyOneRefs(
            info,
            this,
            LoadMusicResourceManager::class.java,
            "9"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (info == null) return false
        return loadHelper.isCurrentMusicReady(info)
    }

    fun clear() {
        if (PatchProxy.applyVoid(
                null,
                this,
                LoadMusicResourceManager::class.java,
                "4"
            )
        ) {
            return
        }
        currentMusic = null
        loadHelper.resetAll()
        listeners.clear()
    }

    fun removeListener(listener: LoadMusicResourceHelper.OnLoadMusicResourceListener) {
        if (PatchProxy.applyVoidOneRefs(
                listener,
                this,
                LoadMusicResourceManager::class.java,
                "3"
            )
        ) {
            return
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun loadMusicResource(
        musicInfo: MusicInfo,
        listener: LoadMusicResourceHelper.OnLoadMusicResourceListener
    ) {
        if (PatchProxy.applyVoidTwoRefs(
                musicInfo,
                listener,
                this,
                LoadMusicResourceManager::class.java,
                "2"
            )
        ) {
            return
        }
        // A listener that is already present is not added twice, so it receives each callback only
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        // Set before startDownload so callbacks for this music pass the id filter whenever the
        // helper raises them. Once another music is loaded, callbacks still arriving for the
        // earlier id are dropped.
        currentMusic = musicInfo
        loadHelper.startDownload(musicInfo)
    }

    override fun onDownloadFailed(musicId: String, errorMessage: String) {
        if (PatchProxy.applyVoidTwoRefs(
                musicId,
                errorMessage,
                this,
                LoadMusicResourceManager::class.java,
                "7"
            )
        ) {
            return
        }
        // After clear, currentMusic is null, so a failure for any music id is dropped.
        if (musicId != currentMusic?.id) {
            return
        }
        listeners.forEach { it.onDownloadFailed(musicId, errorMessage) }
    }

    /**
     * 歌曲开始下载
     */
    override fun onDownloadStart(musicId: String) {
        if (PatchProxy.applyVoidOneRefs(
                musicId,
                this,
                LoadMusicResourceManager::class.java,
                "5"
            )
        ) {
            return
        }
        if (musicId != currentMusic?.id) {
            return
        }
        listeners.forEach { it.onDownloadStart(musicId) }
    }

    override fun onDownloadSuccess(info: MusicInfo?) {

        if (PatchProxy.applyVoidOneRefs(
                info,
                this,
                LoadMusicResourceManager::class.java,
                "6"
            )
        ) {
            return
        }
        // A null info is forwarded only when there is also no current music, since both ids are
        // then null.
        if (info?.id != currentMusic?.id) return

        listeners.forEach { it.onDownloadSuccess(info) }

    }

    override fun onLyricDownloadSuccess(info: MusicInfo) {

        if (PatchProxy.applyVoidOneRefs(
                info,
                this,
                LoadMusicResourceManager::class.java,
                "8"
            )
        ) {
            return
        }
        // Lyric callbacks are filtered by the same current-music id as the audio callbacks.
        if (info.id != currentMusic?.id) return

        listeners.forEach { it.onLyricDownloadSuccess(info) }

    }


}
