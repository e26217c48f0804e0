package viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A podcast album's detail page: the album's feed from the server (null when it can't be had, which closes the page),
 * the colour taken from its cover, and the playlist its songs play in (the album's id).
 */
class PodcastDetailViewModel : ViewModel() {
    val feedInfo = MutableLiveData<FeedInfo?>()
    private val themeColor = MutableLiveData<Int>()
    var playlistId: String? = null
    private var playingPlaylistId: String? = MiniPlayerDataManager.getInstance().currentPlaylistId

    /** The album whose songs the list plays (handed to the player with each song). */
    val playingFeed: LiveData<FeedInfo?> get() = feedInfo

    fun feedInfo(): LiveData<FeedInfo?> = feedInfo

    fun themeColor(): LiveData<Int> = themeColor

    fun playlistId(): String? = playlistId

    /** The playlist the player last started. */
    fun playingPlaylistId(): String? = playingPlaylistId

    fun updatePlaylistId(id: String) {
        playingPlaylistId = id
    }

    /** The colour taken from the blurred cover tints the play-all button and its text. */
    fun setBlurredCover(color: Int) {
        themeColor.value = color
    }

    @SuppressLint("CheckResult")
    fun loadDetail(detailId: String, llsid: String, cid: String) {
        playlistId = detailId
        FeedDataClient.rxService.getVideoDetailInfo(detailId, llsid, cid, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feedInfo.value = it.feedInfo }, { feedInfo.value = null })
    }
}
