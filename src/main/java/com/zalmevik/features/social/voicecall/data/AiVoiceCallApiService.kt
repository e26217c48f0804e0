/*
 * Declares Retrofit endpoints for AI voice calls and chat text. Each endpoint returns an RxJava
 * Observable, and the request runs only when that Observable is subscribed to. The call-lifecycle
 * reports (join, heartbeat, speech report, hang-up and time-over) post a free-form map body, while
 * the info and text endpoints take query parameters. One service instance is created through
 * RetrofitClientManager on the first read of apiService and is reused after that.
 */
package com.zalmevik.features.social.voicecall.data

import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo
import com.zalmevik.features.social.voicecall.module.call.model.JoinRtcResultModel
import com.zalmevik.features.social.voicecall.module.call.model.ReportAsrResultModel
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import analytics.tracker.RetrofitClientManager
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Keeps wildcards out of the generic types, such as Map<String, Any?>, that Retrofit reads by
 * reflection.
 */
@JvmSuppressWildcards
interface AiVoiceCallApiService {

    @GET("/hey-server/api/v1/aibot/voiceCall/info")
    fun getAiBotVoiceCallInfo(@Query("botId") botId:String): Observable<AiChatRoomInfo>


    /**
     * The map is sent as the request body, so its keys must match the server's field names.
     */
    @POST("/hey-server/api/v1/aibot/voiceCall/join")
    fun reportJoinSuccess(@Body body: Map<String, Any?>):Observable<JoinRtcResultModel>

    @POST("/hey-server/api/v1/aibot/voiceCall/heart")
    fun reportUserMuteTime(@Body body: Map<String, Any?>):Observable<NONE>

    @POST("/hey-server/api/v1/aibot/voiceCall/report")
    fun reportVoiceCallText(@Body body: Map<String, Any?>):Observable<ReportAsrResultModel>


    @POST("/hey-server/api/v1/aibot/voiceCall/hangUp")
    fun hangUp(@Body body: Map<String, Any?>):Observable<NONE>

    @POST("/hey-server/api/v1/aibot/voiceCall/timeOver")
    fun reportTimeOver(@Body body: Map<String, Any?>):Observable<NONE>



    /**
     * 获取chatbot
     */
    @GET("/hey-server//api/v1/tts/chatRoomInfo")
    fun getAiChatRoomInfo():Observable<AiChatRoomInfo>


    /**
     * The text travels in the query string and is URL-encoded there.
     */
    @GET("/hey-server/api/v1/tts/chat")
    fun sendChatText(@Query("userId")userId:String,@Query("text")text:String):Observable<NONE>

    @GET("/hey-server/api/v1/tts/testIm")
    fun sendChatTextTest(@Query("userId")userId:String):Observable<NONE>


    /**
     * Overloads sendChatText by parameter type. This version posts a map body to a different
     * server prefix.
     */
    @POST("/imv-debug-server/api/v1/tts/chat")
    fun sendChatText(@Body params: Map<String, String>):Observable<NONE>


    companion object{
        // Kotlin's default lazy is synchronized, so concurrent first reads still create only one
        // service.
        private val apiServiceDelegate = lazy { createApiService() }

        val apiService
            get() = apiServiceDelegate.value

        private fun createApiService(): AiVoiceCallApiService{
            return RetrofitClientManager.getInstance().createService(AiVoiceCallApiService::class.java)
        }
    }
}
