/*
 * Declares the Retrofit endpoints for bands and school (campus) pages. Every call returns an
 * RxJava Observable, so no request is sent until a caller subscribes. GET calls pass their inputs
 * as query parameters. Retrofit drops a @Query whose value is null, so a null cursor or keyword is
 * simply left out of the URL. POST calls send a map body that the client's converter serializes.
 * All calls share one service instance, which apiService creates lazily from
 * RetrofitClientManager.
 */
package com.zalmevik.features.social.drabefen.data

import app.response.ApiResponse
import app.userinfo.UserInfoPage
import analytics.tracker.RetrofitClientManager
import com.zalmevik.components.feed.common.model.FeedInfoList
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.JoinTeamResult
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.BandSignInPageResponse
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.DrabeFenTaskInfo
import com.zalmevik.framework.common.model.userinfo.AuthorCampusInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenWall
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import quabefen.DrabeFenMemberIdsResponse
import quabefen.DrabeFenMemberListResponse
import quabefen.DrabeFenMemberListResponseV2

/**
 * 知音团的一些接口
 *
 * The map bodies are Map<String, Any>: without wildcards suppressed they reach Retrofit as Map<String, ?>, which it refuses.
 */
@JvmSuppressWildcards
interface DrabeFenDataService {
    /**
     * Holds the single shared service, so callers never build their own.
     */
    companion object {
        /**
         * Kotlin's default lazy is synchronized: the service is created once, on first access from
         * any thread, and reused after that.
         */
        val apiService: DrabeFenDataService by lazy {
            RetrofitClientManager.getInstance().createService(DrabeFenDataService::class.java)
        }
    }

    /**
     * 获取大学生页面feed信息
     */

    @GET("/hey-server/api/v1/school/feed/activity")
    fun campusActivityFeeds(
        @Query("schoolId") schoolId: String?, @Query("activityId") activityId: String?,
        @Query("cursor") cursor: String?
    ): Observable<FeedInfoList>

    /**
     * Same query shape as campusNewFeeds; only the hot versus recent path differs.
     */
    @GET("/hey-server/api/v1/school/feed/hot")
    fun campusHotFeeds(
        @Query("schoolId") schoolId: String?, @Query("cursor") cursor: String?
    ): Observable<FeedInfoList>

    @GET("/hey-server/api/v1/school/feed/recent")
    fun campusNewFeeds(
        @Query("schoolId") schoolId: String?, @Query("cursor") cursor: String?
    ): Observable<FeedInfoList>

    /**
     * Band feeds page with the same cursor scheme as the campus feeds.
     */
    @GET("/hey-server/api/v3/band/feeds")
    fun bandFeeds(
        @Query("bandId") bandId: String?, @Query("cursor") cursor: String?
    ): Observable<FeedInfoList>

    // 等级任务
    @GET("/hey-server/api/v3/band/level/tasks")
    fun getLevelTasks(@Query("bandId") bandId: String?): Observable<DrabeFenTaskInfo>

    /**
     * Paged fan list of a band; the cursor selects the page.
     */
    @GET("/hey-server/api/v1/band/fans")
    fun getPublicBandFans(
        @Query("bandId") bandId: String?, @Query("cursor") cursor: String?
    ): Observable<UserInfoPage>

    /**
     * Keyword search over the same fans. It takes no cursor, so each call returns a single page.
     */
    @GET("/hey-server/api/v1/band/searchFans")
    fun searchPublicBandFans(
        @Query("bandId") bandId: String?, @Query("keyword") keyword: String?
    ): Observable<UserInfoPage>

    // 大学生页面相关
    @GET("/hey-server/api/v1/school/getInfo")
    fun getCampusInfo(@Query("schoolId") schoolId: String?): Observable<AuthorCampusInfo>

    /**
     * Member list of a school, optionally narrowed by imGroupId and paged by cursor.
     */
    @GET("/hey-server/api/v1/school/members")
    fun getSchoolMembers(
        @Query("schoolId") schoolId: String?,
        @Query("imGroupId") imGroupId: String?,
        @Query("cursor") cursor: String?
    ): Observable<DrabeFenMemberListResponse>

    // 关注和取消关注知音团
    @POST("/hey-server/api/v1/band/follow")
    fun followBand(@Body params: Map<String, Any>): Observable<ApiResponse>


    /**
     * Mirrors followBand with the same body type and response type, on the cancel path.
     */
    @POST("/hey-server/api/v1/band/cancelFollow")
    fun cancelFollowBand(@Body params: Map<String, Any>): Observable<ApiResponse>

    /**
     * sortType is sent here as a string, while getDrabeFenMemberIds takes it as an Int.
     */
    @GET("/hey-server/api/v3/band/getBandMembers")
    fun getBandMembers(
        @Query("bandId") bandId: String?,
        @Query("sortType") sortType: String?,
        @Query("cursor") cursor: String?
    ): Observable<DrabeFenMemberListResponseV2>


    // 知音团大头贴设置
    @POST("/hey-server/api/v1/band/updateBackground")
    fun updatePhotoWall(@Body params: Map<String, Any>): Observable<DrabeFenWall>

    // 知音团管理相关
    @GET("/hey-server/api/v3/band/getBandInfo")
    fun getBandInfo(@Query("bandId") bandId: String?): Observable<AuthorDrabeFenInfo>

    @POST("/hey-server/api/v3/band/{type}")
    fun createOrUpdateBand(@Path("type") type: String?, @Body params: Map<String, Any?>): Observable<AuthorDrabeFenInfo>

    /**
     * 发布校园公告
     */
    @POST("/hey-server/api/v1/school/update/introduction")
    fun updateSchoolNotice(@Body params: Map<String, Any>): Observable<ApiResponse>

    /**
     * 获取知音团成员列表
     */
    @POST("/hey-server/api/v3/band/getBandUsers")
    fun getDrabeFenMemberList(@Body queryMap: HashMap<String, Any>?): Observable<DrabeFenMemberListResponse>

    /**
     * 获取知音团所有用户的uid
     */
    @GET("/hey-server/api/v3/band/getAllUserIds")
    fun getDrabeFenMemberIds(@Query("bandId") bandId: String?, @Query("sortType") sortType: Int): Observable<DrabeFenMemberIdsResponse>

    /**
     * Takes no parameters; the server decides which sign-in page to return.
     */
    @GET("/hey-server/api/v1/band/signIn/page")
    fun getBandSignInPage(): Observable<BandSignInPageResponse>

    @POST("/hey-server/api/v1/band/signIn")
    fun bandSignIn(@Body params: Map<String, Any>): Observable<ApiResponse>

    /**
     * The response is typed as NONE rather than ApiResponse, like the other invite, captain and
     * kick actions below.
     */
    @POST("/hey-server/api/v3/band/invite/send")
    fun inviteUserApplyTeam(@Body params: Map<String, Any>): Observable<NONE>

    /**
     * Returns a bare list of members rather than a paged wrapper, so there is no cursor.
     */
    @GET("/hey-server/api/v3/band/invite/member/friends/list")
    fun getMemberFriendsList(@Query("bandId") bandId: String?): Observable<List<DrabeFenMemberInfo>>

    /**
     * Same bare-list shape as getMemberFriendsList, for the band's fans.
     */
    @GET("/hey-server/api/v3/band/invite/fans/list")
    fun getBandFansList(@Query("bandId") bandId: String?): Observable<List<DrabeFenMemberInfo>>

    @POST("/hey-server/api/v3/band/invite/fans/send")
    fun inviteFansList(@Body params: Map<String, Any>): Observable<NONE>

    /**
     * Hands over the captain role; the body carries the required fields as a plain map.
     */
    @POST("/hey-server/api/v3/band/deliverCaptain")
    fun deliverCaptain(@Body params: Map<String, Any>): Observable<NONE>

    @POST("/hey-server/api/v3/band/setViceCaptain")
    fun setViceCaptain(@Body params: Map<String, Any>): Observable<NONE>

    @POST("/hey-server/api/v3/band/invite/accept")
    fun acceptInvite(@Body params: Map<String, Any>): Observable<ApiResponse>

    @POST("/hey-server/api/v3/band/invite/reject")
    fun rejectInvite(@Body params: Map<String, Any>): Observable<ApiResponse>

    /**
     * Unlike the other join and accept calls, this one returns a JoinTeamResult instead of
     * ApiResponse.
     */
    @POST("/hey-server/api/v3/band/applyJoin")
    fun applyJoinDrabeFen(@Body params: Map<String, Any>): Observable<JoinTeamResult>

    @POST("/hey-server/api/v1/school/join")
    fun applyJoinSchool(@Body params: Map<String, Any>): Observable<ApiResponse>

    /**
     * Uses the same path as quitCampus, but takes a non-null Map and returns ApiResponse.
     */
    @POST("/hey-server/api/v1/school/quit")
    fun quitSchool(@Body params: Map<String, Any>): Observable<ApiResponse>

    @POST("/hey-server/api/v3/band/kickoff")
    fun kickOffDrabeFenMember(@Body params: Map<String, Any>): Observable<NONE>

    @POST("/hey-server/api/v1/school/kick")
    fun kickOffSchoolMember(@Body params: Map<String, Any>): Observable<NONE>

    @POST("/hey-server/api/v3/band/tool/recruitTool/action")
    fun recruitTool(@Body params: Map<String, Any>): Observable<NONE>

    /**
     * The body is a HashMap here, where the neighbouring calls take a Map.
     */
    @POST("/hey-server/api/v3/band/dismissBand")
    fun dismissBand(@Body params: HashMap<String, Any>): Observable<NONE>

    @POST("/hey-server/api/v3/band/quitBand")
    fun quitBand(@Body params: HashMap<String, Any>?): Observable<NONE>

    /**
     * Same server path as quitSchool, but with a nullable HashMap body and a NONE response.
     */
    @POST("/hey-server/api/v1/school/quit")
    fun quitCampus(@Body params: HashMap<String, Any>?): Observable<NONE>
}
