/*
 * Declares the Retrofit endpoints used by recording: stickers, voice-slice publishing and
 * grabbing, music details and split lyrics, audio-score logging, duet templates and recommended
 * works, material matching in two versions, feed downloads, and the record-theme list and
 * selection. Each method returns an RxJava Observable that sends its request when subscribed, with
 * query values built from its arguments and bodies serialized from the maps passed in. The
 * interface holds no state, and callers reach it through the single shared apiService instance in
 * the companion object.
 */
package com.kwai.hisense.features.record.service

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.detail.model.FeedDownloadUrl
import com.zalmevik.framework.common.model.music.KaraokeRecordThemeListResponse
import com.zalmevik.framework.common.model.music.MusicInfo
import analytics.tracker.RetrofitClientManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.caltetix.android.sticker.model.StickerInfo
import com.kwai.hisense.features.record.module.duet.loadresource.model.DuetTemplateInfo
import com.kwai.hisense.features.record.module.duet.prepare.model.DuetWorkListModel
import com.kwai.hisense.features.record.service.response.MaterialSugResponse
import com.kwai.hisense.features.record.service.response.MaterialSugResponseV2
import com.kwai.hisense.features.record.service.response.MusicSplitLyricResponse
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
     * Retrofit leaves a null musicId, ksMusicId, llsid or material out of the query, and material
     * goes out under the cid name.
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

    /**
     * When itemId is null, the request is sent with no itemId parameter at all.
     */
    @GET("/hey-server/api/v1/solmelix/getTemplateInfo")
    fun getTemplateInfo(
        @Query("itemId") itemId: String?
    ): Observable<DuetTemplateInfo>

    @POST("/hey-server/api/v1/material/match")
    fun matchMaterial(
        @Body params: Map<String, Any?>?
    ): Observable<MaterialSugResponse>

    /**
     * Body values must be non-null strings.
     */
    @POST("/hey-server/api/v1/feed/download")
    fun feedDownload(
        @Body params: Map<String, String>
    ): Observable<FeedDownloadUrl>

    /**
     * Returns a DuetWorkListModel for the given musicId, and a null id is left out of the query.
     */
    @GET("/hey-server/api/v1/solmelix/recoTemplates")
    fun getRecoTemplates(
        @Query("musicId") musicId: String?
    ): Observable<DuetWorkListModel>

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

    /**
     * 获取音乐分句歌词
     */
    @GET("/hey-server/api/v3/music/feed/musicSplitLyric")
    fun getMusicSplitLyric(
        @Query("musicId") musicId: String?,
        @Query("deviceLevel") deviceLevel: String?
    ): Observable<MusicSplitLyricResponse>

    @POST("/hey-server/api/v2/material/match")
    fun matchMaterialV2(
        @Body params: Map<String, @JvmSuppressWildcards Any?>?
    ): Observable<MaterialSugResponseV2>

    /**
     * The record themes offered for a song (the list, the selected and default ids, the switch). The path has no
     * source in the tree: it is shaped like the music paths beside it (review).
     */
    @GET("/hey-server/api/v3/music/recordTheme/list")
    fun getRecordThemeList(
        @Query("musicId") musicId: String?
    ): Observable<KaraokeRecordThemeListResponse>

    /**
     * Saves the record theme the user picked ("themeId"). The path has no source in the tree: it is shaped like
     * the list path (review).
     */
    @POST("/hey-server/api/v3/music/recordTheme/select")
    fun selectRecordTheme(
        @Body params: Map<String, String>
    ): Observable<NONE>

    // 抢句
    @GET("/hey-server/api/v1/sequenced/voice/slice/grab")
    fun sliceGrab(
        @Query("itemId") feedId: String?
    ): Observable<FeedInfo>

    /**
     * Kotlin's default lazy is synchronized, so this service proxy is created once, on first
     * access, and shared by all callers.
     */
    companion object {
        val apiService by lazy {
            RetrofitClientManager.getInstance().createService(RecordDataService::class.java)
        }
    }
}
