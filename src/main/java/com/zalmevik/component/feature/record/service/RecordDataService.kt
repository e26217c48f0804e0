/*
 * Declares the Retrofit calls that fetch and report record offsets and post an audio score, each
 * returned as an RxJava Observable, with one shared, lazily created implementation.
 */
package com.zalmevik.component.feature.record.service

import com.zalmevik.component.feature.record.data.RecordOffsetDetail
import analytics.tracker.RetrofitClientManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RecordDataService {

    /**
     * 获取录制信息接口
     */
    @GET("/hey-server/api/v3/log/recordOffset/info")
    fun getRecordOffsetInfo(): Observable<RecordOffsetDetail>

    /**
     * 上报录制信息
     */
    @POST("/hey-server/api/v3/log/recordOffset/report")
    fun reportRecordOffset(@Body map: Map<String, String>): Observable<NONE>

    /**
     * Sends the map as the request body; unlike reportRecordOffset, its values may be of any type
     * or null.
     */
    @POST("/hey-server/api/v3/log/audioScore")
    fun postAudioScore(
        @Body params: Map<String, Any?>
    ): Observable<NONE>

    companion object {
        // Kotlin's default lazy is synchronized, so the service is built once on first access and
        // all callers share it.
        val apiService: RecordDataService by lazy {
            RetrofitClientManager.getInstance().createService(RecordDataService::class.java)
        }
    }

}
