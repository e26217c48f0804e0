/*
 * Declares the Retrofit endpoints for the bottle feed, lyric refresh, IM card, location lookup,
 * bottle management, user update and match-chat calls, each returning an RxJava Observable of the
 * parsed response. Callers reach it through the companion's apiService, which builds one service
 * through RetrofitClientManager on first use and reuses it afterwards. Paths containing
 * {bottleVer} take the API version segment from the caller, while the others are fixed to v1 or
 * v4. Most POST calls send a string-to-string map as the body and are typed to return NONE.
 */
package com.kwai.hisense.features.cynozo.data

import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.feature.apis.cynozo.model.RandomLyricResponse
import com.zalmevik.framework.common.model.userinfo.LocationInfo
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfoList
import com.kwai.hisense.features.cynozo.match.model.PalMatchResult
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import analytics.tracker.RetrofitClientManager
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CynoZoApiService {
    /**
     * Retrofit substitutes bottleVer into the path segment, so one method serves whatever version
     * the caller names; cursor and forceTopItemId are sent as query parameters.
     */
    @GET("/hey-server/api/{bottleVer}/bottle/feeds")
    fun getBottleFeeds(
        @Path("bottleVer") bottleVer: String,
        @Query("cursor") cursor: String,
        @Query("forceTopItemId") forceTopItemId: String
    ): Observable<CynoZoFeedInfoList>

    @GET("/hey-server/api/v1/bottle/refreshLyric")
    fun refreshLyric(
        @Query("type") type: String?,
        @Query("beforeLyric") beforeLyric: String?
    ): Observable<RandomLyricResponse>

    @POST("/hey-server/api/v1/bottle/buildImCard")
    fun buildImCard(@Body body: Map<String, String>): Observable<String>

    /**
     * The coordinates are passed as strings, and a null value drops that parameter from the query.
     */
    @GET("/hey-server/api/v4/location/getLocation")
    fun getLocation(
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?
    ): Observable<LocationInfo>

    @GET("/hey-server/api/{bottleVer}/bottle/myBottle")
    fun getMyBottleInfo(
        @Path("bottleVer") bottleVer: String
    ): Observable<CynoZoFeedInfo>

    @POST("/hey-server/api/{bottleVer}/bottle/deleteBottle")
    fun deleteMyInfo(
        @Path("bottleVer") bottleVer: String,
        @Body body: Map<String, String>
    ): Observable<NONE>

    @POST("/hey-server/api/{bottleVer}/bottle/markRead")
    fun markReadAll(
        @Path("bottleVer") bottleVer: String,
        @Body body: Map<String, String>
    ): Observable<NONE>

    @POST("/hey-server/api/{bottleVer}/bottle/replyPreCheck")
    fun replyPreCheck(
        @Path("bottleVer") bottleVer: String,
        @Body body: Map<String, String>
    ): Observable<NONE>

    @POST("/hey-server/api/v1/bottle/publish")
    fun palDetailPublish(@Body palBottlePublishRequestSerializable: Map<String, String>): Observable<NONE>

    @POST("/hey-server/api/v1/bottle/wipe")
    fun wipeMyInfo(@Body body: Map<String, String>): Observable<NONE>

    @POST("/hey-server/api/v1/user/update")
    fun updateUserInfo(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ProfileResponse>

    /**
     * Unlike the other map bodies, keys and values here may be null.
     */
    @POST("/hey-server/api/v1/senFriend/matchChat")
    fun matchChat(@Body body: Map<String?, @JvmSuppressWildcards Any?>): Observable<PalMatchResult>

    companion object {
        // Built at most once, on the first read of apiService; lazy's default mode is
        // synchronized, so concurrent first reads share one instance. If PatchProxy returns
        // anything other than the PatchProxyResult class, that object becomes the cached service
        // and onMethodExit is not reached.
        private val apiServiceDelegate: Lazy<CynoZoApiService> = lazy {
            val proxyResult = PatchProxy.applyWithListener(null, null, Companion::class.java, "2")
            if (proxyResult != PatchProxyResult::class.java) {
                return@lazy proxyResult as CynoZoApiService
            }
            val service = RetrofitClientManager.getInstance().createService(CynoZoApiService::class.java)
            PatchProxy.onMethodExit(Companion::class.java, "2")
            service
        }

        // PatchProxy is consulted on every read before the lazy instance, and an object it returns
        // here is passed back without being cached.
        val apiService: CynoZoApiService
            get() {
                val proxyResult = PatchProxy.apply(null, this, Companion::class.java, "1")
                if (proxyResult != PatchProxyResult::class.java) {
                    return proxyResult as CynoZoApiService
                }
                return apiServiceDelegate.value
            }
    }
}
