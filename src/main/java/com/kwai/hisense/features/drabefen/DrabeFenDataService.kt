/*
 * Declares the band endpoints of the hey-server API as a Retrofit service, and each call returns
 * an RxJava Observable. The companion builds one shared implementation through
 * RetrofitClientManager. POST calls send a map built by the caller as the request body, so the key
 * names live with the callers. GET calls pass band ids and cursors as query parameters.
 */
package com.kwai.hisense.features.drabefen

import com.zalmevik.components.feed.common.model.FeedInfoList
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import analytics.tracker.RetrofitClientManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import bandmodel.AllUserIds
import bandmodel.BandUserList
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import invitemodel.InviteResult

interface DrabeFenDataService {
    companion object {
        /**
         * Kotlin's lazy creates the service on first access under synchronization, and every later
         * access returns that same instance.
         */
        val apiService: DrabeFenDataService by lazy {
            RetrofitClientManager.getInstance().createService(DrabeFenDataService::class.java)
        }
    }

    /**
     * Endpoints typed NONE yield no data that the caller reads; subscribers learn only whether the
     * call succeeded or failed.
     */
    @POST("/hey-server/api/v3/band/kickoff")
    fun kickOff(@Body params: Map<String, Any>): Observable<NONE>

    @POST("/hey-server/api/v3/band/dismissBand")
    fun dismissBand(@Body params: HashMap<String, Any>): Observable<NONE>

    @POST("/hey-server/api/v3/band/quitBand")
    fun quitBand(@Body params: HashMap<String, Any>?): Observable<NONE>

    /**
     * The type argument fills the last path segment, so one method reaches any band action that
     * answers with band info.
     */
    @POST("/hey-server/api/v3/band/{type}")
    fun operateBand(@Path("type") type: String?, @Body params: Map<String, Any>): Observable<AuthorDrabeFenInfo>

    @POST("/hey-server/api/v3/band/getBandUsers")
    fun getBandUsers(@Body params: HashMap<String, Any>?): Observable<BandUserList>

    @POST("/hey-server/api/v3/band/invite/accept")
    fun acceptInvite(@Body params: Map<String, Any>): Observable<InviteResult>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null cursor sends the
     * request without one.
     */
    @GET("/hey-server/api/v3/band/feeds")
    fun getBandFeeds(@Query("bandId") id: String?, @Query("cursor") cursor: String?): Observable<FeedInfoList>

    @GET("/hey-server/api/v3/band/getBandInfo")
    fun getBandInfo(
        @Query("bandId") id: String?,
    ): Observable<AuthorDrabeFenInfo>

    @POST("/hey-server/api/v3/band/invite/send")
    fun sendInvite(@Body params: Map<String, Any>): Observable<NONE>

    @POST("/hey-server/api/v3/band/invite/reject")
    fun rejectInvite(@Body params: Map<String, Any>): Observable<InviteResult>

    @GET("/hey-server/api/v3/band/invite/fans/list")
    fun getInviteFansList(@Query("bandId") bandId: String?): Observable<List<DrabeFenMemberInfo>>

    @POST("/hey-server/api/v3/band/invite/fans/send")
    fun sendFansInvite(@Body params: Map<String, Any>): Observable<NONE>


    @POST("/hey-server/api/v3/band/deliverCaptain")
    fun deliverCaptain(@Body params: Map<String, Any>): Observable<NONE>

    /**
     * sortType is an Int, so it is always sent, unlike the nullable bandId.
     */
    @GET("/hey-server/api/v3/band/getAllUserIds")
    fun getAllUserIds(@Query("bandId") bandId: String?,@Query("sortType") sortType: Int): Observable<AllUserIds>

    @POST("/hey-server/api/v3/band/applyJoin")
    fun applyJoin(@Body params: Map<String, Any>): Observable<NONE>

    @POST("/hey-server/api/v3/band/setViceCaptain")
    fun setViceCaptain(@Body params: Map<String, Any>): Observable<NONE>

    @POST("/hey-server/api/v3/band/tool/recruitTool/action")
    fun recruitToolAction(@Body params: Map<String, Any>): Observable<NONE>

}
