/*
 * Declares a Retrofit service that fetches style templates grouped by category for a music id. The
 * companion builds one instance through the shared RetrofitClientManager on the first getApi call
 * and reuses it afterwards.
 */
package app.template2

import analytics.tracker.RetrofitClientManager
import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface StyleTemplateApi {

    @GET("/hey-server/api/v3/templatesByCategory")
    fun fetchTemplatesByCategory(@Query("musicId") musicId: String?): Observable<StyleTemplateCategoryResponse>

    companion object {
        val lazyApi = lazy { createApi() }

        fun getApi(): StyleTemplateApi {
            return lazyApi.value
        }

        private fun createApi(): StyleTemplateApi {
            return RetrofitClientManager.getInstance().createService(StyleTemplateApi::class.java)
        }
    }
}
