/*
 * Declares Retrofit endpoints that fetch the comments tied to an expose ID and post an audit
 * result, and exposes one shared, lazily built service instance.
 */
package com.kwai.hisense.features.userwork

import analytics.tracker.RetrofitClientManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.userwork.reportcheck.model.ReportCommentResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserWorkDataService {

    @GET("/hey-server/api/v3/public/audit/expose/cmts")
    fun getExposeComments(@Query("exposeId") exposeId: String): Observable<ReportCommentResponse>

    @POST("/hey-server/api/v3/public/audit/expose/result")
    fun reportResult(@Body map: Map<String, String>): Observable<NONE>

    companion object {
        // Built through RetrofitClientManager on first access and reused after that; Kotlin's
        // default lazy mode synchronizes that first creation.
        val apiService: UserWorkDataService by lazy {
            RetrofitClientManager.getInstance().createService(UserWorkDataService::class.java)
        }
    }
}
