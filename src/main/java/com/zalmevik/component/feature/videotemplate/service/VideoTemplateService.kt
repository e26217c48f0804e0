/*
 * Declares a Retrofit endpoint returning category-grouped style templates for a music id, exposed
 * through one lazily built shared instance.
 */
package com.zalmevik.component.feature.videotemplate.service

import analytics.tracker.RetrofitClientManager
import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoTemplateService {

    companion object {
        /**
         * Built on the first getApiService call, then reused; Kotlin's default lazy is
         * synchronized.
         */
        private val apiService = lazy {
            RetrofitClientManager.getInstance().createService(VideoTemplateService::class.java)
        }

        fun getApiService(): VideoTemplateService = apiService.value
    }

    /**
     * Retrofit omits a null musicId from the query string.
     */
    @GET("/hey-server/api/v3/templatesByCategory")
    fun getTemplatesByCategory(
        @Query("musicId") musicId: String?
    ): Observable<StyleTemplateCategoryResponse>
}
