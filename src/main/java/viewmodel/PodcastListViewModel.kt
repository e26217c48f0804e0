package viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.data.FeedCommonDataClient
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.zalmevik.components.feed.common.model.FeedInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The podcast list: album rows page by page from the channel's recommendation request (recoType tells which
 * list), each row with the songs shown under it.
 */
open class PodcastListViewModel : ViewModel() {
    /** The rows and whether they follow the ones shown (a later page). */
    val list = MutableLiveData<Pair<List<FeedInfo>, Boolean>>()
    val hasMore = MutableLiveData<Boolean>()
    /** Set when a request ends, answered or not: the page stops its refresh indicators. */
    val refreshSignal = MutableLiveData<Int>()
    /** The playlist that plays now ("" while paused). */
    var playingId: String = ""
    open val recoType = 0
    private var cursor: String? = null
    private var loading = false

    /** The playlist the player holds now (playing or paused). */
    val currentPlaylistId: String? get() = MiniPlayerDataManager.getInstance().currentPlaylistId

    fun refresh() = load(null)

    fun loadMore() {
        if (hasMore.value == true) load(cursor)
    }

    @SuppressLint("CheckResult")
    private fun load(from: String?) {
        if (loading) return
        loading = true
        FeedCommonDataClient.rxService.getPodcastFeedList(from, recoType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading = false
                cursor = it.nextCursor
                val rows = it.feedInfos ?: emptyList()
                hasMore.value = rows.isNotEmpty() && it.nextCursor != "-1"
                list.value = Pair(rows, from != null)
                refreshSignal.value = 0
            }, {
                loading = false
                refreshSignal.value = -1
            })
    }
}

/** The history of daily picks (the history page's list). */
class PodcastTypeViewModel : PodcastListViewModel() {
    override val recoType = 1
}
