/*
 * Declares Retrofit endpoints that fetch the comments for an expose id and post an audit result
 * map. It also offers one lazily built implementation through api.
 */
package audit.comment

import analytics.tracker.RetrofitClientManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.userwork.reportcheck.model.ReportCommentResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ExposeAuditApi {

    @GET("/hey-server/api/v3/public/audit/expose/cmts")
    fun fetchExposeComments(@Query("exposeId") exposeId: String): Observable<ReportCommentResponse>

    @POST("/hey-server/api/v3/public/audit/expose/result")
    fun reportResult(@Body objects: Map<String, String>): Observable<NONE>

    companion object {

        private val apiLazy = lazy {
            createService()
        }

        private fun createService(): ExposeAuditApi =
            RetrofitClientManager.getInstance().createService(ExposeAuditApi::class.java)

        // Built on first access through RetrofitClientManager and reused afterwards.
        val api: ExposeAuditApi
            get() = apiLazy.value
    }
}
