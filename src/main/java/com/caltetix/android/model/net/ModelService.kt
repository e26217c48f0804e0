package com.caltetix.android.model.net

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The face-model list request (ModelLoadModuleImpl): the body RequestBodyHelper builds, for the list type. The path
 * has no source in the tree: it is shaped like the sticker list path /hey-server/api/v4/sticker/list (review).
 */
interface ModelService {
    @POST("/hey-server/api/v4/sticker/models")
    fun fetchModelInfos(@Query("type") type: String, @Body body: RequestBody): Observable<ModelInfos>
}
