/*
 * Defines the contract for the global mini player: single-feed and playlist playback, queries
 * about playback state, mini-player mode, and listeners for state, track switches and foreground
 * changes. Implementations must provide every abstract member. release, setAutoPlay,
 * addPlaylistItemToFirst and startGlobalPlayer have empty default bodies, so an implementation
 * that does not override them does nothing when they are called.
 */
package com.kwai.sun.hisense.component.miniplayer

import com.zalmevik.components.feed.common.model.FeedInfo

/**
 * [IGlobalPlayerManager] 播放器对外接口
 *
 */

interface IGlobalPlayerManager {
    interface GlobalPlayerStateListener {
        fun onStartPlay(
            listId: Int,
            id: String,
            feed: FeedInfo
        )

        fun onPausePlay(
            listId: Int,
            id: String,
            feed: FeedInfo
        )

        fun onProgressChanged(progress: Float)
        fun onStopPlay()
    }

    /**
     * isCallState defaults to false, so a bare pausePlay() call passes false; callers must set it
     * to true explicitly.
     */
    fun pausePlay(isCallState: Boolean = false)
    fun play()

    /**
     * id is nullable here, but listener callbacks and isPlayingFeed use a non-null id.
     */
    fun startPlay(playlistType: Int, feed: FeedInfo, id: String?)

    fun addStateListener(listener: GlobalPlayerStateListener)

    fun removeStateListener(listener: GlobalPlayerStateListener)

    fun isPlayingFeed(id: String): Boolean

    fun isPlaying(): Boolean

    fun isMiniPlayerShowing(): Boolean

    fun getCurrentFeedInfo(): FeedInfo?

    fun getPlaybackPosition(): Int

    fun stop()
    fun release() {}

    fun close()

    fun setMiniPlayerMode(mode: MiniPlayerMode)
    fun dismissMiniPlayer()

    fun addForegroundChangeListener(listener: GlobalPlayerForegroundChangeListener)

    fun removeForegroundChangeListener(listener: GlobalPlayerForegroundChangeListener)

    fun hasPlaylist(): Boolean

    fun getPlaylistType2(): Int

    fun getCurrentIndex(): Int

    fun setAutoPlay(auto: Boolean) {}
    fun addSwitchListener(switchListener: GlobalPlayerSwitchListener)
    fun startPlayInPlaylist(playlistType: Int, biz: String?, data: FeedInfo)

    fun clearPlaylist()

    fun addPlaylistItemToFirst(pageType: Int, feedInfo: FeedInfo) {}
    fun updatePlaylistItem(pageType: Int, data: FeedInfo)

    fun startPlaylist(playlistType: Int, businessId: String, data: FeedInfo, tag: String?)
    fun isForeground(): Boolean

    interface GlobalPlayerSwitchListener {
        fun onSwitch(listId: Int, id: String, auto: Boolean)
    }

    interface GlobalPlayerForegroundChangeListener {
        fun onForegroundChange(type: Int, list: List<FeedInfo>)
    }

    enum class MiniPlayerMode {
        SINGLE_LOOP,
        LIST_LOOP
    }

    /**
     * The expression body returns Unit, so this is a no-op unless it is overridden; tag and extra
     * default to null.
     */
    fun startGlobalPlayer(
        playlistType: Int,
        playlistId: String,
        feedInfo: FeedInfo,
        tag: String? = null,
        extra: FeedInfo? = null
    ) = Unit
}
