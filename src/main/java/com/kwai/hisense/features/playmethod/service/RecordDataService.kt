/*
 * Declares the Retrofit endpoints for stickers, voice-slice publishing and grabbing, music
 * details, audio-score logging, music-challenge magic faces and questions, and feed downloads.
 * Each method returns an RxJava Observable that sends its request when subscribed, with query
 * values taken from its arguments and bodies serialized from the given maps. The interface keeps
 * no state, and callers reach it through the one shared apiService instance that
 * RetrofitClientManager builds.
 */
package com.kwai.hisense.features.playmethod.service

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.detail.model.FeedDownloadUrl
import com.zalmevik.framework.common.model.music.MusicInfo
import analytics.tracker.RetrofitClientManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.caltetix.android.sticker.model.StickerInfo
import com.kwai.hisense.features.playmethod.musicgame.model.PlayingMethodStickerResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RecordDataService {
    @GET("/hey-server/api/v4/sticker/reco")
    fun getStickerReco(): Observable<StickerInfo>

    @POST("/hey-server/api/v1/sequenced/voice/slice/publish")
    fun publishVoiceSlice(
        @Body map: Map<String, Any?>
    ): Observable<FeedInfo>

    /**
     * Retrofit drops a null query argument from the URL, so any of these four ids can be left out;
     * the material argument is sent under the cid name.
     */
    @GET("/hey-server/api/v3/music/detail")
    fun getMusicDetail(
        @Query("musicId") musicId: String?,
        @Query("ksMusicId") ksMusicId: String?,
        @Query("llsid") llsid: String?,
        @Query("cid") material: String?
    ): Observable<MusicInfo>

    @POST("/hey-server/api/v3/log/audioScore")
    fun postAudioScore(
        @Body params: Map<String, Any?>
    ): Observable<NONE>

    @GET("/imv-activity-server/api/v1/musicChallenge/getMagicFaces")
    fun getMagicFaces(): Observable<PlayingMethodStickerResponse>

    /**
     * level is a non-null Int and so is always sent, while a null type is left out of the query.
     */
    @GET("/imv-activity-server/api/v1/musicChallenge/getQuestions")
    fun getQuestions(
        @Query("type") type: String?,
        @Query("level") level: Int
    ): Observable<NONE>

    /**
     * Unlike the Any? maps of the other POST calls, this body holds only non-null strings.
     */
    @POST("/hey-server/api/v1/feed/download")
    fun feedDownload(
        @Body params: Map<String, String>
    ): Observable<FeedDownloadUrl>

    /**
     * Uses the same path as getMusicDetail but never sends ksMusicId.
     */
    @GET("/hey-server/api/v3/music/detail")
    fun getMusicInfo(
        @Query("musicId") musicId: String?,
        @Query("llsid") llsid: String?,
        @Query("cid") material: String?
    ): Observable<MusicInfo>

    // 放弃抢句
    @GET("/hey-server/api/v1/sequenced/voice/slice/abandon")
    fun giveUpSliceGrab(
        @Query("itemId") feedId: String?,
        @Query("sliceIdx") sliceIdx: Int
    ): Observable<FeedInfo>

    // 抢句
    @GET("/hey-server/api/v1/sequenced/voice/slice/grab")
    fun sliceGrab(
        @Query("itemId") feedId: String?
    ): Observable<FeedInfo>

    /**
     * Kotlin's default lazy is synchronized, so the service is created once, on first access, and
     * concurrent first callers all get that same instance.
     */
    companion object {
        val apiService by lazy {
            RetrofitClientManager.getInstance().createService(RecordDataService::class.java)
        }
    }
}
