package com.kwai.hisense.features.usercenter.data

import analytics.tracker.RetrofitClientManager
import com.zalmevik.feature.apis.common.model.ProfileResponse
import io.reactivex.Observable
import retrofit2.http.GET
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
