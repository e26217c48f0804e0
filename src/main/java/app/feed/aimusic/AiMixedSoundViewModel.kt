/*
 * Loads AI mixed sound music one cursor page at a time and publishes each page through LiveData.
 * reset and refresh both reach fetchAiMixedSound, which sends the stored cursor on an IO thread,
 * and applyResponse then runs on the main thread. There, the cursor is checked before it is
 * advanced, to decide whether the page is the first one. Every request is held in one
 * CompositeDisposable, which reset clears and onCleared disposes.
 */
package app.feed.aimusic

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.module.aifeed.model.AiMixedSoundResponse
import com.zalmevik.framework.common.model.music.MusicInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AiMixedSoundViewModel : ViewModel() {

    /**
     * The Boolean is true only for the page fetched with an empty cursor, and false for every
     * later page.
     */
    val musicListLiveData = MutableLiveData<Pair<Boolean, List<MusicInfo>>>()

    val mixedSoundLiveData = MutableLiveData<AiMixedSoundResponse>()

    val hasMoreLiveData = MutableLiveData<Boolean>()

    private var disposables = CompositeDisposable()
    private var musicType = -1
    private var cursor: String = ""


    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
    }

    fun readArguments(arguments: Bundle?) {
        // Bundle.getInt returns 0 when the key is absent, so -1 results only from a null bundle.
        musicType = arguments?.getInt("music_type") ?: -1
        cursor = ""
    }

    fun reset() {
        // Clearing cancels any request still in flight, so its response cannot advance the cursor
        // after it has been emptied.
        disposables.clear()
        cursor = ""
        refresh()
    }

    fun refresh() {
        fetchAiMixedSound()
    }


    private fun fetchAiMixedSound() {
        disposables.add(FeedDataClient.rxService.aiMixedSound(cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response ->
                applyResponse(response)
            }, Consumer { throwable ->
                logError(throwable)
            }))
    }

    private fun logError(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }


    private fun applyResponse(response: AiMixedSoundResponse) {
        // A response without musics is dropped without touching cursor or hasMore, so the next
        // refresh repeats the same request.
        if (response.musics == null) {
            return
        }

        // An empty cursor means this is the first page
        if (cursor.isEmpty()) {
            mixedSoundLiveData.postValue(response)
            musicListLiveData.postValue(Pair(true, response.musics!!))
        } else {
            musicListLiveData.postValue(Pair(false, response.musics!!))
        }

        // A null nextCursor empties the cursor, so the following refresh is treated as a first
        // page again.
        cursor = response.nextCursor ?: ""
        hasMoreLiveData.postValue(response.isHasMore)
    }

    override fun onCleared() {
        super.onCleared()
        disposables?.dispose()
    }
}
