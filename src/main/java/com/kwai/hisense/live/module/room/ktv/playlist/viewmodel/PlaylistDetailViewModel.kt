/*
 * Holds the playlists offered for adding one track: initFromArguments stores the track id and
 * cover and seeds a blank default entry, loadPlaylists rebuilds the list from the server behind
 * that entry, and addCurrentMusicToList sends the stored id with a chosen list id. Requests run on
 * the io scheduler and report on the main thread, and onCleared drops any still pending.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PlaylistDetailViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Lists built by loadPlaylists and initFromArguments hold a blank PlayListDetail placeholder
     * at index 0, and prependPlaylist inserts after it.
     */
    val playlists = MutableLiveData<ArrayList<PlayListDetail>>()

    /**
     * Both stay empty until initFromArguments runs, and also when the bundle or its key is
     * missing.
     */
    var musicId = ""
        private set
    var coverUrl = ""
        private set


    fun loadPlaylists() {
        disposables.add(
                ServiceRegistry.roomService.getPlaylists()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { playlistDetailResponse ->
                            val list = arrayListOf<PlayListDetail>()
                            // A null playlists field yields just the placeholder, and each server
                            // entry gets type 2 before it is added.
                            list.add(PlayListDetail())
                            playlistDetailResponse.playlists?.forEach {
                                it.type = 2
                                list.add(it)
                            }
                            playlists.postValue(list)
                        }, Consumer {
                            ErrorManager.handleError(it)
                        })
        )
    }

    fun addCurrentMusicToList(listId: String, action: (MusicInfo?) -> Unit) {
        // With no track id the call returns without ever invoking action.
        if (musicId.isEmpty()) {
            return
        }
        disposables.add(
                ServiceRegistry.roomService.addToPlaylist(hashMapOf<String, String>().also {
                    it["listId"] = listId
                    it["musicId"] = musicId
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { action.invoke(it) }, Consumer {
                            // On failure action still gets null, before the error is reported.
                            action.invoke(null)
                            ErrorManager.handleError(it)
                        })
        )
    }

    fun initFromArguments(bundle: Bundle?) {
        musicId = bundle?.getString("music_id") ?: ""
        coverUrl = bundle?.getString("cover_url") ?: ""

        // 列表内提供一个默认歌单
        val playListDefault = arrayListOf<PlayListDetail>()
        playListDefault.add(PlayListDetail())
        playlists.postValue(playListDefault)
    }

    fun prependPlaylist(playList: PlayListDetail) {
        // value can lag a pending postValue, so right after initFromArguments it may be null and
        // the new list then gets no placeholder.
        val playlists = this.playlists.value
        if (playlists == null) {
            val list = arrayListOf<PlayListDetail>()
            list.add(playList)
            this.playlists.postValue(list)
        } else {
            if (playlists.size > 0) {
                // Mutates the current list in place after the placeholder, e.g. [default, A]
                // becomes [default, new, A], while an empty list just gets the entry.
                playlists.add(1, playList)
            } else {
                playlists.add(playList)
            }
            this.playlists.postValue(playlists)
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
