/*
 * Keeps the ids of a room's pending song queue and pages their song details in both directions
 * from a chosen song. loadPendingList fetches the full id list, then locateMusic aligns both
 * offsets to that song's page and loads it. After that, loadNextPage moves nextOffset forward and
 * loadPrevPage moves prevOffset back, and each posts its page to musics. removeMusic changes the
 * queue on the server first and then locally, and onCleared disposes all subscriptions.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import app.util6.JsonUtils
import com.zalmevik.framework.common.model.music.MusicInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PendingMusicViewModel :ViewModel(){
    private val disposables= CompositeDisposable()
    /**
     * Full queue order as ids; the loaded range is [prevOffset, nextOffset).
     */
    val musicIds=ArrayList<String>()
    val musicCount:Long
        get() = musicIds.size.toLong()
    private val pageSize=20
    var prevOffset=0
    var nextOffset=0
    /**
     * Set while a request in that direction is in flight, so a second call in the same direction
     * returns early, though a forward and a backward request can run at once.
     */
    var loadingPrev=false
    var loadingNext=false
    /**
     * The flag is true for a page from loadNextPage and false for one from loadPrevPage; an empty
     * queue posts true with an empty list.
     */
    val musics= MutableLiveData<Pair<Boolean,List<MusicInfo>>>()
    val loadMusicError= MutableLiveData<Throwable>()
    val pendingListError=MutableLiveData<Throwable>()

    fun loadPendingList(locateMusicId: String?) {
        val disposable =ServiceRegistry.getRoomService()
            .getPlaylistQueueDetail()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                result ->

                if (result.musicIds.isEmpty()) {
                    musicIds.clear()
                    musics.value=Pair(true,ArrayList())
                } else {
                    musicIds.clear()
                    musicIds.addAll(result.musicIds)
                }
                // For an empty queue, nextOffset equals size 0, so loadNextPage sends no request.
                locateMusic(locateMusicId)
            }, {
                pendingListError.value=it
            })

        disposables.add(disposable)
    }

    fun locateMusic(musicId:String?){
        prevOffset=0
        nextOffset=0
        if (musicId!=null){
            // indexOf gives -1 for an unknown id, and -1 / 20 truncates to 0, so loading starts
            // from the first page.
            val locateMusicIndex= musicIds.indexOf(musicId)
            prevOffset=(locateMusicIndex / pageSize) * pageSize
            nextOffset=(locateMusicIndex / pageSize) * pageSize
            // Near the end of the list, start 10 items earlier so the first page is not too short
            if (musicIds.size>pageSize) {
                // Example: with 45 ids and the song at index 41, the page start is 40 and only 5
                // items remain, so both offsets move to 30 and the first load covers ids 30 to 44.
                if (musicIds.size - nextOffset <= 10) {
                    prevOffset = (nextOffset - 10).coerceAtLeast(0)
                    nextOffset = prevOffset
                }
            }

        }
        loadNextPage()
    }

    fun hasMoreMusic(): Boolean {
        return nextOffset < musicIds.size
    }



    fun loadNextPage(){
        if (loadingNext){
            return
        }
        if (nextOffset == musicIds.size){
            return
        }
        // nextOffset moves to end only on success, so a failed page can be requested again.
        val end = musicIds.size.coerceAtMost(nextOffset + pageSize)
        if (nextOffset >= end) {
            return
        }

        val subList = musicIds.subList(nextOffset, end)
        if (subList.isEmpty()) {
            return
        }
        loadingNext = true

        val disposable = ServiceRegistry.getLiveService()
            .getMusicBriefInfos(mapOf("musicIds" to subList, "scene" to 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                {

                    loadingNext = false
                    nextOffset = end
                    musics.value = true to JsonUtils.fromJsonList(JsonUtils.getGson(), JsonUtils.toJson(it.musics), MusicInfo::class.java)
                },
                {
                    loadingNext = false
                    loadMusicError.value = it
                })
        disposables.add(disposable)
    }

    fun loadPrevPage() {
        if (loadingPrev || prevOffset == 0) {
            return
        }
        // From prevOffset 30 this loads ids 10 to 29, and prevOffset becomes 10 on success; once
        // it reaches 0, further calls return early.
        val start = (prevOffset - pageSize).coerceAtLeast(0)
        val end = prevOffset.coerceAtMost(musicIds.size)
        prevOffset = end
        if (start >= end) {
            return
        }

        val subList = musicIds.subList(start, end)
        if (subList.isEmpty()) {
            return
        }
        loadingPrev = true
        val disposable =ServiceRegistry.getLiveService()
            .getMusicBriefInfos(mapOf("musicIds" to subList, "scene" to 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                {
                    loadingPrev = false
                    prevOffset = start
                    musics.value = false to JsonUtils.fromJsonList(JsonUtils.getGson(), JsonUtils.toJson(it.musics), MusicInfo::class.java)
                },
                {
                    loadingPrev = false
                    loadMusicError.value = it
                })
        disposables.add(disposable)
    }

    fun removeMusic(musicId: String,callback:(Boolean)->Unit){
        val disposable =ServiceRegistry.getRoomService()
            .removeFromQueue(
                mapOf(
                    "clear" to if (musicId.isEmpty()) 1 else 0,
                    "musicId" to musicId
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty id asked the server to clear the whole queue; otherwise a removed id
                // lowers nextOffset by one, clamped at 0, while prevOffset stays unchanged.
                if (musicId.isEmpty()) {
                    musicIds.clear()
                } else if (musicIds.remove(musicId) && --nextOffset < 0) {
                    nextOffset = 0
                }
                callback(true)
            }, {
                callback(false)
                ErrorManager.handleError(it)
            })
        disposables.add(disposable)

    }

    public override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so no result reaches the LiveData after the ViewModel is gone.
        disposables.clear()
    }
}
