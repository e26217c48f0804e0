/*
 * Declares the Retrofit endpoints for TorreNor chat sessions, robot info, topic lists and the
 * square page, each answering as an RxJava Observable. Callers reach them through the companion's
 * apiService, which builds a single service from RetrofitClientManager on first use and reuses it
 * after that. Before that, the getter calls PatchProxy.apply and returns its value instead
 * whenever that value is not the PatchProxyResult class.
 */
package com.zalmevik.features.social.torrenor.data

import analytics.tracker.RetrofitClientManager
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorSessionInfo
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorSquareInfo
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import com.zalmevik.framework.common.model.userinfo.User
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TorreNorApiService {

    /**
     * The four session calls all post a string-to-string map as the request body and answer with a
     * TorreNorSessionInfo.
     */
    @POST("/hey-server/api/v1/torreNor/openSession")
    fun openSession(@Body body: Map<String, String>): Observable<TorreNorSessionInfo>

    @POST("/hey-server/api/v1/torreNor/refreshSession")
    fun refreshSession(@Body body: Map<String, String>): Observable<TorreNorSessionInfo>

    @POST("/hey-server/api/v1/torreNor/resetSession")
    fun resetSession(@Body body: Map<String, String>): Observable<TorreNorSessionInfo>

    @POST("/hey-server/api/v1/torreNor/sendMsg")
    fun sendMsg(@Body body: Map<String, String>): Observable<TorreNorSessionInfo>

    @POST("/hey-server/api/v1/torreNor/updateRobotInfo")
    fun updateRobotInfo(@Body body: Map<String, String>): Observable<User>

    @GET("/hey-server/api/v1/torreNor/getTopicList")
    fun getTopicList(
        @Query("topicType") topicType: String,
        @Query("cursor") cursor: String
    ): Observable<TorreNorTopicList>

    @GET("/hey-server/api/v1/torreNor/getBriefTopic")
    fun getTopicInfo(@Query("topicId") topicId: String): Observable<TorreNorTopicList.TorreNorTopic>

    @GET("/hey-server/api/v1/torreNor/getPage")
    fun getTorreNorSquareInfo(): Observable<TorreNorSquareInfo>

    companion object {
        // Kotlin's lazy is synchronized by default, so concurrent first reads still create only
        // one service.
        private val apiServiceDelegate: Lazy<TorreNorApiService> = lazy {
            RetrofitClientManager.getInstance()
                .createService(TorreNorApiService::class.java)
        }

        val apiService: TorreNorApiService
            get() {
                val proxyResult = PatchProxy.apply(null, this, Companion::class.java, "1")
                // The PatchProxyResult class object itself marks that there is no override; any
                // other value is cast and returned without a type check.
                if (proxyResult != PatchProxyResult::class.java) {
                    return proxyResult as TorreNorApiService
                }
                return apiServiceDelegate.value
            }
    }
}
