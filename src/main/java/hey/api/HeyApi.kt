/*
 * Declares Retrofit endpoints on the hey-server and imv-activity-server paths, each returning an
 * RxJava Observable that performs the request. The companion builds one implementation lazily
 * through RetrofitClientManager, and callers obtain it through getService.
 */
package hey.api

import analytics.tracker.RetrofitClientManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.detail.model.FeedDownloadUrl
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.caltetix.android.sticker.model.StickerInfo
import com.kwai.hisense.features.playmethod.musicgame.model.PlayingMethodStickerResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HeyApi {
    @GET("/hey-server/api/v4/sticker/reco")
    fun getRecommendStickers(): Observable<StickerInfo>

    @POST("/hey-server/api/v1/sequenced/voice/slice/publish")
    fun publishVoiceSlice(@Body params: Map<String, @JvmSuppressWildcards Any>):
            Observable<FeedInfo>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null itemId sends the
     * request without it.
     */
    @GET("/hey-server/api/v1/sequenced/voice/slice/grab")
    fun sliceGrab(@Query("itemId") itemId: String?): Observable<FeedInfo>

    /**
     * The slice is abandoned through a GET, and sliceIdx, being a non-null Int, is always sent.
     */
    @GET("/hey-server/api/v1/sequenced/voice/slice/abandon")
    fun giveUpSliceGrab(@Query("itemId") itemId: String?, @Query("sliceIdx") sliceIdx: Int):
            Observable<FeedInfo>

    /**
     * Values in the map may be null, and how nulls appear in the body depends on the configured
     * converter.
     */
    @POST("/hey-server/api/v3/log/audioScore")
    fun reportAudioScore(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<NONE>

    /**
     * This uses the same path as fetchMusicDetail but without the ksMusicId parameter.
     */
    @GET("/hey-server/api/v3/music/detail")
    fun getMusicInfo(
        @Query("musicId") musicId: String?,
        @Query("llsid") llsid: String?,
        @Query("cid") cid: String?,
    ): Observable<MusicInfo>

    @GET("/hey-server/api/v3/music/detail")
    fun fetchMusicDetail(
        @Query("musicId") musicId: String?,
        @Query("ksMusicId") ksMusicId: String?,
        @Query("llsid") llsid: String?,
        @Query("cid") cid: String?,
    ): Observable<MusicInfo>

    @POST("/hey-server/api/v1/feed/download")
    fun feedDownload(@Body body: MutableMap<String, String>): Observable<FeedDownloadUrl>

    /**
     * The response type is NONE, so any body the server returns is not mapped to a model here.
     */
    @GET("/imv-activity-server/api/v1/musicChallenge/getQuestions")
    fun getQuestions(
        @Query("type") type: String?,
        @Query("level") level: Int
    ): Observable<NONE>

    @GET("/imv-activity-server/api/v1/musicChallenge/getMagicFaces")
    fun getMagicFaces(): Observable<PlayingMethodStickerResponse>

    companion object {

        // Kotlin's default lazy is synchronized, so concurrent first calls still create only one
        // service instance.
        private val serviceLazy: Lazy<HeyApi> = lazy { createService() }

        fun getService(): HeyApi = serviceLazy.value

        private fun createService(): HeyApi {
            return RetrofitClientManager.getInstance()
                .createService(HeyApi::class.java)
        }
    }
}
