/*
 * Declares the Retrofit HTTP contract for the duet singing feature: joining, leaving and
 * heartbeating a bubble room, picking and finishing songs, matching and inviting partners,
 * cursor-paged music lists, comments and identity checks. Callers get the shared implementation
 * from getService, call a method, then subscribe to the Observable it returns. Retrofit builds
 * each request from the annotations, sending bodies as string-keyed maps and parsing responses
 * into the model types. The only state is the lazily built service held in the companion object.
 */
package duet.api

import analytics.tracker.RetrofitClientManager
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
import com.zalmevik.framework.common.model.userinfo.IdentityCheckModel
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface DuetRoomApi {

    ///room-server/api/v1/bubble/getBubbleInfo
    @GET("/room-server/api/v1/bubble/getBubbleInfo")
    fun getBubbleInfo(@Query("bubbleId") id: String): Observable<DuetRoomInfo>

    ///room-server/api/v1/bubble/getPickedMusics
    @GET("/room-server/api/v1/bubble/getPickedMusics")
    fun getPickedMusics(@Query("bubbleId") id: String?): Observable<DuetPickedMusicResponse>

    ///room-server/api/v1/bubble/pickMusics
    @POST("/room-server/api/v1/bubble/pickMusics")
    fun pickBubbleMusics(@Body body: Map<String, Any?>): Observable<NONE>

    ///room-server/api/v1/bubble/finishSing
    @POST("/room-server/api/v1/bubble/finishSing")
    fun finishSing(@Body body: Map<String, Any?>): Observable<NONE>

    ///room-server/api/v1/duet/getPrepareConfig
    @GET("/room-server/api/v1/duet/getPrepareConfig")
    fun getPrepareConfig(): Observable<DuetFeed>

    ///room-server/api/v1/duet/recoUsers
    @GET("/room-server/api/v1/duet/recoUsers")
    fun getRecoUsers(): Observable<DuetUserListResponse>

    ///room-server/api/v1/duet/getMatchOption
    @GET("/room-server/api/v1/duet/getMatchOption")
    fun getMatchOption(): Observable<DuetFilterModel>

    /**
     * getTopCards targets hey-server rather than room-server, as do checkRedirectInfo and
     * getVideoStyleTemplate. All of them go through the one service instance, so a single base
     * host must serve both prefixes. matchDuet and matchDuetWithParams post to the same matchDuet
     * path. The first parses the reply as DuetMatchResponse. The second also sends query
     * parameters and reports only success or failure.
     */
    @GET("/hey-server/api/v3/music/getTopCards")
    fun getTopCards(): Observable<BannerCardResponse>
    ///room-server/api/v1/duet/updateMatchOption
    @POST("/room-server/api/v1/duet/updateMatchOption")
    fun updateMatchOption(@Body body: Map<String, Any?>): Observable<NONE>

    ///room-server/api/v1/bubble/user/userDetail
    @GET("/room-server/api/v1/bubble/user/userDetail")
    fun getBubbleUserDetail(
        @Query("bubbleId") bubbleId: String,
        @Query("userId") userId: String
    ): Observable<DuetRoomUserDetail>

    ///room-server/api/v1/bubble/leaveBubble
    @POST("/room-server/api/v1/bubble/leaveBubble")
    fun leaveBubble(@Body body: Map<String, Any?>): Observable<NONE>

    ///room-server/api/v1/duet/recoSlides
    @GET("/room-server/api/v1/duet/recoSlides")
    fun getRecoSlides(
        @Query("cursor") cursor: String
    ): Observable<DuetSlideResponse>

    ///room-server/api/v1/duet/readyToSing
    @POST("/room-server/api/v1/duet/readyToSing")
    fun readyToSing(@Body body: Map<String, Any?>): Observable<NONE>

    ///room-server/api/v1/duet/like
    @POST("/room-server/api/v1/duet/like")
    fun likeDuet(@Body body: Map<String, Any?>): Observable<NONE>

    ///room-server/api/v1/duet/matchDuet
    @POST("/room-server/api/v1/duet/matchDuet")
    fun matchDuet(@Body body: Map<String, Any?>): Observable<DuetMatchResponse>

    ///room-server/api/v1/duet/reportPushAction
    @POST("/room-server/api/v1/duet/reportPushAction")
    fun reportPushAction(@Body body: Map<String, String?>): Observable<NONE>

    ///room-server/api/v1/duet/inviteDuet
    @POST("/room-server/api/v1/duet/inviteDuet")
    fun inviteDuet(
        @QueryMap queryMap: MutableMap<String, String>,
        @Body body: Map<String, String?>
    ): Observable<DuetMatchResponse>

    ///room-server/api/v1/duet/cancelMatch
    @POST("/room-server/api/v1/duet/cancelMatch")
    fun cancelMatch(@Body body: Map<String, Any?>): Observable<NONE>

    ///room-server/api/v1/duet/pickDuet
    @POST("/room-server/api/v1/duet/pickDuet")
    fun pickDuet(
        @QueryMap queryMap: MutableMap<String, String?>,
        @Body body: Map<String, Any?>
    ): Observable<DuetMatchResponse>

    ///room-server/api/v1/duet/sangMusics
    @GET("/room-server/api/v1/duet/sangMusics")
    fun getSangMusics(@Query("cursor") cursor: String): Observable<DuetMusicResponse>

    ///room-server/api/v1/duet/getStatInfo
    @GET("/room-server/api/v1/duet/getStatInfo")
    fun getStatInfo(@Query("bubbleId") bubbleId: String): Observable<SeltaLiaResponse>

    ///room-server/api/v1/duet/wantSingMusics
    @GET("/room-server/api/v1/duet/wantSingMusics")
    fun getWantSingMusics(
        @Query("cursor") cursor: String,
        @Query("type") isClick: String,
        @Query("bubbleId") bubbleId: String?
    ): Observable<DuetMusicResponse>

    ///room-server/api/v1/duet/addWantSingMusic
    @POST("/room-server/api/v1/duet/addWantSingMusic")
    fun addWantSingMusic(@Body body: Map<String, Any?>): Observable<DuetMusicInfo>

    ///room-server/api/v1/duet/removeWantSingMusic
    @POST("/room-server/api/v1/duet/removeWantSingMusic")
    fun removeWantSingMusic(@Body body: Map<String, Any?>): Observable<NONE>

    ///room-server/api/v1/bubble/joinBubble
    @POST("/room-server/api/v1/bubble/joinBubble")
    fun joinBubble(@Body body: Map<String, Any?>): Observable<DuetRoomInfo>

    ///room-server/api/v1/bubble/openMic
    @POST("/room-server/api/v1/bubble/openMic")
    fun openMic(@Body body: Map<String, String?>): Observable<NONE>

    ///room-server/api/v1/bubble/closeMic
    @POST("/room-server/api/v1/bubble/closeMic")
    fun closeMic(@Body body: Map<String, String?>): Observable<NONE>

    ///room-server/api/v1/bubble/heartbeat
    @POST("/room-server/api/v1/bubble/heartbeat")
    fun sendHeartbeat(@Body body: Map<String, Any?>): Observable<KtvHeartBeatModel>

    ///room-server/api/v1/duet/getBanner
    @GET("/room-server/api/v1/duet/getBanner")
    fun getBanner(): Observable<DuetBanner>

    ///room-server/api/v1/duet/getRecoMusics
    @GET("/room-server/api/v1/duet/getRecoMusics")
    fun getRecoMusics(
        @Query("cursor") cursor: String,
        @Query("bubbleId") bubbleId: String?
    ): Observable<DuetMusicResponse>

    ///room-server/api/v1/duet/lightUp
    @POST("/room-server/api/v1/duet/lightUp")
    fun lightUp(@Body body: Map<String, Any?>): Observable<NONE>

    ///hey-server/api/v4/identity/checkRedirectInfo
    @POST("/hey-server/api/v4/identity/checkRedirectInfo")
    fun checkRedirectInfo(@Body body: Map<String, String>): Observable<IdentityCheckModel>

    ///room-server/api/v1/duet/suggestMusic
    @POST("/room-server/api/v1/duet/suggestMusic")
    fun suggestMusic(@Body body: Map<String, Any?>): Observable<SuggestResponse>

    ///hey-server/api/v1/roomDraft/template
    @GET("/hey-server/api/v1/roomDraft/template")
    fun getVideoStyleTemplate(@Query("type") type: Int): Observable<VideoStyleTemplate>

    ///room-server/api/v1/duet/giveUp
    @POST("/room-server/api/v1/duet/giveUp")
    fun giveUp(@Body body: Map<String, Any?>): Observable<NONE>

    ///room-server/api/v1/bubble/comment
    @POST("/room-server/api/v1/bubble/comment")
    fun commentBubble(@Body body: Map<String, Any?>): Observable<DuetCommentResult>

    ///room-server/api/v1/bubble/getCmtCandidate
    @GET("/room-server/api/v1/bubble/getCmtCandidate")
    fun getCommentCandidates(): Observable<MutableList<String>>

    ///room-server/api/v1/duet/matchDuet
    @POST("/room-server/api/v1/duet/matchDuet")
    fun matchDuetWithParams(
        @QueryMap queryMap: MutableMap<String, String>,
        @Body body: Map<String, Any?>
    ): Observable<NONE>
    ///room-server/api/v1/duet/getHotMusics
    @GET("/room-server/api/v1/duet/getHotMusics")
    fun getHotMusics(@Query("cursor") cursor: String): Observable<DuetMusicResponse>

    ///room-server/api/v1/duet/searchMusics
    @POST("/room-server/api/v1/duet/searchMusics")
    fun searchMusics(@Body body: Map<String, Any?>): Observable<DuetMusicResponse>

    ///room-server/api/v1/bubble/unpickMusic
    @POST("/room-server/api/v1/bubble/unpickMusic")
    fun unpickMusic(@Body body: Map<String, Any?>): Observable<NONE>

    ///room-server/api/v3/room/music/musicDetail
    @GET("/room-server/api/v3/room/music/musicDetail")
    fun getMusicDetail(@Query("musicId") musicId: String?): Observable<MusicInfo>

    companion object {
        // Matches the first path segment of the room endpoints above. Those endpoints spell their
        // paths out in full rather than building them from this constant.
        const val ROOM_SERVER = "room-server"
        // Reading service.value builds the implementation on the first call and returns that same
        // object on every later call. Kotlin's lazy uses synchronized initialization by default,
        // so concurrent first calls from several threads still create a single service.
        fun getService(): DuetRoomApi = service.value

        // Creation waits for the first getService call. Reading the ROOM_SERVER constant, which is
        // inlined at compile time, never triggers it.
        private val service = lazy {
            // createService receives this interface's class. If it throws, lazy stores no value
            // and the exception surfaces from getService, so the next call runs the initializer
            // again.
            RetrofitClientManager.getInstance().createService(DuetRoomApi::class.java)
        }
    }
}
