package viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.data.FeedCommonDataClient
import com.zalmevik.components.feed.common.model.FeedInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The songs of a podcast album's detail page, page by page from the album list request (action 0 the first page
 * around the album, 1 the page after the last song), and the song the player plays from them.
 */
class PodcastPlayerViewModel : ViewModel() {
    /** The songs and whether they follow the ones shown (a later page). */
    val listData = MutableLiveData<Pair<List<FeedInfo>, Boolean>>()
    val hasMore = MutableLiveData<Boolean>()
    /** Set after each request: 0 answered, -1 failed. */
    val finishCode = MutableLiveData<Int>()
    /** Set by the play-all button: the list plays from its first song. */
    val autoPlayTrigger = MutableLiveData<Int>()
    var playlistId: String? = null
    var currentFeed: FeedInfo? = null
    private var llsid: String? = null
    private var cid: String? = null
    private var lastItemId: String? = null
    private var loading = false

    fun loadPlayerData(detailId: String, llsid: String, cid: String) {
        playlistId = detailId
        this.llsid = llsid
        this.cid = cid
        load(0, detailId)
    }

    fun loadMore() {
        if (hasMore.value == true) load(1, lastItemId)
    }

    fun startPlay() {
        autoPlayTrigger.value = 0
    }

    fun updatePlayingFeed(feed: FeedInfo?) {
        currentFeed = feed
    }

    @SuppressLint("CheckResult")
    private fun load(action: Int, itemId: String?) {
        if (loading) return
        loading = true
        val params = hashMapOf<String, Any>("action" to action, "itemId" to (itemId ?: ""),
            "llsid" to (llsid ?: ""), "cid" to (cid ?: ""))
        FeedCommonDataClient.rxService.getPodcastDetailList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading = false
                val feeds = it.feedInfos ?: emptyList()
                if (feeds.isNotEmpty()) lastItemId = feeds.last().itemId
                hasMore.value = feeds.isNotEmpty() && it.nextCursor != "-1"
                listData.value = Pair(feeds, action != 0)
                finishCode.value = 0
            }, {
                loading = false
                finishCode.value = -1
            })
    }
}
