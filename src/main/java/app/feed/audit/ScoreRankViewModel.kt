/*
 * Pages a music score rank list filtered by region. refreshRegion loads the first page with an
 * empty cursor and loadMore continues from nextCursor; both set isLoading before calling
 * requestPage, whose callbacks clear it on success and on error, so a new call is ignored while
 * one is in flight. Each page is posted with a flag telling observers whether to replace or
 * append.
 */
package app.feed.audit

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.topic.model.MusicRankListResponse
import com.zalmevik.features.feed.main.topic.model.MusicRankListResponse.RankInfo
import viewmodel.DisposableViewModel

class ScoreRankViewModel : DisposableViewModel() {
    var regionLiveData = MutableLiveData<Triple<String, String, String>>()
    var boardPeriodLiveData = MutableLiveData<String>()
    var rankListLiveData = MutableLiveData<Pair<Boolean, List<RankInfo>?>>()
    var errorLiveData = MutableLiveData<Throwable?>()

    var musicId: String = ""
    var karaokeMusicId: Long = 0
    var province: String = ""
    var city: String = ""
    var cityCode: String = ""

    var nextCursor = ""
    var hasMore = false
    var isLoading = false
    var firstPageLoaded = false

    fun initFromArguments(
        arguments: Bundle?,
        intent: Intent?,
    ) {
        musicId = arguments?.getString("music_id", "").orEmpty()
        karaokeMusicId = arguments?.getLong("karable_music_id", 0L) ?: 0L
        province = intent?.getStringExtra("province").orEmpty()
        city = intent?.getStringExtra("city").orEmpty()
        cityCode = intent?.getStringExtra("cityCode").orEmpty()
        // The region is published only when all three parts are present; otherwise regionLiveData
        // stays unset.
        if (province.isNotEmpty() && city.isNotEmpty() && cityCode.isNotEmpty()) {
            regionLiveData.value = Triple(province, city, cityCode)
        }
    }

    fun loadMore() {
        // hasMore starts false, so this does nothing until a loaded page reports more.
        if (isLoading || !hasMore) return
        isLoading = true
        requestPage(nextCursor)
    }

    fun refreshRegion(
        province: String? = null,
        city: String? = null,
        cityCode: String? = null,
    ) {
        if (isLoading) return
        // A partial region is ignored and the current one is reloaded from the first page.
        if (!province.isNullOrEmpty() && !city.isNullOrEmpty() && !cityCode.isNullOrEmpty()) {
            this.province = province
            this.city = city
            this.cityCode = cityCode
        }
        isLoading = true
        requestPage("")
    }

    fun requestPage(cursor: String) {
        // Only musicId, province, city and the cursor are sent; cityCode is not.
        subscribeSafely(
            FeedDataClient.rxService.musicScoreRank(
                musicId,
                province,
                city,
                cursor,
            ),
            onNext = { response: MusicRankListResponse ->
                if (!firstPageLoaded) {
                    firstPageLoaded = true
                }
                nextCursor = response.nextCursor.orEmpty()
                hasMore = response.isHasMore
                boardPeriodLiveData.value = response.boardPeriod
                rankListLiveData.value = cursor.isEmpty() to response.getAllRankInfo(karaokeMusicId)
                isLoading = false
            },
            onError = { throwable ->
                errorLiveData.value = throwable
                isLoading = false
            },
        )
    }

    fun clearRegion() {
        // Only resets fields: nothing is posted or reloaded, and the next request sends an empty
        // province and city.
        province = ""
        city = ""
        cityCode = ""
    }
}
