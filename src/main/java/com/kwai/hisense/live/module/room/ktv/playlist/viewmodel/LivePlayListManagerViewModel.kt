/*
 * Holds the playlist choices for adding one music item, read from a Bundle, to a playlist.
 * loadArguments and fetchPlayList each publish a list whose first entry is a blank PlayListDetail,
 * and fetchPlayList puts the server's playlists after it, each tagged type 2. Requests run on the
 * IO scheduler and deliver on the main thread. loadArguments must run before addMusicToPlayList,
 * which does nothing while musicId is empty. onCleared clears every pending request.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import app.network3.ErrorManager
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlaylistDetailResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LivePlayListManagerViewModel : ViewModel() {

    /**
     * After loadArguments or fetchPlayList, index 0 is a default PlayListDetail and real playlists
     * start at index 1.
     */
    val playListLiveData = MutableLiveData<ArrayList<PlayListDetail>>()

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Stays empty unless the Bundle has "music_id"; a null Bundle or a missing key gives an empty
     * string.
     */
    var musicId = ""
        private set
    var coverUrl = ""
        private set

    fun loadArguments(args: Bundle?) {
        musicId = args?.getString("music_id") ?: ""
        coverUrl = args?.getString("cover_url") ?: ""
        // the first entry is a placeholder item
        val list = ArrayList<PlayListDetail>().apply {
            add(PlayListDetail())
        }
        playListLiveData.postValue(list)
    }


    /**
     * Replaces the whole list with a fresh placeholder plus the returned playlists, so earlier
     * local inserts are dropped. A null playlists field leaves only the placeholder. On error the
     * list is unchanged and the error goes to ErrorManager.
     */
    fun fetchPlayList() {
        disposables.add(
            IxreNixDataClient.dataClient.getPlaylists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: PlaylistDetailResponse ->
                    val list = ArrayList<PlayListDetail>().apply {
                        add(PlayListDetail())
                    }
                    response.playlists?.forEach {
                        it.type = 2
                        list.add(it)
                    }
                    playListLiveData.postValue(list)
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * If no list has been published yet, the detail becomes the only entry, with no placeholder.
     * Otherwise it goes to index 1: [placeholder, A] becomes [placeholder, detail, A]. An empty
     * list just gets it appended.
     */
    fun addPlayList(detail: PlayListDetail) {
        playListLiveData.value.let {
            if (it == null) {
                val list = ArrayList<PlayListDetail>().apply {
                    add(detail)
                }
                playListLiveData.postValue(list)
            } else {
                // insert right after the placeholder entry
                if (it.size > 0){
                    it.add(1,detail)
                }else{
                    it.add(detail)
                }
                playListLiveData.postValue(it)
            }
        }

    }

    /**
     * On success action gets the server's MusicInfo, and on failure it gets null before the error
     * is handled, both on the main thread. When musicId is empty, action is never called and no
     * request is sent.
     */
    fun addMusicToPlayList(listId: String, action: (MusicInfo?) -> Unit) {
        if (musicId.isEmpty()) {
            return
        }
        val params = HashMap<String, String>().apply {
            put("listId", listId)
            put("musicId", musicId)
        }
        disposables.add(
            IxreNixDataClient.dataClient.addToPlaylist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    action(it)
                }, {
                    action(null)
                    ErrorManager.handleError(it)
                })

        )
    }

    /**
     * Clearing disposes requests still in flight, so their callbacks no longer post to the
     * LiveData.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
