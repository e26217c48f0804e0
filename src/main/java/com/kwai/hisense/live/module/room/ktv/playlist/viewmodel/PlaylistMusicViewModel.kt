/*
 * Loads one playlist's tracks for display and sends edits for it: loadPlaylistDetail fetches the
 * list by listId, records whether it is the default one, and hands its ids to fetchMusicInfos,
 * which posts converted tracks to musics and sets loading. The caller must assign listId first,
 * since the playlist requests read it. The other calls answer through callbacks rather than
 * LiveData. Requests run on the io scheduler, answer on the main thread, and are disposed in
 * onCleared.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import app.util6.JsonUtils
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PlaylistMusicViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // dispose, unlike clear, also makes any later add dispose its subscription at once.
        disposables.dispose()
        super.onCleared()
    }

    val musics = MutableLiveData<ArrayList<MusicInfo>>()
    /**
     * Set true once a result, even an empty one, is posted, and false after a failed request.
     */
    val loading = MutableLiveData<Boolean>()
    var defaultPlaylist = false
        private set
    /**
     * Empty until the caller assigns it, and sent as it stands by loadPlaylistDetail,
     * reloadPlaylist and addMusicToPlaylist.
     */
    var listId = ""

    fun loadPlaylistDetail() {
        disposables.add(
                ServiceRegistry.roomService.getPlaylistDetail(listId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { playlistDetail: PlayListDetail ->
                            val ids = arrayListOf<String>()
                            // Anything but an explicit true, null included, counts as not default.
                            defaultPlaylist = playlistDetail.defaultPlaylist == true
                            // Each id goes through toLong and back to text, and a null musicIds
                            // leaves ids empty so the second request is skipped.
                            playlistDetail.musicIds?.forEach { longId -> ids.add(longId.toLong().toString()) }
                            if (ids.isEmpty()) {
                                musics.postValue(arrayListOf())
                                // value is set at once while postValue delivers on a later
                                // main-thread pass, so loading observers run before musics
                                // changes.
                                loading.value = true
                            } else {
                                fetchMusicInfos(ids)
                            }
                        }, Consumer {
                            loading.value = false
                            ErrorManager.handleError(it)
                        })
        )
    }

    fun fetchMusicInfos(musicIds: List<String>) {
        disposables.add(
                ServiceRegistry.liveService.getMusicBriefInfos(hashMapOf<String, Any>().also {
                    it["musicIds"] = musicIds
                    // scene is 1 while IxreNixManager reports recording and 0 otherwise, read once
                    // when the request is built.
                    it["scene"] = if (IxreNixManager.getInstance().isRecording()) {
                        1
                    } else {
                        0
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { response ->
                            // The brief infos come in the framework's music model; the room's list holds its own,
                            // converted by a JSON round trip as the feed does.
                            musics.postValue(response.musics.orEmpty().mapNotNullTo(arrayListOf()) {
                                // Entries that come back null from the conversion are dropped, and
                                // a null musics field gives an empty list.
                                JsonUtils.fromJson(JsonUtils.toJson(it), MusicInfo::class.java)
                            })
                            loading.value = true
                        }, Consumer {
                            loading.value = false
                            ErrorManager.handleError(it)
                        })
        )
    }

    fun fetchMusicInfo(musicInfo: MusicInfo?, callback: (MusicInfo?) -> Unit) {
        // A null track or id makes no request and never calls callback, and the two empty strings
        // are passed as they stand.
        musicInfo?.id?.let { musicId ->
            disposables.add(ServiceRegistry.liveService.getMusicInfo(musicId, "", "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        callback.invoke(it)
                    }, {
                        // The error is reported first, then callback gets null.
                        ErrorManager.handleError(it)
                        callback.invoke(null)
                    }))
        }
    }

    fun reloadPlaylist(action: (Boolean) -> Unit) {
        disposables.add(
                ServiceRegistry.roomService.deletePlaylist(hashMapOf<String, String>().also {
                    it["listId"] = listId
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            // action gets true when the deletePlaylist request for listId succeeds
                            // and false on error, and musics is left untouched either way.
                            action.invoke(true)
                        }, Consumer {
                            action.invoke(false)
                            ErrorManager.handleError(it)
                        })
        )
    }

    fun addMusicToPlaylist(musicId: String?, action: (Boolean) -> Unit) {
        // A null or empty id returns at once and action is never called.
        if (musicId.isNullOrEmpty()) {
            return
        }
        disposables.add(
                ServiceRegistry.roomService.removeFromPlaylist(hashMapOf<String, String>().also {
                    it["listId"] = listId
                    // Sends listId with the given id through removeFromPlaylist, and action
                    // reports true or false as in reloadPlaylist.
                    it["musicId"] = musicId
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            action.invoke(true)
                        }, Consumer {
                            action.invoke(false)
                            ErrorManager.handleError(it)
                        })
        )
    }
}
