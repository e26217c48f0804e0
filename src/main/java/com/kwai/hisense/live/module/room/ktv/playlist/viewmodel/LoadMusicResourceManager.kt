/*
 * Keeps one loader for the song being played and a second that preloads the next song, both
 * sharing this object as their callback. loadPlayingMusic registers the caller, records the song
 * as current and starts loading it. Every callback from either loader is forwarded to all
 * registered listeners only when its id matches the current song's id. reset clears both loaders,
 * the current song and all listeners.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import com.zalmevik.framework.common.model.music.MusicInfo
import java.util.concurrent.CopyOnWriteArrayList

object LoadMusicResourceManager : LoadMusicResourceHelper.OnLoadMusicResourceListener {
   private var currentMusic: MusicInfo? = null
   /**
    * Both helpers report to this object, so their callbacks pass through the id filter below.
    */
   private val playingMusicLoadHelper by lazy { LoadMusicResourceHelper(this) }
   private val nextMusicLoadHelper by lazy { LoadMusicResourceHelper(this) }
   private val listeners = CopyOnWriteArrayList<LoadMusicResourceHelper.OnLoadMusicResourceListener>()

   fun isPlayingMusicCached(info: MusicInfo?): Boolean {
      if (info == null) return false
      return playingMusicLoadHelper.isReadyFor(info)
   }

   fun isPlayingMusicReady(info: MusicInfo?): Boolean {
      if (info == null) return false
      return playingMusicLoadHelper.isReadyFor(info)
   }

   // Preloads the given song unless the playing helper already handles it.
   fun prepareNextMusic(musicInfo: MusicInfo) {
      val id = musicInfo.id
      // If the playing helper holds no song, its id is null and the preload always goes ahead.
      if (id != playingMusicLoadHelper.musicInfo?.id) {
         nextMusicLoadHelper.changeMusic(musicInfo)
      }
   }

   fun reset() {
      currentMusic = null
      playingMusicLoadHelper.reset()
      nextMusicLoadHelper.reset()
      // Listeners are dropped too, so callers must register again through loadPlayingMusic.
      listeners.clear()
   }

   fun removeListener(listener: LoadMusicResourceHelper.OnLoadMusicResourceListener) {
      if (listeners.contains(listener)) listeners.remove(listener)
   }

   fun loadPlayingMusic(
      musicInfo: MusicInfo?,
      listener: LoadMusicResourceHelper.OnLoadMusicResourceListener
   ) {
      if (musicInfo == null) {
         // A null song is reported only to this listener, with an empty id, and changes no state.
         listener.onDownloadFailed("", "music is null")
         return
      }
      // The contains check keeps a listener from being added twice, so it gets each event once.
      if (!listeners.contains(listener)) {
         listeners.add(listener)
      }

      // Set before loading so callbacks fired during changeMusic already pass the id filter.
      currentMusic = musicInfo
      playingMusicLoadHelper.changeMusic(musicInfo)
   }

   override fun onDownloadStart(musicId: String) {
      // Events for any other id are dropped, including those for a preloaded next song. While no
      // song is current, all events are dropped.
      if (musicId != currentMusic?.id) return
      listeners.forEach { listener ->
         listener.onDownloadStart(musicId)
      }
   }

   override fun onDownloadSuccess(musicId: String) {
      if (musicId != currentMusic?.id) return
      listeners.forEach { listener ->
         listener.onDownloadSuccess(musicId)
      }
   }

   override fun onDownloadFailed(musicId: String, errorMessage: String) {
      if (musicId != currentMusic?.id) return
      listeners.forEach { listener ->
         listener.onDownloadFailed(musicId, errorMessage)
      }
   }

   override fun onLyricDownloadSuccess(musicInfo: MusicInfo) {
      if (musicInfo.id != currentMusic?.id) return
      listeners.forEach { listener ->
         listener.onLyricDownloadSuccess(musicInfo)
      }
   }
}
