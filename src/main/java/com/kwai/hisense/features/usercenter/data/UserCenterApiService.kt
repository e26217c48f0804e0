package com.kwai.hisense.features.usercenter.data

import analytics.tracker.RetrofitClientManager
import com.kwai.hisense.features.usercenter.data.model.UserGiftWallInfoResponse
import com.kwai.hisense.features.usercenter.data.model.UserInfoList
import com.kwai.hisense.features.usercenter.detail.model.UploadContactsParams
import com.kwai.hisense.features.usercenter.detail.model.UserRecommendMusicListModel
import com.kwai.hisense.features.usercenter.module.galnelor.model.GalneLorPageInfo
import com.kwai.hisense.features.usercenter.module.galnelor.produce.model.GalneLorProduceEffectResponse
import com.kwai.hisense.features.usercenter.module.galnelor.produce.model.GalneLorResultResponse
import com.kwai.hisense.features.usercenter.module.galnelor.produce.model.GalneLorSubmitResponse
import com.kwai.hisense.features.usercenter.module.visitors.model.UserPageVisitorListModel
import com.kwai.hisense.features.usercenter.relation.model.UserRelationConfig
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUserList
import com.kwai.hisense.features.usercenter.relation.model.UserRelationListModel
import com.kwai.hisense.features.usercenter.teamfollows.model.FollowedTeamListResponse
import com.kwai.hisense.features.usercenter.works.model.GuideSingInfo
import com.kwai.hisense.features.usercenter.works.model.NewGuideSingInfo
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.framework.common.model.userinfo.DiscoverFriendsList
import com.zalmevik.framework.common.model.userinfo.PhotoWall
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user center's server calls. Each returns an Observable, so nothing is sent until something
 * subscribes.
 */
interface UserCenterApiService {

    /** userId "0" asks for the signed-in user's own profile. */
    @GET("/hey-server/api/v4/home/profile")
    fun getUserProfile(@Query("userId") userId: String, @Query("from") from: Int): Observable<ProfileResponse>

    /** The remarks the signed-in user gave other users, by user id. */
    @GET("/hey-server/api/v1/user/alias/list")
    fun getUserAlias(): Observable<Map<String, String>>

    // The members below are written from their callers. Where another service of the app already
    // calls the same endpoint (user/black, user/removeBlack, band/follow, band/cancelFollow,
    // action/dislike/user, relation/{type}, v4/home/getLikeVideos and getPublishVideos,
    // action/setLiveReminder, relation/updateAllowSyncKsRelation, user/update, v2/banner/click),
    // its path is used; the other paths follow the naming of those.

    /** Sets or clears the remark ("alias") of one user: body userId, alias (empty clears it). */
    @POST("/hey-server/api/v1/user/alias/update")
    fun userAlias(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<NONE>

    @POST("/hey-server/api/v1/user/black")
    fun addToBlackList(@Body params: Map<String, String>): Observable<NONE>

    @POST("/hey-server/api/v1/user/removeBlack")
    fun removeFromBlackList(@Body params: Map<String, String>): Observable<NONE>

    /** Body userId, remind (1 on, 0 off). */
    @POST("/hey-server/api/v1/action/setLiveReminder")
    fun setLiveReminder(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<NONE>

    /** Body type, id. */
    @POST("/hey-server/api/v2/banner/click")
    fun clickBanner(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<NONE>

    /** Body type, id: the user closed the banner. */
    @POST("/hey-server/api/v2/banner/cancel")
    fun cancelBanner(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<NONE>

    /** Body userId, cancel. */
    @POST("/hey-server/api/v1/user/photoWall/like")
    fun likePhotoWall(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<NONE>

    /** Body coverTaskId, imageTaskIds; answers the photo wall as now stored. */
    @POST("/hey-server/api/v1/user/photoWall/update")
    fun updatePhotoWall(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<PhotoWall>

    @POST("/hey-server/api/v1/user/update")
    fun updateUserInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ProfileResponse>

    @POST("/hey-server/api/v1/task/signIn")
    fun signInEveryDay(): Observable<NONE>

    @GET("/hey-server/api/v1/user/recommendMusic")
    fun getUserRecommendMusicInfo(): Observable<UserRecommendMusicListModel>

    /** preferType null leaves the server's order. */
    @GET("/hey-server/api/v1/user/relation/config")
    fun getUserRelationConfigList(@Query("roomId") roomId: String, @Query("preferType") preferType: Int?): Observable<UserRelationConfig>

    /** Body targetUid, type, keepsakeId, roomId. */
    @POST("/hey-server/api/v1/user/relation/invite")
    fun inviteRelation(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<NONE>

    @GET("/hey-server/api/v1/user/relation/candidates")
    fun getUserRelationCandidateList(@Query("cursor") cursor: String): Observable<UserRelationInviteUserList>

    @GET("/hey-server/api/v1/user/relation/list")
    fun getUserRelationList(@Query("userId") userId: String): Observable<UserRelationListModel>

    @GET("/hey-server/api/v1/user/visitor/list")
    fun getVisitorList(@Query("cursor") cursor: String?): Observable<UserPageVisitorListModel>

    @GET("/hey-server/api/v1/user/fans/list")
    fun getFansList(@Query("userId") userId: String?, @Query("cursor") cursor: String?): Observable<UserInfoList>

    @GET("/hey-server/api/v1/user/follow/list")
    fun getFollowerList(@Query("userId") userId: String?, @Query("cursor") cursor: String?): Observable<UserInfoList>

    @GET("/hey-server/api/v1/user/friend/list")
    fun getFriendList(@Query("userId") userId: String?, @Query("cursor") cursor: String?): Observable<UserInfoList>

    /** Body userId, relationType, keyword. */
    @POST("/hey-server/api/v1/user/friend/search")
    fun searchFriendList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<UserInfoList>

    /** Body uid, action ("1" follow specially, "0" cancel). */
    @POST("/hey-server/api/v1/user/specialFollow")
    fun specialFollow(@Body params: Map<String, String>): Observable<NONE>

    /** type: recoFriends, getContactsFriends or getKsFriends. */
    @GET("/hey-server/api/v1/relation/{type}")
    fun getContactList(@Path("type") type: String, @Query("cursor") cursor: String?): Observable<DiscoverFriendsList>

    @POST("/hey-server/api/v1/relation/uploadContacts")
    fun uploadContacts(@Body params: UploadContactsParams): Observable<NONE>

    @POST("/hey-server/api/v1/relation/updateAllowSyncKsRelation")
    fun updateAllowSyncKsRelation(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<NONE>

    @POST("/hey-server/api/v1/action/dislike/user")
    fun dislikeUser(@Body params: Map<String, String>): Observable<NONE>

    /** classify null: every section. */
    @GET("/hey-server/api/v1/band/followed/list")
    fun getFollowedBandList(@Query("cursor") cursor: String?, @Query("classify") classify: Long?): Observable<FollowedTeamListResponse>

    @GET("/hey-server/api/v1/band/followed/search")
    fun searchFollowedBandList(
        @Query("cursor") cursor: String?,
        @Query("keyword") keyword: String?,
        @Query("classify") classify: Long?
    ): Observable<FollowedTeamListResponse>

    @POST("/hey-server/api/v1/band/follow")
    fun followBand(@Body params: Map<String, String>): Observable<NONE>

    @POST("/hey-server/api/v1/band/cancelFollow")
    fun cancelFollowBand(@Body params: Map<String, String>): Observable<NONE>

    @GET("/hey-server/api/v4/home/getLikeVideos")
    fun getLikeVideos(@Query("userId") userId: String?, @Query("cursor") cursor: String?): Observable<ProfileResponse>

    @GET("/hey-server/api/v4/home/getPublishVideos")
    fun getPublishVideos(@Query("userId") userId: String?, @Query("cursor") cursor: String?): Observable<ProfileResponse>

    /** needLocalDraft 1 when the first page is asked for while local drafts exist. */
    @GET("/hey-server/api/v4/home/getPublishVideos")
    fun getPublishVideos(
        @Query("userId") userId: String?,
        @Query("cursor") cursor: String?,
        @Query("needLocalDraft") needLocalDraft: Int
    ): Observable<ProfileResponse>

    @GET("/hey-server/api/v4/home/getSingBarrageVideos")
    fun getSingBarrageVideos(@Query("userId") userId: String?, @Query("cursor") cursor: String?): Observable<ProfileResponse>

    @GET("/hey-server/api/v1/feed/recoForProfile")
    fun recoForProfile(@Query("cursor") cursor: String?): Observable<GuideSingInfo>

    @GET("/hey-server/api/v1/feed/recoForProfileNew")
    fun recoForProfileNew(@Query("cursor") cursor: String?): Observable<NewGuideSingInfo>

    @GET("/hey-server/api/v1/profile/gift/cards")
    fun userGiftCards(@Query("userId") userId: String): Observable<UserGiftWallInfoResponse>

    /** cateType 1-3 picks the gift wall's tab; each tab pages with its own cursor. */
    @GET("/hey-server/api/v1/profile/gift/cards")
    fun userGiftCards(
        @Query("userId") userId: String,
        @Query("cateType") cateType: Int,
        @Query("cursor") cursor: String?
    ): Observable<UserGiftWallInfoResponse>

    @GET("/hey-server/api/v1/user/galneLor/page")
    fun getGalneLorPageInfo(): Observable<GalneLorPageInfo>

    /** The AI avatar styles the produce page offers. */
    @GET("/hey-server/api/v1/user/galneLor/effects")
    fun getGalneLorEffects(): Observable<GalneLorProduceEffectResponse>

    /** Starts making the picture (sourceKey) in one style (effect); its result is asked for by requestId. */
    @POST("/hey-server/api/v1/user/galneLor/submit")
    fun submitGalneLor(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<GalneLorSubmitResponse>

    /** A submitted picture's state: status 0 while it is being made, 1 when generateHeadUrl holds it. */
    @GET("/hey-server/api/v1/user/galneLor/result")
    fun getGalneLorResult(@Query("requestId") requestId: String): Observable<GalneLorResultResponse>

    companion object {
        private val service: UserCenterApiService by lazy {
            RetrofitClientManager.getInstance().createService(UserCenterApiService::class.java)
        }

        /** Kotlin callers read it as a property, Java callers through Companion.getApiService(). */
        @get:JvmName("apiServiceProperty")
        val apiService: UserCenterApiService
            get() = service

        fun getApiService(): UserCenterApiService = service
    }
}
