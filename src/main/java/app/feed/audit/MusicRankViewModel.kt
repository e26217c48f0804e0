/*
 * Holds a music rank list for one screen: initFromBundle fills the request fields, loadRankList
 * fetches the list off the main thread and refills rankInfoList in place, and updateFollowStatus
 * patches follow state on matching entries. The two Void LiveData are pure signals whose value is
 * always null, so observers react to the emission itself.
 */
package app.feed.audit

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.topic.model.MusicRankListResponse
import com.zalmevik.features.feed.main.topic.model.MusicRankListResponse.RankInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MusicRankViewModel : ViewModel() {
    val errorLiveData = MutableLiveData<Throwable>()
    val loadDoneLiveData = MutableLiveData<Void>()
    val updateDoneLiveData = MutableLiveData<Void>()
    val followedIndexesLiveData = MutableLiveData<List<Int>>()
    val rankInfoList = ArrayList<RankInfo>()

    var paramType: Int = 0
    var karaokeMusicId: Long = 0L
    var musicId: String = ""

    var hasLoadedRank = false

    fun updateFollowStatus(
        userId: String,
        followStatus: Int,
    ) {
        // Every entry by userId is marked, not just the first: ranks [A, B, A] with A give [0, 2].
        // An empty list is still posted when nothing matches, and setValue means this must run on
        // the main thread.
        val followedIndexes = ArrayList<Int>()
        rankInfoList.forEachIndexed { index, rankInfo ->
            if (rankInfo.userInfo?.userId == userId) {
                rankInfo.userInfo?.setFollowStatus(followStatus)
                followedIndexes.add(index)
            }
        }
        followedIndexesLiveData.value = followedIndexes
    }

    @SuppressLint("CheckResult")
    fun loadRankList() {
        FeedDataClient.rxService
            .musicRank(
                musicId,
                paramType,
                karaokeMusicId,
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rankListResponse: MusicRankListResponse ->
                loadDoneLiveData.value = null
                if (!hasLoadedRank) {
                    hasLoadedRank = true
                }
                // The list is cleared and refilled rather than replaced, so holders of
                // rankInfoList see the new data; updateDoneLiveData fires only after the refill.
                rankInfoList.clear()
                rankInfoList.addAll(rankListResponse.getAllRankInfo(karaokeMusicId))
                updateDoneLiveData.value = null
            }) { throwable: Throwable ->
                loadDoneLiveData.value = null
                errorLiveData.value = throwable
            }
    }

    fun initFromBundle(arguments: Bundle?) {
        // A null bundle leaves 0, an empty string and 0L; call this before loadRankList, which
        // reads these fields.
        paramType = arguments?.getInt("param_type") ?: 0
        musicId = arguments?.getString("music_id", "").orEmpty()
        karaokeMusicId = arguments?.getLong("karable_music_id", 0L) ?: 0L
    }
}
