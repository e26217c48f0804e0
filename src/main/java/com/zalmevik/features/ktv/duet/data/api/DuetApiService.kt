/*
 * Declares the Retrofit endpoints for the KTV duet feature, and each one returns an RxJava
 * Observable that emits the decoded response body. Most paths put the compile-time constant
 * roomServer into the URL, while getTopCards and getTemplate use a fixed server prefix. POST
 * endpoints take loosely typed Map bodies, so callers must supply the right keys themselves. Calls
 * returning NONE only confirm the request. The companion builds one service instance through
 * RetrofitClientManager on the first read of apiService, and later reads reuse it.
 */
package com.zalmevik.features.ktv.duet.data.api

import com.zalmevik.features.ktv.duet.data.model.DuetFilterModel
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.features.ktv.duet.data.response.DuetMatchResponse
import com.zalmevik.features.ktv.duet.data.response.DuetMusicResponse
import com.zalmevik.features.ktv.duet.data.response.DuetPickedMusicResponse
import com.zalmevik.features.ktv.duet.data.response.SeltaLiaResponse
import com.zalmevik.features.ktv.duet.data.response.DuetUserListResponse
import com.zalmevik.features.ktv.duet.data.response.KtvHeartBeatModel
import com.zalmevik.features.ktv.duet.module.entrance.model.BannerCardResponse
import com.zalmevik.features.ktv.duet.module.entrance.model.DuetBanner
import com.zalmevik.features.ktv.duet.module.entrance.model.DuetFeed
import com.zalmevik.features.ktv.duet.module.match.ui.model.DuetSlideResponse
import com.zalmevik.features.ktv.duet.module.room.comment.send.model.DuetCommentResult
import com.zalmevik.features.ktv.duet.module.room.user.model.DuetRoomUserDetail
import com.zalmevik.framework.common.model.feed.SuggestResponse
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import analytics.tracker.RetrofitClientManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * KTV 合唱 API 服务接口
 */
@JvmSuppressWildcards
interface DuetApiService {

    /**
     * Returns a bare list of candidate strings rather than a wrapped response model, and takes no
     * parameters.
     */
    @GET("/${Companion.roomServer}/api/v1/bubble/getCmtCandidate")//智能评论
    fun getCmtCandidate(): Observable<List<String>>

    @POST("/${Companion.roomServer}/api/v1/bubble/comment")//评论
    fun sendComment(@Body body: Map<String, Any>): Observable<DuetCommentResult>

    @POST("/${Companion.roomServer}/api/v1/duet/like")//赞
    fun like(@Body body: Map<String, Any>): Observable<NONE>

    /**
     * Unlike most bubble writes, which return NONE, each heartbeat decodes a KtvHeartBeatModel
     * from the reply.
     */
    @POST("/${Companion.roomServer}/api/v1/bubble/heartbeat")//心跳
    fun heartbeat(@Body body: Map<String, Any> ): Observable<KtvHeartBeatModel>

    /**
     * Both joinBubble and getBubbleInfo decode into DuetRoomInfo, so joining yields the same room
     * shape as a later refresh.
     */
    @POST("/${Companion.roomServer}/api/v1/bubble/joinBubble")
    fun joinBubble(@Body joinRoomParam: Map<String, Any>): Observable<DuetRoomInfo>

    @POST("/${Companion.roomServer}/api/v1/bubble/leaveBubble")
    fun leaveBubble(@Body joinRoomParam: Map<String, Any>): Observable<NONE>

    @GET("/${Companion.roomServer}/api/v1/bubble/getPickedMusics")//已点歌曲
    fun getPickedMusics(@Query("bubbleId") bubbleId: String?): Observable<DuetPickedMusicResponse>

    @GET("/${Companion.roomServer}/api/v1/bubble/getBubbleInfo")//房间信息
    fun getBubbleInfo(@Query("bubbleId") bubbleId: String): Observable<DuetRoomInfo>

    /**
     * openMic and closeMic take String-only maps, so any numeric value must be turned into a
     * string before the call, unlike the Map<String, Any> bodies elsewhere.
     */
    @POST("/${Companion.roomServer}/api/v1/bubble/openMic")//设置麦位
    fun openMic(@Body body: Map<String, String>): Observable<NONE>

    @POST("/${Companion.roomServer}/api/v1/bubble/closeMic")//设置麦位
    fun closeMic(@Body body: Map<String, String>): Observable<NONE>


    @POST("/${Companion.roomServer}/api/v1/bubble/finishSing")//唱完
    fun finishSing(@Body body: Map<String, Any>): Observable<NONE>


    @POST("/${Companion.roomServer}/api/v1/bubble/pickMusics")//点歌
    fun pickMusics(@Body body: Map<String, Any>): Observable<NONE>

    @POST("/${Companion.roomServer}/api/v1/bubble/unpickMusic")
    fun unpickMusic(@Body body: Map<String, Any>): Observable<NONE>

    /**
     * Uses the v3 room path instead of v1 and decodes into the shared framework MusicInfo rather
     * than a duet model.
     */
    @GET("/${Companion.roomServer}/api/v3/room/music/musicDetail")
    fun getMusicDetail(@Query("musicId") musicId: String?): Observable<MusicInfo>

    @GET("/${Companion.roomServer}/api/v1/duet/getBanner")//房间banner
    fun getBanner(): Observable<DuetBanner>

    @GET("/${Companion.roomServer}/api/v1/duet/getStatInfo")//结算页面
    fun getStatInfo(@Query("bubbleId") bubbleId: String): Observable<SeltaLiaResponse>

    @GET("/${Companion.roomServer}/api/v1/bubble/user/userDetail")//用户信息
    fun getUserDetail(
        @Query("bubbleId") bubbleId: String,
        @Query("userId") userId: String
    ): Observable<DuetRoomUserDetail>


    @GET("/${Companion.roomServer}/api/v1/duet/recoUsers")//推荐用户
    fun getRecoUsers(): Observable<DuetUserListResponse>

    /**
     * cursor is required on every paged call, while a null bubbleId is left out of the query
     * string.
     */
    @GET("/${Companion.roomServer}/api/v1/duet/getRecoMusics")//推荐歌
    fun getRecoMusics(
        @Query("cursor") cursor: String,
        @Query("bubbleId") bubbleId: String?
    ): Observable<DuetMusicResponse>

    @GET("/${Companion.roomServer}/api/v1/duet/getHotMusics")//热点歌
    fun getHotMusics(
        @Query("cursor") cursor: String
    ): Observable<DuetMusicResponse>



    @GET("/${Companion.roomServer}/api/v1/duet/sangMusics")//唱过歌曲
    fun getSangMusics(
        @Query("cursor") cursor: String
    ): Observable<DuetMusicResponse>

    /**
     * The fixed "hey-server" prefix means this endpoint does not follow changes to roomServer.
     */
    @GET("/hey-server/api/v3/music/getTopCards")
    fun getTopCards(): Observable<BannerCardResponse>

    /**
     * type is sent as a raw string, and as with the other list calls, a null bubbleId is simply
     * omitted.
     */
    @GET("/${Companion.roomServer}/api/v1/duet/wantSingMusics")//想唱歌单
    fun getWantSingMusics(
        @Query("cursor") cursor: String,
        @Query("type") type: String,
        @Query("bubbleId") bubbleId: String?
    ): Observable<DuetMusicResponse>

    @GET("/${Companion.roomServer}/api/v1/duet/recoSlides")//合唱
    fun getRecoSlides(
        @Query("cursor") cursor: String
    ): Observable<DuetSlideResponse>

    /**
     * Search is a POST with a body map rather than query parameters, yet it decodes into the same
     * DuetMusicResponse as the paged list calls.
     */
    @POST("/${Companion.roomServer}/api/v1/duet/searchMusics")//合唱 搜索
    fun searchMusics(@Body body: Map<String, Any>): Observable<DuetMusicResponse>

    @GET("/${Companion.roomServer}/api/v1/duet/getPrepareConfig")
    fun getPrepareConfig(): Observable<DuetFeed?>

    @GET("/${Companion.roomServer}/api/v1/duet/getMatchOption")
    fun getMatchOption(): Observable<DuetFilterModel?>

    /**
     * matchDuet, pickDuet and inviteDuet all return DuetMatchResponse, whereas updateMatchOption,
     * cancelMatch, readyToSing and giveUp return NONE.
     */
    @POST("/${Companion.roomServer}/api/v1/duet/matchDuet")
    fun matchDuet(@Body request: Map<String, Any>): Observable<DuetMatchResponse>

    @POST("/${Companion.roomServer}/api/v1/duet/updateMatchOption")
    fun updateMatchOption(@Body request: Map<String, Any>): Observable<NONE>

    @POST("/${Companion.roomServer}/api/v1/duet/pickDuet")
    fun pickDuet(@Body request: Map<String, Any>): Observable<DuetMatchResponse>

    @POST("/${Companion.roomServer}/api/v1/duet/cancelMatch")
    fun cancelMatch(@Body request: Map<String, Any>): Observable<NONE>

    @POST("/${Companion.roomServer}/api/v1/duet/readyToSing")
    fun readyToSing(@Body request: Map<String, Any>): Observable<NONE>

    @POST("/${Companion.roomServer}/api/v1/duet/giveUp")
    fun giveUp(@Body request: Map<String, Any>): Observable<NONE>

    @POST("/${Companion.roomServer}/api/v1/duet/inviteDuet")
    fun inviteDuet(@Body body: Map<String, String>): Observable<DuetMatchResponse>

    /**
     * Returns the added DuetMusicInfo, and DuetMusicAddErrorHelper calls it again with force set
     * to 1 after the user confirms.
     */
    @POST("/${Companion.roomServer}/api/v1/duet/addWantSingMusic")
    fun addWantSingMusic(@Body params: Map<String, Any>): Observable<DuetMusicInfo>

    @POST("/${Companion.roomServer}/api/v1/duet/removeWantSingMusic")
    fun removeWantSingMusic(@Body params: Map<String, Any>): Observable<NONE>

    @POST("/${Companion.roomServer}/api/v1/duet/lightUp")
    fun lightUp(@Body request: Map<String, Any>): Observable<NONE>

    @POST("/${Companion.roomServer}/api/v1/duet/suggestMusic")
    fun suggestMusic(@Body params: Map<String, Any>): Observable<SuggestResponse>

    @POST("/${Companion.roomServer}/api/v1/duet/reportPushAction")
    fun reportPushAction(@Body params: Map<String, String>): Observable<NONE>

    /**
     * Also bypasses roomServer, and type goes out as an integer query value.
     */
    @GET("/hey-server/api/v1/roomDraft/template")
    fun getTemplate(@Query("type") type: Int): Observable<VideoStyleTemplate?>
    companion object {
        // Must stay const because annotation arguments need compile-time constants, and changing
        // it moves every roomServer-based path at once.
        const val roomServer = "room-server"
        // Kotlin's default lazy mode is synchronized, so concurrent first reads still create the
        // service only once.
        val apiServiceLazy = lazy {
            RetrofitClientManager.getInstance().createService(DuetApiService::class.java)
        }

        // Each read returns apiServiceLazy.value, which is the same instance every time after the
        // first creation.
        val apiService: DuetApiService
            get() = apiServiceLazy.value
    }
}
