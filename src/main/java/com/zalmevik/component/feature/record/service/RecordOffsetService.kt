/*
 * Declares two Retrofit endpoints as RxJava Observables: one fetches the RecordOffsetDetail and
 * one reports a measured offset. The companion builds a single shared implementation through
 * RetrofitClientManager the first time service is read.
 */
package com.zalmevik.component.feature.record.service

import analytics.tracker.RetrofitClientManager
import com.zalmevik.component.feature.record.data.RecordOffsetDetail
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RecordOffsetService {
    companion object {

        /**
         * PatchProxy may return a replacement service. Otherwise Retrofit builds one, and
         * onMethodExit closes the listener call opened above.
         */
        private fun createService(): RecordOffsetService {
            val result = PatchProxy.applyWithListener(null, null, RecordOffsetService.Companion::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as RecordOffsetService
            }
            val service = RetrofitClientManager.getInstance().createService(
                RecordOffsetService::class.java
            )
            PatchProxy.onMethodExit(RecordOffsetService.Companion::class.java, "2")
            return service
        }

        /**
         * Kotlin's lazy is synchronized by default, so the service is created once even under
         * concurrent first access.
         */
        val service: RecordOffsetService by lazy { createService() }
    }

    @GET("/hey-server/api/v3/log/recordOffset/info")
    fun fetchRecordOffset(): Observable<RecordOffsetDetail>

    /**
     * The map is sent as the request body, and the response is typed as NONE.
     */
    @POST("/hey-server/api/v3/log/recordOffset/report")
    fun reportRecordOffset(@Body params: Map<String, String>): Observable<NONE>
}
