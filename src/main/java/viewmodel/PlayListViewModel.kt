package viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.zalmevik.components.feed.common.miniplayer.data.IMiniPlayerDataManager
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.userinfo.AuthorInfo

/**
 * One page of the mini player's playlist screen (list type 2 recommended, 3 favourites, 4 the playing author's
 * works): the list MiniPlayerDataManager keeps for that type, paged through it; a tap plays in that list.
 */
class PlayListViewModel : ViewModel(), IMiniPlayerDataManager.MiniPlayerPlaylistDataListener {
    private val dataManager = MiniPlayerDataManager.getInstance()
    private var listType = 0
    private var userId: String? = null
    private var playingFeed: FeedInfo? = null
    private val titleData = MutableLiveData<String>()
    private val listData = MutableLiveData<List<FeedInfo>>()
    private val loadState = MutableLiveData<Int?>()
    private val pageState = MutableLiveData<Pair<Boolean, Boolean>>()

    init {
        dataManager.addDataListener(this)
    }

    /** The list type; the author list follows the author of the item playing now. */
    fun parseArguments(bundle: Bundle) {
        listType = bundle.getInt("list_type")
        val info = dataManager.currentPlaylistInfo
        playingFeed = info.currentPlayFeedInfo
        userId = if (info.playlistType == listType) info.userId
        else if (listType == IMiniPlayerDataManager.PlaylistType.TYPE_PERSONAL_WORKS) playingFeed?.authorInfo?.id else null
        val cached = dataManager.getDataListByPlaylistType(listType, userId)
        if (cached.isNotEmpty()) listData.value = ArrayList(cached)
        reload()
    }

    fun getListType(): Int = listType

    fun getTitleData(): LiveData<String> = titleData

    fun getListData(): LiveData<List<FeedInfo>> = listData

    fun getLoadState(): LiveData<Int?> = loadState

    fun getPageState(): LiveData<Pair<Boolean, Boolean>> = pageState

    fun reload() = dataManager.loadData(listType, userId, IMiniPlayerDataManager.DataActionType.REFRESH, false)

    fun refresh() = dataManager.loadData(listType, userId, IMiniPlayerDataManager.DataActionType.PREVIOUS_PAGE, false)

    fun loadMore() = dataManager.loadData(listType, userId, IMiniPlayerDataManager.DataActionType.NEXT_PAGE, false)

    /** Takes the item out of this list (and out of the player's queue when it plays this list). */
    fun deleteFeed(feed: FeedInfo) = GlobalPlayerManager.getInstance().startPlayInPlaylist(listType, userId, feed)

    fun playFeed(feed: FeedInfo) = GlobalPlayerManager.getInstance().startPlay(listType, feed, userId)

    fun getPlayingFeed(): FeedInfo? = playingFeed

    fun setPlayingFeed(feed: FeedInfo?) {
        playingFeed = feed
    }

    /** The author list turns to the author of the item that starts playing. */
    fun updateAuthor(author: AuthorInfo?) {
        if (listType != IMiniPlayerDataManager.PlaylistType.TYPE_PERSONAL_WORKS || author == null || author.id == userId) return
        userId = author.id
        reload()
    }

    fun getWellChosenFeed(): FeedInfo? = dataManager.currentPlaylistInfo.wellChosenFeedInfo

    fun getWellChosenLogData(): FeedInfo? = getWellChosenFeed()

    fun isWellChosenCurrent(): Boolean =
        getWellChosenFeed()?.itemId == GlobalPlayerManager.getInstance().getCurrentFeedInfo()?.itemId

    override fun onPlaylistDataCallback(playlistType: Int, subType: String?, action: String,
                                        addList: ArrayList<FeedInfo>, hasPrevious: Boolean, hasNext: Boolean) {
        if (playlistType != listType || (subType ?: "") != (userId ?: "")) return
        titleData.value = action
        listData.value = ArrayList(addList)
        pageState.value = Pair(hasNext, hasNext)
        loadState.value = 1
    }

    override fun onCleared() {
        dataManager.removeDataListener(this)
    }
}
